/*
 * The Google definitions of one part of speech: the part of speech as its type and its
 * definitions in the order of the response.
 */
package com.torbenix.epic.share;

import java.util.ArrayList;

public class DefinitionArr {
    private final String type;
    private ArrayList<Definition> definitions;

    public DefinitionArr(String type, ArrayList<Definition> definitions) {
        this.type = type;
        this.definitions = definitions;
    }

    public String getType() {
        return type;
    }

    public ArrayList<Definition> getDefinitions() {
        return definitions;
    }

    public void setDefinitions(ArrayList<Definition> definitions) {
        this.definitions = definitions;
    }
}
