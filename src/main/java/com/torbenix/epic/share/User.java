/*
 * Wraps a set of HTTP calls made through the application's shared Cronet engine for a bearer
 * token: fetching the user, learning stats, a word's vocabulary entry and the vocabulary
 * categories, and uploading a vocabulary entry. Each method builds a request, starts it and
 * returns at once. When the response arrives, an anonymous callback parses the JSON body and
 * pushes the result into the TestActivity given to the constructor. Success callbacks run on the
 * application's callback executor, and request bodies are read on the static single-thread
 * executor shared by every instance.
 */
package com.torbenix.epic.share;

import com.torbenix.epic.MainApplication;
import com.google.gson.Gson;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.chromium.net.CronetEngine;
import org.chromium.net.UploadDataProvider;
import org.chromium.net.UploadDataProviders;
import org.chromium.net.UrlRequest;
import org.chromium.net.UrlResponseInfo;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class User
{
    /**
     * Receives every parsed result; all methods also get the Cronet engine and the callback
     * executor from its MainApplication.
     */
    private final TestActivity testActivity;
    private Gson gson = new Gson();
    /**
     * Static, so every User instance and every POST in this class feeds its upload data through
     * the same single worker thread.
     */
    public static Executor executor = Executors.newSingleThreadExecutor();
    public User(TestActivity activity)
    {
        testActivity = activity;
    }
    /**
     * Looks up one word in the given set and, if the server returns a match, hands the activity
     * the lowercase first lines of its meanings plus the raw vocabulary object. For example, set
     * "default" is sent as "default_en_any".
     */
    public void getWord(String word,String token,String set)
    {
        MainApplication mainApplication = testActivity.getMainApplication();
        String setId = set+"_en_any";
        CronetEngine cronetEngine = mainApplication.getCronetEngine();
        UrlRequest.Callback callback = new ReadToMemoryCronetCallback(){

            @Override
            void onSucceeded(UrlRequest request, UrlResponseInfo info, byte[] bytesReceived, long latencyNanos) {
                String byteString = new String(bytesReceived);
                try
                {
                    JSONObject jsonObject = new JSONObject(byteString);
                    JSONArray jsonArray = jsonObject.getJSONArray("vocabularyList");
                    if(jsonArray.length()>0)
                    {
                        // Only the first returned vocabulary is used; any others are ignored.
                        JSONObject vocabulary = jsonArray.getJSONObject(0);
                        if(vocabulary.has("definitions"))
                        {
                            // A set, so two meanings with the same first line count once. For
                            // example, "Run\nto move fast" and " run " both become "run".
                            HashSet<String> addedDefinition = new HashSet<>();
                            JSONArray definitions = vocabulary.getJSONArray("definitions");
                            for(int i = 0 ;i < definitions.length();i++)
                            {
                                JSONObject definition = definitions.getJSONObject(i);
                                String text = definition.getString("meaning").split("\n")[0].trim().toLowerCase();
                                addedDefinition.add(text);
                            }
                            // Both setters run only when the entry has "definitions"; otherwise
                            // the activity is not updated at all.
                            testActivity.setAddedDefinition(addedDefinition);
                            testActivity.setVocabularyJson(vocabulary);
                        }
                    }
                }
                catch (JSONException e){
                    throw new RuntimeException(e);
                }

            }
        };

        UrlRequest.Builder builder = cronetEngine.newUrlRequestBuilder("https://sync.wordspace.example/api/v1/check-vocabulary",callback,mainApplication.getCronetCallbackExecutorService());

        // The CheckWord object is serialized with Gson as the JSON POST body, together with the
        // Content-Type header.
        UploadDataProvider uploadDataProvider = generateUploadDataProvider(gson.toJson(new CheckWord(word,setId)));
        UrlRequest request = builder.addHeader("Authorization", "Bearer " + token)
                .addHeader("Content-Type", "application/json")
                .setHttpMethod("POST")
                .setUploadDataProvider(uploadDataProvider, executor)
                .setPriority(UrlRequest.Builder.REQUEST_PRIORITY_IDLE)
                .build();
        request.start();
    }

    /**
     * String.getBytes always yields a heap array, so wrap has a backing array and the first branch
     * returns that same array without copying. The else branch only matters for buffers without an
     * accessible array.
     */
    public static byte[] convertStringToBytes(String string) {
        ByteBuffer byteBuffer = ByteBuffer.wrap(string.getBytes());
        byte[] bytes = null;
        if (byteBuffer.hasArray()) {
            bytes = byteBuffer.array();
        } else {
            bytes = new byte[byteBuffer.remaining()];
            byteBuffer.get(bytes);
        }
        return bytes;
    }

    /**
     * Turns a JSON string into a fixed-size upload body for the POST requests in this class.
     */
    public static UploadDataProvider generateUploadDataProvider(String string) {
        return UploadDataProviders.create(convertStringToBytes(string));
    }



    public void getUser(String token)
    {
        MainApplication mainApplication = testActivity.getMainApplication();
        // The format string has no placeholders, so this is the literal URL.
        String getUrl = String.format("https://api.learnsite.example/users/me");

        CronetEngine cronetEngine = mainApplication.getCronetEngine();
        UrlRequest.Callback callback = new ReadToMemoryCronetCallback(){

            @Override
            void onSucceeded(UrlRequest request, UrlResponseInfo info, byte[] bytesReceived, long latencyNanos) {
                String byteString = new String(bytesReceived);
                try
                {
                    JSONObject jsonObject = new JSONObject(byteString);
                    // The whole response object goes to the activity unchanged.
                    testActivity.setUserJson(jsonObject);
                }
                catch (JSONException e){
                    throw new RuntimeException(e);
                }

            }
        };

        UrlRequest.Builder builder = cronetEngine.newUrlRequestBuilder(getUrl,callback,mainApplication.getCronetCallbackExecutorService());
        UrlRequest request = builder.addHeader("Authorization", "Bearer " + token)
                .setPriority(UrlRequest.Builder.REQUEST_PRIORITY_IDLE)
                .build();

        request.start();
    }

    public void getLearningInfo(String token)
    {
        MainApplication mainApplication = testActivity.getMainApplication();
        // The token is sent as a query parameter rather than a header. The current epoch
        // milliseconds go in "v", so every call produces a different URL.
        String getUrl = String.format("https://das.learnsite.example/get-last-record-by-day?token=%1$s&v=%2$s",token,new Date().getTime());

        CronetEngine cronetEngine = mainApplication.getCronetEngine();
        UrlRequest.Callback callback = new ReadToMemoryCronetCallback(){

            @Override
            void onSucceeded(UrlRequest request, UrlResponseInfo info, byte[] bytesReceived, long latencyNanos) {
                String byteString = new String(bytesReceived);
                try
                {
                    JSONObject jsonObject = new JSONObject(byteString);
                    if(jsonObject.has("userStats"))
                    {
                        // Only "userStats.totalWord" is read; a response without "userStats"
                        // leaves the activity untouched.
                        Integer totalWord = jsonObject.getJSONObject("userStats").getInt("totalWord");
                        testActivity.updateTotalWord(totalWord);
                    }
                }
                catch (JSONException e){
                    throw new RuntimeException(e);
                }

            }
        };

        UrlRequest.Builder builder = cronetEngine.newUrlRequestBuilder(getUrl,callback,mainApplication.getCronetCallbackExecutorService());
        UrlRequest request = builder
                .setPriority(UrlRequest.Builder.REQUEST_PRIORITY_IDLE)
                .build();

        request.start();
    }

    public void updateUserExtra(String token,JSONObject extra)
    {
        MainApplication mainApplication = testActivity.getMainApplication();
        CronetEngine cronetEngine = mainApplication.getCronetEngine();
        UrlRequest.Callback callback = new ReadToMemoryCronetCallback(){

            @Override
            void onSucceeded(UrlRequest request, UrlResponseInfo info, byte[] bytesReceived, long latencyNanos) {
                // The server answers with the updated user; the activity already holds the same
                // extra data, so nothing is passed on.
            }
        };

        // The whole extra data replaces the user's stored one, so the next getUser returns it.
        UrlRequest.Builder builder = cronetEngine.newUrlRequestBuilder("https://api.learnsite.example/users/me/extra",callback,mainApplication.getCronetCallbackExecutorService());

        UploadDataProvider uploadDataProvider = generateUploadDataProvider(extra.toString());
        UrlRequest request = builder.addHeader("Authorization", "Bearer " + token)
                .addHeader("Content-Type", "application/json")
                .setHttpMethod("PUT")
                .setUploadDataProvider(uploadDataProvider, executor)
                .setPriority(UrlRequest.Builder.REQUEST_PRIORITY_IDLE)
                .build();
        request.start();
    }

    public void getCategory(String token,String set)
    {
        // The set gets the same "_en_any" suffix as in getWord, so both calls address the same set
        // id.
        set = set+"_en_any";
        String status = "ACTIVE";
        MainApplication mainApplication = testActivity.getMainApplication();
        // Only categories with status ACTIVE are requested; set and status fill %1$s and
        // %2$s in order.
        String getUrl = String.format("https://sync.wordspace.example/api/v1/vocabulary-category-info?setId=%1$s&vocabularyStatus=%2$s",set,status);
        CronetEngine cronetEngine = mainApplication.getCronetEngine();
        UrlRequest.Callback callback = new ReadToMemoryCronetCallback(){

            @Override
            void onSucceeded(UrlRequest request, UrlResponseInfo info, byte[] bytesReceived, long latencyNanos) {
                String byteString = new String(bytesReceived);
                try
                {
                    JSONObject jsonObject = new JSONObject(byteString);
                    //categories
                    ArrayList<Category> categories = new ArrayList<>();
                    if(jsonObject.has("result"))
                    {
                        JSONArray cates = jsonObject.getJSONArray("result");
                        for(int i = 0;i < cates.length();i++)
                        {
                            JSONObject cat = cates.getJSONObject(i);

                            String vocabularyText = cat.getString("vocabularyText");

                            // Matches the "[image: ...]" line written by
                            // VocabularyHelper.convertVocabularyText. Because "." does not cross a
                            // newline, "cat\n[image: a.png]\n[pronunciation: b]" gives "a.png".
                            Pattern pattern = Pattern.compile("\\[image: (.+)\\]");

                            Matcher matcher = pattern.matcher(vocabularyText);

                            // Stays an empty string when the text has no image tag.
                            String catImage = "";
                            if (matcher.find()) {
                                catImage = matcher. group(1);
                            }

                            String catName = cat.getString("categoryName");
                            categories.add(new Category(catName,catImage));
                        }
                    }
                    // The parsed list and the raw response are both handed over, in this order.
                    testActivity.setCategories(categories);
                    testActivity.setCategoriesJSON(jsonObject);
                }
                catch (JSONException e){
                    throw new RuntimeException(e);
                }

            }
        };

        UrlRequest.Builder builder = cronetEngine.newUrlRequestBuilder(getUrl,callback,mainApplication.getCronetCallbackExecutorService());
        UrlRequest request = builder
                .setPriority(UrlRequest.Builder.REQUEST_PRIORITY_IDLE)
                .addHeader("Authorization", "Bearer " + token)
                .build();

        request.start();
    }


    /**
     * Posts the vocabulary object's JSON text, such as one built by
     * VocabularyHelper.convertToVocabulary.
     */
    public void uploadVocabulary(JSONObject requestVocabulary,String token)
    {
        MainApplication mainApplication = testActivity.getMainApplication();
        CronetEngine cronetEngine = mainApplication.getCronetEngine();
        UrlRequest.Callback callback = new ReadToMemoryCronetCallback(){

            @Override
            void onSucceeded(UrlRequest request, UrlResponseInfo info, byte[] bytesReceived, long latencyNanos) {
                String byteString = new String(bytesReceived);
                try
                {
                    JSONObject jsonObject = new JSONObject(byteString);
                    if(jsonObject.has("acknowledged"))
                    {
                        JSONArray acknowledged = jsonObject.getJSONArray("acknowledged");
                        // Collects the acknowledged entries as strings. An empty array still calls
                        // addWordSuccess, with an empty list, while a missing key skips the call.
                        ArrayList<String> acknowledgedIds = new ArrayList<>();
                        if(acknowledged.length() > 0)
                        {
                            for (int i = 0 ; i < acknowledged.length() ; i++)
                            {
                                acknowledgedIds.add(acknowledged.getString(i));
                            }
                        }
                        testActivity.addWordSuccess(acknowledgedIds);
                    }
                }
                catch (JSONException e){
                    throw new RuntimeException(e);
                }

            }
        };

        UrlRequest.Builder builder = cronetEngine.newUrlRequestBuilder("https://sync.wordspace.example/api/v1/upload-vocabulary",callback,mainApplication.getCronetCallbackExecutorService());

        UploadDataProvider uploadDataProvider = generateUploadDataProvider(requestVocabulary.toString());
        UrlRequest request = builder.addHeader("Authorization", "Bearer " + token)
                .addHeader("Content-Type", "application/json")
                .setHttpMethod("POST")
                .setUploadDataProvider(uploadDataProvider, executor)
                .setPriority(UrlRequest.Builder.REQUEST_PRIORITY_IDLE)
                .build();
        request.start();
    }
}
