/*
 * Binds the definition_item_wrapper layout: a ConstraintLayout root with a pos text view and a
 * defItems linear layout. bind finds the two children by id and exposes the root both through
 * getRoot and through root2. It throws a NullPointerException naming the first missing id.
 */
package com.torbenix.epic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenix.epic.R;

public final class DefinitionItemWrapperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout defItems;

  @NonNull
  public final TextView pos;

  /**
   * Same ConstraintLayout as rootView, not a separate child.
   */
  @NonNull
  public final ConstraintLayout root2;

  private DefinitionItemWrapperBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout defItems, @NonNull TextView pos, @NonNull ConstraintLayout root2) {
    this.rootView = rootView;
    this.defItems = defItems;
    this.pos = pos;
    this.root2 = root2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefinitionItemWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefinitionItemWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so the parent only supplies layout params. A null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.definition_item_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefinitionItemWrapperBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id to report it.
    int id;
    missingId: {
      id = R.id.defItems;
      LinearLayout defItems = ViewBindings.findChildViewById(rootView, id);
      if (defItems == null) {
        break missingId;
      }

      id = R.id.pos;
      TextView pos = ViewBindings.findChildViewById(rootView, id);
      if (pos == null) {
        break missingId;
      }

      // Taken from the root itself, so it cannot be missing and needs no check.
      ConstraintLayout root2 = (ConstraintLayout) rootView;

      return new DefinitionItemWrapperBinding((ConstraintLayout) rootView, defItems, pos, root2);
    }
    // Only reachable through break, when defItems or pos was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
