/*
 * One entry of the vocabulary API: the word's forms, pronunciations and sounds, its US and UK
 * dictionaries, collations and synonym tabs. getDictionary turns the US dictionary into the
 * dictionary rows of FirstFragment's English list: a header row, then one row per definition,
 * with priorities that sort after the edit row (-1) and before the Google header (4). The
 * no-argument form is the view model's first value, which observers skip through isFirst.
 */
package com.torbenix.epic.share;

import java.util.ArrayList;
import java.util.HashSet;

public class WordEng {
    static public String DICTIONARY_TITLE = "Dictionary";

    private String grammar;
    private String word_ing;
    private String image;
    private String word_pl;
    private String word_done;
    private String word_past;
    private String word_third;
    private String pron_us;
    private String us_pronun;
    private String uk_pronun;
    private String us_sound;
    private String uk_sound;
    private Integer popularity;
    private String wfamily;
    private String word;
    private String variant;
    private String _id;
    private Dict dict;
    private ArrayList<Collation> collation;
    private ArrayList<Sym> sym;
    private boolean first = false;

    public WordEng() {
    }

    public WordEng(String grammar, String word_ing, String image, String word_pl, String word_done, String word_past, String word_third, String pron_us, String us_pronun, String uk_pronun, String us_sound, String uk_sound, Integer popularity, String wfamily, String word, String variant, String _id, ArrayList<Collation> collation, ArrayList<Sym> sym) {
        this.grammar = grammar;
        this.word_ing = word_ing;
        this.image = image;
        this.word_pl = word_pl;
        this.word_done = word_done;
        this.word_past = word_past;
        this.word_third = word_third;
        this.pron_us = pron_us;
        this.us_pronun = us_pronun;
        this.uk_pronun = uk_pronun;
        this.us_sound = us_sound;
        this.uk_sound = uk_sound;
        this.popularity = popularity;
        this.wfamily = wfamily;
        this.word = word;
        this.variant = variant;
        this._id = _id;
        this.collation = collation;
        this.sym = sym;
    }

    public void setDict(Dict dict) {
        this.dict = dict;
    }

    public void setCollation(ArrayList<Collation> collation) {
        this.collation = collation;
    }

    public void setSym(ArrayList<Sym> sym) {
        this.sym = sym;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    /**
     * True when the US dictionary, the one getDictionary draws its rows from, holds an entry.
     */
    public boolean checkHasDictionary() {
        return dict != null && dict.getUs_dict() != null && !dict.getUs_dict().isEmpty();
    }

    /**
     * Builds the rows the way FirstFragment builds the Google rows: a header (priority 2), then a
     * row (priority 3) per definition of the US dictionary, in dictionary order, with the
     * definition's first example. A row is marked added when the set holds its trimmed, lowercased
     * text, and only the first row of each run of one part of speech shows that part of speech.
     */
    public ArrayList<DefItem> getDictionary(HashSet<String> added) {
        ArrayList<DefItem> dictItems = new ArrayList<>();

        DefItem header = new DefItem();
        header.setHeader(true);
        header.setGoogle(false);
        header.setPriority(2);
        header.setId(2);
        header.setTitle(DICTIONARY_TITLE);
        header.setShowHeader(true);

        dictItems.add(header);

        String lastPos = null;
        for (DictItem dictItem : dict.getUs_dict()) {
            String pos = dictItem.getPos();
            for (Sense sense : dictItem.getSenses()) {
                for (Def def : sense.getDefs()) {
                    String example = def.getExamples().isEmpty() ? "" : def.getExamples().get(0);
                    Definition definition = new Definition(def.getDefinition(), example, pos);
                    definition.setAdded(added.contains(definition.getDefinition().trim().toLowerCase()));

                    DefItem defItem = new DefItem();
                    defItem.setGoogle(false);
                    defItem.setHeader(false);
                    defItem.setPriority(3);
                    defItem.setTitle(DICTIONARY_TITLE);
                    defItem.setShowHeader(true);
                    defItem.setId(3);
                    defItem.setDefinition(definition);

                    if (!pos.equals(lastPos)) {
                        defItem.setShowPos(true);
                        lastPos = pos;
                    }

                    dictItems.add(defItem);
                }
            }
        }

        return dictItems;
    }
}
