/*
 * Binds the views of the fragment_first layout to typed fields so callers reach them without
 * repeated id lookups. The inflate overloads build the view tree from the layout, optionally
 * attach it to a parent, and pass the root to bind. bind looks up each required child by id, stops
 * at the first one that is absent and throws with that id's resource name; otherwise it builds the
 * binding. Every field is final and set once in the private constructor, so a binding always holds
 * a full set of views tied to one root, which must be a RelativeLayout because bind casts it.
 */
package com.torbenix.epic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenix.epic.R;
import com.torbenix.epic.expandabletextview.ExpandableTextView;
import com.torbenix.epic.toggle.LabeledSwitch;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Instances come only from bind, after every lookup has succeeded, so no field of a constructed
 * binding is ever null.
 */
public final class FragmentFirstBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton buttonOpenEjoy;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final RecyclerView defsList;

  @NonNull
  public final MaterialButton done;

  @NonNull
  public final MaterialButton doneBtnWordBookAi;

  @NonNull
  public final LinearLayout englishMeaningContainer;

  /**
   * Holds the same object as rootView: bind casts the root into this field instead of looking it
   * up, so it is never checked as a missing view.
   */
  @NonNull
  public final RelativeLayout firstFragment;

  @NonNull
  public final LinearLayout footerFragment;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final NumberPicker pickerCategory;

  @NonNull
  public final LinearLayout pickerCategoryContainer;

  @NonNull
  public final TextView pronunciation;

  @NonNull
  public final ImageButton sound;

  @NonNull
  public final LinearLayout split;

  @NonNull
  public final MaterialCardView switchContainer;

  @NonNull
  public final LabeledSwitch switchEnglishMeaning;

  @NonNull
  public final ExpandableTextView textView;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView wordBookSingle;

  @NonNull
  public final LinearLayout wordbookContainer;

  /**
   * Private so that only bind can create a binding; each argument is stored unchanged in the field
   * of the same name.
   */
  private FragmentFirstBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton buttonOpenEjoy, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ConstraintLayout constraintLayout3, @NonNull RecyclerView defsList,
      @NonNull MaterialButton done, @NonNull MaterialButton doneBtnWordBookAi,
      @NonNull LinearLayout englishMeaningContainer, @NonNull RelativeLayout firstFragment,
      @NonNull LinearLayout footerFragment, @NonNull ImageView imageView6,
      @NonNull NumberPicker pickerCategory, @NonNull LinearLayout pickerCategoryContainer,
      @NonNull TextView pronunciation, @NonNull ImageButton sound, @NonNull LinearLayout split,
      @NonNull MaterialCardView switchContainer, @NonNull LabeledSwitch switchEnglishMeaning,
      @NonNull ExpandableTextView textView, @NonNull TextView textView12,
      @NonNull TextView textView13, @NonNull TextView wordBookSingle,
      @NonNull LinearLayout wordbookContainer) {
    this.rootView = rootView;
    this.buttonOpenEjoy = buttonOpenEjoy;
    this.constraintLayout2 = constraintLayout2;
    this.constraintLayout3 = constraintLayout3;
    this.defsList = defsList;
    this.done = done;
    this.doneBtnWordBookAi = doneBtnWordBookAi;
    this.englishMeaningContainer = englishMeaningContainer;
    this.firstFragment = firstFragment;
    this.footerFragment = footerFragment;
    this.imageView6 = imageView6;
    this.pickerCategory = pickerCategory;
    this.pickerCategoryContainer = pickerCategoryContainer;
    this.pronunciation = pronunciation;
    this.sound = sound;
    this.split = split;
    this.switchContainer = switchContainer;
    this.switchEnglishMeaning = switchEnglishMeaning;
    this.textView = textView;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.wordBookSingle = wordBookSingle;
    this.wordbookContainer = wordbookContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root handed to bind, which is the view to display or attach; the typed fields
    // all point at views inside this tree.
    return rootView;
  }

  @NonNull
  public static FragmentFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so LayoutInflater has no parent from which to
    // build layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the layout's own root rather than parent, while
    // a non-null parent still lets LayoutInflater create matching layout params; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.fragment_first, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup and validation of the child views happen in bind, so a layout without a required view
    // fails here even after the root was added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentFirstBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup assigns id before searching, and the block only exits through a break because it
    // ends in a return; for example, if both constraint layouts are found but defsList is not, id
    // still holds R.id.defsList after the break.
    missingId: {
      id = R.id.button_open_ejoy;
      // findChildViewById searches the descendants of rootView by id; its generic return type is
      // inferred from the assignment, so a view with this id but a different class throws
      // ClassCastException here instead of being reported as missing.
      MaterialButton buttonOpenEjoy = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpenEjoy == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.defsList;
      RecyclerView defsList = ViewBindings.findChildViewById(rootView, id);
      if (defsList == null) {
        break missingId;
      }

      id = R.id.done;
      MaterialButton done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.done_btn_word_book_ai;
      MaterialButton doneBtnWordBookAi = ViewBindings.findChildViewById(rootView, id);
      if (doneBtnWordBookAi == null) {
        break missingId;
      }

      id = R.id.english_meaning_container;
      LinearLayout englishMeaningContainer = ViewBindings.findChildViewById(rootView, id);
      if (englishMeaningContainer == null) {
        break missingId;
      }

      // No id is set and no null check is made for this cast; a root that is not a RelativeLayout
      // throws ClassCastException here, not the missing-view exception below.
      RelativeLayout firstFragment = (RelativeLayout) rootView;

      id = R.id.footer_fragment;
      LinearLayout footerFragment = ViewBindings.findChildViewById(rootView, id);
      if (footerFragment == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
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

      id = R.id.pronunciation;
      TextView pronunciation = ViewBindings.findChildViewById(rootView, id);
      if (pronunciation == null) {
        break missingId;
      }

      id = R.id.sound;
      ImageButton sound = ViewBindings.findChildViewById(rootView, id);
      if (sound == null) {
        break missingId;
      }

      id = R.id.split;
      LinearLayout split = ViewBindings.findChildViewById(rootView, id);
      if (split == null) {
        break missingId;
      }

      id = R.id.switch_container;
      MaterialCardView switchContainer = ViewBindings.findChildViewById(rootView, id);
      if (switchContainer == null) {
        break missingId;
      }

      id = R.id.switchEnglishMeaning;
      LabeledSwitch switchEnglishMeaning = ViewBindings.findChildViewById(rootView, id);
      if (switchEnglishMeaning == null) {
        break missingId;
      }

      id = R.id.textView;
      ExpandableTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.word_book_single;
      TextView wordBookSingle = ViewBindings.findChildViewById(rootView, id);
      if (wordBookSingle == null) {
        break missingId;
      }

      id = R.id.wordbook_container;
      LinearLayout wordbookContainer = ViewBindings.findChildViewById(rootView, id);
      if (wordbookContainer == null) {
        break missingId;
      }

      // Reached only when all 21 lookups returned non-null; rootView is passed twice, once as the
      // root and once as firstFragment.
      return new FragmentFirstBinding((RelativeLayout) rootView, buttonOpenEjoy, constraintLayout2,
          constraintLayout3, defsList, done, doneBtnWordBookAi, englishMeaningContainer,
          firstFragment, footerFragment, imageView6, pickerCategory, pickerCategoryContainer,
          pronunciation, sound, split, switchContainer, switchEnglishMeaning, textView, textView12,
          textView13, wordBookSingle, wordbookContainer);
    }
    // Turns the numeric id of the first missing view into its resource name for a readable
    // message; getResourceName throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as NullPointerException, and the message names which id
    // the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
