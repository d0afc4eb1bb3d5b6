/*
 * An AI query within a session: the URL, the parameters SSERepository.initNew serializes with Gson
 * as the JSON body, and the session id it sends as the Sessionid header.
 */
package com.torbenix.epic.share;

import java.util.HashMap;

public class AiRequestNew {
    private final String url;
    private final HashMap<String, String> params;
    private final String sessionId;

    public AiRequestNew(String url, HashMap<String, String> params, String sessionId) {
        this.url = url;
        this.params = params;
        this.sessionId = sessionId;
    }

    public String getUrl() {
        return url;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public String getSessionId() {
        return sessionId;
    }
}
