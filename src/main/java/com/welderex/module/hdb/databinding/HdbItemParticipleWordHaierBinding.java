/*
 * Holds typed references to the seven required children of one inflated item layout, so callers
 * need no lookups of their own. Both inflate overloads inflate the layout without attaching it,
 * optionally add it to the parent, and pass the root to bind. bind resolves each child by id in a
 * fixed order. It then either builds the binding or throws a NullPointerException naming the first
 * id it could not find.
 */
package com.welderex.module.hdb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.module.hdb.R;
import com.welderex.widget.AppAudioImageView;

public final class HdbItemParticipleWordHaierBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind casts the given root to FrameLayout, so
   * a root of any other type fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout actionCollapseExpand;

  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final AppAudioImageView audioImage;

  @NonNull
  public final ImageView collapseExpandImage;

  @NonNull
  public final TextView collapseExpandText;

  @NonNull
  public final TextView participleWordText;

  @NonNull
  public final View underline;

  /**
   * Stores the views as given without checking them; only bind verifies that none is null.
   */
  public HdbItemParticipleWordHaierBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout actionCollapseExpand, @NonNull ImageView actionImage,
      @NonNull AppAudioImageView audioImage, @NonNull ImageView collapseExpandImage,
      @NonNull TextView collapseExpandText, @NonNull TextView participleWordText,
      @NonNull View underline) {
    this.rootView = rootView;
    this.actionCollapseExpand = actionCollapseExpand;
    this.actionImage = actionImage;
    this.audioImage = audioImage;
    this.collapseExpandImage = collapseExpandImage;
    this.collapseExpandText = collapseExpandText;
    this.participleWordText = participleWordText;
    this.underline = underline;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HdbItemParticipleWordHaierBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so this path never reaches the addView branch below.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HdbItemParticipleWordHaierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given. The parent then only supplies
    // layout parameters, and inflate returns the item's own root rather than the parent. The
    // explicit addView below does any attaching.
    View root = inflater.inflate(R.layout.hdb_item_participle_word_haier, parent, false);
    // This branch needs a non-null parent; passing true with a null parent fails with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HdbItemParticipleWordHaierBinding bind(@NonNull View rootView) {
    // Look up every required child; the first missing one is reported by its resource name.
    int id;
    // Each step sets id before searching, so after a break id holds the lookup that failed. The
    // first missing child ends the search, and later children are not checked.
    missingId: {
      id = R.id.hdb_action_collapse_expand;
      LinearLayout actionCollapseExpand = ViewBindings.findChildViewById(rootView, id);
      if (actionCollapseExpand == null) {
        break missingId;
      }

      id = R.id.hdb_iv_action_image;
      ImageView actionImage = ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      id = R.id.hdb_iv_audio_image;
      AppAudioImageView audioImage = ViewBindings.findChildViewById(rootView, id);
      if (audioImage == null) {
        break missingId;
      }

      id = R.id.hdb_iv_collapse_expand;
      ImageView collapseExpandImage = ViewBindings.findChildViewById(rootView, id);
      if (collapseExpandImage == null) {
        break missingId;
      }

      id = R.id.hdb_tv_collapse_expand;
      TextView collapseExpandText = ViewBindings.findChildViewById(rootView, id);
      if (collapseExpandText == null) {
        break missingId;
      }

      id = R.id.hdb_tv_participle_word;
      TextView participleWordText = ViewBindings.findChildViewById(rootView, id);
      if (participleWordText == null) {
        break missingId;
      }

      id = R.id.view_underline;
      View underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view.
      return new HdbItemParticipleWordHaierBinding((FrameLayout) rootView, actionCollapseExpand,
          actionImage, audioImage, collapseExpandImage, collapseExpandText, participleWordText,
          underline);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
