/*
 * Binds the expanded notification-audio layout the same way as the collapsed one, but checks the
 * eight IDs carrying the _expand suffix. The inflate overloads lead into bind, which verifies each
 * child in declaration order. bind then either returns a holder wrapping only the FrameLayout root
 * or throws a NullPointerException naming the first missing ID.
 */
package com.welderex.module.media.databinding;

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

import com.welderex.module.media.R;

/**
 * Instances hold no child references, so a caller needing a child view has to find it again from
 * getRoot().
 */
public final class ModuleMediaLayoutNotifyAudioExpandBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ModuleMediaLayoutNotifyAudioExpandBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMediaLayoutNotifyAudioExpandBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMediaLayoutNotifyAudioExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; attachment, when requested, is the addView call. That
    // way bind always receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.module_media_layout_notify_audio_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMediaLayoutNotifyAudioExpandBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the first missing ID is reported.
    int id;
    // Lookups run in the fixed order below, and each success overwrites id before the next check.
    // So only the first gap in the layout is ever reported, even if several views are absent.
    missingId: {
      id = R.id.iv_author_expand;
      ImageView ivAuthorExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorExpand == null) {
        break missingId;
      }

      id = R.id.iv_close_expand;
      ImageView ivCloseExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseExpand == null) {
        break missingId;
      }

      id = R.id.iv_media_next_expand;
      ImageView ivMediaNextExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaNextExpand == null) {
        break missingId;
      }

      id = R.id.iv_media_play_expand;
      ImageView ivMediaPlayExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaPlayExpand == null) {
        break missingId;
      }

      id = R.id.iv_media_previous_expand;
      ImageView ivMediaPreviousExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaPreviousExpand == null) {
        break missingId;
      }

      id = R.id.ll_control_view_expand;
      LinearLayout llControlViewExpand = ViewBindings.findChildViewById(rootView, id);
      if (llControlViewExpand == null) {
        break missingId;
      }

      id = R.id.tv_lesson_sub_title_expand;
      TextView tvLessonSubTitleExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonSubTitleExpand == null) {
        break missingId;
      }

      id = R.id.tv_lesson_title_expand;
      TextView tvLessonTitleExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonTitleExpand == null) {
        break missingId;
      }

      // Fails with ClassCastException when the layout's root element is not a FrameLayout.
      return new ModuleMediaLayoutNotifyAudioExpandBinding((FrameLayout) rootView);
    }
    // getResourceName turns the numeric ID into package:id/name text. For example, a missing
    // ll_control_view_expand yields a message ending in id/ll_control_view_expand.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
