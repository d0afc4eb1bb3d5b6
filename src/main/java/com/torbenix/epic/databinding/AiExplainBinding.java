/*
 * Holds typed references to the nine views of the ai_explain layout, under a LinearLayout root.
 * Both inflate overloads end in bind, which looks up each view by id beneath the root and fails on
 * the first one that is absent. A binding that is built therefore always has every field set. The
 * fields are final and point into the one inflated tree, so the binding stays valid only as long
 * as that tree is in use.
 */
package com.torbenix.epic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenix.epic.R;

public final class AiExplainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton aiAddBtn;

  @NonNull
  public final TextView aiDefinition;

  @NonNull
  public final TextView aiError;

  @NonNull
  public final TextView aiExample;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageButton retryAiBtn;

  @NonNull
  public final LinearLayout retryContainer;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView8;

  private AiExplainBinding(@NonNull LinearLayout rootView, @NonNull ImageButton aiAddBtn,
      @NonNull TextView aiDefinition, @NonNull TextView aiError, @NonNull TextView aiExample,
      @NonNull ImageView imageView2, @NonNull ImageButton retryAiBtn,
      @NonNull LinearLayout retryContainer, @NonNull TextView textView2,
      @NonNull TextView textView8) {
    this.rootView = rootView;
    this.aiAddBtn = aiAddBtn;
    this.aiDefinition = aiDefinition;
    this.aiError = aiError;
    this.aiExample = aiExample;
    this.imageView2 = imageView2;
    this.retryAiBtn = retryAiBtn;
    this.retryContainer = retryContainer;
    this.textView2 = textView2;
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiExplainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there is no parent to turn the root's layout attributes into layout
    // params, so those attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly: the parent, when given, is used only to build layout
    // params. Adding happens on the next lines, which need a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.ai_explain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiExplainBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id to report it.
    int id;
    // Each lookup sets id before searching, so when a view is missing the break leaves id naming
    // that view. Checks run in this order, so only the first missing view is reported.
    missingId: {
      id = R.id.ai_add_btn;
      ImageButton aiAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (aiAddBtn == null) {
        break missingId;
      }

      id = R.id.ai_definition;
      TextView aiDefinition = ViewBindings.findChildViewById(rootView, id);
      if (aiDefinition == null) {
        break missingId;
      }

      id = R.id.ai_error;
      TextView aiError = ViewBindings.findChildViewById(rootView, id);
      if (aiError == null) {
        break missingId;
      }

      id = R.id.ai_example;
      TextView aiExample = ViewBindings.findChildViewById(rootView, id);
      if (aiExample == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.retry_ai_btn;
      ImageButton retryAiBtn = ViewBindings.findChildViewById(rootView, id);
      if (retryAiBtn == null) {
        break missingId;
      }

      id = R.id.retry_container;
      LinearLayout retryContainer = ViewBindings.findChildViewById(rootView, id);
      if (retryContainer == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new AiExplainBinding((LinearLayout) rootView, aiAddBtn, aiDefinition, aiError,
          aiExample, imageView2, retryAiBtn, retryContainer, textView2, textView8);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message, for
    // example one ending in id/ai_error if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
