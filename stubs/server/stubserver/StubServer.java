/*
 * Stand-in for every outside server the app calls: the learning site (api.learnsite.example
 * users/me and its extra data, das.learnsite.example learning stats), the word sync service
 * (sync.wordspace.example), the vocabulary API (vocab-api.example, which checks the md5 key), Google
 * Translate (translate.google.com/translate_a/single), the image search (www.google.com.ua/search)
 * and the AI server (ai.learnsite.example). One HTTPS server on 127.0.0.1:443 (stubs/hosts maps
 * those names here) answers the code's own URLs, computing each answer from the request and the
 * data file (system property stub.data, default stubs/server/data.json). It keeps state in
 * memory: the users' extra data, stored vocabularies and AI query counts of the day. start()
 * starts it once per JVM; reset() reloads the data file into fresh state. When another copy of
 * this class (from another class loader) already serves the port, start() leaves it running and
 * reset() asks that copy to reload, through POST /stub/reset.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Each request goes through serve, which strips any port from the Host header, decodes the query
 * and reads the body and the Bearer token, then under LOCK hands them to route; route picks a
 * handler by host, method and path, and the handler reads or changes the shared State and returns
 * an Answer that serve writes out. An exception anywhere in a handler becomes a 500 whose error
 * text is the exception, and an unknown endpoint becomes a 404. State is replaced whole on each
 * reload, never patched. The daily AI counts are cleared only when aiUsed is next called on a new
 * date.
 */
public class StubServer {
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    /**
     * Guards the state; handlers and reset take it, so each request sees one consistent state.
     */
    private static final Object LOCK = new Object();

    private static HttpsServer server;
    /**
     * True when the port was already bound, by another copy of this class.
     */
    private static boolean servedElsewhere = false;
    private static State state;

    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    /**
     * Starts the server once per JVM. A port already bound (another copy of this class, e.g. from
     * another class loader) counts as running.
     */
    public static synchronized void start() {
        if (server != null || servedElsewhere) {
            return;
        }
        try {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub/keystore.p12"))) {
                keyStore.load(in, PASSWORD);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, PASSWORD);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(kmf.getKeyManagers(), null, null);

            HttpsServer httpsServer;
            try {
                httpsServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
            } catch (BindException e) {
                servedElsewhere = true;
                return;
            }
            synchronized (LOCK) {
                state = new State(loadData());
            }
            httpsServer.setHttpsConfigurator(new HttpsConfigurator(sslContext));
            httpsServer.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    serve(exchange);
                }
            });
            httpsServer.setExecutor(Executors.newFixedThreadPool(4, runnable -> {
                Thread thread = new Thread(runnable, "stub-server");
                thread.setDaemon(true);
                return thread;
            }));
            // The dispatcher thread takes the daemon flag of the thread that starts the server,
            // so a test JVM is never kept alive by it.
            Thread starter = new Thread(httpsServer::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = httpsServer;
        } catch (Exception e) {
            throw new RuntimeException("stub server failed to start", e);
        }
    }

    /**
     * Starts the server if needed and reloads the data file into fresh state.
     */
    public static synchronized void reset() {
        start();
        if (server != null) {
            synchronized (LOCK) {
                state = new State(loadData());
            }
            return;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL("https://api.learnsite.example/stub/reset").openConnection();
            connection.setRequestMethod("POST");
            if (connection.getResponseCode() != 200) {
                throw new IllegalStateException("stub reset answered " + connection.getResponseCode());
            }
            connection.disconnect();
        } catch (IOException e) {
            throw new RuntimeException("stub reset failed", e);
        }
    }

    /**
     * The JSON text of a top-level object of the data file, e.g. "login": what the main app saves
     * as its login.
     */
    public static String login(String name) {
        return loadData().getAsJsonObject(name).toString();
    }

    private static JsonObject loadData() {
        try {
            String text = new String(Files.readAllBytes(Paths.get(System.getProperty("stub.data", "stubs/server/data.json"))), StandardCharsets.UTF_8);
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (IOException e) {
            throw new RuntimeException("stub data unreadable", e);
        }
    }

    // ---------------------------------------------------------------- state

    /**
     * Everything the server remembers, built fresh from the data file.
     */
    private static class State {
        final JsonObject data;
        final Map<String, JsonObject> usersByToken = new HashMap<>();
        /**
         * setId ("<userId>_en_any") to its vocabularies by vocabularyId, in upload order.
         */
        final Map<String, LinkedHashMap<String, JsonObject>> sets = new HashMap<>();
        final Map<String, Integer> aiUsed = new HashMap<>();
        LocalDate aiDay = LocalDate.now();
        /**
         * Language to normalized English text to its translation.
         */
        final Map<String, Map<String, String>> translations = new HashMap<>();

        State(JsonObject data) {
            this.data = data;
            for (JsonElement element : data.getAsJsonArray("users")) {
                JsonObject user = element.getAsJsonObject();
                usersByToken.put(user.get("token").getAsString(), user);
                LinkedHashMap<String, JsonObject> set = new LinkedHashMap<>();
                for (JsonElement vocabulary : user.getAsJsonArray("vocabularies")) {
                    set.put(vocabulary.getAsJsonObject().get("vocabularyId").getAsString(), vocabulary.getAsJsonObject());
                }
                sets.put(user.get("userId").getAsString() + "_en_any", set);
            }
            for (Map.Entry<String, JsonElement> language : data.getAsJsonObject("translations").entrySet()) {
                Map<String, String> table = new HashMap<>();
                for (Map.Entry<String, JsonElement> entry : language.getValue().getAsJsonObject().entrySet()) {
                    table.put(normalize(entry.getKey()), entry.getValue().getAsString());
                }
                translations.put(language.getKey(), table);
            }
        }

        JsonObject word(String text) {
            JsonObject words = data.getAsJsonObject("words");
            String key = normalize(text);
            return words.has(key) ? words.getAsJsonObject(key) : null;
        }

        /**
         * The stored translation, or the text itself when the language or the text is missing.
         */
        String translate(String text, String language) {
            Map<String, String> table = translations.get(language);
            String translated = table == null ? null : table.get(normalize(text));
            return translated == null ? text : translated;
        }

        int totalWords(String userId) {
            int total = 0;
            for (Map.Entry<String, LinkedHashMap<String, JsonObject>> set : sets.entrySet()) {
                if (set.getKey().startsWith(userId + "_")) {
                    for (JsonObject vocabulary : set.getValue().values()) {
                        if (!vocabulary.has("vocabularyStatus") || "ACTIVE".equals(vocabulary.get("vocabularyStatus").getAsString())) {
                            total++;
                        }
                    }
                }
            }
            return total;
        }

        int aiUsed(String userId) {
            if (!LocalDate.now().equals(aiDay)) {
                aiDay = LocalDate.now();
                aiUsed.clear();
            }
            return aiUsed.getOrDefault(userId, 0);
        }
    }

    /**
     * Lowercase, one space between words, and the two-character "\n" the AI text may carry read
     * as a space; so a displayed or re-sent text still finds its entry.
     */
    private static String normalize(String text) {
        return text.replace("\\n", " ").replaceAll("\\s+", " ").trim().toLowerCase();
    }

    // ---------------------------------------------------------------- requests

    /**
     * One answer: status, content type, body and extra headers.
     */
    private static class Answer {
        final int status;
        final String contentType;
        final String body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Answer(int status, String contentType, String body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private static Answer json(int status, JsonElement body) {
        return new Answer(status, "application/json; charset=utf-8", GSON.toJson(body));
    }

    private static Answer error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("error", message);
        return json(status, body);
    }

    private static void serve(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            String host = exchange.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceAll(":\\d+$", "").toLowerCase();
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getRawPath();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
            if ("POST".equals(method) && "/stub/reset".equals(path)) {
                synchronized (LOCK) {
                    state = new State(loadData());
                }
                answer = json(200, new JsonObject());
            } else {
                synchronized (LOCK) {
                    answer = route(state, host, method, path, query, body, token);
                }
            }
        } catch (Exception e) {
            answer = error(500, String.valueOf(e));
        }
        byte[] bytes = answer.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer.contentType);
        for (Map.Entry<String, String> header : answer.headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        exchange.sendResponseHeaders(answer.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            String[] parts = pair.split("=", 2);
            // The last value of a repeated name wins (translate sends dt several times).
            query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    private static Answer route(State s, String host, String method, String path, Map<String, String> query, String body, String token) {
        switch (host) {
            case "api.learnsite.example":
                if ("GET".equals(method) && "/users/me".equals(path)) {
                    return getUser(s, token);
                }
                if ("PUT".equals(method) && "/users/me/extra".equals(path)) {
                    return putUserExtra(s, token, body);
                }
                break;
            case "das.learnsite.example":
                if ("GET".equals(method) && "/get-last-record-by-day".equals(path)) {
                    return learningStats(s, query.get("token"));
                }
                break;
            case "sync.wordspace.example":
                if ("GET".equals(method) && "/api/v1/vocabulary-category-info".equals(path)) {
                    return categories(s, token, query.get("setId"), query.get("vocabularyStatus"));
                }
                if ("POST".equals(method) && "/api/v1/check-vocabulary".equals(path)) {
                    return checkVocabulary(s, token, body);
                }
                if ("POST".equals(method) && "/api/v1/upload-vocabulary".equals(path)) {
                    return uploadVocabulary(s, token, body);
                }
                break;
            case "vocab-api.example":
                if ("GET".equals(method) && "/vocab/word".equals(path)) {
                    return vocabWord(s, query.get("id"), query.get("key"));
                }
                if ("GET".equals(method) && "/vocab/get-phonetics".equals(path)) {
                    return phonetics(s, query.get("sentence"), query.get("key"));
                }
                break;
            case "translate.google.com":
                if ("GET".equals(method) && "/translate_a/single".equals(path)) {
                    return translate(s, query.get("q"), query.get("tl"));
                }
                break;
            case "www.google.com.ua":
                if ("GET".equals(method) && "/search".equals(path)) {
                    return imageSearch(s, query.get("q"));
                }
                break;
            case "ai.learnsite.example":
                if ("GET".equals(method) && "/api/v1/query-status".equals(path)) {
                    return aiStatus(s, token);
                }
                if ("POST".equals(method) && path.startsWith("/api/v1/")) {
                    return aiQuery(s, token, path.substring("/api/v1/".length()), body);
                }
                break;
            default:
                break;
        }
        return error(404, "no such endpoint: " + method + " " + host + path);
    }

    // ---------------------------------------------------------------- learning site

    private static JsonObject userJson(JsonObject user) {
        JsonObject out = new JsonObject();
        out.add("_id", user.get("userId"));
        out.add("name", user.get("name"));
        out.add("email", user.get("email"));
        out.add("nativeLanguage", user.get("nativeLanguage"));
        out.add("exData", user.get("exData"));
        return out;
    }

    private static Answer getUser(State s, String token) {
        JsonObject user = token == null ? null : s.usersByToken.get(token);
        if (user == null) {
            return error(401, "unauthorized");
        }
        return json(200, userJson(user));
    }

    /**
     * The body is the user's whole extra data, which replaces the stored one.
     */
    private static Answer putUserExtra(State s, String token, String body) {
        JsonObject user = token == null ? null : s.usersByToken.get(token);
        if (user == null) {
            return error(401, "unauthorized");
        }
        JsonElement extra = JsonParser.parseString(body);
        if (!extra.isJsonObject()) {
            return error(400, "extra data must be a JSON object");
        }
        user.add("exData", extra);
        return json(200, userJson(user));
    }

    private static Answer learningStats(State s, String token) {
        JsonObject user = token == null ? null : s.usersByToken.get(token);
        if (user == null) {
            return error(401, "unauthorized");
        }
        JsonObject stats = new JsonObject();
        stats.addProperty("totalWord", s.totalWords(user.get("userId").getAsString()));
        JsonObject out = new JsonObject();
        out.add("userStats", stats);
        return json(200, out);
    }

    // ---------------------------------------------------------------- word sync

    private static Answer categories(State s, String token, String setId, String status) {
        JsonObject user = token == null ? null : s.usersByToken.get(token);
        if (user == null) {
            return error(401, "unauthorized");
        }
        LinkedHashMap<String, JsonObject> set = s.sets.get(setId);
        JsonArray result = new JsonArray();
        if (set != null && setId.startsWith(user.get("userId").getAsString() + "_")) {
            for (JsonElement element : user.getAsJsonArray("wordbooks")) {
                JsonObject wordbook = element.getAsJsonObject();
                String name = wordbook.get("categoryName").getAsString();
                String image = wordbook.get("categoryImage").getAsString();
                int count = 0;
                for (JsonObject vocabulary : set.values()) {
                    boolean inBook = vocabulary.has("category") && name.equalsIgnoreCase(vocabulary.getAsJsonObject("category").get("categoryName").getAsString());
                    boolean withStatus = status == null || !vocabulary.has("vocabularyStatus") || status.equals(vocabulary.get("vocabularyStatus").getAsString());
                    if (inBook && withStatus) {
                        count++;
                    }
                }
                JsonObject category = new JsonObject();
                category.addProperty("categoryName", name);
                category.addProperty("vocabularyText", image.isEmpty() ? name : name + "\n[image: " + image + "]");
                category.addProperty("vocabularyCount", count);
                result.add(category);
            }
        }
        JsonObject out = new JsonObject();
        out.add("result", result);
        return json(200, out);
    }

    private static String firstLine(JsonObject vocabulary) {
        return vocabulary.get("vocabularyText").getAsString().split("\n")[0].trim();
    }

    private static Answer checkVocabulary(State s, String token, String body) {
        if (token == null || !s.usersByToken.containsKey(token)) {
            return error(401, "unauthorized");
        }
        JsonObject request = JsonParser.parseString(body).getAsJsonObject();
        String word = request.get("word").getAsString().trim();
        LinkedHashMap<String, JsonObject> set = s.sets.get(request.get("setId").getAsString());
        JsonArray list = new JsonArray();
        if (set != null) {
            for (JsonObject vocabulary : set.values()) {
                if (firstLine(vocabulary).equalsIgnoreCase(word)) {
                    list.add(vocabulary);
                }
            }
        }
        JsonObject out = new JsonObject();
        out.add("vocabularyList", list);
        return json(200, out);
    }

    /**
     * Stores each vocabulary in the set its pair names. One with the same vocabularyId replaces
     * the stored one, except that definitions are merged by definitionId: the app sends only the
     * definitions it adds, so the stored ones are kept.
     */
    private static Answer uploadVocabulary(State s, String token, String body) {
        if (token == null || !s.usersByToken.containsKey(token)) {
            return error(401, "unauthorized");
        }
        JsonObject request = JsonParser.parseString(body).getAsJsonObject();
        Map<String, String> setOf = new HashMap<>();
        for (JsonElement pair : request.getAsJsonArray("vocabularySetIdPairs")) {
            setOf.put(pair.getAsJsonArray().get(0).getAsString(), pair.getAsJsonArray().get(1).getAsString());
        }
        JsonArray acknowledged = new JsonArray();
        for (JsonElement element : request.getAsJsonArray("vocabularyList")) {
            JsonObject vocabulary = element.getAsJsonObject();
            String id = vocabulary.get("vocabularyId").getAsString();
            String setId = setOf.get(id);
            if (setId == null) {
                continue;
            }
            LinkedHashMap<String, JsonObject> set = s.sets.computeIfAbsent(setId, k -> new LinkedHashMap<>());
            JsonObject stored = set.get(id);
            if (stored != null && stored.has("definitions") && vocabulary.has("definitions")) {
                LinkedHashMap<String, JsonElement> definitions = new LinkedHashMap<>();
                for (JsonElement definition : stored.getAsJsonArray("definitions")) {
                    definitions.put(definition.getAsJsonObject().get("definitionId").getAsString(), definition);
                }
                for (JsonElement definition : vocabulary.getAsJsonArray("definitions")) {
                    definitions.put(definition.getAsJsonObject().get("definitionId").getAsString(), definition);
                }
                JsonArray merged = new JsonArray();
                for (JsonElement definition : definitions.values()) {
                    merged.add(definition);
                }
                vocabulary.add("definitions", merged);
            }
            set.put(id, vocabulary);
            acknowledged.add(id);
        }
        JsonObject out = new JsonObject();
        out.add("acknowledged", acknowledged);
        return json(200, out);
    }

    // ---------------------------------------------------------------- vocabulary API

    private static String md5Key(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            String hex = new BigInteger(1, digest.digest(("YOUR_HASH_SALT" + text).getBytes(StandardCharsets.UTF_8))).toString(16);
            while (hex.length() < 32) {
                hex = "0" + hex;
            }
            return hex;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static Answer vocabWord(State s, String id, String key) {
        if (id == null || key == null || !md5Key(id).equals(key)) {
            return error(403, "invalid key");
        }
        JsonObject word = s.word(id);
        if (word == null || !word.has("entry")) {
            return error(404, "word not found");
        }
        JsonObject out = word.getAsJsonObject("entry").deepCopy();
        out.addProperty("word", normalize(id));
        out.addProperty("_id", normalize(id));
        return json(200, out);
    }

    private static Answer phonetics(State s, String sentence, String key) {
        if (sentence == null || key == null || !md5Key(sentence).equals(key)) {
            return error(403, "invalid key");
        }
        JsonObject out = new JsonObject();
        for (String part : sentence.split(" ")) {
            JsonObject word = s.word(part);
            if (word != null && word.has("phonetic")) {
                JsonArray phonetic = new JsonArray();
                phonetic.add(word.get("phonetic"));
                out.add(part.toUpperCase(), phonetic);
            }
        }
        if (out.size() == 0) {
            return error(404, "no known word");
        }
        return json(200, out);
    }

    // ---------------------------------------------------------------- Google

    /**
     * A known single word gets its definitions, dictionary translations in the target language
     * (when the data has them), synonyms and examples; any other text only its translation. A
     * language the data lacks translates to the text itself.
     */
    private static Answer translate(State s, String text, String language) {
        if (text == null) {
            return error(400, "no text");
        }
        JsonObject out = new JsonObject();
        JsonArray sentences = new JsonArray();
        JsonObject sentence = new JsonObject();
        sentence.addProperty("trans", s.translate(text, language));
        sentence.addProperty("orig", text);
        sentences.add(sentence);
        out.add("sentences", sentences);
        out.addProperty("src", "en");

        JsonObject word = text.trim().contains(" ") ? null : s.word(text);
        if (word != null && word.has("google")) {
            JsonObject google = word.getAsJsonObject("google");
            JsonObject translit = new JsonObject();
            translit.add("src_translit", google.get("translit"));
            sentences.add(translit);
            if (word.has("dict") && word.getAsJsonObject("dict").has(language)) {
                out.add("dict", word.getAsJsonObject("dict").get(language));
            }
            out.add("definitions", google.get("definitions"));
            out.add("synsets", google.get("synsets"));
            JsonObject examples = new JsonObject();
            examples.add("example", google.get("examples"));
            out.add("examples", examples);
        }
        return json(200, out);
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * A results page: the site's own logo (a relative src the app skips), then one img tag per
     * image of the word.
     */
    private static Answer imageSearch(State s, String text) {
        StringBuilder page = new StringBuilder("<!doctype html><html><head><title>")
                .append(html(text == null ? "" : text))
                .append(" - Images</title></head><body>\n<img class=\"logo\" src=\"/images/branding/logo.png\" alt=\"Images\">\n");
        JsonObject word = text == null ? null : s.word(text);
        if (word != null && word.has("images")) {
            int n = 1;
            for (JsonElement image : word.getAsJsonArray("images")) {
                page.append("<div><img class=\"thumb\" src=\"").append(html(image.getAsString()))
                        .append("\" alt=\"").append(html(text)).append(" ").append(n++).append("\"></div>\n");
            }
        }
        page.append("</body></html>\n");
        return new Answer(200, "text/html; charset=utf-8", page.toString());
    }

    // ---------------------------------------------------------------- AI server

    private static Answer aiStatus(State s, String token) {
        JsonObject user = token == null ? null : s.usersByToken.get(token);
        if (user == null) {
            return error(401, "unauthorized");
        }
        JsonObject out = new JsonObject();
        out.addProperty("curQuery", s.aiUsed(user.get("userId").getAsString()));
        out.addProperty("maxQuery", user.get("aiMaxQuery").getAsInt());
        return json(200, out);
    }

    /**
     * explain: a JSON object quoted as a JSON string; paraphrase and grammar: the text; idiom:
     * lines "Phrase N: …". Each answered query counts one and reports the count in X-Rate-Limit.
     */
    private static Answer aiQuery(State s, String token, String kind, String body) {
        JsonObject user = token == null ? null : s.usersByToken.get(token);
        if (user == null) {
            return error(401, "unauthorized");
        }
        String userId = user.get("userId").getAsString();
        int max = user.get("aiMaxQuery").getAsInt();
        int used = s.aiUsed(userId);
        JsonObject request = JsonParser.parseString(body).getAsJsonObject();
        JsonObject word = request.has("text") ? s.word(request.get("text").getAsString()) : null;
        JsonObject ai = word != null && word.has("ai") ? word.getAsJsonObject("ai") : null;
        String text;
        if (ai == null) {
            return error(404, "unknown word");
        } else if ("explain".equals(kind) && ai.has("explain")) {
            text = GSON.toJson(ai.getAsJsonObject("explain").toString());
        } else if ("paraphrase".equals(kind) && ai.has("paraphrase")) {
            text = ai.get("paraphrase").getAsString();
        } else if ("grammar".equals(kind) && ai.has("grammar")) {
            text = ai.get("grammar").getAsString();
        } else if ("idiom".equals(kind) && ai.has("idioms")) {
            StringBuilder lines = new StringBuilder();
            int n = 1;
            for (JsonElement idiom : ai.getAsJsonArray("idioms")) {
                lines.append(n == 1 ? "" : "\n").append("Phrase ").append(n++).append(": ").append(idiom.getAsString());
            }
            text = lines.toString();
        } else {
            return error(404, "nothing for " + kind);
        }
        if (used >= max) {
            Answer answer = error(429, "daily AI query limit reached");
            answer.headers.put("X-Rate-Limit", used + " - " + max);
            return answer;
        }
        used++;
        s.aiUsed.put(userId, used);
        Answer answer = new Answer(200, "explain".equals(kind) ? "application/json; charset=utf-8" : "text/plain; charset=utf-8", text);
        answer.headers.put("X-Rate-Limit", used + " - " + max);
        return answer;
    }
}
