/*
 * One part of speech of a dictionary and its senses.
 */
package com.torbenix.epic.share;

import java.util.ArrayList;

public class DictItem {
    private final String pos;
    private ArrayList<Sense> senses;

    public DictItem(String pos, ArrayList<Sense> senses) {
        this.pos = pos;
        this.senses = senses;
    }

    public String getPos() {
        return pos;
    }

    public ArrayList<Sense> getSenses() {
        return senses;
    }

    public void setSenses(ArrayList<Sense> senses) {
        this.senses = senses;
    }
}
