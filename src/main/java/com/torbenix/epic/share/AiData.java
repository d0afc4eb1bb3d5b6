/*
 * The content of one streamed AI chunk: the answer text and the two ids SSERepository.convertData
 * reads from the chunk.
 */
package com.torbenix.epic.share;

public class AiData {
    private final String answer;
    private final String conUid;
    private final String id;

    public AiData(String answer, String conUid, String id) {
        this.answer = answer;
        this.conUid = conUid;
        this.id = id;
    }

    public String getAnswer() {
        return answer;
    }
}
