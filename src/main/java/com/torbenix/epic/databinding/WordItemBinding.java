/*
 * Binds the word_item layout, whose root is a MaterialCardView, to typed fields for two TextViews,
 * an ImageButton, a ConstraintLayout and the card itself. inflate produces a detached tree, adds
 * it to the parent only if asked, and always ends in bind. In bind each child is looked up by id,
 * and the first absent one aborts construction with its resource name.
 */
package com.torbenix.epic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenix.epic.R;
import com.google.android.material.card.MaterialCardView;

public final class WordItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton imageButton2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final ConstraintLayout topWordItem;

  /**
   * Holds the same object as rootView, since bind takes it from the root rather than looking it
   * up.
   */
  @NonNull
  public final MaterialCardView wordItemContainer;

  @NonNull
  public final TextView wordItemDef;

  private WordItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageButton imageButton2, @NonNull TextView textView3,
      @NonNull ConstraintLayout topWordItem, @NonNull MaterialCardView wordItemContainer,
      @NonNull TextView wordItemDef) {
    this.rootView = rootView;
    this.imageButton2 = imageButton2;
    this.textView3 = textView3;
    this.topWordItem = topWordItem;
    this.wordItemContainer = wordItemContainer;
    this.wordItemDef = wordItemDef;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is accepted here, but it makes the addView step below fail if attachToParent
    // is true.
    View root = inflater.inflate(R.layout.word_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WordItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    // Ids are checked in the order imageButton2, textView3, top_word_item, word_item_def. If
    // several are missing, only the first in this order is reported.
    missingId: {
      id = R.id.imageButton2;
      ImageButton imageButton2 = ViewBindings.findChildViewById(rootView, id);
      if (imageButton2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.top_word_item;
      ConstraintLayout topWordItem = ViewBindings.findChildViewById(rootView, id);
      if (topWordItem == null) {
        break missingId;
      }

      // No lookup is needed because the container is the root view. This cast throws
      // ClassCastException if the layout root is not a MaterialCardView.
      MaterialCardView wordItemContainer = (MaterialCardView) rootView;

      id = R.id.word_item_def;
      TextView wordItemDef = ViewBindings.findChildViewById(rootView, id);
      if (wordItemDef == null) {
        break missingId;
      }

      return new WordItemBinding((MaterialCardView) rootView, imageButton2, textView3, topWordItem,
          wordItemContainer, wordItemDef);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
