/*
 * A definition that has just been added to a word book, with the list position it was added from.
 */
package com.torbenix.epic.share;

public class AddedDefinition {
    private final String definition;
    private final int position;

    public AddedDefinition(String definition, int position) {
        this.definition = definition;
        this.position = position;
    }

    public String getDefinition() {
        return definition;
    }
}
