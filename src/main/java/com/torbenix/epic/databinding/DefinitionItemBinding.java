/*
 * Binds the definition_item layout: a LinearLayout root with a header, an add button, definition
 * and example text, a tags area and an error row. bind looks up each child by id in a fixed order
 * and stops with a NullPointerException naming the first one missing. The root is exposed twice,
 * through getRoot and through the public root field, and both point at the same LinearLayout.
 */
package com.torbenix.epic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenix.epic.R;

public final class DefinitionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton addBtn;

  @NonNull
  public final TextView definition;

  @NonNull
  public final TextView errorAddWord;

  /**
   * Errors when user add word
   */
  @NonNull
  public final LinearLayout errorAddWordContainer;

  @NonNull
  public final TextView example;

  @NonNull
  public final LinearLayout headerDefinitionItem;

  /**
   * Same object as rootView, cast from the bound root rather than looked up.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout tagsContainer;

  private DefinitionItemBinding(@NonNull LinearLayout rootView, @NonNull ImageButton addBtn,
      @NonNull TextView definition, @NonNull TextView errorAddWord,
      @NonNull LinearLayout errorAddWordContainer, @NonNull TextView example,
      @NonNull LinearLayout headerDefinitionItem, @NonNull LinearLayout root,
      @NonNull LinearLayout tagsContainer) {
    this.rootView = rootView;
    this.addBtn = addBtn;
    this.definition = definition;
    this.errorAddWord = errorAddWord;
    this.errorAddWordContainer = errorAddWordContainer;
    this.example = example;
    this.headerDefinitionItem = headerDefinitionItem;
    this.root = root;
    this.tagsContainer = tagsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefinitionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefinitionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only provides layout params. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.definition_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefinitionItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id to report it.
    int id;
    // Each lookup assigns id first, so a break leaves id set to the view that was not found. A
    // later missing view goes unreported until the earlier one exists.
    missingId: {
      id = R.id.add_btn;
      ImageButton addBtn = ViewBindings.findChildViewById(rootView, id);
      if (addBtn == null) {
        break missingId;
      }

      id = R.id.definition;
      TextView definition = ViewBindings.findChildViewById(rootView, id);
      if (definition == null) {
        break missingId;
      }

      id = R.id.error_add_word;
      TextView errorAddWord = ViewBindings.findChildViewById(rootView, id);
      if (errorAddWord == null) {
        break missingId;
      }

      id = R.id.error_add_word_container;
      LinearLayout errorAddWordContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorAddWordContainer == null) {
        break missingId;
      }

      id = R.id.example;
      TextView example = ViewBindings.findChildViewById(rootView, id);
      if (example == null) {
        break missingId;
      }

      id = R.id.header_definition_item;
      LinearLayout headerDefinitionItem = ViewBindings.findChildViewById(rootView, id);
      if (headerDefinitionItem == null) {
        break missingId;
      }

      // Needs no lookup or null check because it is the root itself, so it can never lead to the
      // missing-id path.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tags_container;
      LinearLayout tagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagsContainer == null) {
        break missingId;
      }

      // The first argument and root are the same LinearLayout. A root that is not a LinearLayout
      // throws ClassCastException at the cast above.
      return new DefinitionItemBinding((LinearLayout) rootView, addBtn, definition, errorAddWord,
          errorAddWordContainer, example, headerDefinitionItem, root, tagsContainer);
    }
    // Reached only through break. getResourceName converts the int id into package:type/entry
    // text, for example ending in id/tags_container when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
