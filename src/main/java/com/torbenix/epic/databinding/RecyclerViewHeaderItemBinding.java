/*
 * Binds the recycler_view_header_item layout to typed fields for its header TextView and show/hide
 * ImageButton. Both inflate overloads end in bind. bind looks up each child by id and fails fast
 * with the id's resource name if one is absent, so a constructed instance always holds all three
 * views.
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

public final class RecyclerViewHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerDef;

  @NonNull
  public final ImageButton showHide;

  private RecyclerViewHeaderItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerDef, @NonNull ImageButton showHide) {
    this.rootView = rootView;
    this.headerDef = headerDef;
    this.showHide = showHide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerViewHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the parent only supplies layout params. Attaching is left
    // to addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_view_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewHeaderItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    // Lookups run in the order header_def, then show_hide, so id holds the last one tried and the
    // error names the first child that is absent.
    missingId: {
      id = R.id.header_def;
      TextView headerDef = ViewBindings.findChildViewById(rootView, id);
      if (headerDef == null) {
        break missingId;
      }

      id = R.id.show_hide;
      ImageButton showHide = ViewBindings.findChildViewById(rootView, id);
      if (showHide == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new RecyclerViewHeaderItemBinding((LinearLayout) rootView, headerDef, showHide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
