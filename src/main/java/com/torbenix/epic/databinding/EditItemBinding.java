/*
 * Binds the edit_item layout: a LinearLayout root with a multi-line EditText, edit, save and
 * cancel Material buttons, two containers, an error text and a plain view2. Both inflate overloads
 * lead to bind, which resolves the nine children by id in a fixed order. The first one missing
 * ends binding with a NullPointerException naming its id, so a binding that is built always has
 * every field non-null.
 */
package com.torbenix.epic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenix.epic.R;
import com.google.android.material.button.MaterialButton;

public final class EditItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancelEditBtn;

  @NonNull
  public final MaterialButton editBtn;

  @NonNull
  public final LinearLayout editContainer;

  @NonNull
  public final LinearLayout editDefItem;

  @NonNull
  public final EditText editTextTextMultiLine;

  @NonNull
  public final TextView errorAddTextEdit;

  @NonNull
  public final MaterialButton saveEditBtn;

  @NonNull
  public final TextView textView4;

  /**
   * Typed only as View, so only base View methods are available through this field.
   */
  @NonNull
  public final View view2;

  private EditItemBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton cancelEditBtn,
      @NonNull MaterialButton editBtn, @NonNull LinearLayout editContainer,
      @NonNull LinearLayout editDefItem, @NonNull EditText editTextTextMultiLine,
      @NonNull TextView errorAddTextEdit, @NonNull MaterialButton saveEditBtn,
      @NonNull TextView textView4, @NonNull View view2) {
    this.rootView = rootView;
    this.cancelEditBtn = cancelEditBtn;
    this.editBtn = editBtn;
    this.editContainer = editContainer;
    this.editDefItem = editDefItem;
    this.editTextTextMultiLine = editTextTextMultiLine;
    this.errorAddTextEdit = errorAddTextEdit;
    this.saveEditBtn = saveEditBtn;
    this.textView4 = textView4;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there is no parent to turn the root's layout attributes into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params but never attached here. addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.edit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id to report it.
    int id;
    // id is reassigned before every search, so when a lookup fails the break carries that view's
    // id to the message below. If several views are missing, only the first in this order is
    // named.
    missingId: {
      id = R.id.cancel_edit_btn;
      MaterialButton cancelEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelEditBtn == null) {
        break missingId;
      }

      id = R.id.edit_btn;
      MaterialButton editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.edit_container;
      LinearLayout editContainer = ViewBindings.findChildViewById(rootView, id);
      if (editContainer == null) {
        break missingId;
      }

      id = R.id.edit_def_item;
      LinearLayout editDefItem = ViewBindings.findChildViewById(rootView, id);
      if (editDefItem == null) {
        break missingId;
      }

      id = R.id.editTextTextMultiLine;
      EditText editTextTextMultiLine = ViewBindings.findChildViewById(rootView, id);
      if (editTextTextMultiLine == null) {
        break missingId;
      }

      id = R.id.error_add_text_edit;
      TextView errorAddTextEdit = ViewBindings.findChildViewById(rootView, id);
      if (errorAddTextEdit == null) {
        break missingId;
      }

      id = R.id.save_edit_btn;
      MaterialButton saveEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveEditBtn == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.view2;
      // Found as a plain View, so a view of any type with this id satisfies the lookup.
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The root cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new EditItemBinding((LinearLayout) rootView, cancelEditBtn, editBtn, editContainer,
          editDefItem, editTextTextMultiLine, errorAddTextEdit, saveEditBtn, textView4, view2);
    }
    // getResourceName renders the int id as package:type/entry text, for example ending in
    // id/save_edit_btn when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
