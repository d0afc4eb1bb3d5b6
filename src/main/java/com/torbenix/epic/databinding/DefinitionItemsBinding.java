/*
 * Wraps the definition_items layout, whose root LinearLayout is also exposed as definitionItems.
 * getRoot and that field return the same view, and bind has no child lookups.
 */
package com.torbenix.epic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torbenix.epic.R;

public final class DefinitionItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout definitionItems;

  private DefinitionItemsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout definitionItems) {
    this.rootView = rootView;
    this.definitionItems = definitionItems;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefinitionItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefinitionItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation: the parent only gives layout params. addView below requires a parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.definition_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefinitionItemsBinding bind(@NonNull View rootView) {
    // The only failure check, since no child lookups follow that would otherwise reject a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    LinearLayout definitionItems = (LinearLayout) rootView;

    return new DefinitionItemsBinding((LinearLayout) rootView, definitionItems);
  }
}
