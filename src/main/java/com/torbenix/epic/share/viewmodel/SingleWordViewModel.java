/*
 * Holds the UI state for a single-word screen as a set of LiveData holders that live as long as
 * the ViewModel, so the state survives configuration changes. Every field starts as null and is
 * created by its getter on the first call with a fixed default, then the same instance is returned
 * on every later call. Because of that, any component that reads or writes through a getter shares
 * one holder with every observer, and the order of first calls does not matter. No getter ever
 * returns null, and no holder starts with a null value.
 */
package com.torbenix.epic.share.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.torbenix.epic.share.AddedDefinition;
import com.torbenix.epic.share.Category;
import com.torbenix.epic.share.DefItem;
import com.torbenix.epic.share.Definition;
import com.torbenix.epic.share.ItemError;
import com.torbenix.epic.share.Translated;
import com.torbenix.epic.share.WordEng;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Only the Application is passed to the superclass; no state is created in the constructor, so
 * each holder exists only after something calls its getter.
 */
public class SingleWordViewModel extends AndroidViewModel {

    /**
     * Each field below stays null until its getter runs once; it is never reassigned after that.
     */
    private MutableLiveData<Translated> translated;
    private MutableLiveData<String> text;
    private MutableLiveData<String> pronunciation;
    private MutableLiveData<WordEng> wordEng;

    private MutableLiveData<Boolean> isPlay;
    private MutableLiveData<AddedDefinition> position;

    private MutableLiveData<HashSet<String>> addedDefinition;
    private MutableLiveData<ArrayList<DefItem>> defItems;
    private MutableLiveData<Boolean> isPhrase;

    private MutableLiveData<Integer> maxQuery;
    private MutableLiveData<Integer> curQuery;

    private MutableLiveData<Definition> explain;
    private MutableLiveData<String> translatedExplain;
    private MutableLiveData<Boolean> isExplainError;

    private MutableLiveData<ArrayList<Category>> categories;
    private MutableLiveData<String> activeWordBook;

    private MutableLiveData<Boolean> showError;
    private MutableLiveData<ItemError> itemError;

    private MutableLiveData<Boolean> notLogin;

    public SingleWordViewModel(Application application) {
        super(application);
    }

    /**
     * The same lazy pattern is used in all the getters: check for null, create the holder with a
     * default value, then return the cached instance.
     */
    public MutableLiveData<String> getPronunciation() {
        if (pronunciation == null) {
            pronunciation = new MutableLiveData<>("");
        }
        return pronunciation;
    }

    /**
     * The default is a new WordEng with setFirst(true) rather than null, so the first value an
     * observer receives is always a real object.
     */
    public MutableLiveData<WordEng> getWordEng() {
        if (wordEng == null) {
            WordEng item = new WordEng();
            item.setFirst(true);
            wordEng = new MutableLiveData<>(item);
        }
        return wordEng;
    }

    public MutableLiveData<Translated> getTranslated() {
        if (translated == null) {
            Translated item = new Translated();
            item.setFirst(true);
            translated = new MutableLiveData<>(item);
        }
        return translated;
    }

    public MutableLiveData<String> getText() {
        if (text == null) {
            text = new MutableLiveData<>("");
        }
        return text;
    }

    public MutableLiveData<Boolean> getIsPlay() {
        if (isPlay == null) {
            isPlay = new MutableLiveData<>(false);
        }
        return isPlay;
    }

    /**
     * The default AddedDefinition is built with an empty string and 0.
     */
    public MutableLiveData<AddedDefinition> getPosition() {
        if (position == null) {
            position = new MutableLiveData<>(new AddedDefinition("", 0));
        }
        return position;
    }

    /**
     * The holder owns one HashSet; changing that set in place does not notify observers, because
     * LiveData only dispatches on setValue or postValue.
     */
    public MutableLiveData<HashSet<String>> getAddedDefinition() {
        if (addedDefinition == null) {
            addedDefinition = new MutableLiveData<>(new HashSet<>());
        }
        return addedDefinition;
    }

    /**
     * The list starts empty. In-place edits behave like the set above and only reach observers
     * once the list is set again.
     */
    public MutableLiveData<ArrayList<DefItem>> getDefItems() {
        if (defItems == null) {
            defItems = new MutableLiveData<>(new ArrayList<>());
        }
        return defItems;
    }

    public MutableLiveData<Boolean> getIsPhrase() {
        if (isPhrase == null) {
            isPhrase = new MutableLiveData<>(false);
        }
        return isPhrase;
    }

    /**
     * Both maxQuery and curQuery start at 0, so they compare equal until one of them is updated.
     */
    public MutableLiveData<Integer> getMaxQuery() {
        if (maxQuery == null) {
            maxQuery = new MutableLiveData<>(0);
        }
        return maxQuery;
    }

    public MutableLiveData<Integer> getCurQuery() {
        if (curQuery == null) {
            curQuery = new MutableLiveData<>(0);
        }
        return curQuery;
    }

    /**
     * The default Definition is made from three empty strings, so observers can read its parts
     * without a null check.
     */
    public MutableLiveData<Definition> getExplain() {
        if (explain == null) {
            explain = new MutableLiveData<>(new Definition("", "", ""));
        }
        return explain;
    }

    public MutableLiveData<String> getTranslatedExplain() {
        if (translatedExplain == null) {
            translatedExplain = new MutableLiveData<>("");
        }
        return translatedExplain;
    }

    public MutableLiveData<Boolean> getIsExplainError() {
        if (isExplainError == null) {
            isExplainError = new MutableLiveData<>(false);
        }
        return isExplainError;
    }

    public MutableLiveData<ArrayList<Category>> getCategories() {
        if (categories == null) {
            categories = new MutableLiveData<>(new ArrayList<>());
        }
        return categories;
    }

    public MutableLiveData<String> getActiveWordBook() {
        if (activeWordBook == null) {
            activeWordBook = new MutableLiveData<>("");
        }
        return activeWordBook;
    }

    public MutableLiveData<Boolean> getShowError() {
        if (showError == null) {
            showError = new MutableLiveData<>(false);
        }
        return showError;
    }

    /**
     * The default ItemError is built from false and -1.
     */
    public MutableLiveData<ItemError> getItemError() {
        if (itemError == null) {
            itemError = new MutableLiveData<>(new ItemError(false, -1));
        }
        return itemError;
    }

    /**
     * The flag defaults to false and changes only when a caller sets a new value.
     */
    public MutableLiveData<Boolean> getNotLogin() {
        if (notLogin == null) {
            notLogin = new MutableLiveData<>(false);
        }
        return notLogin;
    }
}
