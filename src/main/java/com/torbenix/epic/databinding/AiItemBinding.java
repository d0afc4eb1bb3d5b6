/*
 * Binds the ai_item layout: a LinearLayout root holding a card, buttons, text views and a nested
 * ai_explain section. inflate builds the tree and passes it to bind, which finds each child by id.
 * bind wraps the nested section in its own AiExplainBinding, so callers reach those inner views
 * through aiExplainLayout. Any missing view stops binding with a NullPointerException that names
 * its id.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torbenix.epic.R;

public final class AiItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView aiExContainer;

  @NonNull
  public final ImageButton aiExplainBtn;

  /**
   * Binding over the included ai_explain subtree; its root is the view found under the
   * aiExplainLayout id.
   */
  @NonNull
  public final AiExplainBinding aiExplainLayout;

  @NonNull
  public final TextView aiExplainText;

  @NonNull
  public final TextView aiLimitQuery;

  @NonNull
  public final LinearLayout aiLimitQueryContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout limitAi;

  private AiItemBinding(@NonNull LinearLayout rootView, @NonNull CardView aiExContainer,
      @NonNull ImageButton aiExplainBtn, @NonNull AiExplainBinding aiExplainLayout,
      @NonNull TextView aiExplainText, @NonNull TextView aiLimitQuery,
      @NonNull LinearLayout aiLimitQueryContainer, @NonNull ImageView imageView,
      @NonNull LinearLayout limitAi) {
    this.rootView = rootView;
    this.aiExContainer = aiExContainer;
    this.aiExplainBtn = aiExplainBtn;
    this.aiExplainLayout = aiExplainLayout;
    this.aiExplainText = aiExplainText;
    this.aiLimitQuery = aiLimitQuery;
    this.aiLimitQueryContainer = aiLimitQueryContainer;
    this.imageView = imageView;
    this.limitAi = limitAi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only lends layout params here. Attachment is done by addView below, so
    // attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.ai_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id to report it.
    int id;
    // id always holds the lookup currently being tried, and that is the id the failure message
    // below reports.
    missingId: {
      id = R.id.aiExContainer;
      CardView aiExContainer = ViewBindings.findChildViewById(rootView, id);
      if (aiExContainer == null) {
        break missingId;
      }

      id = R.id.aiExplainBtn;
      ImageButton aiExplainBtn = ViewBindings.findChildViewById(rootView, id);
      if (aiExplainBtn == null) {
        break missingId;
      }

      id = R.id.aiExplainLayout;
      // Looked up as a plain View because it is handed straight to AiExplainBinding.bind rather
      // than used directly.
      View aiExplainLayout = ViewBindings.findChildViewById(rootView, id);
      if (aiExplainLayout == null) {
        break missingId;
      }
      // The nested bind checks its own nine children and throws its own NullPointerException for
      // the first one missing. A gap inside the nested section is therefore reported before
      // aiExplainText and the later ids are checked.
      AiExplainBinding binding_aiExplainLayout = AiExplainBinding.bind(aiExplainLayout);

      id = R.id.aiExplainText;
      TextView aiExplainText = ViewBindings.findChildViewById(rootView, id);
      if (aiExplainText == null) {
        break missingId;
      }

      id = R.id.ai_limit_query;
      TextView aiLimitQuery = ViewBindings.findChildViewById(rootView, id);
      if (aiLimitQuery == null) {
        break missingId;
      }

      id = R.id.ai_limit_query_container;
      LinearLayout aiLimitQueryContainer = ViewBindings.findChildViewById(rootView, id);
      if (aiLimitQueryContainer == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.limit_ai;
      LinearLayout limitAi = ViewBindings.findChildViewById(rootView, id);
      if (limitAi == null) {
        break missingId;
      }

      // All lookups passed. The root must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new AiItemBinding((LinearLayout) rootView, aiExContainer, aiExplainBtn,
          binding_aiExplainLayout, aiExplainText, aiLimitQuery, aiLimitQueryContainer, imageView,
          limitAi);
    }
    // Only reached through break, with id naming the missing view; getResourceName renders it as
    // package:type/entry text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
