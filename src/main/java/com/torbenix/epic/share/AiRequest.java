/*
 * One AI query: the URL it is posted to and the parameters SSERepository.init serializes with Gson
 * as the JSON body.
 */
package com.torbenix.epic.share;

import java.util.HashMap;

public class AiRequest {
    private final String url;
    private final HashMap<String, String> reqParams;

    public AiRequest(String url, HashMap<String, String> reqParams) {
        this.url = url;
        this.reqParams = reqParams;
    }

    public String getUrl() {
        return url;
    }

    public HashMap<String, String> getReqParams() {
        return reqParams;
    }
}
