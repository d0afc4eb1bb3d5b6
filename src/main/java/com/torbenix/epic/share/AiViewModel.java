/*
 * Holds the UI state of the AI phrase screen and the wordbook state TestActivity shares with it,
 * as LiveData holders that live as long as the ViewModel. Each holder is created by its getter on
 * the first call with a fixed first value, and the same instance is returned on every later call.
 */
package com.torbenix.epic.share;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The null check in each getter takes no lock, so every first call to a getter must come from one
 * thread, such as the main thread; otherwise two callers could each make a holder and later
 * callers would see only one of them.
 */
public class AiViewModel extends AndroidViewModel {

    /**
     * text starts as an empty string and categories as an empty list, so neither holder's value is
     * null before a first setValue.
     */
    private MutableLiveData<String> text;
    private MutableLiveData<ArrayList<Category>> categories;

    /**
     * curQuery and maxQuery both start at 0, so before any status is stored the count reads as 0
     * of 0; showError starts false.
     */
    private MutableLiveData<Integer> curQuery;
    private MutableLiveData<Integer> maxQuery;
    private MutableLiveData<Boolean> showError;

    /**
     * The AI text holders start as an empty list or empty strings, never null.
     */
    private MutableLiveData<ArrayList<String>> aiSourceText;
    private MutableLiveData<String> aiMeaningText;
    private MutableLiveData<String> aiGrammarText;
    private MutableLiveData<String> translatedAiMeaningText;
    private MutableLiveData<String> translatedAiGrammarText;

    /**
     * These error and playing flags all start false.
     */
    private MutableLiveData<Boolean> isAiSourceError;
    private MutableLiveData<Boolean> isAiExplanationError;
    private MutableLiveData<Boolean> isPlaySourceText;
    private MutableLiveData<Boolean> isPlayExplanation;

    /**
     * addedDefinition starts as an empty set; adding to that set in place does not notify
     * observers, so a changed set has to be passed to setValue or postValue to reach them.
     */
    private MutableLiveData<HashSet<String>> addedDefinition;
    private MutableLiveData<String> activeWordBook;
    private MutableLiveData<Boolean> showAddError;
    private MutableLiveData<Boolean> notLogin;

    /**
     * Does nothing beyond AndroidViewModel's setup, so no holder exists until its getter is first
     * called.
     */
    public AiViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<String> getText() {
        if (text == null) {
            text = new MutableLiveData<>("");
        }
        return text;
    }

    /**
     * The list inside the holder is shared by every caller; changing it in place changes what
     * getValue returns without telling observers, unless the list is set again.
     */
    public MutableLiveData<ArrayList<Category>> getCategories() {
        if (categories == null) {
            categories = new MutableLiveData<>(new ArrayList<>());
        }
        return categories;
    }

    public MutableLiveData<Integer> getCurQuery() {
        if (curQuery == null) {
            curQuery = new MutableLiveData<>(0);
        }
        return curQuery;
    }

    public MutableLiveData<Integer> getMaxQuery() {
        if (maxQuery == null) {
            maxQuery = new MutableLiveData<>(0);
        }
        return maxQuery;
    }

    public MutableLiveData<Boolean> getShowError() {
        if (showError == null) {
            showError = new MutableLiveData<>(false);
        }
        return showError;
    }

    /**
     * Starts as an empty list rather than null, so a reader can iterate it before any AI text has
     * been set.
     */
    public MutableLiveData<ArrayList<String>> getAiSourceText() {
        if (aiSourceText == null) {
            aiSourceText = new MutableLiveData<>(new ArrayList<>());
        }
        return aiSourceText;
    }

    public MutableLiveData<String> getAiMeaningText() {
        if (aiMeaningText == null) {
            aiMeaningText = new MutableLiveData<>("");
        }
        return aiMeaningText;
    }

    public MutableLiveData<String> getAiGrammarText() {
        if (aiGrammarText == null) {
            aiGrammarText = new MutableLiveData<>("");
        }
        return aiGrammarText;
    }

    public MutableLiveData<String> getTranslatedAiMeaningText() {
        if (translatedAiMeaningText == null) {
            translatedAiMeaningText = new MutableLiveData<>("");
        }
        return translatedAiMeaningText;
    }

    public MutableLiveData<String> getTranslatedAiGrammarText() {
        if (translatedAiGrammarText == null) {
            translatedAiGrammarText = new MutableLiveData<>("");
        }
        return translatedAiGrammarText;
    }

    public MutableLiveData<Boolean> getIsAiSourceError() {
        if (isAiSourceError == null) {
            isAiSourceError = new MutableLiveData<>(false);
        }
        return isAiSourceError;
    }

    public MutableLiveData<Boolean> getIsAiExplanationError() {
        if (isAiExplanationError == null) {
            isAiExplanationError = new MutableLiveData<>(false);
        }
        return isAiExplanationError;
    }

    public MutableLiveData<Boolean> getIsPlaySourceText() {
        if (isPlaySourceText == null) {
            isPlaySourceText = new MutableLiveData<>(false);
        }
        return isPlaySourceText;
    }

    public MutableLiveData<Boolean> getIsPlayExplanation() {
        if (isPlayExplanation == null) {
            isPlayExplanation = new MutableLiveData<>(false);
        }
        return isPlayExplanation;
    }

    public MutableLiveData<HashSet<String>> getAddedDefinition() {
        if (addedDefinition == null) {
            addedDefinition = new MutableLiveData<>(new HashSet<>());
        }
        return addedDefinition;
    }

    public MutableLiveData<String> getActiveWordBook() {
        if (activeWordBook == null) {
            activeWordBook = new MutableLiveData<>("");
        }
        return activeWordBook;
    }

    public MutableLiveData<Boolean> getShowAddError() {
        if (showAddError == null) {
            showAddError = new MutableLiveData<>(false);
        }
        return showAddError;
    }

    public MutableLiveData<Boolean> getNotLogin() {
        if (notLogin == null) {
            notLogin = new MutableLiveData<>(false);
        }
        return notLogin;
    }
}
