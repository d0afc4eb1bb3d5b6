/*
 * One parsed AI chunk as SSERepository.convertData returns it: its kind ("answer" or "done") and
 * its data.
 */
package com.torbenix.epic.share;

public class AiResponse {
    private final String type;
    private final AiData data;

    public AiResponse(String type, AiData data) {
        this.type = type;
        this.data = data;
    }

    public AiData getData() {
        return data;
    }
}
