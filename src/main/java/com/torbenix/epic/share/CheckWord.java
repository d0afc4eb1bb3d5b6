/*
 * The JSON body of the check-vocabulary request, serialized by Gson from its fields: the word and
 * the vocabulary set id.
 */
package com.torbenix.epic.share;

public class CheckWord {
    private final String word;
    private final String setId;

    public CheckWord(String word, String setId) {
        this.word = word;
        this.setId = setId;
    }
}
