/*
 * Talks to the AI server for TestActivity. checkStatus asks for the user's query count and daily
 * maximum through the application's Cronet engine and reports them to the activity; unless it is
 * the start-up check, it then runs the requested AI query while queries remain, or reports the
 * failure. The query methods post the word to the AI server through SSERepository on a single
 * worker thread, because SSERepository blocks; SSERepository reports results and failures to the
 * activity. The token from the last checkStatus is kept for the queries.
 */
package com.torbenix.epic.share;

import com.torbenix.epic.MainApplication;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.chromium.net.CronetEngine;
import org.chromium.net.UrlRequest;
import org.chromium.net.UrlResponseInfo;
import org.json.JSONException;
import org.json.JSONObject;

public class Ai {
    private static final String BASE_URL = "https://ai.learnsite.example/api/v1/";

    private final TestActivity testActivity;
    /**
     * One worker thread, so the AI queries run one after another off the main thread.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private String token;

    public Ai(TestActivity activity) {
        testActivity = activity;
    }

    /**
     * Reports the status with setQueryStatus. With isStart that is all; otherwise the query of the
     * given type runs while curQuery is below maxQuery, and getAIFail(type) is reported when the
     * quota is used up or the status request fails.
     */
    public void checkStatus(String token, String userId, final boolean isStart, final String type) {
        this.token = token;
        MainApplication mainApplication = testActivity.getMainApplication();
        CronetEngine cronetEngine = mainApplication.getCronetEngine();
        UrlRequest.Callback callback = new ReadToMemoryCronetCallback() {

            @Override
            void onSucceeded(UrlRequest request, UrlResponseInfo info, byte[] bytesReceived, long latencyNanos) {
                if (info.getHttpStatusCode() != 200) {
                    if (!isStart) {
                        testActivity.getAIFail(type);
                    }
                    return;
                }
                int curQuery;
                int maxQuery;
                try {
                    JSONObject jsonObject = new JSONObject(new String(bytesReceived));
                    curQuery = jsonObject.getInt("curQuery");
                    maxQuery = jsonObject.getInt("maxQuery");
                } catch (JSONException e) {
                    if (!isStart) {
                        testActivity.getAIFail(type);
                    }
                    return;
                }
                testActivity.setQueryStatus(curQuery, maxQuery);
                if (isStart) {
                    return;
                }
                if (curQuery >= maxQuery) {
                    testActivity.getAIFail(type);
                    return;
                }
                if ("GET_EXPLAIN".equals(type)) {
                    testActivity.executeExplain();
                } else if ("IDIOM_CHAT".equals(type)) {
                    testActivity.executeIdiom();
                } else if ("PARA_CHAT".equals(type)) {
                    testActivity.executePara();
                } else if ("GRAMMAR_CHAT".equals(type)) {
                    testActivity.executeGrammar();
                }
            }
        };

        UrlRequest.Builder builder = cronetEngine.newUrlRequestBuilder(BASE_URL + "query-status?userId=" + userId, callback, mainApplication.getCronetCallbackExecutorService());
        UrlRequest request = builder.addHeader("Authorization", "Bearer " + token)
                .setPriority(UrlRequest.Builder.REQUEST_PRIORITY_IDLE)
                .build();
        request.start();
    }

    public void chatExplainAndExamApi(String word) {
        send("explain", word, "GET_EXPLAIN");
    }

    public void idiomChatApi(String word) {
        send("idiom", word, "IDIOM_CHAT");
    }

    public void paraChatApi(String word) {
        send("paraphrase", word, "PARA_CHAT");
    }

    public void advGramChatApi(String word) {
        send("grammar", word, "GRAMMAR_CHAT");
    }

    /**
     * Posts {"text": word} to the kind's URL; the type literal goes to SSERepository unchanged,
     * since it and TestActivity compare it with ==.
     */
    private void send(String kind, String word, final String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put("text", word);
        final AiRequest aiRequest = new AiRequest(BASE_URL + kind, params);
        final String key = token;
        final CronetEngine cronetEngine = testActivity.getMainApplication().getCronetEngine();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                new SSERepository(cronetEngine, testActivity).init(aiRequest, key, type);
            }
        });
    }
}
