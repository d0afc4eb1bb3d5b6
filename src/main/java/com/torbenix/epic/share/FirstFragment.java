/*
 * Shows the looked-up word on an Android screen, with its pronunciation, a play button, a word
 * book picker and a sticky-header list of definitions, all fed by the activity-scoped
 * SingleWordViewModel. Two LiveData sources fill the English list: WordEng supplies dictionary
 * rows and Translated supplies Google definition rows plus a separate list of translated meanings.
 * Each observer sets a flag when its source arrives, and the merged list is sorted by priority and
 * posted to getDefItems only once both flags are true. The defItems observer then hands that list
 * to DefRowAdapter, and the English-meaning switch swaps the adapter between the English and
 * translated lists.
 */
package com.torbenix.epic.share;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbenix.epic.R;
import com.torbenix.epic.databinding.FragmentFirstBinding;
import com.torbenix.epic.header.StickyHeaderItemDecorator;
import com.torbenix.epic.share.adapter.DefRowAdapter;
import com.torbenix.epic.share.viewmodel.SingleWordViewModel;
import com.github.angads25.toggle.interfaces.OnToggledListener;
import com.github.angads25.toggle.model.ToggleableView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

public class FirstFragment extends Fragment {

    /**
     * View binding for the inflated layout; it is nulled in onDestroyView, after the
     * activity-scoped observers of that view are removed.
     */
    private FragmentFirstBinding binding;
    private DefRowAdapter defRowAdapter;
    private SingleWordViewModel singleWordViewModel;
    /**
     * Copied from the isPhrase LiveData by its observer; when it is true, the phrase branch of the
     * Translated observer turns every translation string into a row.
     */
    private boolean isPhrase;
    /**
     * The AI explanation currently shown; its added flag is recomputed against the
     * added-definition set each time it is set.
     */
    private Definition aiExplain;
    private String aiExplainDef;
    /**
     * Holds the text of any Translated value that arrives after the first one has already been
     * consumed, which the code treats as the translation of the AI explanation.
     */
    private String translatedAiExplainDef;
    final String DATA_KEY = "data";
    final String MIME_TYPE_KEY = "mimeType";
    /**
     * True once the WordEng source has been handled, whether or not it carried a dictionary; the
     * merged list is posted only when this and getTranslated are both true.
     */
    private boolean getWordEng = false;
    /**
     * True once the first Translated result has been handled; it also makes later Translated
     * values go to translatedAiExplainDef instead of rebuilding rows.
     */
    private boolean getTranslated = false;
    /**
     * These two guards keep a single edit row (priority -1) and a single AI row (priority 6) in
     * defItems, whichever source arrives first.
     */
    private boolean isAddEdit = false;
    private boolean isAddAi = false;
    /**
     * English list: dictionary rows, Google definition rows, the AI row and the edit row, kept
     * sorted by priority before posting.
     */
    private ArrayList<DefItem> defItems;
    /**
     * Translated list shown when the switch is off: a header, one row per translation, and its own
     * AI and edit rows.
     */
    private ArrayList<DefItem> translatedDefItems;

    /**
     * Normalized words already added to a word book; it only grows, is passed to getDictionary so
     * dictionary rows can mark added entries, and is pushed to the adapter on every change.
     */
    private HashSet<String> wordAdded = new HashSet<>();

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Both lists and their flags are reset for each new view, so rows from an earlier view are
        // not reused and the values replayed to the new observers build the rows again.
        defItems = new ArrayList<>();
        translatedDefItems = new ArrayList<>();
        getWordEng = false;
        getTranslated = false;
        isAddEdit = false;
        isAddAi = false;
        binding = FragmentFirstBinding.inflate(inflater, container, false);
        binding.done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity closes this activity and the activities below it in the task that
                // share its affinity, so the Done button leaves the whole flow.
                requireActivity().finishAffinity();
            }
        });

        // Playback is reset before playing the current word, so a tap while audio is running
        // restarts it.
        binding.sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TestActivity)requireActivity()).resetPlay();
                ((TestActivity)requireActivity()).play(singleWordViewModel.getText().getValue());
            }
        });

        binding.buttonOpenEjoy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An implicit OPEN action aimed at the com.torbenix.epic package with the word as
                // EXTRA_TEXT; if no activity matches, the ActivityNotFoundException is caught and
                // the tap does nothing.
                try {
                    Intent intent = new Intent();
                    intent.setAction("com.torbenix.epic.OPEN");
                    intent.setPackage("com.torbenix.epic");
                    intent.setType("text/plain");
                    intent.putExtra(intent.EXTRA_TEXT, singleWordViewModel.getText().getValue());
                    requireActivity().startActivity(intent);

                }catch (ActivityNotFoundException e){

                }

            }
        });

            // Scoped to the activity, so TestActivity and this fragment share the same LiveData;
            // all observers below also use the activity as lifecycle owner.
            singleWordViewModel = new ViewModelProvider(requireActivity()).get(SingleWordViewModel.class);
            final Observer<String> textObserver = new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    binding.textView.setText(s);
                }
            };

            final Observer<String> pronunciationObserver = new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    binding.pronunciation.setText(s);
                }
            };

            // Swaps the speaker icon between the playing and idle drawables.
            final Observer<Boolean> isPlayObserver = new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    if(binding != null){
                        if(aBoolean){
                            binding.sound.setImageDrawable(getResources().getDrawable(R.drawable.volume_play));
                        }else {
                            binding.sound.setImageDrawable(getResources().getDrawable(R.drawable.volume));
                        }
                    }
                }
            };

            // Merges the dictionary source into defItems. A null value or one marked first is
            // ignored, so only a real lookup result counts. The dictionary rows are added at most
            // once; if Translated has already arrived, the missing AI and edit rows are added and
            // the list is sorted and posted, otherwise posting is left to the Translated observer.
            final Observer<WordEng> wordEngObserver = new Observer<WordEng>() {
                @Override
                public void onChanged(WordEng wordEng) {
                    if(wordEng == null) return;
                    if(wordEng.isFirst()) return;
                    if(wordEng.checkHasDictionary()){
                        if(!getWordEng){
                            defItems.addAll(wordEng.getDictionary(wordAdded));
                            getWordEng = true;
                        }

                        if(getTranslated){
                            if(!isAddAi){
                                DefItem def = new DefItem();
                                def.setPriority(6);
                                def.setId(6);
                                def.setAi(true);
                                def.setShowError(singleWordViewModel.getShowError().getValue());
                                defItems.add(def);
                                isAddAi = true;
                            }
                            if(!isAddEdit){
                                DefItem def = new DefItem();
                                def.setPriority(-1);
                                def.setId(-1);
                                def.setEdit(true);
                                defItems.add(def);
                                isAddEdit = true;
                            }
                            // Ascending priority, so the edit row (-1) comes first, then header
                            // (4), Google rows (5) and the AI row (6); for example priorities
                            // 5,5,4,6,-1 sort to -1,4,5,5,6. Subtraction cannot overflow for these
                            // small values, and the stable sort keeps equal priorities in
                            // insertion order.
                            Collections.sort(defItems, (item1, item2) -> {
                                return item1.getPriority() - item2.getPriority();
                            });
                            singleWordViewModel.getDefItems().postValue(defItems);
                        }

                    }else {
                        // A result without a dictionary still counts as arrived, so the list can
                        // be posted with just the Google rows once Translated is in.
                        getWordEng = true;

                        if(getTranslated){
                            Collections.sort(defItems, (item1, item2) -> {
                                return item1.getPriority() - item2.getPriority();
                            });
                            singleWordViewModel.getDefItems().postValue(defItems);
                        }
                    }
                }
            };

            // Handles the Translated source. The first usable value builds the Google definition
            // rows for defItems and the translated meaning rows for translatedDefItems; a phrase
            // with no definitions instead gets every translation string as a row; and a null
            // source while not logged in just marks the source as arrived. Any value after the
            // first goes to translatedAiExplainDef.
            final Observer<Translated> translatedObserver = new Observer<Translated>() {
                @Override
                public void onChanged(Translated translated) {
                    if(translated == null) return;
                    if(getTranslated){
                        translatedAiExplainDef = translated.getText();
                    }else {
                        // A source with no definitions falls to the phrase branch below, and a
                        // null source falls to the not-logged-in branch; if neither applies, the
                        // flag stays false and the list is not posted.
                        if(translated.getSource() != null){
                            if(translated.getSource().getDefinitions().size() > 0){
                                ArrayList<DefItem> googleDefItems = new ArrayList<>();

                                // One header row with priority 4 comes before all Google
                                // definition rows, so the sticky header decorator can pin the
                                // "Google definitons" title over them.
                                DefItem header = new DefItem();
                                header.setHeader(true);
                                header.setGoogle(false);
                                header.setPriority(4);
                                header.setId(4);
                                header.setTitle("Google definitons");
                                header.setShowHeader(true);

                                googleDefItems.add(header);

                                // Definitions are grouped by part of speech; each row copies the
                                // definition and example and takes the group's type, so the order
                                // of the source is kept.
                                for(int i = 0; i < translated.getSource().getDefinitions().size(); i++){
                                    DefinitionArr defs = translated.getSource().getDefinitions().get(i);

                                    String type = defs.getType();
                                    for(int j = 0; j < defs.getDefinitions().size(); j++){
                                        Definition def = defs.getDefinitions().get(j);
                                        Definition definition = new Definition(def.getDefinition(), def.getExample(), type);
                                        // A definition counts as added when its trimmed,
                                        // lowercased text is in the added set, so "  Run " matches
                                        // "run"; this expects getAddedDefinition to hold a
                                        // non-null set.
                                        definition.setAdded(singleWordViewModel.getAddedDefinition().getValue().contains(definition.getDefinition().trim().toLowerCase()));

                                        DefItem defItem = new DefItem();
                                        defItem.setGoogle(true);
                                        defItem.setHeader(false);
                                        defItem.setPriority(5);
                                        defItem.setTitle("Google definitons");
                                        defItem.setShowHeader(true);
                                        defItem.setId(5);
                                        defItem.setDefinition(definition);

                                        // Only the first row of each part-of-speech group shows
                                        // its type; a noun group with three definitions labels
                                        // only the first.
                                        if(j == 0){
                                            defItem.setShowPos(true);
                                        }

                                        googleDefItems.add(defItem);
                                    }
                                }

                                // Always true here because of the outer check, so the Google rows
                                // are appended once and the source is marked as arrived.
                                if(!getTranslated){
                                    defItems.addAll(googleDefItems);
                                    getTranslated = true;
                                }

                                if(!isAddAi){
                                    DefItem def = new DefItem();
                                    def.setPriority(6);
                                    def.setId(6);
                                    def.setAi(true);
                                    def.setShowError(singleWordViewModel.getShowError().getValue());
                                    defItems.add(def);
                                    isAddAi = true;
                                }

                                if(!isAddEdit){
                                    DefItem def = new DefItem();
                                    def.setPriority(-1);
                                    def.setId(-1);
                                    def.setEdit(true);
                                    defItems.add(def);
                                    isAddEdit = true;
                                }

                                // Posts only when the dictionary has also arrived; otherwise the
                                // WordEng observer will sort and post when it comes.
                                if(getWordEng){
                                    Collections.sort(defItems, (item1, item2) -> {
                                        return item1.getPriority() - item2.getPriority();
                                    });
                                    singleWordViewModel.getDefItems().postValue(defItems);
                                }

                                // Builds the translated list used when the switch is off; it is
                                // sorted locally and not posted to the ViewModel.
                                if(translated.getTranslations().size() > 0){
                                    DefItem translatedHeader = new DefItem();
                                    translatedHeader.setHeader(true);
                                    translatedHeader.setGoogle(false);
                                    translatedHeader.setPriority(4);
                                    translatedHeader.setId(4);
                                    translatedHeader.setTitle("Google definitons");
                                    translatedHeader.setShowHeader(true);

                                    translatedDefItems.add(translatedHeader);

                                    for(int i = 0; i < translated.getTranslations().size(); i++){
                                        Translation tran = translated.getTranslations().get(i);
                                        for(int j = 0; j < tran.getTranslations().size(); j++){
                                            ArrayList<String> trans = tran.getTranslations().get(j);
                                            // Only the first string of each translation entry
                                            // becomes a row, with the group's type; the first row
                                            // per group shows that type.
                                            String meaning = trans.get(0);
                                            Definition def = new Definition(meaning, "", tran.getType());
                                            def.setAdded(singleWordViewModel.getAddedDefinition().getValue().contains(def.getDefinition().trim().toLowerCase()));
                                            DefItem defItem = new DefItem();
                                            defItem.setGoogle(true);
                                            defItem.setHeader(false);
                                            defItem.setPriority(5);
                                            defItem.setId(5);
                                            defItem.setDefinition(def);

                                            if(j == 0){
                                                defItem.setShowPos(true);
                                            }
                                            translatedDefItems.add(defItem);
                                        }
                                    }
                                }

                                // The translated list gets its own AI and edit rows
                                // unconditionally; setting the guards here means the English list
                                // will not add them again later.
                                DefItem def = new DefItem();
                                def.setPriority(6);
                                def.setId(6);
                                def.setAi(true);
                                def.setShowError(singleWordViewModel.getShowError().getValue());
                                translatedDefItems.add(def);
                                isAddAi = true;

                                DefItem otherEdit = new DefItem();
                                otherEdit.setPriority(-1);
                                otherEdit.setId(-1);
                                otherEdit.setEdit(true);
                                translatedDefItems.add(otherEdit);
                                isAddEdit = true;

                                // Same ascending-priority order as the English list, so the edit
                                // row leads and the AI row trails.
                                Collections.sort(translatedDefItems, (item1, item2) -> {
                                    return item1.getPriority() - item2.getPriority();
                                });

                            }else {
                                // For a phrase, a result with translations but no definitions
                                // yields one untyped row per string, with no header; a non-phrase
                                // result in this state adds nothing and leaves getTranslated
                                // false.
                                if(translated.getTranslations().size() > 0 && isPhrase){
                                    for(int i = 0; i < translated.getTranslations().size(); i++){
                                        Translation tran = translated.getTranslations().get(i);
                                        for(int j = 0; j < tran.getTranslations().size(); j++){
                                            ArrayList<String> trans = tran.getTranslations().get(j);
                                            // Unlike the translated list above, every string in
                                            // each entry becomes a row, not only the first.
                                            for(int k = 0; k < trans.size(); k++){
                                                String meaning = trans.get(k);
                                                Definition def = new Definition(meaning, "", "");
                                                def.setAdded(singleWordViewModel.getAddedDefinition().getValue().contains(def.getDefinition().trim().toLowerCase()));
                                                DefItem defItem = new DefItem();
                                                defItem.setGoogle(true);
                                                defItem.setHeader(false);
                                                defItem.setPriority(5);
                                                defItem.setId(5);
                                                defItem.setDefinition(def);

                                                defItems.add(defItem);
                                            }
                                        }
                                    }

                                    if(!getTranslated){
                                        getTranslated = true;
                                    }

                                    if(!isAddAi){
                                        DefItem def = new DefItem();
                                        def.setPriority(6);
                                        def.setId(6);
                                        def.setAi(true);
                                        def.setShowError(singleWordViewModel.getShowError().getValue());
                                        defItems.add(def);
                                        isAddAi = true;
                                    }

                                    if(!isAddEdit){
                                        DefItem def = new DefItem();
                                        def.setPriority(-1);
                                        def.setId(-1);
                                        def.setEdit(true);
                                        defItems.add(def);
                                        isAddEdit = true;
                                    }

                                    // Posted straight away without waiting for the dictionary,
                                    // since phrases hide the English-meaning switch and dictionary
                                    // rows may never come.
                                    Collections.sort(defItems, (item1, item2) -> {
                                        return item1.getPriority() - item2.getPriority();
                                    });
                                    singleWordViewModel.getDefItems().postValue(defItems);
                                }
                            }
                        }else if(singleWordViewModel.getNotLogin().getValue()){
                            if(!getTranslated){
                                getTranslated = true;
                            }
                            if(getWordEng){
                                singleWordViewModel.getDefItems().postValue(defItems);
                            }
                        }
                    }
                }
            };

            // The parameter hides the field of the same name, so this shows whatever list the
            // ViewModel posted, not the local field directly.
            final Observer<ArrayList<DefItem>> defItemsObserver = new Observer<ArrayList<DefItem>>() {
                @Override
                public void onChanged(ArrayList<DefItem> defItems) {
                    if(defRowAdapter != null){
                        defRowAdapter.setData(defItems);
                        // Definitions confirmed as added before the rows arrived are marked too.
                        defRowAdapter.notiAddedWord(wordAdded);
                    }
                }
            };

            final Observer<AddedDefinition> positionObserver = new Observer<AddedDefinition>() {
                @Override
                public void onChanged(AddedDefinition addedDefinition) {
                    // Blank definitions are skipped, so only a real added definition reaches the
                    // adapter.
                    if(!addedDefinition.getDefinition().isEmpty() && !addedDefinition.getDefinition().isBlank()){
                        if(defRowAdapter != null){
                            defRowAdapter.triggerAddedDefinition(addedDefinition);
                        }
                    }
                }
            };

            final Observer<HashSet<String>> addedDefinitionObserver = new Observer<HashSet<String>>() {
                @Override
                public void onChanged(HashSet<String> addedDefinition) {
                    // Merges rather than replaces, so words added earlier stay in the set even if
                    // a later value omits them.
                    wordAdded.addAll(addedDefinition);
                    if(defRowAdapter != null){
                        defRowAdapter.notiAddedWord(wordAdded);
                    }
                }
            };

            // Phrases hide the English-meaning switch, so only the list shown at start is
            // reachable; the adapter is told as well so its rows can change for phrases.
            final Observer<Boolean> isPhraseObserver = new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    isPhrase = aBoolean;
                    if(aBoolean){
                        binding.englishMeaningContainer.setVisibility(View.GONE);
                    }else {
                        binding.englishMeaningContainer.setVisibility(View.VISIBLE);
                    }
                    if(defRowAdapter != null){
                        defRowAdapter.setIsPhrase(aBoolean);
                    }
                }
            };

            final Observer<Integer> maxQueryObserver = new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    if(defRowAdapter != null){
                        defRowAdapter.setMaxQuery(integer);
                    }
                }
            };

            final Observer<Integer> curQueryObserver = new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    if(defRowAdapter != null){
                        defRowAdapter.setCurQuery(integer);
                    }
                }
            };

            // When a non-blank AI explanation arrives, the activity is asked to translate it, its
            // text is saved, its added state is computed from the added set, and it is passed to
            // the adapter.
            final Observer<Definition> explainObserver = new Observer<Definition>() {
                @Override
                public void onChanged(Definition explain) {
                    aiExplain = explain;
                    if(aiExplain != null && !aiExplain.getDefinition().isEmpty() && !aiExplain.getDefinition().isBlank()){
                        ((TestActivity)requireActivity()).translateWord(aiExplain.getDefinition());
                        aiExplainDef = aiExplain.getDefinition();
                        aiExplain.setAdded(singleWordViewModel.getAddedDefinition().getValue().contains(aiExplain.getDefinition().trim().toLowerCase()));
                        if(defRowAdapter != null){
                            defRowAdapter.setAiExplain(aiExplain);
                        }
                    }
                }
            };

            final Observer<String> translatedExplainObserver = new Observer<String>() {
                @Override
                public void onChanged(String s) {

                }
            };

            final Observer<Boolean> isExplainErrorObserver = new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    if(defRowAdapter != null){
                        defRowAdapter.setExplainError(aBoolean);
                    }
                }
            };

            final Observer<String> activeWordBookObserver = new Observer<String>() {
                @Override
                public void onChanged(String value) {
                    if(binding != null){
                        binding.wordBookSingle.setText(value);
                    }
                }
            };

            // Fills the word book picker with category names and selects the active word book,
            // matched without case; if none matches, index 0 is selected, and if several match,
            // the last one wins.
            final Observer<ArrayList<Category>> categoriesObserver = new Observer<ArrayList<Category>>() {
                @Override
                public void onChanged(ArrayList<Category> categories) {
                    if(!categories.isEmpty()){
                        binding.pickerCategory.setMinValue(0);
                        // The old labels are dropped first, so a longer list never reads past them.
                        binding.pickerCategory.setDisplayedValues(null);
                        // NumberPicker needs setMaxValue to be the last index, so a list of 3
                        // categories gives a range of 0 to 2 that lines up with displayedValues.
                        binding.pickerCategory.setMaxValue(categories.size() - 1);

                        String[] displayedValues = new String[categories.size()];
                        int pos = 0;
                        for(int i = 0; i < categories.size(); i++){
                            displayedValues[i] = categories.get(i).getCategoryName();
                            if(categories.get(i).getCategoryName().equalsIgnoreCase(singleWordViewModel.getActiveWordBook().getValue())){
                                pos = i;
                            }
                        }
                        binding.pickerCategory.setValue(pos);
                        binding.pickerCategory.setDisplayedValues(displayedValues);
                    }
                }
            };

            final Observer<Boolean> showErrorObserver = new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    if(defRowAdapter != null){
                        defRowAdapter.showError(aBoolean);
                    }
                }
            };

            final Observer<ItemError> itemErrorObserver = new Observer<ItemError>() {
                @Override
                public void onChanged(ItemError itemError) {
                    if(defRowAdapter != null){
                        defRowAdapter.showErrorItem(itemError);
                    }
                }
            };

            // When the user is not logged in, the footer is hidden; a false value does not show it
            // again.
            final Observer<Boolean> notLoginObserver = new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    if(defRowAdapter != null){
                        defRowAdapter.setIsNotLogin(aBoolean);
                    }
                    if(aBoolean){
                        if(binding != null){
                            binding.footerFragment.setVisibility(View.GONE);
                        }
                    }
                }
            };

            // Every observer is bound to the activity lifecycle; onDestroyView removes them when
            // this fragment's view is gone.
            singleWordViewModel.getText().observe(requireActivity(), textObserver);
            singleWordViewModel.getPronunciation().observe(requireActivity(), pronunciationObserver);
            singleWordViewModel.getIsPlay().observe(requireActivity(), isPlayObserver);
            singleWordViewModel.getWordEng().observe(requireActivity(), wordEngObserver);
            singleWordViewModel.getTranslated().observe(requireActivity(), translatedObserver);
            singleWordViewModel.getDefItems().observe(requireActivity(), defItemsObserver);
            singleWordViewModel.getPosition().observe(requireActivity(), positionObserver);
            singleWordViewModel.getAddedDefinition().observe(requireActivity(), addedDefinitionObserver);
            singleWordViewModel.getIsPhrase().observe(requireActivity(), isPhraseObserver);
            singleWordViewModel.getMaxQuery().observe(requireActivity(), maxQueryObserver);
            singleWordViewModel.getCurQuery().observe(requireActivity(), curQueryObserver);
            singleWordViewModel.getExplain().observe(requireActivity(), explainObserver);
            singleWordViewModel.getTranslatedExplain().observe(requireActivity(), translatedExplainObserver);
            singleWordViewModel.getIsExplainError().observe(requireActivity(), isExplainErrorObserver);
            singleWordViewModel.getActiveWordBook().observe(requireActivity(), activeWordBookObserver);
            singleWordViewModel.getCategories().observe(requireActivity(), categoriesObserver);
            singleWordViewModel.getShowError().observe(requireActivity(), showErrorObserver);
            singleWordViewModel.getItemError().observe(requireActivity(), itemErrorObserver);
            singleWordViewModel.getNotLogin().observe(requireActivity(), notLoginObserver);


            // The adapter is created only after the observers are registered, so anything they
            // deliver before this line is skipped by their null checks and is instead copied in
            // from the current ViewModel values below.
            RecyclerView view = binding.defsList;
            view.setLayoutManager(new LinearLayoutManager(requireActivity()));
            this.defRowAdapter = new DefRowAdapter(requireActivity());
            // The decorator is given the adapter so it can draw the header rows as sticky headers
            // over the list.
            StickyHeaderItemDecorator stickyHeaderDecorator = new StickyHeaderItemDecorator(defRowAdapter);
            stickyHeaderDecorator.attachToRecyclerView(view);
            view.setAdapter(defRowAdapter);

            // Copies the current added set into wordAdded, so getDictionary and the adapter start
            // from what was already saved.
            if(!singleWordViewModel.getAddedDefinition().getValue().isEmpty()){
                wordAdded.addAll(singleWordViewModel.getAddedDefinition().getValue());
            }

            binding.textView.setText(singleWordViewModel.getText().getValue());
            binding.pronunciation.setText(singleWordViewModel.getPronunciation().getValue());

            // Fills the AI explanation from the current value without asking the activity to
            // translate it again; this expects getExplain to hold a non-null Definition.
            if(!singleWordViewModel.getExplain().getValue().getDefinition().isEmpty()){
                aiExplain = singleWordViewModel.getExplain().getValue();
                aiExplainDef = aiExplain.getDefinition();
                aiExplain.setAdded(singleWordViewModel.getAddedDefinition().getValue().contains(aiExplain.getDefinition().trim().toLowerCase()));
                defRowAdapter.setAiExplain(aiExplain);
            }

            // Shows a list the ViewModel already holds, so the screen is filled even when both
            // sources arrived before this view existed.
            if(!singleWordViewModel.getDefItems().getValue().isEmpty()){
                defRowAdapter.setData(singleWordViewModel.getDefItems().getValue());
            }
            defRowAdapter.setIsPhrase(singleWordViewModel.getIsPhrase().getValue());
            defRowAdapter.setMaxQuery(singleWordViewModel.getMaxQuery().getValue());
            defRowAdapter.setCurQuery(singleWordViewModel.getCurQuery().getValue());

            // Closes the picker and passes the chosen word book to the activity; the choice itself
            // is already stored in the ViewModel by the picker listener.
            binding.doneBtnWordBookAi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.pickerCategoryContainer.setVisibility(View.GONE);
                    ((TestActivity)requireActivity()).setActiveWordbook(singleWordViewModel.getActiveWordBook().getValue());
                }
            });

            // Tapping the word book row toggles the picker open and closed.
            binding.wordbookContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(binding.pickerCategoryContainer.getVisibility() == View.GONE){
                        binding.pickerCategoryContainer.setVisibility(View.VISIBLE);
                    }else {
                        binding.pickerCategoryContainer.setVisibility(View.GONE);
                    }
                }
            });

            binding.pickerCategoryContainer.setVisibility(View.GONE);

            // On shows the English list and off shows the translated list; updateData is given the
            // fragment's own lists, not the posted LiveData value, and the border color marks the
            // state.
            binding.switchEnglishMeaning.setOnToggledListener(new OnToggledListener() {
                @Override
                public void onSwitched(ToggleableView toggleableView, boolean isOn) {
                    if(isOn){
                        defRowAdapter.updateData(defItems);
                        binding.switchContainer.setStrokeColor(Color.parseColor("#1DA1F2"));
                    }else {
                        defRowAdapter.updateData(translatedDefItems);
                        binding.switchContainer.setStrokeColor(Color.parseColor("#B3B3B3"));
                    }
                }
            });

            // isPhrase is only set here if the isPhrase observer has already delivered a value;
            // otherwise the observer hides the container when it does.
            if(isPhrase){
                binding.englishMeaningContainer.setVisibility(View.GONE);
            }

            // The switch starts on, so the English list is the default view.
            binding.switchEnglishMeaning.setOn(true);

            binding.pickerCategory.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                    // The new index picks the category from the current list, and the active word
                    // book observer then updates the label.
                    singleWordViewModel.getActiveWordBook().setValue(singleWordViewModel.getCategories().getValue().get(newVal).getCategoryName());
                }
            });

        return binding.getRoot();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the observers of this view, so none keeps the fragment or draws after it, and
        // drops the binding so the destroyed view is not kept.
        singleWordViewModel.getText().removeObservers(requireActivity());
        singleWordViewModel.getPronunciation().removeObservers(requireActivity());
        singleWordViewModel.getIsPlay().removeObservers(requireActivity());
        singleWordViewModel.getWordEng().removeObservers(requireActivity());
        singleWordViewModel.getTranslated().removeObservers(requireActivity());
        singleWordViewModel.getDefItems().removeObservers(requireActivity());
        singleWordViewModel.getPosition().removeObservers(requireActivity());
        singleWordViewModel.getAddedDefinition().removeObservers(requireActivity());
        singleWordViewModel.getIsPhrase().removeObservers(requireActivity());
        singleWordViewModel.getMaxQuery().removeObservers(requireActivity());
        singleWordViewModel.getCurQuery().removeObservers(requireActivity());
        singleWordViewModel.getExplain().removeObservers(requireActivity());
        singleWordViewModel.getTranslatedExplain().removeObservers(requireActivity());
        singleWordViewModel.getIsExplainError().removeObservers(requireActivity());
        singleWordViewModel.getActiveWordBook().removeObservers(requireActivity());
        singleWordViewModel.getCategories().removeObservers(requireActivity());
        singleWordViewModel.getShowError().removeObservers(requireActivity());
        singleWordViewModel.getItemError().removeObservers(requireActivity());
        singleWordViewModel.getNotLogin().removeObservers(requireActivity());
        binding = null;
    }

}
