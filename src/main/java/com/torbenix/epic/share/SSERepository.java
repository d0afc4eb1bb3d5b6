/*
 * Sends AI requests as JSON POSTs through OkHttp and routes the results to a TestActivity. init
 * and initNew serialize the request parameters with Gson and call initEventSource, which runs the
 * call synchronously and so blocks the calling thread. It reports any rate-limit header, then
 * reads the whole body at once and passes it to the activity callback chosen by typeForJson. Every
 * failure is reported back through getAIFail. convertData, isJSONValid and customParseJson are
 * helpers for parsing the returned text.
 */
package com.torbenix.epic.share;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.chromium.net.CronetEngine;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SSERepository {
    private final StringBuilder resultExplain = new StringBuilder("");
    private final StringBuilder resultIdiom = new StringBuilder("");
    private final StringBuilder resultPara = new StringBuilder("");
    private final StringBuilder resultGrammar = new StringBuilder("");
    private OkHttpClient sseClient;
    private final TestActivity testActivity;
    private Gson gson;

    public SSERepository(CronetEngine cronetEngine, TestActivity activity) {
        // A 6-second connect timeout with 10-minute read and write timeouts, so a slow generated
        // reply is waited on instead of being cut off.
        sseClient = new OkHttpClient().newBuilder()
                .connectTimeout(6, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.MINUTES)
                .writeTimeout(10, TimeUnit.MINUTES)
                .build();
        testActivity = activity;
        gson = new Gson();
    }

    public void init(AiRequest aiRequest, String key, String typeForJson){
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(gson.toJson(aiRequest.getReqParams()),mediaType);
        // An empty session id means initEventSource adds no Sessionid header.
        initEventSource(aiRequest.getUrl(), requestBody, key, typeForJson,"");
    }

    public void initNew(AiRequestNew aiRequest, String key, String typeForJson){
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(gson.toJson(aiRequest.getParams()),mediaType);
        initEventSource(aiRequest.getUrl(), requestBody, key, typeForJson,aiRequest.getSessionId());
    }

    /**
     * Turns one streamed chunk into an AiResponse. The literal "[DONE]" gives a "done" response
     * with empty data, and malformed JSON or missing fields give null.
     */
    public AiResponse convertData(String data){
        boolean isDone = data.equals("[DONE]");
        if(isDone){
            AiData aiData = new AiData("","","");
            return new AiResponse("done",aiData);
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONArray jsonArray = jsonObject.getJSONArray("choices");
            String model = jsonObject.getString("model");
            String conUid = jsonObject.getString("id");

                String answer = "";
                // The text-davinci-003 format carries text in choices[0].text. Any other model
                // reads choices[0].delta.content, and when that key is absent the answer stays
                // empty. The response id is used for both id arguments of AiData.
                if("text-davinci-003".equals(model))
                    answer = jsonArray.getJSONObject(0).getString("text");
                else
                if(jsonArray.getJSONObject(0).getJSONObject("delta").has("content"))
                    answer = jsonArray.getJSONObject(0).getJSONObject("delta").getString("content");
                AiData aiData = new AiData(answer,conUid,conUid);
                return new AiResponse("answer",aiData);
        } catch (JSONException e) {
           return null;
        }
    }

    /**
     * Returns true if the text parses as either a JSON object or a JSON array.
     */
    public boolean isJSONValid(String jsonInString) {
        try {
            new JSONObject(jsonInString);
        } catch (JSONException ex) {
            try {
                new JSONArray(jsonInString);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

    public String customParseJson(String jsonInvalid) {
        // Only text that begins with a fence is changed, and then every "```json" and "```"
        // anywhere in it is removed. For example, "```json\n{...}\n```" becomes "\n{...}\n".
        if (jsonInvalid.startsWith("```")) {
            return jsonInvalid.replace("```json","").replace("```","");
        } else {
            return jsonInvalid;
        }
    }

    private void initEventSource(
            String url,
            RequestBody requestBody,
            String key,
            String typeForJson,
            String conUid){
        Request.Builder requestBuild = new Request.Builder()
                .url(url)
                .post(requestBody)
                .addHeader("Accept", "application/ndjson")
                .addHeader("Content-Type", "application/json;charset=utf-8")
                .addHeader("Authorization","Bearer " + key);

        if (!conUid.isEmpty()){
            requestBuild.addHeader("Sessionid",conUid);
        }

        Request request = requestBuild.build();

        // try-with-resources closes the response, and with it the body, on every return and
        // exception path.
        try (Response response = sseClient.newCall(request).execute()){
            String rateLimitHeader = response.header("X-Rate-Limit","");

            // Header format: "<keyQuery> - <dailyQuery>"
            if(!rateLimitHeader.isEmpty()) {
                // A header of "12 - 300" gives keyQuery 12 and dailyQuery 300. A value without " -
                // " or with non-numeric parts throws, and the outer catch reports that as
                // getAIFail.
                String[] splitHeader = rateLimitHeader.split(" - ");
                int keyQuery = Integer.parseInt(splitHeader[0].trim());
                int dailyQuery = Integer.parseInt(splitHeader[1].trim());
                testActivity.setQueryStatus(keyQuery,dailyQuery);
            }

            String traceId = response.header("Traceid","");

            // The rate-limit status has already been reported by this point, even for a non-2xx
            // reply.
            if (!response.isSuccessful()) {
                testActivity.getAIFail(typeForJson);
                return;
            }
            String data = response.body().string();
            if(typeForJson == "GET_EXPLAIN"){
                // Removes one leading and one trailing quote, deletes literal backslash-n pairs
                // and unescapes \" to a plain quote. So "{\"Definition\":\"x\"}" wrapped in quotes
                // becomes {"Definition":"x"}.
                String jsonArrayString = customParseJson(data).replaceAll("^\"","").replaceAll("\"$","").replace("\\n","").replace("\\\"", "\"");
                Definition definition;
                if(isJSONValid(jsonArrayString)){
                    // Text that is valid only as a JSON array passes isJSONValid but throws here,
                    // which also ends in getAIFail.
                    JSONObject definitionObject = new JSONObject(jsonArrayString);
                    // Each missing key becomes an empty string, so a valid object with no expected
                    // keys still reaches setExplain.
                    definition = new Definition(
                            definitionObject.has("Definition")? definitionObject.getString("Definition") : "",
                            definitionObject.has("Example")? definitionObject.getString("Example") : "",
                            definitionObject.has("Part of speech")? definitionObject.getString("Part of speech") : ""
                    );
                    testActivity.setExplain(definition);
                }
                else{
                    testActivity.getAIFail(typeForJson);
                }
                return;

            }
            else if (typeForJson == "IDIOM_CHAT"){
                // Only one surrounding quote is stripped from each end; escape sequences inside
                // the text are passed on unchanged.
                data = data.replaceAll("^\"","");
                data = data.replaceAll("\"$","");
                testActivity.setIdiomChat(data);
                return;
            }
            else if (typeForJson == "PARA_CHAT"){
                data = data.replaceAll("^\"","");
                data = data.replaceAll("\"$","");
                testActivity.setParaChat(data);
                return;
            }
            else if (typeForJson == "GRAMMAR_CHAT"){
                data = data.replaceAll("^\"","");
                data = data.replaceAll("\"$","");
                testActivity.setGrammarChat(data);
                return;
            }
        }
        catch (Exception e) {
            // Network errors, a null body, bad header numbers and JSON parse errors all end up
            // here as one failure callback.
            testActivity.getAIFail(typeForJson);
            return;
        }
    }
}
