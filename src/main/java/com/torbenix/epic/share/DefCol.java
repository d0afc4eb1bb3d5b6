/*
 * One collocation and its examples.
 */
package com.torbenix.epic.share;

import java.util.ArrayList;

/**
 * Both fields are final and have no getters, so a DefCol is fixed once constructed.
 */
public class DefCol {
    private final String col;
    private final ArrayList<Example> examples;

    public DefCol(String col, ArrayList<Example> examples) {
        this.col = col;
        this.examples = examples;
    }
}
