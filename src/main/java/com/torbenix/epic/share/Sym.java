/*
 * One synonym tab of a vocabulary entry: its name, part of speech, antonyms and synonyms.
 */
package com.torbenix.epic.share;

import java.util.ArrayList;

public class Sym {
    private final String nameTab;
    private final String pos;
    private final ArrayList<Antonym> antonyms;
    private final ArrayList<Antonym> synonyms;

    public Sym(String nameTab, String pos, ArrayList<Antonym> antonyms, ArrayList<Antonym> synonyms) {
        this.nameTab = nameTab;
        this.pos = pos;
        this.antonyms = antonyms;
        this.synonyms = synonyms;
    }
}
