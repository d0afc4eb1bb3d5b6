/*
 * The two dictionaries of a vocabulary entry, US and UK, each a list of part-of-speech items.
 */
package com.torbenix.epic.share;

import java.util.ArrayList;

public class Dict {
    private final ArrayList<DictItem> us_dict;
    private final ArrayList<DictItem> uk_dict;

    public Dict(ArrayList<DictItem> us_dict, ArrayList<DictItem> uk_dict) {
        this.us_dict = us_dict;
        this.uk_dict = uk_dict;
    }

    public ArrayList<DictItem> getUs_dict() {
        return us_dict;
    }
}
