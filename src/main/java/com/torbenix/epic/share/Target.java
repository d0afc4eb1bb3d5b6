/*
 * The target-language side of a Google Translate result.
 */
package com.torbenix.epic.share;

import java.util.ArrayList;

public class Target {
    private final ArrayList<String> texts;

    public Target(ArrayList<String> texts) {
        this.texts = texts;
    }
}
