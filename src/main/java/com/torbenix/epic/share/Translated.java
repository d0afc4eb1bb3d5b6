/*
 * One Google Translate result: the translated text, whether it was read as a single word, the
 * translations, every Google definition in one flat list, and the target and source sides. The
 * no-argument form is the view model's first value: marked first, with an empty source and no
 * translations, so FirstFragment's observer builds no rows from it and does not count it as an
 * arrived translation.
 */
package com.torbenix.epic.share;

import java.util.ArrayList;

public class Translated {
    private String text;
    private boolean correct;
    private ArrayList<Translation> translations;
    private ArrayList<Definition> definitionsAllGg;
    private final Target target;
    private final Source source;
    private boolean first = false;

    public Translated(String text, boolean correct, ArrayList<Translation> translations, ArrayList<Definition> definitionsAllGg, Target target, Source source) {
        this.text = text;
        this.correct = correct;
        this.translations = translations;
        this.definitionsAllGg = definitionsAllGg;
        this.target = target;
        this.source = source;
    }

    public Translated() {
        this("", false, new ArrayList<Translation>(), new ArrayList<Definition>(),
                new Target(new ArrayList<String>()),
                new Source("", new ArrayList<Synonym>(), "", new ArrayList<String>(), new ArrayList<String>(), new ArrayList<String>(), ""));
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }

    public ArrayList<Translation> getTranslations() {
        return translations;
    }

    public void setTranslations(ArrayList<Translation> translations) {
        this.translations = translations;
    }

    public void setDefinitionsAllGg(ArrayList<Definition> definitionsAllGg) {
        this.definitionsAllGg = definitionsAllGg;
    }

    public Source getSource() {
        return source;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }
}
