/*
 * Holds typed references to the views of the fragment_second layout so callers reach them without
 * repeated lookups. A caller either inflates the layout through one of the inflate methods, which
 * then hands the new root to bind, or passes an existing root straight to bind. bind looks up
 * every child id in a fixed order and stops at the first one that is absent, reporting its
 * resource name in a NullPointerException. Only when every lookup succeeds does it call the
 * private constructor, which just stores each reference, so a finished object never changes
 * afterwards.
 */
package com.torbenix.epic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenix.epic.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Instances come only from bind, because the constructor is private, so every instance has passed
 * the full set of lookups. Holding one keeps the whole view tree reachable for as long as the
 * instance is referenced.
 */
public final class FragmentSecondBinding implements ViewBinding {
  /**
   * Same object as fragmentSecond: bind casts the one rootView it receives and passes it for both
   * parameters, so the two fields always compare equal with ==.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and set once in the constructor; since bind throws instead of
   * passing a null, every field is non-null for the life of the object and callers need no null
   * checks.
   */
  @NonNull
  public final MaterialCardView addExplanationAi;

  @NonNull
  public final ImageView addExplanationAiImageView;

  @NonNull
  public final TextView addExplanationAiTextView;

  @NonNull
  public final TextView aiErrorAddText;

  @NonNull
  public final TextView aiErrorTextSecond;

  @NonNull
  public final LinearLayout aiErrorTextSecondContainer;

  @NonNull
  public final LinearLayout aiWordBook;

  @NonNull
  public final TextView aiWordBookName;

  @NonNull
  public final ImageButton buttonSecond;

  @NonNull
  public final ImageButton copyExplanation;

  @NonNull
  public final ImageButton copySoucreText;

  @NonNull
  public final MaterialButton doneBtn2;

  @NonNull
  public final MaterialButton doneBtnWordBookAi;

  @NonNull
  public final MaterialCardView editExplanationAi;

  @NonNull
  public final ImageView editExplanationAiImageView;

  @NonNull
  public final TextView editExplanationAiTextView;

  /**
   * Declared as EditText, unlike sourceText, which is a plain TextView; code reading or writing
   * its content can use the editable text API directly.
   */
  @NonNull
  public final EditText explanationText;

  @NonNull
  public final ScrollView explanationTextContainer;

  @NonNull
  public final LinearLayout footerContainer;

  /**
   * Not a looked-up child: bind fills it from the root view itself, so it is the same view that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout fragmentSecond;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageViewFragmentSecond4;

  @NonNull
  public final ImageView imageViewFragmentSecond5;

  @NonNull
  public final ImageView loaderAiExplanation;

  @NonNull
  public final ImageView loaderAiSource;

  @NonNull
  public final LinearLayout loadingAiExplanation;

  @NonNull
  public final LinearLayout loadingAiSource;

  /**
   * Typed as the platform NumberPicker, so its value range and displayed values are set on this
   * reference by the code that uses the binding.
   */
  @NonNull
  public final NumberPicker pickerCategory;

  @NonNull
  public final LinearLayout pickerCategoryContainer;

  @NonNull
  public final LinearLayout retryAiExplanationContainer;

  @NonNull
  public final LinearLayout retryAiSourceContainer;

  @NonNull
  public final MaterialCardView retryExplanationBtn;

  @NonNull
  public final MaterialCardView retrySourceAiBtn;

  @NonNull
  public final ImageButton soundExplanation;

  @NonNull
  public final ImageButton soundSourceText;

  @NonNull
  public final TextView sourceText;

  @NonNull
  public final ScrollView sourceTextContainer;

  @NonNull
  public final TextView tabAdvGrammar;

  @NonNull
  public final TextView tabMeaning;

  @NonNull
  public final LinearLayout test;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textViewFragmentSecond10;

  @NonNull
  public final TextView textViewFragmentSecond11;

  @NonNull
  public final TextView textViewFragmentSecond9;

  @NonNull
  public final ImageButton translateAiBtn;

  @NonNull
  public final ImageView tryAgainAiImageView;

  private FragmentSecondBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialCardView addExplanationAi, @NonNull ImageView addExplanationAiImageView,
      @NonNull TextView addExplanationAiTextView, @NonNull TextView aiErrorAddText,
      @NonNull TextView aiErrorTextSecond, @NonNull LinearLayout aiErrorTextSecondContainer,
      @NonNull LinearLayout aiWordBook, @NonNull TextView aiWordBookName,
      @NonNull ImageButton buttonSecond, @NonNull ImageButton copyExplanation,
      @NonNull ImageButton copySoucreText, @NonNull MaterialButton doneBtn2,
      @NonNull MaterialButton doneBtnWordBookAi, @NonNull MaterialCardView editExplanationAi,
      @NonNull ImageView editExplanationAiImageView, @NonNull TextView editExplanationAiTextView,
      @NonNull EditText explanationText, @NonNull ScrollView explanationTextContainer,
      @NonNull LinearLayout footerContainer, @NonNull RelativeLayout fragmentSecond,
      @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5,
      @NonNull ImageView imageViewFragmentSecond4, @NonNull ImageView imageViewFragmentSecond5,
      @NonNull ImageView loaderAiExplanation, @NonNull ImageView loaderAiSource,
      @NonNull LinearLayout loadingAiExplanation, @NonNull LinearLayout loadingAiSource,
      @NonNull NumberPicker pickerCategory, @NonNull LinearLayout pickerCategoryContainer,
      @NonNull LinearLayout retryAiExplanationContainer,
      @NonNull LinearLayout retryAiSourceContainer,
      @NonNull MaterialCardView retryExplanationBtn,
      @NonNull MaterialCardView retrySourceAiBtn, @NonNull ImageButton soundExplanation,
      @NonNull ImageButton soundSourceText, @NonNull TextView sourceText,
      @NonNull ScrollView sourceTextContainer, @NonNull TextView tabAdvGrammar,
      @NonNull TextView tabMeaning, @NonNull LinearLayout test, @NonNull TextView textView10,
      @NonNull TextView textView11, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView textView7, @NonNull TextView textView9,
      @NonNull TextView textViewFragmentSecond10, @NonNull TextView textViewFragmentSecond11,
      @NonNull TextView textViewFragmentSecond9, @NonNull ImageButton translateAiBtn,
      @NonNull ImageView tryAgainAiImageView) {
    // The assignments are independent of one another, so their order has no effect; only the
    // parameter order must match the argument order in bind.
    this.rootView = rootView;
    this.addExplanationAi = addExplanationAi;
    this.addExplanationAiImageView = addExplanationAiImageView;
    this.addExplanationAiTextView = addExplanationAiTextView;
    this.aiErrorAddText = aiErrorAddText;
    this.aiErrorTextSecond = aiErrorTextSecond;
    this.aiErrorTextSecondContainer = aiErrorTextSecondContainer;
    this.aiWordBook = aiWordBook;
    this.aiWordBookName = aiWordBookName;
    this.buttonSecond = buttonSecond;
    this.copyExplanation = copyExplanation;
    this.copySoucreText = copySoucreText;
    this.doneBtn2 = doneBtn2;
    this.doneBtnWordBookAi = doneBtnWordBookAi;
    this.editExplanationAi = editExplanationAi;
    this.editExplanationAiImageView = editExplanationAiImageView;
    this.editExplanationAiTextView = editExplanationAiTextView;
    this.explanationText = explanationText;
    this.explanationTextContainer = explanationTextContainer;
    this.footerContainer = footerContainer;
    this.fragmentSecond = fragmentSecond;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageViewFragmentSecond4 = imageViewFragmentSecond4;
    this.imageViewFragmentSecond5 = imageViewFragmentSecond5;
    this.loaderAiExplanation = loaderAiExplanation;
    this.loaderAiSource = loaderAiSource;
    this.loadingAiExplanation = loadingAiExplanation;
    this.loadingAiSource = loadingAiSource;
    this.pickerCategory = pickerCategory;
    this.pickerCategoryContainer = pickerCategoryContainer;
    this.retryAiExplanationContainer = retryAiExplanationContainer;
    this.retryAiSourceContainer = retryAiSourceContainer;
    this.retryExplanationBtn = retryExplanationBtn;
    this.retrySourceAiBtn = retrySourceAiBtn;
    this.soundExplanation = soundExplanation;
    this.soundSourceText = soundSourceText;
    this.sourceText = sourceText;
    this.sourceTextContainer = sourceTextContainer;
    this.tabAdvGrammar = tabAdvGrammar;
    this.tabMeaning = tabMeaning;
    this.test = test;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView9 = textView9;
    this.textViewFragmentSecond10 = textViewFragmentSecond10;
    this.textViewFragmentSecond11 = textViewFragmentSecond11;
    this.textViewFragmentSecond9 = textViewFragmentSecond9;
    this.translateAiBtn = translateAiBtn;
    this.tryAgainAiImageView = tryAgainAiImageView;
  }

  /**
   * Returns the exact view that bind received, typed as RelativeLayout; a fragment would hand this
   * back as its content view.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false, so the root is neither attached nor given
   * layout params derived from a parent; LayoutInflater drops the root's own layout attributes
   * when inflating without a parent.
   */
  @NonNull
  public static FragmentSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params for the root that suit
    // it; the third argument is fixed at false so attaching is decided by the check below and
    // inflate always returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_second, parent, false);
    // With attachToParent true and a null parent, addView is called on null and throws
    // NullPointerException. The single-argument inflate never reaches this because it passes
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing id throws with the root already added to the
    // parent; the caller is left to remove it if it catches the exception.
    return bind(root);
  }

  /**
   * Searches rootView for each required id in declaration order. A failure is reported only for
   * the first missing id, so a layout missing both test and textView10 names only test. The
   * rootView must be a RelativeLayout, or the cast below throws ClassCastException.
   */
  @NonNull
  public static FragmentSecondBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that could not be found.
    int id;
    // The labelled block lets each failed lookup jump straight past the return to the error code.
    // Because id is always assigned before its lookup, on a break it holds the id that was not
    // found.
    missingId: {
      // This id assignment must stay ahead of the lookup; swapping them would make the error name
      // the previous view instead of the missing one.
      id = R.id.add_explanation_ai;
      // findChildViewById returns a generic view type, so the assignment casts it: a view with the
      // right id but a different class throws ClassCastException here rather than the missing-view
      // error at the end.
      MaterialCardView addExplanationAi = ViewBindings.findChildViewById(rootView, id);
      // A null result means no child carries the id; breaking here skips all remaining lookups, so
      // later views are never searched.
      if (addExplanationAi == null) {
        break missingId;
      }

      id = R.id.add_explanation_ai_image_view;
      ImageView addExplanationAiImageView = ViewBindings.findChildViewById(rootView, id);
      if (addExplanationAiImageView == null) {
        break missingId;
      }

      id = R.id.add_explanation_ai_text_view;
      TextView addExplanationAiTextView = ViewBindings.findChildViewById(rootView, id);
      if (addExplanationAiTextView == null) {
        break missingId;
      }

      id = R.id.ai_error_add_text;
      TextView aiErrorAddText = ViewBindings.findChildViewById(rootView, id);
      if (aiErrorAddText == null) {
        break missingId;
      }

      id = R.id.ai_error_text_second;
      TextView aiErrorTextSecond = ViewBindings.findChildViewById(rootView, id);
      if (aiErrorTextSecond == null) {
        break missingId;
      }

      id = R.id.ai_error_text_second_container;
      LinearLayout aiErrorTextSecondContainer = ViewBindings.findChildViewById(rootView, id);
      if (aiErrorTextSecondContainer == null) {
        break missingId;
      }

      id = R.id.ai_word_book;
      LinearLayout aiWordBook = ViewBindings.findChildViewById(rootView, id);
      if (aiWordBook == null) {
        break missingId;
      }

      id = R.id.ai_word_book_name;
      TextView aiWordBookName = ViewBindings.findChildViewById(rootView, id);
      if (aiWordBookName == null) {
        break missingId;
      }

      // This id is written in camel case in the layout, unlike the underscored ids around it, so
      // the generated R.id constant keeps that spelling.
      id = R.id.buttonSecond;
      ImageButton buttonSecond = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecond == null) {
        break missingId;
      }

      id = R.id.copy_explanation;
      ImageButton copyExplanation = ViewBindings.findChildViewById(rootView, id);
      if (copyExplanation == null) {
        break missingId;
      }

      id = R.id.copy_soucre_text;
      ImageButton copySoucreText = ViewBindings.findChildViewById(rootView, id);
      if (copySoucreText == null) {
        break missingId;
      }

      id = R.id.done_btn_2;
      MaterialButton doneBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn2 == null) {
        break missingId;
      }

      id = R.id.done_btn_word_book_ai;
      MaterialButton doneBtnWordBookAi = ViewBindings.findChildViewById(rootView, id);
      if (doneBtnWordBookAi == null) {
        break missingId;
      }

      id = R.id.edit_explanation_ai;
      MaterialCardView editExplanationAi = ViewBindings.findChildViewById(rootView, id);
      if (editExplanationAi == null) {
        break missingId;
      }

      id = R.id.edit_explanation_ai_image_view;
      ImageView editExplanationAiImageView = ViewBindings.findChildViewById(rootView, id);
      if (editExplanationAiImageView == null) {
        break missingId;
      }

      id = R.id.edit_explanation_ai_text_view;
      TextView editExplanationAiTextView = ViewBindings.findChildViewById(rootView, id);
      if (editExplanationAiTextView == null) {
        break missingId;
      }

      id = R.id.explanation_text;
      EditText explanationText = ViewBindings.findChildViewById(rootView, id);
      if (explanationText == null) {
        break missingId;
      }

      id = R.id.explanation_text_container;
      ScrollView explanationTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (explanationTextContainer == null) {
        break missingId;
      }

      id = R.id.footer_container;
      LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      // Taken from rootView itself instead of searched for, and id is not updated first; if
      // rootView is not a RelativeLayout this throws ClassCastException after the earlier lookups
      // have already passed.
      RelativeLayout fragmentSecond = (RelativeLayout) rootView;

      // Lookups resume normally here; the cast just above cannot break the block, so id still
      // holds the previous successful id until this assignment.
      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageViewFragmentSecond4;
      ImageView imageViewFragmentSecond4 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFragmentSecond4 == null) {
        break missingId;
      }

      id = R.id.imageViewFragmentSecond5;
      ImageView imageViewFragmentSecond5 = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFragmentSecond5 == null) {
        break missingId;
      }

      id = R.id.loader_ai_explanation;
      ImageView loaderAiExplanation = ViewBindings.findChildViewById(rootView, id);
      if (loaderAiExplanation == null) {
        break missingId;
      }

      id = R.id.loader_ai_source;
      ImageView loaderAiSource = ViewBindings.findChildViewById(rootView, id);
      if (loaderAiSource == null) {
        break missingId;
      }

      id = R.id.loading_ai_explanation;
      LinearLayout loadingAiExplanation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAiExplanation == null) {
        break missingId;
      }

      id = R.id.loading_ai_source;
      LinearLayout loadingAiSource = ViewBindings.findChildViewById(rootView, id);
      if (loadingAiSource == null) {
        break missingId;
      }

      id = R.id.picker_category;
      NumberPicker pickerCategory = ViewBindings.findChildViewById(rootView, id);
      if (pickerCategory == null) {
        break missingId;
      }

      id = R.id.picker_category_container;
      LinearLayout pickerCategoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (pickerCategoryContainer == null) {
        break missingId;
      }

      id = R.id.retry_ai_explanation_container;
      LinearLayout retryAiExplanationContainer = ViewBindings.findChildViewById(rootView, id);
      if (retryAiExplanationContainer == null) {
        break missingId;
      }

      id = R.id.retry_ai_source_container;
      LinearLayout retryAiSourceContainer = ViewBindings.findChildViewById(rootView, id);
      if (retryAiSourceContainer == null) {
        break missingId;
      }

      id = R.id.retry_explanation_btn;
      MaterialCardView retryExplanationBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryExplanationBtn == null) {
        break missingId;
      }

      id = R.id.retry_source_ai_btn;
      MaterialCardView retrySourceAiBtn = ViewBindings.findChildViewById(rootView, id);
      if (retrySourceAiBtn == null) {
        break missingId;
      }

      id = R.id.sound_explanation;
      ImageButton soundExplanation = ViewBindings.findChildViewById(rootView, id);
      if (soundExplanation == null) {
        break missingId;
      }

      id = R.id.sound_source_text;
      ImageButton soundSourceText = ViewBindings.findChildViewById(rootView, id);
      if (soundSourceText == null) {
        break missingId;
      }

      id = R.id.source_text;
      TextView sourceText = ViewBindings.findChildViewById(rootView, id);
      if (sourceText == null) {
        break missingId;
      }

      id = R.id.source_text_container;
      ScrollView sourceTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (sourceTextContainer == null) {
        break missingId;
      }

      id = R.id.tab_adv_grammar;
      TextView tabAdvGrammar = ViewBindings.findChildViewById(rootView, id);
      if (tabAdvGrammar == null) {
        break missingId;
      }

      id = R.id.tab_meaning;
      TextView tabMeaning = ViewBindings.findChildViewById(rootView, id);
      if (tabMeaning == null) {
        break missingId;
      }

      id = R.id.test;
      LinearLayout test = ViewBindings.findChildViewById(rootView, id);
      if (test == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.textViewFragmentSecond10;
      TextView textViewFragmentSecond10 = ViewBindings.findChildViewById(rootView, id);
      if (textViewFragmentSecond10 == null) {
        break missingId;
      }

      id = R.id.textViewFragmentSecond11;
      TextView textViewFragmentSecond11 = ViewBindings.findChildViewById(rootView, id);
      if (textViewFragmentSecond11 == null) {
        break missingId;
      }

      id = R.id.textViewFragmentSecond9;
      TextView textViewFragmentSecond9 = ViewBindings.findChildViewById(rootView, id);
      if (textViewFragmentSecond9 == null) {
        break missingId;
      }

      id = R.id.translate_ai_btn;
      ImageButton translateAiBtn = ViewBindings.findChildViewById(rootView, id);
      if (translateAiBtn == null) {
        break missingId;
      }

      // Last required view; reaching the return below means all lookups in the block returned
      // non-null.
      id = R.id.try_again_ai_image_view;
      ImageView tryAgainAiImageView = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainAiImageView == null) {
        break missingId;
      }

      // rootView is cast again for the root field, giving the same object already held in
      // fragmentSecond. The argument order must match the constructor's parameter order exactly.
      return new FragmentSecondBinding((RelativeLayout) rootView, addExplanationAi,
          addExplanationAiImageView, addExplanationAiTextView, aiErrorAddText, aiErrorTextSecond,
          aiErrorTextSecondContainer, aiWordBook, aiWordBookName, buttonSecond, copyExplanation,
          copySoucreText, doneBtn2, doneBtnWordBookAi, editExplanationAi,
          editExplanationAiImageView, editExplanationAiTextView, explanationText,
          explanationTextContainer, footerContainer, fragmentSecond, imageView3, imageView4,
          imageView5, imageViewFragmentSecond4, imageViewFragmentSecond5, loaderAiExplanation,
          loaderAiSource, loadingAiExplanation, loadingAiSource, pickerCategory,
          pickerCategoryContainer, retryAiExplanationContainer, retryAiSourceContainer,
          retryExplanationBtn, retrySourceAiBtn, soundExplanation, soundSourceText, sourceText,
          sourceTextContainer, tabAdvGrammar, tabMeaning, test, textView10, textView11, textView5,
          textView6, textView7, textView9, textViewFragmentSecond10, textViewFragmentSecond11,
          textViewFragmentSecond9, translateAiBtn, tryAgainAiImageView);
    }
    // getResourceName turns the numeric id into its full "package:type/entry" name, for example a
    // missing test view gives "com.torbenix.epic:id/test". An id unknown to these resources would make
    // this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; any absent view ends bind with this exception, carrying
    // the readable id name built above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
