/*
 * The translations of one part of speech (or of one sentence segment). Each entry is a list of
 * strings whose first string is the translated meaning.
 */
package com.torbenix.epic.share;

import java.util.ArrayList;

public class Translation {
    private final String type;
    private ArrayList<ArrayList<String>> translations;

    public Translation(String type, ArrayList<ArrayList<String>> translations) {
        this.type = type;
        this.translations = translations;
    }

    public String getType() {
        return type;
    }

    public ArrayList<ArrayList<String>> getTranslations() {
        return translations;
    }

    public void setTranslations(ArrayList<ArrayList<String>> translations) {
        this.translations = translations;
    }
}
