/*
 * One dictionary definition: its example sentences, level, text, usage and domain.
 */
package com.torbenix.epic.share;

import java.util.ArrayList;

/**
 * All fields are final and set once by the constructor; level, usage and domain have no getter
 * here.
 */
public class Def {
    private final ArrayList<String> examples;
    private final String level;
    private final String definition;
    private final String usage;
    private final String domain;

    public Def(ArrayList<String> examples, String level, String definition, String usage, String domain) {
        this.examples = examples;
        this.level = level;
        this.definition = definition;
        this.usage = usage;
        this.domain = domain;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this Def.
     */
    public ArrayList<String> getExamples() {
        return examples;
    }

    public String getDefinition() {
        return definition;
    }
}
