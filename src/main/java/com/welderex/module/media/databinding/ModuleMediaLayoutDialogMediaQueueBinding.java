/*
 * Gives typed access to the media queue dialog layout, whose root is a CoordinatorLayout. inflate
 * builds the tree from module_media_layout_dialog_media_queue and hands it to bind. bind finds
 * each required child in order and throws a NullPointerException naming the first id it cannot
 * find. When all are found, it wraps them in an instance whose final fields never change.
 */
package com.welderex.module.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.module.media.R;

public final class ModuleMediaLayoutDialogMediaQueueBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout because bind casts the root to that class; getRoot returns it as a
   * plain View.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final ImageView ivClose;

  /**
   * The field name follows the recycle_view id as written, and this is the list view that callers
   * fill.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvReserver;

  @NonNull
  public final TextView tvTotal;

  public ModuleMediaLayoutDialogMediaQueueBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NestedScrollView bottomSheet, @NonNull ImageView ivClose,
      @NonNull RecyclerView recycleView, @NonNull RelativeLayout rlHeader,
      @NonNull TextView tvReserver, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.ivClose = ivClose;
    this.recycleView = recycleView;
    this.rlHeader = rlHeader;
    this.tvReserver = tvReserver;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMediaLayoutDialogMediaQueueBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from its XML layout_ attributes until a caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMediaLayoutDialogMediaQueueBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attachToRoot is false so the inflater returns root,
    // which is what must be bound.
    View root = inflater.inflate(R.layout.module_media_layout_dialog_media_queue, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMediaLayoutDialogMediaQueueBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.bottom_sheet;
      NestedScrollView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // iv_menu must be present for bind to succeed, yet it has no field here, so callers that
      // need it must look it up under rootView.
      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.tv_reserver;
      TextView tvReserver = ViewBindings.findChildViewById(rootView, id);
      if (tvReserver == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // If the layout's root element is not a CoordinatorLayout, this cast throws a
      // ClassCastException even though every child was found.
      return new ModuleMediaLayoutDialogMediaQueueBinding((CoordinatorLayout) rootView, bottomSheet,
          ivClose, recycleView, rlHeader, tvReserver, tvTotal);
    }
    // Resolves the id to its full resource name, such as one ending in :id/iv_close, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
