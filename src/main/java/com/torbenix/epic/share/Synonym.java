/*
 * The synonyms Google Translate lists for one part of speech.
 */
package com.torbenix.epic.share;

import java.util.ArrayList;

public class Synonym {
    private final String pos;
    private ArrayList<String> words;

    public Synonym(String pos, ArrayList<String> words) {
        this.pos = pos;
        this.words = words;
    }

    public void setWords(ArrayList<String> words) {
        this.words = words;
    }
}
