/*
 * An add error for one list row: whether to show it and the row's position (-1 for none).
 */
package com.torbenix.epic.share;

public class ItemError {
    private final boolean error;
    private final int position;

    public ItemError(boolean error, int position) {
        this.error = error;
        this.position = position;
    }

    public boolean isError() {
        return error;
    }

    public int getPosition() {
        return position;
    }
}
