/*
 * One row of the definition list and its state: which kind of row it is (header, edit, AI or
 * definition), its sort priority, the sticky header title, the definition it shows, and the
 * loading, adding and error flags DefRowAdapter draws from.
 */
package com.torbenix.epic.share;

/**
 * Every setter only assigns its field; none of them notifies a listener or checks the other flags.
 */
public class DefItem {
    /**
     * priority and id both start at 0; id and google have setters but no getter in this class.
     */
    private int priority;
    private int id;
    /**
     * The kind flags header, google, edit and ai are separate booleans that all start false;
     * nothing here keeps more than one from being true, so a reader that tests them picks the kind
     * by the order of its tests.
     */
    private boolean header = false;
    private boolean google = false;
    private boolean edit = false;
    private boolean ai = false;
    /**
     * title starts as an empty string rather than null, so it can be shown before setTitle is
     * called.
     */
    private String title = "";
    private boolean showHeader = false;
    private boolean showPos = false;
    /**
     * definition has no starting value and stays null until setDefinition, so getDefinition
     * returns null for any item never given one.
     */
    private Definition definition;
    /**
     * The error, loading, adding and editing flags all start false, so a new item shows none of
     * these states until a setter turns one on.
     */
    private boolean showError = false;
    private boolean showItemError = false;
    private boolean aiError = false;
    private boolean loadingAi = false;
    private boolean adding = false;
    private boolean showEditing = false;

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public void setGoogle(boolean google) {
        this.google = google;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public boolean isAi() {
        return ai;
    }

    public void setAi(boolean ai) {
        this.ai = ai;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShowHeader() {
        return showHeader;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public boolean isShowPos() {
        return showPos;
    }

    public void setShowPos(boolean showPos) {
        this.showPos = showPos;
    }

    public Definition getDefinition() {
        return definition;
    }

    public void setDefinition(Definition definition) {
        this.definition = definition;
    }

    public boolean isShowError() {
        return showError;
    }

    public void setShowError(boolean showError) {
        this.showError = showError;
    }

    public boolean isShowItemError() {
        return showItemError;
    }

    public void setShowItemError(boolean showItemError) {
        this.showItemError = showItemError;
    }

    public boolean isAiError() {
        return aiError;
    }

    public void setAiError(boolean aiError) {
        this.aiError = aiError;
    }

    public boolean isLoadingAi() {
        return loadingAi;
    }

    public void setLoadingAi(boolean loadingAi) {
        this.loadingAi = loadingAi;
    }

    public boolean isAdding() {
        return adding;
    }

    public void setAdding(boolean adding) {
        this.adding = adding;
    }

    public boolean isShowEditing() {
        return showEditing;
    }

    public void setShowEditing(boolean showEditing) {
        this.showEditing = showEditing;
    }
}
