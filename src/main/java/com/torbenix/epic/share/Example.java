/*
 * One collocation example: the sentence and its content.
 */
package com.torbenix.epic.share;

public class Example {
    private final String ex;
    private final String excontent;

    public Example(String ex, String excontent) {
        this.ex = ex;
        this.excontent = excontent;
    }
}
