/*
 * Sends vocabulary, phonetics, translation and image-search requests through the application's
 * Cronet engine, and turns each response into model objects that it hands to the TestActivity.
 * Each public request method builds a URL, starts an idle-priority request and returns at once.
 * Later, an anonymous ReadToMemoryCronetCallback parses the body on the application's callback
 * executor and calls one setter on the activity. Parsing goes through getString, getInt and
 * getJSONArray, which turn a missing key into "", 0 or an empty array, so a partial response gives
 * empty fields instead of exceptions. The only instance state is the activity reference, so
 * several requests may be in flight at once and their results arrive in completion order.
 */
package com.torbenix.epic.share;

import android.net.Uri;

import com.torbenix.epic.MainApplication;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.chromium.net.UrlRequest;
import org.chromium.net.UrlResponseInfo;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Translate {
    /**
     * These tags choose which activity setter receives a translateGoogle result. The dispatch
     * there compares with ==, so callers pass these fields themselves rather than equal strings
     * built elsewhere.
     */
    static public String TRANSLATE_WORD = "TRANSLATE_WORD";
    static public String TRANSLATE_AI_MEANING = "TRANSLATE_AI_MEANING";
    static public String TRANSLATE_AI_GRAMMAR = "TRANSLATE_AI_GRAMMAR";

    /**
     * Supplies the MainApplication, which holds the engine and the executor for every request. It
     * also receives every parsed result through its setters.
     */
    private final TestActivity testActivity;

    public Translate(TestActivity testActivity) {
        this.testActivity = testActivity;
    }

    /**
     * Returns the MD5 digest of the key as exactly 32 lowercase hex characters, or null when the
     * platform has no MD5 provider. hashID relies on it to build request keys.
     */
    static public String getMd5Hash(String key) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so non-ASCII keys hash according to
            // that encoding. A null key throws NullPointerException, which the catch below does
            // not handle.
            digest.update(key.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            BigInteger number = new BigInteger(1, messageDigest);
            String md5Hash = number.toString(16);

            // Zero pad to the full 32 chars
            while (md5Hash.length() < 32) {
                md5Hash = "0" + md5Hash;
            }
            return md5Hash;
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    // Request key expected by the vocabulary service: MD5 of salt + id
    private String hashID(String id) {
        // The hash is taken over the raw id or text. getPhonetic URL-encodes its text separately
        // for the query string, but the key still comes from the unencoded value.
        return getMd5Hash("YOUR_HASH_SALT" + id);
    }

    /**
     * Splits the sentence on single spaces and looks up each word, uppercased, as a key of the
     * phonetics response. Each word that is found adds a space and the first element of its array.
     * For example, "hi there" with keys HI -> ["a"] and THERE -> ["b"] yields " a b". Words
     * without a key are skipped silently, and any exception returns "" for the whole sentence.
     */
    private String parsePronunSimple(JSONObject jsonObject, String str) {
        if (str == "") return "";
        try {
            String[] array = str.split(" ");
            String result = "";

            for (int i = 0; i < array.length; i++) {
                if (jsonObject.has(array[i].toUpperCase())) {
                    JSONArray jsonArray = getJSONArray(jsonObject, array[i].toUpperCase());

                    // The space goes before each piece, so a non-empty result always starts with a
                    // space and has no trailing one.
                    result += " ";
                    result += jsonArray.getString(0);
                }
            }

            return result;
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * Converts one dictionary array (us_dict or uk_dict) into DictItem objects, which hold Sense
     * objects, which hold Def objects. It uses four nested loops: part-of-speech items, their
     * senses, each sense's defs, and each def's example strings. A JSONException from any
     * getJSONObject or getString call on an array throws away everything parsed so far and returns
     * an empty list.
     */
    public ArrayList<DictItem> getDict(JSONArray dictUs) {
        try {
            ArrayList<DictItem> out = new ArrayList<DictItem>();

            for (Integer i = 0; i < dictUs.length(); i++) {
                JSONObject dictUsItem = dictUs.getJSONObject(i);

                //region ---------------------------------------------------------DictItem item
                DictItem dictItem = new DictItem(
                        getString(dictUsItem, "pos"),
                        new ArrayList<Sense>()
                );
                //endregion
                JSONArray senses = getJSONArray(dictUsItem, "senses");
                // The DictItem was built with a placeholder empty senses list; this list replaces
                // it through setSenses after the loop.
                ArrayList<Sense> outSenses = new ArrayList<Sense>();

                for (Integer j = 0; j < senses.length(); j++) {
                    JSONObject sense = senses.getJSONObject(j);
                    // A sense with no "defs" key gets an empty array from getJSONArray, so that
                    // sense ends up with no definitions instead of failing.
                    JSONArray defs = getJSONArray(sense, "defs");

                    //region ---------------------------------------------------------Sense sense
                    Sense sense1 = new Sense(
                            getString(sense, "sense"),
                            new ArrayList<Def>()
                    );
                    //endregion

                    ArrayList<Def> outDefs = new ArrayList<Def>();

                    for (Integer k = 0; k < defs.length(); k++) {
                        JSONObject def = defs.getJSONObject(k);
                        // Here examples are plain strings. getCollation instead expects objects
                        // with "ex" and "excontent".
                        JSONArray example = getJSONArray(def, "example");
                        ArrayList<String> outExamples = new ArrayList<String>();

                        for (Integer n = 0; n < example.length(); n++) {
                            // A null entry or a bad index throws JSONException, which aborts the
                            // whole getDict call, not just this def.
                            outExamples.add(example.getString(n));
                        }

                        //region ---------------------------------------------------------Def def
                        Def def1 = new Def(
                                outExamples,

                                getString(def, "level"),
                                getString(def, "definition"),

                                getString(def, "usage"),
                                getString(def, "domain")
                        );

                        outDefs.add(def1);
                        //endregion
                    }

                    // Replaces the empty placeholder list passed to the Sense constructor.
                    sense1.setDefs(outDefs);

                    outSenses.add(sense1);
                }

                dictItem.setSenses(outSenses);

                out.add(dictItem);
            }

            return out;
        } catch (JSONException e) {
            return new ArrayList<DictItem>();
        }
    }

    /**
     * Builds one Collation per item from its "pos" and a list of DefCol objects. Each DefCol pairs
     * a "col" string with Example objects read from "ex" and "excontent". As in getDict, a single
     * malformed element empties the entire result.
     */
    public ArrayList<Collation> getCollation(JSONArray collation) {
        try {
            ArrayList<Collation> out = new ArrayList<Collation>();

            for (Integer i = 0; i < collation.length(); i++) {
                JSONObject item = collation.getJSONObject(i);
                JSONArray defs = getJSONArray(item, "defs");
                ArrayList<DefCol> outDefCol = new ArrayList<DefCol>();

                for (Integer j = 0; j < defs.length(); j++) {
                    JSONObject def = defs.getJSONObject(j);
                    JSONArray example = getJSONArray(def, "example");
                    ArrayList<Example> outExample = new ArrayList<Example>();

                    for (Integer k = 0; k < example.length(); k++) {
                        // getJSONObject throws when an example is a plain string, and the method
                        // then returns an empty list for every collation.
                        JSONObject itemEx = example.getJSONObject(k);

                        //region --------------------------------------------------------------- Example
                        Example example1 = new Example(getString(itemEx, "ex"), getString(itemEx, "excontent"));

                        outExample.add(example1);
                        //endregion
                    }

                    //region --------------------------------------------------------------- DefCol
                    DefCol defCol = new DefCol(getString(def, "col"), outExample);

                    outDefCol.add(defCol);
                    //endregion
                }

                //region ----------------------------------------------------------- Collation
                out.add(new Collation(getString(item, "pos"), outDefCol));
                //endregion
            }

            return out;
        } catch (JSONException e) {
            return new ArrayList<Collation>();
        }
    }

    /**
     * Builds one Sym per item from "nameTab", "pos" and two lists of Antonym objects. Synonyms
     * reuse the Antonym type. For every entry, only its "word" value is read, and that value is
     * passed for both constructor arguments. Any JSONException returns an empty list.
     */
    public ArrayList<Sym> getSym(JSONArray sym) {
        try {
            ArrayList<Sym> out = new ArrayList<Sym>();

            for (Integer i = 0; i < sym.length(); i++) {
                JSONObject item = sym.getJSONObject(i);
                //region antonyms
                JSONArray antonyms = getJSONArray(item, "antonyms");
                ArrayList<Antonym> outAntonyms = new ArrayList<Antonym>();

                for (Integer j = 0; j < antonyms.length(); j++) {
                    JSONObject itemAntonym = antonyms.getJSONObject(j);

                    //region --------------------------------------------------------- Antonym
                    Antonym antonym = new Antonym(
                            /// ------------------------ word
                            getString(itemAntonym, "word"),
                            /// ------------------------ wordPair
                            getString(itemAntonym, "word")
                    );
                    //endregion

                    outAntonyms.add(antonym);
                }
                //endregion

                //region synonyms
                ArrayList<Antonym> outSynonyms = new ArrayList<Antonym>();
                // A missing "synonyms" key gives an empty array, so the synonym list is then empty
                // but still non-null.
                JSONArray synonyms = getJSONArray(item, "synonyms");

                for (Integer j = 0; j < synonyms.length(); j++) {
                    JSONObject itemSynonym = synonyms.getJSONObject(j);

                    //region --------------------------------------------------------- Synonyms
                    Antonym synonym = new Antonym(
                            /// ------------------------ word
                            getString(itemSynonym, "word"),
                            /// ------------------------ wordPair
                            getString(itemSynonym, "word")
                    );
                    //endregion

                    outSynonyms.add(synonym);
                }
                //endregion

                //region ------------------------------------------------------------ Sym
                Sym sym1 = new Sym(
                        /// -------------------------- nameTab
                        getString(item, "nameTab"),

                        /// -------------------------- pos
                        getString(item, "pos"),

                        /// -------------------------- antonyms
                        outAntonyms,

                        /// -------------------------- synonyms
                        outSynonyms
                );

                out.add(sym1);
                //endregion
            }

            return out;
        } catch (JSONException e) {
            return new ArrayList<Sym>();
        }
    }

    public ArrayList<String> regexGetImage(String textHTML) {
        // The first pattern matches whole <img ...> tags that contain a double-quoted src. The
        // second pulls out the src value, but only when whitespace comes right before and right
        // after it.
        Pattern imagePattern = Pattern.compile("<img [^>]*src=\\\"[^\\\"]*\\\"[^>]*>");
        Pattern imageSrcPattern = Pattern.compile("\\ssrc=\\\"([^\\\"]*)\\\"\\s");

        Matcher m = imagePattern.matcher(textHTML);

        ArrayList<String> urlLinkImage = new ArrayList<>();

        while (m.find()) {
            //region taken every occurrence and processed
            String img = m.group();

            Matcher m1 = imageSrcPattern.matcher(img);

            //region separate now slice the image only the URL
            while (m1.find()) {
                String imgUrl = m1.group(1);
                // The check keeps both http and https URLs and drops relative ones such as
                // "/images/x.png". The list keeps document order.
                if (imgUrl.startsWith("http")) urlLinkImage.add(imgUrl);
            }
            //endregion
            //endregion
        }

        return urlLinkImage;
    }

    /**
     * Runs an image search for the URL-encoded word. When the HTML reply contains at least one
     * absolute img src, the first one is passed to setImage. With no match, the activity is not
     * called at all.
     */
    public void getImage(String word) {
        final MainApplication mainApplication = testActivity.getMainApplication();
        String url = String.format("https://www.google.com.ua/search?source=lnms&sa=X&gbv=1&tbm=isch&q=%1$s&start=0", Uri.encode(word));

        ReadToMemoryCronetCallback readToMemoryCronetCallback =
                new ReadToMemoryCronetCallback() {
                    @Override
                    void onSucceeded(final UrlRequest request, UrlResponseInfo info, final byte[] rawData,
                                     final long latencyNanos) {
                        // The body is HTML. new String decodes it with the default charset.
                        final String html = new String(rawData);

                        // Only the first URL is used, so the order produced by regexGetImage
                        // decides which picture is shown.
                        ArrayList<String> urlLinkImage = regexGetImage(html);

                        if (urlLinkImage.size() > 0) {
                            testActivity.setImage(urlLinkImage.get(0));
                        }
                    }
                };

        UrlRequest.Builder urlRequestBuilder =
                mainApplication
                        .getCronetEngine()
                        .newUrlRequestBuilder(
                                url, readToMemoryCronetCallback,
                                mainApplication.getCronetCallbackExecutorService());

        // Idle priority lets other requests on the shared engine go first.
        urlRequestBuilder.setPriority(UrlRequest.Builder.REQUEST_PRIORITY_IDLE);
        // start() is asynchronous: the method returns before onSucceeded runs on the callback
        // executor.
        urlRequestBuilder.build().start();

        return;
    }

    /**
     * Returns "" when the key is absent or JSONObject.getString throws. Callers therefore never
     * see null or an exception from a missing field.
     */
    public String getString(JSONObject jsonObject, String key) {
        if (jsonObject.has(key)) {
            try {
                return jsonObject.getString(key);
            } catch (JSONException e) {
                return "";
            }
        }

        return "";
    }

    /**
     * Returns 0 both when the key is absent and when the value is not numeric. A popularity of 0
     * therefore cannot be told apart from a missing one.
     */
    public Integer getInt(JSONObject jsonObject, String key) {
        if (jsonObject.has(key)) {
            try {
                return jsonObject.getInt(key);
            } catch (JSONException e) {
                return 0;
            }
        }

        return 0;
    }

    /**
     * Returns a new empty JSONArray on absence or type mismatch, so callers can loop over length()
     * with no null check.
     */
    public JSONArray getJSONArray(JSONObject jsonObject, String key) {
        if (jsonObject.has(key)) {
            try {
                return jsonObject.getJSONArray(key);
            } catch (JSONException e) {
                return new JSONArray();
            }
        }

        return new JSONArray();
    }

    /**
     * Requests the vocabulary entry for an id, with hashID(id) as the key. The id goes into the
     * URL as it is, without encoding. If the response has no "error" key, it builds a WordEng from
     * the flat fields, then fills in dict, collation and sym, and delivers it with setWordEng. A
     * response that has "error" produces no call.
     */
    public void getWordEng(String id) {
        final MainApplication mainApplication = testActivity.getMainApplication();

        String url = String.format("https://vocab-api.example/vocab/word?id=%1$s&key=%2$s", id, hashID(id));

        ReadToMemoryCronetCallback readToMemoryCronetCallback =
                new ReadToMemoryCronetCallback() {
                    @Override
                    void onSucceeded(final UrlRequest request, UrlResponseInfo info, final byte[] rawData,
                                     final long latencyNanos) {
                        final String json = new String(rawData);

                        try {
                            // A body that is not a JSON object throws here, and the catch at the
                            // end rethrows it as RuntimeException on the executor thread.
                            JSONObject data = new JSONObject(json);

                            if (!data.has("error")) {
                                //region ----------------------------------------------------------------------------------------- init
                                WordEng wordEng = new WordEng(
                                        getString(data, "grammar"),
                                        getString(data, "word_ing"),
                                        getString(data, "image"),
                                        getString(data, "word_pl"),
                                        getString(data, "word_done"),
                                        getString(data, "word_past"),
                                        getString(data, "word_third"),
                                        getString(data, "pron_us"),
                                        getString(data, "us_pronun"),
                                        getString(data, "uk_pronun"),
                                        getString(data, "us_sound"),
                                        getString(data, "uk_sound"),
                                        getInt(data, "popularity"),
                                        getString(data, "wfamily"),
                                        getString(data, "word"),
                                        getString(data, "variant"),
                                        getString(data, "_id"),
                                        new ArrayList<Collation>(),
                                        new ArrayList<Sym>()
                                );
                                //endregion

                                //region ----------------------------------------------------------------------------------------- dict
                                if (data.has("dict")) {
                                    // Unlike collation and sym, a non-object "dict" value is not
                                    // caught locally. It reaches the outer catch, and no WordEng
                                    // is delivered.
                                    JSONObject dict = data.getJSONObject("dict");
                                    ArrayList<DictItem> us_dict = new ArrayList<DictItem>();
                                    ArrayList<DictItem> uk_dict = new ArrayList<DictItem>();

                                    // If us_dict or uk_dict is absent, its list stays empty, so
                                    // Dict always receives two non-null lists.
                                    if (dict.has("us_dict")) {
                                        JSONArray dictUs = dict.getJSONArray("us_dict");
                                        us_dict = getDict(dictUs);
                                    }

                                    if (dict.has("uk_dict")) {
                                        JSONArray dictUk = dict.getJSONArray("uk_dict");
                                        uk_dict = getDict(dictUk);
                                    }

                                    //region dict
                                    wordEng.setDict(new Dict(
                                            us_dict,
                                            uk_dict
                                    ));
                                    //endregion
                                }
                                //endregion

                                //region ----------------------------------------------------------------------------------------- Collation
                                if (data.has("collation")) {
                                    // Failures here are swallowed, so a bad collation section
                                    // leaves the empty list from the constructor and the word is
                                    // still delivered.
                                    try {
                                        JSONArray collation = data.getJSONArray("collation");

                                        wordEng.setCollation(getCollation(collation));
                                    } catch (Exception ex) {
                                    }
                                }
                                //endregion

                                //region ----------------------------------------------------------------------------------------- Sym
                                if (data.has("sym")) {
                                    // Same handling as collation: a malformed "sym" leaves the
                                    // constructor's empty list in place.
                                    try {
                                        JSONArray sym = data.getJSONArray("sym");

                                        wordEng.setSym(getSym(sym));
                                    } catch (Exception ex) {
                                    }
                                }
                                //endregion
                                testActivity.setWordEng(wordEng);
                            }
                        } catch (JSONException e) {
                            // Wrapping in RuntimeException sends parse failures out of the
                            // callback instead of silently dropping them. The activity then
                            // receives nothing for this request.
                            throw new RuntimeException(e);
                        }
                    }
                };

        UrlRequest.Builder urlRequestBuilder =
                mainApplication
                        .getCronetEngine()
                        .newUrlRequestBuilder(
                                url, readToMemoryCronetCallback,
                                mainApplication.getCronetCallbackExecutorService());
        urlRequestBuilder
                .addHeader("User-Agen", "GoogleTranslate/5.11.59024 (iPhone; iOS 9.3.3; en; iPhone7,1)");
        // Idle priority, as in the other requests.
        urlRequestBuilder.setPriority(UrlRequest.Builder.REQUEST_PRIORITY_IDLE);
        urlRequestBuilder.build().start();

        return;
    }

    /**
     * Requests phonetics for a whole sentence. The text is URL-encoded in the query, but the key
     * is hashed from the raw text. On a response with no "error" key, the string built by
     * parsePronunSimple goes to setPronunciation.
     */
    public void getPhonetic(String text) {
        final MainApplication mainApplication = testActivity.getMainApplication();

        String url = String.format("https://vocab-api.example/vocab/get-phonetics?sentence=%1$s&key=%2$s", Uri.encode(text), hashID(text));

        ReadToMemoryCronetCallback readToMemoryCronetCallback =
                new ReadToMemoryCronetCallback() {
                    @Override
                    void onSucceeded(final UrlRequest request, UrlResponseInfo info, final byte[] rawData,
                                     final long latencyNanos) {
                        final String json = new String(rawData);

                        try {
                            JSONObject data = new JSONObject(json);

                            if (!data.has("error")) {
                                // The original text is split again here, so each lookup key is an
                                // uppercased word of the request, not something taken from the
                                // response.
                                testActivity.setPronunciation(parsePronunSimple(data, text));
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                };

        UrlRequest.Builder urlRequestBuilder =
                mainApplication
                        .getCronetEngine()
                        .newUrlRequestBuilder(
                                url, readToMemoryCronetCallback,
                                mainApplication.getCronetCallbackExecutorService());
        urlRequestBuilder
                .addHeader("User-Agen", "GoogleTranslate/5.11.59024 (iPhone; iOS 9.3.3; en; iPhone7,1)");
        urlRequestBuilder.setPriority(UrlRequest.Builder.REQUEST_PRIORITY_IDLE);
        urlRequestBuilder.build().start();

        return;
    }

    /**
     * The format places tlang in %1$ (tl), slang in %2$ (sl) and the encoded text in %3$ (q), so
     * the argument order differs from the order in the URL. The callback picks the single-word
     * parse when "definitions" is non-empty and the phrase parse otherwise. It then routes the
     * result to the activity by type.
     */
    public void translateGoogle(String text, String slang, String tlang, boolean definitions, String type, boolean isPhrase) {
        final MainApplication mainApplication = testActivity.getMainApplication();
        String url = String.format("https://translate.google.com/translate_a/single?client=it&dt=t&dt=rmt&dt=bd&dt=rms&dt=qca&dt=ss&dt=md&dt=ld&dt=ex&otf=2&dj=1&hl=en&ie=UTF-8&oe=UTF-8&sl=%2$s&tl=%1$s&q=%3$s", tlang, slang, Uri.encode(text));

        ReadToMemoryCronetCallback readToMemoryCronetCallback =
                new ReadToMemoryCronetCallback() {
                    @Override
                    void onSucceeded(final UrlRequest request, UrlResponseInfo info, final byte[] rawData,
                                     final long latencyNanos) {
                        final String json = new String(rawData);
                        // These accumulators are local to the callback, so every response starts
                        // from empty lists.
                        ArrayList<Translation> translations = new ArrayList<Translation>();
                        ArrayList<Synonym> synonyms= new ArrayList<Synonym>();
                        ArrayList<Definition> definitionsAllGg = new ArrayList<Definition>();
                        ArrayList<DefinitionArr> definitions = new ArrayList<DefinitionArr>();
                        ArrayList<String> examples = new ArrayList<String>();

                        // The defaults give consumers non-null lists and strings even when a
                        // section of the response is missing.
                        Source source = new Source("", new ArrayList<Synonym>(), "", new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>(), "");
                        Target target = new Target(new ArrayList<String>());
                        Translated translated = new Translated("", true, new ArrayList<Translation>(), new ArrayList<Definition>(), target, source);

                        try {
                            JSONObject data = new JSONObject(json);
                            JSONArray definitionsJson = getJSONArray(data, "definitions");
                            JSONArray sentencesJson = getJSONArray(data, "sentences");

                            // A non-empty definitions array is taken as a single word and marked
                            // correct=true. Anything else goes to the phrase branch with
                            // correct=false.
                            if (definitionsJson.length() != 0) {
                                //region ------------------------------------------- PARSE ONE WORD
                                translated.setCorrect(true);
                                //region sentencesJson
                                JSONObject item = sentencesJson.getJSONObject(0);
                                translated.setText(item.has("trans")? getString(item, "trans") : "");
                                source.set_id(getString(item, "orig"));
                                // The second sentence element is read for "src_translit", the
                                // source transliteration stored as the only pronunciation.
                                if (sentencesJson.length() > 1) {
                                    JSONObject item1 = sentencesJson.getJSONObject(1);
                                    ArrayList<String> pronunciation = new ArrayList<>();
                                    pronunciation.add(getString(item1, "src_translit"));
                                    source.setPronunciation(pronunciation);
                                }
                                //endregion

                                //region synsets
                                if (data.has("synsets")) {
                                    JSONArray synsets = getJSONArray(data, "synsets");

                                    for (int i = 0; i < synsets.length(); i++) {
                                        JSONObject item1 = synsets.getJSONObject(i);
                                        Synonym synonym = new Synonym(getString(item1, "pos"), new ArrayList<String>());

                                        // A synset without "entry" is still added, with the empty
                                        // word list from its constructor.
                                        if (item1.has("entry")) {
                                            JSONArray entry = getJSONArray(item1, "entry");
                                            ArrayList<String> words = new ArrayList<String>();

                                            for (int j = 0; j < entry.length(); j++) {
                                                JSONObject item2 = entry.getJSONObject(j);
                                                words.add(getString(item2, "synonym"));
                                            }
                                            synonym.setWords(words);
                                        }
                                        synonyms.add(synonym);
                                    }

                                    source.setSynonyms(synonyms);
                                }
                                //endregion

                                //region dict
                                if (data.has("dict")) {
                                    JSONArray dict = getJSONArray(data, "dict");

                                    for (int i = 0; i < dict.length(); i++) {
                                        JSONObject item1 = dict.getJSONObject(i);
                                        Translation translation = new Translation(getString(item1, "pos"), new ArrayList<ArrayList<String>>());

                                        // A dict item without "entry" is left out of translations
                                        // entirely, unlike synsets above.
                                        if (item1.has("entry")) {
                                            JSONArray entry = getJSONArray(item1, "entry");
                                            ArrayList<String> words = new ArrayList<String>();
                                            ArrayList<ArrayList<String>> tran = new ArrayList<ArrayList<String>>();

                                            for (int j = 0; j < entry.length(); j++) {
                                                JSONObject item2 = entry.getJSONObject(j);
                                                ArrayList<String> tranStr = new ArrayList<String>();
                                                tranStr.add(getString(item2, "word"));
                                                tranStr.add(getString(item2, "reverse_translation"));
                                                tran.add(tranStr);
                                                translation.setTranslations(tran);
                                            }
                                            translations.add(translation);
                                        }
                                    }
                                    translated.setTranslations(translations);
                                }
                                //endregion

                                //region definitionsJson
                                for (int i = 0; i < definitionsJson.length(); i++) {
                                    JSONObject item1 = definitionsJson.getJSONObject(i);
                                    DefinitionArr definitionArr = new DefinitionArr(getString(item1, "pos"), new ArrayList<Definition>());
                                    // The per-part-of-speech definitions carry an empty third
                                    // field. The flat definitionsAllGg list repeats the pos in
                                    // that field instead. For example, a "noun" item with two
                                    // glosses gives one DefinitionArr("noun", 2 entries) and adds
                                    // two Definitions tagged "noun" to the flat list.
                                    ArrayList<Definition> definition = new ArrayList<Definition>();

                                    if (item1.has("entry")) {
                                        JSONArray entry = getJSONArray(item1, "entry");

                                        for (int j = 0; j < entry.length(); j++) {
                                            JSONObject item2 = entry.getJSONObject(j);

                                            definition.add(new Definition(getString(item2, "gloss"), getString(item2, "example"), ""));
                                            definitionsAllGg.add(new Definition(getString(item2, "gloss"), getString(item2, "example"), getString(item1, "pos")));
                                        }
                                    }

                                    definitionArr.setDefinitions(definition);

                                    definitions.add(definitionArr);
                                    // This is called on every pass with the same growing lists, so
                                    // after the loop both setters hold every part of speech.
                                    source.setDefinitions(definitions);
                                    translated.setDefinitionsAllGg(definitionsAllGg);
                                }
                                //endregion

                                //region examples
                                if (data.has("examples")) {
                                    // "examples" must be an object that wraps an "example" array.
                                    // Any other shape throws here and the whole translation is
                                    // lost.
                                    JSONObject examples1 = data.getJSONObject("examples");
                                    JSONArray example = getJSONArray(examples1, "example");

                                    for (int i = 0; i < example.length(); i++) {
                                        examples.add(example.getString(i));
                                    }

                                    source.setExamples(examples);
                                }
                                //endregion

                                //endregion
                            } else {
                                //region ------------------------------------------- PARSE PHRASE
                                translated.setCorrect(false);

                                //region sentencesJson (PRONUNCIATION)
                                if (sentencesJson.length() > 1) {
                                    // Pronunciation is read from the second sentence element here,
                                    // in the same way as in the word branch.
                                    JSONObject item1 = sentencesJson.getJSONObject(1);
                                    ArrayList<String> pronunciation = new ArrayList<>();
                                    pronunciation.add(getString(item1, "src_translit"));
                                    source.setPronunciation(pronunciation);
                                }
                                //endregion

                                //region sentencesJson (TARGET)
                                if (sentencesJson.length() != 0) {
                                    // When isPhrase is true, all "trans" segments are joined into
                                    // one Translation with an empty pos. Otherwise there is one
                                    // Translation per segment, with pos read from that segment (""
                                    // when absent). The text is the same concatenation in both
                                    // cases. For example, segments "Hello. " and "World." give one
                                    // entry "Hello. World." or two entries.
                                    if (isPhrase) {
                                        String fullText = "";

                                        for (int i = 0; i < sentencesJson.length(); i++) {
                                            JSONObject item = sentencesJson.getJSONObject(i);

                                            if (item.has("trans"))
                                                fullText += getString(item, "trans");
                                        }
                                        ArrayList<ArrayList<String>> translationsArr = new ArrayList<ArrayList<String>>();
                                        ArrayList<String> translationsStr = new ArrayList<String>();
                                        translationsStr.add(fullText);
                                        translationsArr.add(translationsStr);
                                        translations.add(new Translation("", translationsArr));
                                        translated.setTranslations(translations);
                                        translated.setText(fullText);
                                    } else {
                                        String fullText = "";

                                        for (int i = 0; i < sentencesJson.length(); i++) {
                                            JSONObject item = sentencesJson.getJSONObject(i);

                                            if (item.has("trans")) {
                                                fullText += getString(item, "trans");
                                                ArrayList<ArrayList<String>> translationsArr = new ArrayList<ArrayList<String>>();
                                                ArrayList<String> translationsStr = new ArrayList<String>();
                                                translationsStr.add(getString(item, "trans"));
                                                translationsArr.add(translationsStr);
                                                translations.add(new Translation(getString(item, "pos"), translationsArr));
                                            }
                                        }
                                        translated.setTranslations(translations);
                                        translated.setText(fullText);
                                    }
                                }
                                //endregion
                                //endregion
                            }

                            // A type matching none of the three constants discards the result with
                            // no setter called.
                            if (type == TRANSLATE_WORD) {
                                testActivity.setTranslated(translated);
                            } else if (type == TRANSLATE_AI_MEANING) {
                                testActivity.setTranslatedMeaning(translated);
                            } else if (type == TRANSLATE_AI_GRAMMAR) {
                                testActivity.setTranslatedGrammar(translated);
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                };

        UrlRequest.Builder urlRequestBuilder =
                mainApplication
                        .getCronetEngine()
                        .newUrlRequestBuilder(
                                url, readToMemoryCronetCallback,
                                mainApplication.getCronetCallbackExecutorService());
        urlRequestBuilder
                .addHeader("User-Agen", "GoogleTranslate/5.11.59024 (iPhone; iOS 9.3.3; en; iPhone7,1)");
        urlRequestBuilder.setPriority(UrlRequest.Builder.REQUEST_PRIORITY_IDLE);
        urlRequestBuilder.build().start();

        return;
    }
}
