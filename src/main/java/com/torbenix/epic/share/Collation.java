/*
 * The collocations of one part of speech of a vocabulary entry.
 */
package com.torbenix.epic.share;

import java.util.ArrayList;

public class Collation {
    private final String pos;
    private final ArrayList<DefCol> defCols;

    public Collation(String pos, ArrayList<DefCol> defCols) {
        this.pos = pos;
        this.defCols = defCols;
    }
}
