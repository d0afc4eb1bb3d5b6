/*
 * One word of a synonym tab, used for both antonyms and synonyms.
 */
package com.torbenix.epic.share;

public class Antonym {
    private final String word;
    private final String wordPair;

    public Antonym(String word, String wordPair) {
        this.word = word;
        this.wordPair = wordPair;
    }
}
