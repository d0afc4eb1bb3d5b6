/*
 * One sense of a dictionary part of speech and the definitions under it.
 */
package com.torbenix.epic.share;

import java.util.ArrayList;

public class Sense {
    private final String sense;
    private ArrayList<Def> defs;

    public Sense(String sense, ArrayList<Def> defs) {
        this.sense = sense;
        this.defs = defs;
    }

    public ArrayList<Def> getDefs() {
        return defs;
    }

    public void setDefs(ArrayList<Def> defs) {
        this.defs = defs;
    }
}
