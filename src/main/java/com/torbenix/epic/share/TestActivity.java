/*
 * Handles text or files shared from other apps. Links, streams and multi-item shares are forwarded
 * to the main app through a custom OPEN action. For plain text, onCreate reads the saved login
 * JSON from shared preferences and starts asynchronous user, AI and translation requests through
 * User, Ai and Translate. The public setters and callbacks take results (user JSON, categories,
 * vocabulary, query quota, translations) and post them to both SingleWordViewModel and
 * AiViewModel, which the fragments observe. addWord builds a vocabulary upload and keeps its id
 * pending in addMapIds until addWordSuccess marks the definition as added. play splits long text
 * into chunks that playSound streams through a fresh MediaPlayer.
 */
package com.torbenix.epic.share;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.torbenix.epic.MainApplication;
import com.torbenix.epic.R;
import com.torbenix.epic.databinding.ActivityTestBinding;
import com.torbenix.epic.share.viewmodel.SingleWordViewModel;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the MediaPlayer listeners so the player created in playSound reports preparation and
 * completion back to this activity.
 */
public class TestActivity extends AppCompatActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    private AppBarConfiguration appBarConfiguration;
    private ActivityTestBinding binding;
    /**
     * Holds the cleaned shared text; it stays empty when no text was shared, and then onCreate
     * skips every lookup.
     */
    private String word = "";
    /**
     * Written by the destination listener: true while the nav host shows SecondFragment.
     */
    private boolean isSecondFragment = false;
    private Translate translate;
    private User user;
    private Ai ai;
    private SingleWordViewModel singleWordViewModel;
    private AiViewModel aiViewModel;
    /**
     * Stays null unless preferences held a login; addWord, getExplainAi and goToAiPhrase check it
     * before doing any work.
     */
    private String accessToken;
    private String userId;
    /**
     * Set by setUserJson; setActiveWordbook edits its exData in place, so setUserJson must run
     * before it.
     */
    private JSONObject userJson;
    private UserSubList userSubList;
    private String nativeLang;
    /**
     * True when the shared text contains a space; phrases skip the phonetic lookup.
     */
    private boolean isPhrase = false;
    private JSONObject categoriesJSON;
    private JSONObject vocabularyJson;
    /**
     * Holds the vocabulary built by the last addWord; addWordSuccess promotes it to
     * vocabularyJson, so a later add extends that entry instead of creating a new one.
     */
    private JSONObject tempVocabularyJson;
    private String pron = "";

    private String image = "";

    /**
     * Maps each uploaded vocabularyId to the lower-cased, trimmed definition text passed as vocal;
     * addWordSuccess removes the entry and marks that text as added.
     */
    private HashMap<String, String> addMapIds = new HashMap<>();

    private MediaPlayer mp;
    /**
     * Queue of text chunks waiting to be spoken; playSound takes from the front.
     */
    private ArrayList<String> textArr;
    /**
     * True from the start of playSound until stopPlaying; a playSound call while it is true stops
     * playback instead of starting a new chunk.
     */
    private boolean isPLAYING = false;

    /**
     * Set through updateTotalWord; users without the pro add-word right can add only while it is
     * at most 20.
     */
    private int totalWord = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityTestBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        translate = new Translate(this);
        user = new User(this);
        ai = new Ai(this);
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        singleWordViewModel = new ViewModelProvider(this).get(SingleWordViewModel.class);
        aiViewModel = new ViewModelProvider(this).get(AiViewModel.class);


        if (Intent.ACTION_SEND.equals(action)) { // Handle single item being sent
            if ("text/plain".equals(type)) {

                word = intent.getStringExtra(Intent.EXTRA_TEXT);

                String[] split = word.split("\n https://", 2);
                if (split.length > 1) {
                    word = split[0];
                    word = word.substring(1, word.length() - 1);
                }else{
                    word = split[0];
                    word = word.trim();
                }

                // Any space makes it a phrase, so "take off" is a phrase and "hello" is not.
                String[] words = word.split(" ");

                if (words.length > 1){
                    isPhrase = true;
                }

                // Shared links are forwarded to the main app
                if (word.startsWith("https://") || word.startsWith("http://")) {
                    Intent otherApp = new Intent();
                    otherApp.setAction("com.torbenix.epic.OPEN");  // Set the action name
                    otherApp.setPackage("com.torbenix.epic");  // Set the other app's package name
                    // Pass data to the other app
                    otherApp.setType("text/plain"); // MIME Type or custom type
                    otherApp.putExtra(Intent.EXTRA_TEXT, word);
                    startActivity(otherApp);
                    // Returning here skips preferences, lookups and navigation setup, so textArr
                    // stays null on these paths.
                    return;
                }

                // Posted only for text shares, before any lookup starts.
                singleWordViewModel.getIsPhrase().setValue(isPhrase);
            } else {
                // A non-text single share is forwarded with its MIME type; the stream URI goes
                // along as the "data" extra when present.
                Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (uri != null) {
                    Intent otherApp = new Intent();
                    otherApp.setAction("com.torbenix.epic.OPEN");  // Set the action name
                    otherApp.setPackage("com.torbenix.epic");  // Set the other app's package name
                    // Pass data to the other app
                    otherApp.setType(type); // MIME Type or custom type
                    otherApp.putExtra("data", uri);
                    startActivity(otherApp);
                    return;
                } else {
                    Intent otherApp = new Intent();
                    otherApp.setAction("com.torbenix.epic.OPEN");  // Set the action name
                    otherApp.setPackage("com.torbenix.epic");  // Set the other app's package name
                    otherApp.setType(type); // MIME Type or custom type
                    startActivity(otherApp);
                    return;
                }
            }
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action)) { // Handle multiple items being sent
            // Multiple items are not inspected; the main app receives only the MIME type.
            Intent otherApp = new Intent();
            otherApp.setAction("com.torbenix.epic.OPEN");  // Set the action name
            otherApp.setPackage("com.torbenix.epic");  // Set the other app's package name
            otherApp.setType(type); // MIME Type or custom type
            startActivity(otherApp);
            return;
        }


        // savedData is a JSON string that must hold token, userId and nativeLanguage; a missing
        // key throws JSONException and leads to the not-logged-in state.
        SharedPreferences sharedPreferences = getSharedPreferences("group.ejoylearning", Context.MODE_PRIVATE);
        String storedData = sharedPreferences.getString("savedData", null);


        if (storedData != null) {
            try {
                JSONObject jsonObject = new JSONObject(storedData);
                accessToken = jsonObject.getString("token");
                userId = jsonObject.getString("userId");
                nativeLang = jsonObject.getString("nativeLanguage");

                // The literal "null" counts as logged out, because org.json's getString returns
                // "null" for a JSON null value.
                if ("null".equals(accessToken) || "null".equals(userId)) {
                    setIsNotLogin();
                } else {
                    // These requests are fired one after another without waiting; their results
                    // come back later through this activity's public setters.
                    user.getUser(accessToken);
                    user.getLearningInfo(accessToken);

                    ai.checkStatus(accessToken, userId, true, "GET_STATUS");

                    user.getWord(word, accessToken, userId);
                    user.getCategory(accessToken, userId);

                    // subscription holds a JSON array encoded as a string; every element needs a
                    // product with id, type, app, name, desc and title, otherwise the catch marks
                    // the user as not logged in although the user requests above were already
                    // sent.
                    if (jsonObject.has("subscription")) {

                        String subText = jsonObject.getString("subscription");


                        JSONArray subJson = new JSONArray(subText);

                        ArrayList<UserSub> listSub = new ArrayList<>();
                        for (int i = 0; i < subJson.length(); i++) {

                            JSONObject c = subJson.getJSONObject(i);

                            JSONObject product = c.getJSONObject("product");


                            Sub sub = new Sub(product.getString("id"), product.getString("type"), product.getString("app"), product.getString("name"), product.getString("desc"), product.getString("title"));
                            UserSub userSub = new UserSub(c.getString("id"), c.getString("user"), c.getString("expire"), sub);

                            listSub.add(userSub);
                        }

                        userSubList = new UserSubList(listSub);
                        // Without a subscription key userSubList stays null; non-pro users get the
                        // error flag posted to both view models.
                        if (!userSubList.isProUser()) {
                            showError();
                        }

                    }
                }

            } catch (JSONException e) {
                setIsNotLogin();
            }
        } else {
            setIsNotLogin();
        }
        textArr = new ArrayList<>();

        // Lookups translate from English into nativeLang, which stays null when no login data was
        // stored.
        if (!word.equals("")) {
            singleWordViewModel.getText().setValue(word);
            aiViewModel.getText().setValue(word);

            translate.translateGoogle(word, "en", nativeLang, true, Translate.TRANSLATE_WORD, isPhrase);

            if (!isPhrase) {
                translate.getPhonetic(word);
            }

            translate.getImage(word);

            translate.getWordEng(word);
        }


        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_test);
        appBarConfiguration = new AppBarConfiguration.Builder(navController.getGraph()).build();
        // The listener keeps isSecondFragment in step with every navigation change, including Up
        // and back navigation.
        navController.addOnDestinationChangedListener(
                new NavController.OnDestinationChangedListener() {
                    @Override
                    public void onDestinationChanged(@NonNull NavController controller, @NonNull NavDestination destination, @Nullable Bundle arguments) {
                        // Track whether the user has switched from the phrase fragment to SecondFragment
                        if (destination.getId() == R.id.SecondFragment) {
                            isSecondFragment = true;
                        } else {
                            isSecondFragment = false;
                        }

                    }
                }
        );


        setAdjustScreen();
    }

    protected void setAdjustScreen() {
        // Each setSoftInputMode call sets the window's soft-input mode, so the mode from the later
        // call is the one in effect.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

   @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_test);
        return NavigationUI.navigateUp(navController, appBarConfiguration)
                || super.onSupportNavigateUp();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.release();
        if (textArr.isEmpty()) {
            stopPlaying();
        } else {
            isPLAYING = false;
            playSound();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player and its stream go with the screen.
        stopPlaying();
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        singleWordViewModel.getIsPlay().setValue(true);
        mediaPlayer.start(); // Start playing the sound
    }

    // getters

    public UserSubList getUserSubList() {
        return userSubList;
    }

    public String getWord() {
        return word;
    }


    /**
     * Opens the main app with the "application/gotopro" type and a URI extra; a malformed URI is
     * ignored, and nothing is started.
     */
    public void goToProApp() {
        try {
            Intent otherApp = new Intent();
            otherApp.setAction("com.torbenix.epic.OPEN").setPackage("com.torbenix.epic").setType("application/gotopro").putExtra("data", new URI("https://learning-app.example/"));
            startActivity(otherApp);
        } catch (URISyntaxException e) {
            //
        }
    }

    public void updateTotalWord(Integer total){
        totalWord = total;
    }

    /**
     * For each confirmed id that is still pending, moves its definition text into the set taken
     * from aiViewModel and posts that same set to both view models. Ids not in addMapIds add
     * nothing, so a repeated confirmation changes no state. It then promotes tempVocabularyJson
     * and refreshes the learning info.
     */
    public void addWordSuccess(ArrayList<String> vocabLists){

        HashSet<String> keySet = aiViewModel.getAddedDefinition().getValue();


        for(int i = 0; i < vocabLists.size(); i++){
            if(addMapIds.containsKey(vocabLists.get(i))){
                keySet.add(addMapIds.remove(vocabLists.get(i)));
            }
        }

        singleWordViewModel.getAddedDefinition().postValue(keySet);
        aiViewModel.getAddedDefinition().postValue(keySet);

        if(tempVocabularyJson != null){
            vocabularyJson = tempVocabularyJson;
        }

        user.getLearningInfo(accessToken);
    }

    private void showError() {
        singleWordViewModel.getShowError().postValue(true);
        aiViewModel.getShowError().postValue(true);
    }

    /**
     * SingleWordViewModel gets a row-specific ItemError, while AiViewModel gets only the flag.
     */
    public void showAddError(boolean isShow, int listPosition) {
        singleWordViewModel.getItemError().postValue(new ItemError(isShow, listPosition));
        aiViewModel.getShowAddError().postValue(isShow);
    }

    private void hideError(boolean isHide, int listPosition) {
        // Clears the general error flag in both view models.
        singleWordViewModel.getShowError().postValue(false);
        aiViewModel.getShowError().postValue(false);
    }



    /**
     * Rejects with a row error when not logged in. Returns without feedback when no categories
     * have arrived yet. Uploads only for pro add-word users or while totalWord is at most 20.
     */
    public void addWord(String vocal, String meaning, String partOfSpeech, int listPosition) {

        if (accessToken == null) {
            showAddError(true, listPosition);
            return;
        }

        if (userId == null) {
            showAddError(true, listPosition);
            return;
        }

        if (aiViewModel.getCategories().getValue().size() == 0) {
            return;
        }

        // With totalWord at 20 a non-pro user can still add; at 21 the add error is shown.
        if (userSubList.isProAddWord() || totalWord <= 20) {
            TimeZone tz = TimeZone.getTimeZone("UTC");
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'"); // Quoted "Z" to indicate UTC, no timezone offset
            sdf.setTimeZone(tz);
            // One timestamp is shared by the created, updated and status fields, so they always
            // match.
            String utcTime = sdf.format(new Date());

            // vocal "to greet", meaning "hi there", partOfSpeech "verb" gives "to greet\n[example:
            // hi there]\n[pos: verb]"; the meaning argument becomes the example.
            StringBuilder meaning_ = new StringBuilder(vocal.trim());
            if (!meaning.isEmpty()) {
                meaning_.append(String.format("\n[example: %1$s]", meaning));
            }

            if (!partOfSpeech.isEmpty()) {
                meaning_.append(String.format("\n[pos: %1$s]", partOfSpeech));
            }

            // Defaults to the first category; the loop below replaces it with the last category
            // whose name matches the active wordbook, ignoring case.
            Category category = aiViewModel.getCategories().getValue().get(0);

            try {

                JSONArray definitions = new JSONArray();

                JSONObject definition = new JSONObject();

                // Each definition gets a fresh random UUID.
                definition.put("definitionId", UUID.randomUUID().toString());
                definition.put("wordClasses", new JSONArray());
                definition.put("meaning", meaning_.toString());
                definition.put("source", "App Extension");
                definition.put("definitionStatus", "ACTIVE");
                definition.put("updatedAt", utcTime);
                definition.put("createdAt", utcTime);
                definition.put("updatedStatusAt", utcTime);
                // JSONObject.NULL keeps these keys as explicit JSON nulls; putting a plain null
                // would remove the key instead.
                definition.put("firstSyncedAt", JSONObject.NULL);
                definition.put("lastSyncedAt", JSONObject.NULL);
                definition.put("extraData", new JSONArray());

                definitions.put(definition);


                for (int i = 0; i < aiViewModel.getCategories().getValue().size(); i++) {
                    if (aiViewModel.getCategories().getValue().get(i).getCategoryName().equalsIgnoreCase(aiViewModel.getActiveWordBook().getValue())) {
                        category = aiViewModel.getCategories().getValue().get(i);
                    }
                }
                JSONArray vocabularyList = new JSONArray();

                // The set id joins the user id with "_en_any", for example "u1" becomes
                // "u1_en_any".
                String vocabularySetId = userId + "_en_any";


                JSONArray vocabularySetIdPairs = new JSONArray();

                // Each pair is [vocabularyId, vocabularySetId], wrapped in the outer pairs array.
                JSONArray vocabularySetIdPair = new JSONArray();

                // A vocabulary already known from setVocabularyJson is merged with the new
                // definition, keeping its existing vocabularyText.
                if (vocabularyJson != null) {


                    JSONObject vocabulary = VocabularyHelper.convertToVocabulary(vocabularyJson.getString("vocabularyText"), definitions, category.getCategoryName(), category.getCategoryImage(), vocabularyJson);
                    vocabularyList.put(vocabulary);

                    tempVocabularyJson = vocabulary;

                    vocabularySetIdPair.put(vocabulary.getString("vocabularyId"));
                    vocabularySetIdPair.put(vocabularySetId);

                    vocabularySetIdPairs.put(vocabularySetIdPair);


                    // Registers the id as pending until addWordSuccess confirms it.
                    addMapIds.put(vocabulary.getString("vocabularyId"), vocal.toLowerCase().trim());


                } else {

                    // A new entry builds its text from the shared word, the image field and the
                    // pronunciation stored by setPronunciation.
                    String vocabularyText = VocabularyHelper.convertVocabularyText(this.word, this.image, pron);

                    JSONObject vocabulary = VocabularyHelper.convertToVocabulary(vocabularyText, definitions, category.getCategoryName(), category.getCategoryImage(), new JSONObject());
                    vocabularyList.put(vocabulary);
                    vocabularySetIdPair.put(vocabulary.getString("vocabularyId"));
                    vocabularySetIdPair.put(vocabularySetId);
                    tempVocabularyJson = vocabulary;

                    vocabularySetIdPairs.put(vocabularySetIdPair);

                    addMapIds.put(vocabulary.getString("vocabularyId"), vocal.toLowerCase().trim());

                    // Two seconds later a Handler on the calling thread's looper confirms the new
                    // id; whichever confirmation runs first consumes it from addMapIds.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            ArrayList<String> vocabListId = new ArrayList<>();

                            try {
                                vocabListId.add(vocabulary.getString("vocabularyId"));
                                addWordSuccess(vocabListId);
                            } catch (JSONException e) {
                            }
                        }
                    }, 2000);

                }

                // The upload body holds both arrays, each with exactly one entry for this add.
                JSONObject vocabularyToUpload = new JSONObject();
                vocabularyToUpload.put("vocabularyList", vocabularyList);
                vocabularyToUpload.put("vocabularySetIdPairs", vocabularySetIdPairs);

                user.uploadVocabulary(vocabularyToUpload, accessToken);


            } catch (JSONException e) {

                // Any JSON failure while building the payload shows the row error and uploads
                // nothing.
                showAddError(true, listPosition);

            }


        } else {

            // Reached by non-pro users once totalWord exceeds 20.
            showAddError(true, listPosition);

        }

    }

    /**
     * Same login checks as addWord, then asks Ai for a status check tagged "GET_EXPLAIN"; the same
     * tags select the error flag in getAIFail.
     */
    public void getExplainAi(int listPosition) {

        if (accessToken == null) {
            showAddError(true, listPosition);
            return;
        }

        if (userId == null) {
            showAddError(true, listPosition);
            return;
        }

        ai.checkStatus(accessToken, userId, false, "GET_EXPLAIN");
    }

    /**
     * Both view models get the same list; addWord returns early until it is non-empty.
     */
    public void setCategories(ArrayList<Category> categories) {
        singleWordViewModel.getCategories().postValue(categories);
        aiViewModel.getCategories().postValue(categories);
    }

    /**
     * These status checks use the same call with other tags and do not check for a missing login.
     */
    public void getAiSourceText() {
        ai.checkStatus(accessToken, userId, false, "IDIOM_CHAT");
    }

    public void getPara() {
        ai.checkStatus(accessToken, userId, false, "PARA_CHAT");
    }

    public void getGrammar() {
        ai.checkStatus(accessToken, userId, false, "GRAMMAR_CHAT");
    }

    /**
     * The execute methods send the shared word to the matching AI request.
     */
    public void executeExplain() {
        ai.chatExplainAndExamApi(word);
    }

    public void executeIdiom() {
        ai.idiomChatApi(word);
    }

    public void executePara() {
        ai.paraChatApi(word);
    }

    public void executeGrammar() {
        ai.advGramChatApi(word);
    }

    /**
     * The quota counts as used up when curQuery reaches maxQuery: 5 of 5 shows the error, 4 of 5
     * does not.
     */
    public void setQueryStatus(int curQuery, int maxQuery) {
        singleWordViewModel.getCurQuery().postValue(curQuery);
        singleWordViewModel.getMaxQuery().postValue(maxQuery);

        aiViewModel.getCurQuery().postValue(curQuery);
        aiViewModel.getMaxQuery().postValue(maxQuery);

        if (maxQuery - curQuery <= 0) {
            aiViewModel.getShowError().postValue(true);
            singleWordViewModel.getShowError().postValue(true);
        }
    }

    public void setExplain(Definition definition) {
        singleWordViewModel.getExplain().postValue(definition);
    }

    public void setIdiomChat(String text) {

        // The raw idiom reply is parsed by AiHelper into a list before it is posted.
        ArrayList<String> data = AiHelper.getIdiom(text);
        aiViewModel.getAiSourceText().postValue(data);
    }

    public void setParaChat(String text) {
        aiViewModel.getAiMeaningText().postValue(text);
    }

    public void setGrammarChat(String text) {
        aiViewModel.getAiGrammarText().postValue(text);
    }

    /**
     * Posts the chosen wordbook, writes it into userJson's exData with a UTC timestamp and sends
     * exData through updateUserExtra. A new userActiveBook entry also uses the timestamp as its
     * dataName. JSON errors are rethrown unchecked.
     */
    public void setActiveWordbook(String wordbookName) {
        aiViewModel.getActiveWordBook().postValue(wordbookName);
        singleWordViewModel.getActiveWordBook().postValue(wordbookName);

        TimeZone tz = TimeZone.getTimeZone("UTC");
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'"); // Quoted "Z" to indicate UTC, no timezone offset
        sdf.setTimeZone(tz);
        String utcTime = sdf.format(new Date());

        if (userJson.has("exData")) {
            try {
                JSONObject exData = userJson.getJSONObject("exData");

                if (exData.has("userActiveBook")) {
                    exData.getJSONObject("userActiveBook").put("dataValue", wordbookName);
                    exData.getJSONObject("userActiveBook").put("updatedAt", utcTime);
                } else {
                    JSONObject activeBook = new JSONObject();
                    activeBook.put("dataValue", wordbookName);
                    activeBook.put("updatedAt", utcTime);
                    activeBook.put("dataName", utcTime);
                    exData.put("userActiveBook", activeBook);
                }

                user.updateUserExtra(accessToken, exData);


            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Stores the user JSON and seeds both view models with exData.userActiveBook.dataValue when
     * all three levels are present.
     */
    public void setUserJson(JSONObject userJson) {
        this.userJson = userJson;


        if (userJson.has("exData")) {
            try {
                JSONObject exData = userJson.getJSONObject("exData");

                if (exData.has("userActiveBook")) {
                    JSONObject activeWordBook = exData.getJSONObject("userActiveBook");

                    if (activeWordBook.has("dataValue")) {
                        aiViewModel.getActiveWordBook().postValue(activeWordBook.getString("dataValue"));
                        singleWordViewModel.getActiveWordBook().postValue(activeWordBook.getString("dataValue"));
                    }
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public void setCategoriesJSON(JSONObject categoriesJSON) {
        this.categoriesJSON = categoriesJSON;
    }

    /**
     * A non-null vocabulary makes addWord extend that entry rather than build a new one.
     */
    public void setVocabularyJson(JSONObject vocabularyJson) {
        this.vocabularyJson = vocabularyJson;
    }


    //translate


    public void translateWord(String text) {
        // Always translates as a single word, even when the shared text was a phrase.
        translate.translateGoogle(text, "en", nativeLang, true, Translate.TRANSLATE_WORD, false);
    }


    //AI ERROR
    public void getAIFail(String type) {

        if (type == "GET_EXPLAIN") {
            singleWordViewModel.getIsExplainError().postValue(true);
        } else if (type == "IDIOM_CHAT") {
            aiViewModel.getIsAiSourceError().postValue(true);
        } else if (type == "GRAMMAR_CHAT") {
            aiViewModel.getIsAiExplanationError().postValue(true);
        } else if (type == "PARA_CHAT") {
            aiViewModel.getIsAiExplanationError().postValue(true);
        }
    }

    public void onCronetImageLoadSuccessful(long requestStart) {

    }

    /**
     * Checks the login like addWord, then moves from FirstFragment to SecondFragment; the action
     * must be valid from the current destination.
     */
    public void goToAiPhrase(int listPosition) {

        if (accessToken == null) {
            showAddError(true, listPosition);
            return;
        }

        if (userId == null) {
            showAddError(true, listPosition);
            return;
        }
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_test);
        navController.navigate(R.id.action_FirstFragment_to_SecondFragment);

    }

    public void backToPhrase() {
        // Uses the action back to FirstFragment, so it is valid only while SecondFragment is
        // showing.
        NavController navController = Navigation.findNavController(TestActivity.this, R.id.nav_host_fragment_content_test);
        navController.navigate(R.id.action_SecondFragment_to_FirstFragment);
    }

    MainApplication getMainApplication() {
        return (MainApplication) getApplication();
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPronunciation(String pron) {
        // The raw value is kept for addWord's vocabulary text, and the view model gets it in
        // brackets: "abc" becomes "[abc]".
        this.pron = pron;
        singleWordViewModel.getPronunciation().postValue("[" + pron + "]");
    }

    public void setAddedDefinition(HashSet<String> addedDefinition) {
        singleWordViewModel.getAddedDefinition().postValue(addedDefinition);
        aiViewModel.getAddedDefinition().postValue(addedDefinition);
    }

    public void setWordEng(WordEng word_eng) {
        singleWordViewModel.getWordEng().postValue(word_eng);
    }


    public void setTranslated(Translated translated) {
        singleWordViewModel.getTranslated().postValue(translated);
    }


    public void translateWordMeaning(String text) {
        // Tagged TRANSLATE_AI_MEANING so it stays apart from the word translation; the grammar
        // variant below uses its own tag.
        translate.translateGoogle(text, "en", nativeLang, true, Translate.TRANSLATE_AI_MEANING, true);
    }

    public void translateWordGrammar(String text) {
        translate.translateGoogle(text, "en", nativeLang, true, Translate.TRANSLATE_AI_GRAMMAR, true);
    }

    public void setTranslatedMeaning(Translated translated) {
        aiViewModel.getTranslatedAiMeaningText().postValue(translated.getText());
    }

    public void setTranslatedGrammar(Translated translated) {
        aiViewModel.getTranslatedAiGrammarText().postValue(translated.getText());
    }

    public void resetPlay() {

        textArr.clear();
        stopPlaying();
    }

    /**
     * Text under 150 characters is one chunk. Longer text is split on spaces and words are
     * appended with a trailing space. A chunk is closed as soon as its length passes 150, so
     * chunks end slightly over 150 characters and the remainder becomes the last chunk.
     */
    public void play(String text) {

        textArr.clear();
        if (text.length() < 150) {
            textArr.add(text);
        } else {
            String[] words = text.split(" ");
            String startText = "";

            for (int i = 0; i < words.length; i++) {
                startText += words[i] + " ";
                if (startText.length() > 150) {
                    textArr.add(startText);
                    startText = "";
                }
            }
            if (!startText.isEmpty()) {
                textArr.add(startText);
            }
        }
        playSound();
    }

    public void playSound() {

        if (!isPLAYING) {
            isPLAYING = true;
            // A new MediaPlayer is made for each call, and the field then points to it.
            mp = new MediaPlayer();

            if (textArr.isEmpty()) {
                stopPlaying();

            } else {
                String updateText = textArr.remove(0);

                try {
                    // The chunk is URL-encoded as UTF-8 and placed in a text-to-speech request
                    // URL, with the language fixed to English.
                    String urlText = String.format("http://translate.google.com/translate_tts?ie=UTF-8&total=1&idx=0&textlen=32&client=tw-ob&q=%1$s&tl=%2$s", URLEncoder.encode(updateText, "UTF-8"), "en");
                    mp.setDataSource(urlText);

                    mp.prepareAsync(); // prepare the player for playback, asynchronously

                    mp.setOnPreparedListener(this);
                    mp.setOnCompletionListener(this);

                } catch (IOException e) {
                    // Also catches the encoding failure, since UnsupportedEncodingException is an
                    // IOException.
                    stopPlaying();
                }
            }
        } else {
            stopPlaying();
        }
    }

    private void stopPlaying() {
        // Resets all three play flags with setValue, so this must run on the main thread; the
        // player is released and dropped so the next playSound starts fresh.
        singleWordViewModel.getIsPlay().setValue(false);
        aiViewModel.getIsPlayExplanation().setValue(false);
        aiViewModel.getIsPlaySourceText().setValue(false);
        isPLAYING = false;
        if (mp != null) {
            mp.release();
            mp = null;
        }
    }

    public void setIsNotLogin() {
        // Posts the not-logged-in flag to both view models; it is used for a missing login, "null"
        // values and unreadable saved data.
        singleWordViewModel.getNotLogin().postValue(true);
        aiViewModel.getNotLogin().postValue(true);
    }

}
