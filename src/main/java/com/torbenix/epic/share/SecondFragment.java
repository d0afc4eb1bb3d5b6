/*
 * Shows an AI-produced source text with an explanation beneath it, and offers tabs for meaning or
 * grammar, a translate toggle, copy, speech playback, adding the explanation to a wordbook and
 * choosing that wordbook. Every piece of content lives in LiveData inside the activity-scoped
 * AiViewModel. onCreateView registers observers that render those values, as Markdown through
 * Markwon or as plain text, and then asks TestActivity (getPara, getGrammar, translateWord…,
 * addWord, play) for work whose results come back through the same LiveData. The flags
 * showGrammar, isShowTranslate, isLoadingExplanation and isAdding are shared by click handlers and
 * observers, and they decide which result may draw into the single explanation view and which taps
 * are ignored.
 */
package com.torbenix.epic.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.torbenix.epic.R;
import com.torbenix.epic.databinding.FragmentSecondBinding;

import io.noties.markwon.Markwon;
import io.noties.markwon.SoftBreakAddsNewLinePlugin;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Fragment whose whole UI is wired in onCreateView; the observers and click listeners are
 * anonymous classes that close over the local markwon instance and read and write the fields
 * below.
 */
public class SecondFragment extends Fragment {

    /**
     * View binding for the inflated layout. It is set to null in onDestroyView, after the
     * observers registered with the activity for that view are removed.
     */
    private FragmentSecondBinding binding;
    /**
     * Cached loader and retry containers taken from the binding after the observers are
     * registered, so the observers test the loader fields for null before use.
     */
    private LinearLayout loadingAiExplanation;
    private LinearLayout loadingAiSource;
    private LinearLayout retryAiExplanationContainer;
    private LinearLayout retryAiSourceContainer;
    private AiViewModel aiViewModel;
    /**
     * True while the explanation view shows the translated text; the translate button flips it and
     * uses it to decide whether to show the original or the translation.
     */
    private boolean isShowTranslate = false;
    /**
     * Selected tab: false for meaning, true for grammar. The meaning and grammar observers render
     * only when this matches their tab, so a late result for the other tab does not overwrite what
     * is shown.
     */
    private boolean showGrammar = false;
    /**
     * Checked first by the add button, which returns early while it is true; the added-definition
     * and add-error observers reset it to false.
     */
    private boolean isAdding = false;
    /**
     * Starts true, so tab switching, translating and adding ignore taps until some observer
     * receives a non-empty source list, meaning, grammar or translation; retry and a grammar fetch
     * set it back to true.
     */
    private boolean isLoadingExplanation = true;



    /**
     * Puts the given text on the system clipboard as a plain-text clip; used by both copy buttons.
     */
    public void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Your OTP", text);

        clipboard.setPrimaryClip(clip);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Markwon with SoftBreakAddsNewLinePlugin turns each single newline into a visible line
        // break. Every render first replaces the two-character sequence backslash plus n with a
        // real newline, so "a\\nb" shows as two lines.
        final Markwon markwon = Markwon.builder(getContext())
                .usePlugin(SoftBreakAddsNewLinePlugin.create()).build();
        // Scoped to the activity, so this fragment reads the same ViewModel instance that the
        // activity's own methods feed, and its values survive this view being recreated.
        aiViewModel = new ViewModelProvider(requireActivity()).get(AiViewModel.class);

        binding = FragmentSecondBinding.inflate(inflater, container, false);
        // Meaning tab: clears showGrammar, re-renders and shows the cached meaning if there is one,
        // in place of a grammar still loading, and swaps the active and inactive styles of the two
        // tabs. getValue() must be non-null here, since isEmpty() is called on it directly.
        binding.tabMeaning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGrammar = false;
                if(!aiViewModel.getAiMeaningText().getValue().isEmpty()) {
                    markwon.setMarkdown(binding.explanationText, aiViewModel.getAiMeaningText().getValue().replace("\\n", "\n"));
                    binding.explanationTextContainer.setVisibility(View.VISIBLE);
                    loadingAiExplanation.setVisibility(View.GONE);
                }
                binding.tabMeaning.setTextColor(Color.parseColor("#FFFFFF"));
                binding.tabMeaning.setBackground(requireActivity().getDrawable(R.drawable.rounded_tab_1_active));
                binding.tabAdvGrammar.setTextColor(Color.parseColor("#1DA1F2"));
                binding.tabAdvGrammar.setBackground(requireActivity().getDrawable(R.drawable.rounded_tab_2));
            }
        });
        // Grammar tab: ignored while the explanation is still loading. The first time it runs,
        // with an empty grammar value, it hides the text, shows the loader and asks the activity
        // for grammar; the getGrammar observer later renders it because showGrammar is already
        // true.
        binding.tabAdvGrammar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!isLoadingExplanation) {
                    showGrammar = true;
                    if (aiViewModel.getAiGrammarText().getValue().isEmpty()) {
                        isLoadingExplanation = true;
                        binding.explanationTextContainer.setVisibility(View.GONE);
                        loadingAiExplanation.setVisibility(View.VISIBLE);
                        ((TestActivity)requireActivity()).getGrammar();
                    } else {
                        markwon.setMarkdown(binding.explanationText, aiViewModel.getAiGrammarText().getValue().replace("\\n", "\n"));
                    }
                    binding.tabMeaning.setTextColor(Color.parseColor("#1DA1F2"));
                    binding.tabMeaning.setBackground(requireActivity().getDrawable(R.drawable.rounded_tab_1));
                    binding.tabAdvGrammar.setTextColor(Color.parseColor("#FFFFFF"));
                    binding.tabAdvGrammar.setBackground(requireActivity().getDrawable(R.drawable.rounded_tab_2_active));
                }
            }
        });

        // Reacts to the source list. A non-empty list ends the loading state, but the text
        // displayed comes from aiViewModel.getText(), not from the list items. An empty list
        // changes nothing.
        final Observer<ArrayList<String>> getSourceText = new Observer<ArrayList<String>>() {
            @Override
            public void onChanged(ArrayList<String> sourceTexts) {
                if(!sourceTexts.isEmpty()) {
                    isLoadingExplanation = false;
                    if(binding!=null) {
                        binding.sourceText.setText(new SpannableString(aiViewModel.getText().getValue()));
                        binding.sourceTextContainer.setVisibility(View.VISIBLE);
                        if (loadingAiSource != null) {
                            loadingAiSource.setVisibility(View.GONE);
                        }
                    }

                }
            }
        };

        // Any non-empty grammar value ends loading. The value is drawn only while the grammar tab
        // is selected; in that case the loader is hidden and even an empty string is rendered,
        // which blanks the text.
        final Observer<String> getGrammar = new Observer<String>() {
            @Override
            public void onChanged(String grammar) {
                if(!grammar.isEmpty()) {
                    isLoadingExplanation = false;
                }
                if(showGrammar && binding!=null) {
                    if(loadingAiExplanation!=null) loadingAiExplanation.setVisibility(View.GONE);
                    markwon.setMarkdown(binding.explanationText, grammar.replace("\\n", "\n"));
                    binding.explanationTextContainer.setVisibility(View.VISIBLE);

                }
            }
        };

        // Mirror of the grammar observer for the meaning tab: drawn only while showGrammar is
        // false.
        final Observer<String> getMeaning = new Observer<String>() {
            @Override
            public void onChanged(String meaning) {
                if(!meaning.isEmpty()) {
                    isLoadingExplanation = false;
                }
                if(!showGrammar && binding!=null) {
                    if(loadingAiExplanation!=null) loadingAiExplanation.setVisibility(View.GONE);
                    markwon.setMarkdown(binding.explanationText, meaning.replace("\\n", "\n"));
                    binding.explanationTextContainer.setVisibility(View.VISIBLE);
                }
            }
        };

        // Translated meaning is drawn into the explanation view only while the meaning tab is
        // selected; a non-empty value also ends loading.
        final Observer<String> getTranslatedMeaning = new Observer<String>() {
            @Override
            public void onChanged(String translatedMeaning) {
                if(!translatedMeaning.isEmpty()) {
                    isLoadingExplanation = false;
                }
                if(!showGrammar && binding!=null) {
                    markwon.setMarkdown(binding.explanationText, translatedMeaning.replace("\\n", "\n"));
                    binding.explanationTextContainer.setVisibility(View.VISIBLE);
                }
            }
        };

        // Same handling as the translated meaning, for the translated grammar text on the grammar
        // tab.
        final Observer<String> getTranslatedGrammar = new Observer<String>() {
            @Override
            public void onChanged(String translatedGrammar) {
                if(!translatedGrammar.isEmpty()) {
                    isLoadingExplanation = false;
                }
                if(showGrammar && binding!=null) {
                    markwon.setMarkdown(binding.explanationText, translatedGrammar.replace("\\n", "\n"));
                    binding.explanationTextContainer.setVisibility(View.VISIBLE);
                }
            }
        };

        // Error flag for the explanation. True swaps the text and loader for the retry panel.
        // False is ignored here, so the retry button is what hides the panel again.
        final Observer<Boolean> isAiErrorExplanation = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isError) {
                if(isError && binding!=null) {
                    binding.retryAiExplanationContainer.setVisibility(View.VISIBLE);
                    binding.explanationTextContainer.setVisibility(View.GONE);
                    binding.loadingAiExplanation.setVisibility(View.GONE);
                }
            }
        };

        // Error flag for the source text, with the same true-only handling as the explanation
        // error, using the source containers.
        final Observer<Boolean> isAiError = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isError) {
                if(isError && binding!=null) {
                    binding.retryAiSourceContainer.setVisibility(View.VISIBLE);
                    binding.sourceTextContainer.setVisibility(View.GONE);
                    binding.loadingAiSource.setVisibility(View.GONE);
                }
            }
        };

        // Chooses the playing or idle speaker icon for the source text from the ViewModel flag,
        // which the sound buttons set and the activity may reset.
        final Observer<Boolean> getIsPlaySourceText = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isPlay) {
                if(isPlay && binding!=null) {
                    binding.soundSourceText.setImageDrawable(getResources().getDrawable(R.drawable.volume_play));
                } else if(binding!=null) {
                    binding.soundSourceText.setImageDrawable(getResources().getDrawable(R.drawable.volume));
                }
            }
        };

        // Same speaker-icon switch for the explanation playback button.
        final Observer<Boolean> getIsPlayExplanation = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isPlay) {
                if(isPlay && binding!=null) {
                    binding.soundExplanation.setImageDrawable(getResources().getDrawable(R.drawable.volume_play));
                } else if(binding!=null) {
                    binding.soundExplanation.setImageDrawable(getResources().getDrawable(R.drawable.volume));
                }
            }
        };

        // Runs when the set of added definitions changes. It ends any add in progress, stops the
        // spinner by clearing the animation, and marks the button as added only when the set holds
        // the lowercased, trimmed explanation, so "Hello " is matched by "hello".
        final Observer<HashSet<String>> getAddedDefinition = new Observer<HashSet<String>>() {
            @Override
            public void onChanged(HashSet<String> addedDefinition) {
                if(binding!=null) {
                    isAdding = false;
                    if (addedDefinition.contains(binding.explanationText.getText().toString().toLowerCase().trim())) {
                        binding.addExplanationAiImageView.setImageResource(R.drawable.check_circle);
                        binding.addExplanationAiImageView.setAnimation(null);
                        binding.addExplanationAiTextView.setText(R.string.added);
                        binding.addExplanationAiTextView.setTextColor(Color.parseColor("#7AC70C"));
                        binding.addExplanationAi.setStrokeColor(Color.parseColor("#7AC70C"));
                    } else {
                        binding.addExplanationAiImageView.setImageResource(R.drawable.plus_circle);
                        binding.addExplanationAiImageView.setAnimation(null);
                        binding.addExplanationAiTextView.setText(R.string.add);
                        binding.addExplanationAiTextView.setTextColor(Color.parseColor("#1DA1F2"));
                        binding.addExplanationAi.setStrokeColor(Color.parseColor("#1DA1F2"));
                    }
                }
            }
        };

        // Fills the wordbook picker from the categories and preselects the one whose name equals
        // the active wordbook, ignoring case; with no match it stays at index 0. For example,
        // ["Default","Travel"] with active "travel" gives max 1 and value 1. An empty list is
        // skipped, since setMaxValue(-1) would throw.
        final Observer<ArrayList<Category>> getCategories = new Observer<ArrayList<Category>>() {
            @Override
            public void onChanged(ArrayList<Category> categories) {
                if(!categories.isEmpty()){
                    binding.pickerCategory.setMinValue(0);
                    // The old labels are dropped first, so a longer list never reads past them.
                    binding.pickerCategory.setDisplayedValues(null);
                    binding.pickerCategory.setMaxValue(categories.size() - 1);

                    String[] categoryPickerValues = new String[categories.size()];
                    int defaultIndexCategoryPicker = 0;
                    for (int i = 0; i < categories.size(); i++) {
                        categoryPickerValues[i] = categories.get(i).getCategoryName();
                        // getActiveWordBook().getValue() may be null; equalsIgnoreCase then
                        // returns false and the default index 0 is kept.
                        if(categories.get(i).getCategoryName().equalsIgnoreCase(aiViewModel.getActiveWordBook().getValue())) {
                            defaultIndexCategoryPicker = i;
                        }
                    }

                    binding.pickerCategory.setValue(defaultIndexCategoryPicker);
                    binding.pickerCategory.setDisplayedValues(categoryPickerValues);
                }
            }
        };

        // Shows the active wordbook name on the wordbook button; the picker listener and the
        // activity can both change it.
        final Observer<String> getActiveWordbook = new Observer<String>() {
            @Override
            public void onChanged(String wordBookName) {
                if(binding!=null) {
                    binding.aiWordBookName.setText(wordBookName);
                }
            }
        };

        // Shows or hides the query-limit message built further down.
        final Observer<Boolean> getShowError = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                if(show && binding!=null) {
                    binding.aiErrorTextSecond.setVisibility(View.VISIBLE);
                } else if(binding!=null) {
                    binding.aiErrorTextSecond.setVisibility(View.GONE);
                }
            }
        };

        // Add-failure handler: shows the add-limit message and undoes the add-in-progress state,
        // clearing isAdding and returning the icon from spinner to plus.
        final Observer<Boolean> getShowAddError = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                if(show && binding!=null) {
                    binding.aiErrorAddText.setVisibility(View.VISIBLE);
                    isAdding = false;
                    binding.addExplanationAiImageView.setImageResource(R.drawable.plus_circle);
                    binding.addExplanationAiImageView.setAnimation(null);
                } else if(binding!=null) {
                    binding.aiErrorAddText.setVisibility(View.GONE);
                }
            }
        };

        // Not-logged-in: shows the add message and hides the footer. False is ignored, so the
        // footer is not shown again by this observer.
        final Observer<Boolean> getNotLogin = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean show) {
                if(show && binding!=null) {
                    binding.aiErrorAddText.setVisibility(View.VISIBLE);
                    binding.footerContainer.setVisibility(View.GONE);
                }
            }
        };

        // With the activity as owner, each observer stays registered until onDestroyView removes
        // it with this view.
        aiViewModel.getAiSourceText().observe(requireActivity(), getSourceText);
        aiViewModel.getAiGrammarText().observe(requireActivity(), getGrammar);
        aiViewModel.getAiMeaningText().observe(requireActivity(), getMeaning);
        aiViewModel.getTranslatedAiMeaningText().observe(requireActivity(), getTranslatedMeaning);
        aiViewModel.getTranslatedAiGrammarText().observe(requireActivity(), getTranslatedGrammar);
        aiViewModel.getIsAiSourceError().observe(requireActivity(), isAiError);
        aiViewModel.getIsAiExplanationError().observe(requireActivity(), isAiErrorExplanation);
        aiViewModel.getIsPlaySourceText().observe(requireActivity(), getIsPlaySourceText);
        aiViewModel.getIsPlayExplanation().observe(requireActivity(), getIsPlayExplanation);
        aiViewModel.getAddedDefinition().observe(requireActivity(), getAddedDefinition);
        aiViewModel.getCategories().observe(requireActivity(), getCategories);
        aiViewModel.getActiveWordBook().observe(requireActivity(), getActiveWordbook);
        aiViewModel.getShowError().observe(requireActivity(),getShowError);
        aiViewModel.getShowAddError().observe(requireActivity(),getShowAddError);
        aiViewModel.getNotLogin().observe(requireActivity(),getNotLogin);

        // Assigned only after the observers are registered, which is why the observers null-check
        // these two fields.
        loadingAiExplanation = binding.loadingAiExplanation;
        loadingAiSource = binding.loadingAiSource;

        // Shows the original text at once from the ViewModel and hides the source loader, without
        // waiting for getSourceText's result.
        binding.sourceText.setText(aiViewModel.getText().getValue());
        binding.sourceTextContainer.setVisibility(View.VISIBLE);
        loadingAiSource.setVisibility(View.GONE);

        // Reuses a meaning that is already loaded, for example when the view is recreated;
        // otherwise the text container stays hidden and the loader stays visible until getMeaning
        // fires.
        if(!aiViewModel.getAiMeaningText().getValue().isEmpty()) {
            markwon.setMarkdown(binding.explanationText, aiViewModel.getAiMeaningText().getValue().replace("\\n", "\n"));
            binding.explanationTextContainer.setVisibility(View.VISIBLE);
            loadingAiExplanation.setVisibility(View.GONE);
        } else {
            binding.explanationTextContainer.setVisibility(View.GONE);
        }


        // finishAffinity finishes this activity together with the activities below it in the task
        // that share its affinity.
        binding.doneBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requireActivity().finishAffinity();
            }
        });

        // translating between text and translation
        binding.translateAiBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isLoadingExplanation) {
                    if (showGrammar) {
                        if (isShowTranslate) {
                            isShowTranslate = false;
                            markwon.setMarkdown(binding.explanationText, aiViewModel.getAiGrammarText().getValue().replace("\\n", "\n"));
                        } else {
                            isShowTranslate = true;
                            // Grammar translation is requested from the text currently rendered in
                            // the view, while meaning translation is requested from the raw
                            // meaning value in the ViewModel.
                            if (aiViewModel.getTranslatedAiGrammarText().getValue().isEmpty()) {
                                ((TestActivity) requireActivity()).translateWordGrammar(binding.explanationText.getText().toString());
                            } else {
                                markwon.setMarkdown(binding.explanationText, aiViewModel.getTranslatedAiGrammarText().getValue().replace("\\n", "\n"));
                            }
                        }
                    } else {
                        if (isShowTranslate) {
                            isShowTranslate = false;
                            markwon.setMarkdown(binding.explanationText, aiViewModel.getAiMeaningText().getValue().replace("\\n", "\n"));
                        } else {
                            isShowTranslate = true;
                            if (aiViewModel.getTranslatedAiMeaningText().getValue().isEmpty()) {
                                ((TestActivity) requireActivity()).translateWordMeaning(aiViewModel.getAiMeaningText().getValue());
                            } else {
                                markwon.setMarkdown(binding.explanationText, aiViewModel.getTranslatedAiMeaningText().getValue().replace("\\n", "\n"));
                            }
                        }
                    }
                }
            }
        });

        // Both retry panels start hidden; only the error observers make them visible.
        retryAiExplanationContainer = binding.retryAiExplanationContainer;
        retryAiSourceContainer = binding.retryAiSourceContainer;


        retryAiSourceContainer.setVisibility(View.GONE);
        retryAiExplanationContainer.setVisibility(View.GONE);

        // One rotation, pivoting on the view centre, 0 to 360 degrees every 700 ms with linear
        // speed and infinite repeats, attached to both loaders so they spin in step.
        RotateAnimation rotateAnimation = new RotateAnimation(
                0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(700);

        loadingAiExplanation.findViewById(R.id.loader_ai_explanation).setAnimation(rotateAnimation);

        loadingAiSource.findViewById(R.id.loader_ai_source).setAnimation(rotateAnimation);

        // Asks the activity for the paraphrase, the meaning tab's text, each time the view is
        // created; the result arrives through the getMeaning observer.
        if(requireActivity()!=null) {
            ((TestActivity) requireActivity()).getPara();
        }

        // Shows the source loader again and clears the error flag. Setting false does not reopen
        // the retry panel, because the error observer acts only on true.
        binding.retrySourceAiBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.sourceTextContainer.setVisibility(View.GONE);
                binding.retryAiSourceContainer.setVisibility(View.GONE);
                binding.loadingAiSource.setVisibility(View.VISIBLE);
                aiViewModel.getIsAiSourceError().setValue(false);
            }
        });

        // Returns the explanation to the loading state, clears its error flag, and fetches again
        // for whichever tab is selected.
        binding.retryExplanationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.explanationTextContainer.setVisibility(View.GONE);
                binding.retryAiExplanationContainer.setVisibility(View.GONE);
                binding.loadingAiExplanation.setVisibility(View.VISIBLE);
                isLoadingExplanation = true;
                aiViewModel.getIsAiExplanationError().setValue(false);
                if(showGrammar) {
                    ((TestActivity) requireActivity()).getGrammar();
                } else {
                    ((TestActivity) requireActivity()).getPara();
                }
            }
        });

        // Copies the original source text held in the ViewModel.
        binding.copySoucreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                copyToClipboard(aiViewModel.getText().getValue());
            }
        });

        // Copies the rendered explanation only while the grammar tab is selected; on the meaning
        // tab a tap does nothing.
        binding.copyExplanation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(showGrammar) {
                    copyToClipboard(binding.explanationText.getText().toString());
                }
            }
        });

        // resetPlay runs before the explanation's playing flag is set, so the icon observers
        // switch to the new playback; then the rendered explanation text is sent to the activity
        // to be spoken.
        binding.soundExplanation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((TestActivity) requireActivity()).resetPlay();
                aiViewModel.getIsPlayExplanation().setValue(true);
                ((TestActivity) requireActivity()).play(binding.explanationText.getText().toString());
            }
        });

        // Same sequence for the original source text.
        binding.soundSourceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((TestActivity) requireActivity()).resetPlay();
                aiViewModel.getIsPlaySourceText().setValue(true);
                ((TestActivity) requireActivity()).play(aiViewModel.getText().getValue());
            }
        });

        // Hands navigation back to the activity.
        binding.buttonSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((TestActivity)requireActivity()).backToPhrase();
            }
        });

        // The enabled state of the explanation view doubles as edit mode. Turning it off hides the
        // keyboard; turning it on enables the view, asks for the keyboard and gives the view
        // focus.
        binding.editExplanationAi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(binding.explanationText.isEnabled()) {
                    binding.explanationText.setEnabled(false);
                    InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(binding.explanationText.getWindowToken(), 0);
                } else {
                    binding.explanationText.setEnabled(true);
                    InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(binding.explanationText, InputMethodManager.SHOW_IMPLICIT);
                    binding.explanationText.requestFocus();
                }
            }
        });

        // The explanation starts read-only; only the edit button enables it.
        binding.explanationText.setEnabled(false);

        // Add button: ignored while an add is running, while the explanation is loading, or when
        // the text is empty. Otherwise it turns the icon into a spinner with its own 700 ms
        // rotation and sends the displayed explanation to addWord with two empty strings and 0.
        // The added-definition or add-error observer later stops the spinner.
        binding.addExplanationAi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isAdding) {
                    return;
                }
                if(!isLoadingExplanation && !binding.explanationText.getText().toString().isEmpty()) {
                    binding.addExplanationAiImageView.setImageResource(R.drawable.loader);
                    RotateAnimation rotateAnimation = new RotateAnimation(
                            0, 360,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);

                    rotateAnimation.setInterpolator(new LinearInterpolator());
                    rotateAnimation.setRepeatCount(Animation.INFINITE);
                    rotateAnimation.setDuration(700);
                    binding.addExplanationAiImageView.setAnimation(rotateAnimation);
                    ((TestActivity) requireActivity()).addWord(binding.explanationText.getText().toString(), "", "", 0);
                }
            }
        });

        // Closes the picker and passes the active wordbook to the activity; the picker's value
        // listener has already written the chosen name into the ViewModel.
        binding.doneBtnWordBookAi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.pickerCategoryContainer.setVisibility(View.GONE);
                ((TestActivity)requireActivity()).setActiveWordbook(aiViewModel.getActiveWordBook().getValue());
            }
        });

        // The wordbook button toggles the picker between visible and gone; it starts gone.
        binding.aiWordBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(binding.pickerCategoryContainer.getVisibility()==View.GONE) {
                    binding.pickerCategoryContainer.setVisibility(View.VISIBLE);
                } else {
                    binding.pickerCategoryContainer.setVisibility(View.GONE);
                }
            }
        });

        binding.pickerCategoryContainer.setVisibility(View.GONE);

        // newVal indexes the categories list directly. This holds because the picker's displayed
        // values were built from the same list in the same order, with a minimum of 0.
        binding.pickerCategory.setOnValueChangedListener((picker, oldVal, newVal) -> {
            // Update the active word book to the selected category
            aiViewModel.getActiveWordBook().setValue(aiViewModel.getCategories().getValue().get(newVal).getCategoryName());
        });

        // Keeps the add button state in line with manual edits: after each change, the whole
        // edited text, lowercased and trimmed as the set holds it, is looked up in the added set.
        // The added set must be non-null, since contains is called on it directly.
        binding.explanationText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(aiViewModel.getAddedDefinition().getValue().contains(editable.toString().toLowerCase().trim())) {
                    binding.addExplanationAiImageView.setImageResource(R.drawable.check_circle);
                    binding.addExplanationAiTextView.setText(R.string.added);
                    binding.addExplanationAiTextView.setTextColor(Color.parseColor("#7AC70C"));
                    binding.addExplanationAi.setStrokeColor(Color.parseColor("#7AC70C"));
                } else {
                    binding.addExplanationAiImageView.setImageResource(R.drawable.plus_circle);
                    binding.addExplanationAiTextView.setText(R.string.add);
                    binding.addExplanationAiTextView.setTextColor(Color.parseColor("#1DA1F2"));
                    binding.addExplanationAi.setStrokeColor(Color.parseColor("#1DA1F2"));
                }
            }


        });

        // Builds the query-limit message as two parts joined by one space, with the query maximum
        // from the ViewModel and 20 as format arguments. The first part and the link part get
        // different colours, and only the link part is underlined.
        String basicAccountText = requireActivity().getResources().getString(R.string.basicAccount, aiViewModel.getMaxQuery().getValue(), 20);
        String upgradeText = requireActivity().getResources().getString(R.string.buyEjoyPro);
        String text = basicAccountText + " " + upgradeText;
        Spannable spannable = new SpannableString(text);

        // set color
        spannable.setSpan(
                new ForegroundColorSpan(Color.parseColor("#B3B3B3")),
                0,
                basicAccountText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        // The link span skips the joining space. If the first part is 30 characters and the link
        // 10, the text is 41 long, the first span covers 0 to 30 and this one covers 31 to 41.
        spannable.setSpan(
                new ForegroundColorSpan(Color.parseColor("#1DA1F2")),
                basicAccountText.length()+1,
                basicAccountText.length()+1+upgradeText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        spannable.setSpan(
                new UnderlineSpan(),
                basicAccountText.length()+1,
                basicAccountText.length()+1+upgradeText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        binding.aiErrorTextSecond.setText(spannable);

        // Tapping anywhere on the limit message opens the upgrade path through the activity.
        binding.aiErrorTextSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((TestActivity)requireActivity()).goToProApp();
            }
        });

        if(aiViewModel.getShowError().getValue()) {
            binding.aiErrorTextSecond.setVisibility(View.GONE);
        }

        // Reuses the same variables to build the add-limit message, with 20 as its argument and
        // the same two-part span layout, where the first part has its own colour.
        basicAccountText = requireActivity().getResources().getString(R.string.maxAddWord, 20);
        upgradeText = requireActivity().getResources().getString(R.string.buyEjoyPro);
        text = basicAccountText + " " + upgradeText;

        Spannable spannable2 = new SpannableString(text);

        spannable2.setSpan(
                new ForegroundColorSpan(Color.parseColor("#EA5455")),
                0,
                basicAccountText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        // set color
        spannable2.setSpan(
                new ForegroundColorSpan(Color.parseColor("#1DA1F2")),
                basicAccountText.length()+1,
                basicAccountText.length()+1+upgradeText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        // set underline
        spannable2.setSpan(
                new UnderlineSpan(),
                basicAccountText.length()+1,
                basicAccountText.length()+1+upgradeText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        // This message is shown by the add-error and not-logged-in observers and hidden by the
        // add-error observer when its flag is false.
        binding.aiErrorAddText.setText(spannable2);


        if(aiViewModel.getShowAddError().getValue()) {
            binding.aiErrorAddText.setVisibility(View.GONE);
        }


        // Root of the inflated layout. The layout was inflated with attachToRoot false, so the
        // framework attaches it itself.
        return binding.getRoot();

    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Removes this view's observers, so none keeps the fragment or draws after it, and drops the
     * binding so views are not held past the view's lifetime.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        aiViewModel.getAiSourceText().removeObservers(requireActivity());
        aiViewModel.getAiGrammarText().removeObservers(requireActivity());
        aiViewModel.getAiMeaningText().removeObservers(requireActivity());
        aiViewModel.getTranslatedAiMeaningText().removeObservers(requireActivity());
        aiViewModel.getTranslatedAiGrammarText().removeObservers(requireActivity());
        aiViewModel.getIsAiSourceError().removeObservers(requireActivity());
        aiViewModel.getIsAiExplanationError().removeObservers(requireActivity());
        aiViewModel.getIsPlaySourceText().removeObservers(requireActivity());
        aiViewModel.getIsPlayExplanation().removeObservers(requireActivity());
        aiViewModel.getAddedDefinition().removeObservers(requireActivity());
        aiViewModel.getCategories().removeObservers(requireActivity());
        aiViewModel.getActiveWordBook().removeObservers(requireActivity());
        aiViewModel.getShowError().removeObservers(requireActivity());
        aiViewModel.getShowAddError().removeObservers(requireActivity());
        aiViewModel.getNotLogin().removeObservers(requireActivity());
        binding = null;
    }

}
