/*
 * The source-language side of a Google Translate result: the original text, its synonyms,
 * pronunciation, examples and the definitions grouped by part of speech. The definitions start as
 * an empty list, so a result without definitions reads as having none.
 */
package com.torbenix.epic.share;

import java.util.ArrayList;

public class Source {
    private String _id;
    private ArrayList<Synonym> synonyms;
    private final String lang;
    private ArrayList<String> pronunciation;
    private ArrayList<String> examples;
    private final ArrayList<String> seeAlso;
    private final String type;
    private ArrayList<DefinitionArr> definitions = new ArrayList<DefinitionArr>();

    public Source(String _id, ArrayList<Synonym> synonyms, String lang, ArrayList<String> pronunciation, ArrayList<String> examples, ArrayList<String> seeAlso, String type) {
        this._id = _id;
        this.synonyms = synonyms;
        this.lang = lang;
        this.pronunciation = pronunciation;
        this.examples = examples;
        this.seeAlso = seeAlso;
        this.type = type;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public void setSynonyms(ArrayList<Synonym> synonyms) {
        this.synonyms = synonyms;
    }

    public void setPronunciation(ArrayList<String> pronunciation) {
        this.pronunciation = pronunciation;
    }

    public void setExamples(ArrayList<String> examples) {
        this.examples = examples;
    }

    public ArrayList<DefinitionArr> getDefinitions() {
        return definitions;
    }

    public void setDefinitions(ArrayList<DefinitionArr> definitions) {
        this.definitions = definitions;
    }
}
