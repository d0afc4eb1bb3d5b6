/*
 * One definition shown in a list row or produced by the AI: its text, an example, its part of
 * speech, and whether it is already in one of the user's word books.
 */
package com.torbenix.epic.share;

public class Definition {
    private String definition;
    private String example;
    private String POS;
    private boolean added = false;

    public Definition(String definition, String example, String POS) {
        this.definition = definition;
        this.example = example;
        this.POS = POS;
    }

    public String getDefinition() {
        return definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public String getExample() {
        return example;
    }

    public void setExample(String example) {
        this.example = example;
    }

    public String getPOS() {
        return POS;
    }

    public void setPOS(String POS) {
        this.POS = POS;
    }

    public boolean isAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }
}
