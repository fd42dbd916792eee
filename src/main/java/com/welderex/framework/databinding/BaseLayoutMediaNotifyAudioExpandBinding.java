/*
 * Connects the layout base_layout_media_notify_audio_expand to Java code. inflate builds the view
 * tree and passes it to bind. bind requires eight child views to exist and then returns an object
 * that holds only the root FrameLayout. If the layout lacks any of those views, bind throws
 * instead of returning.
 */
package com.welderex.framework.databinding;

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

import com.welderex.framework.R;

public final class BaseLayoutMediaNotifyAudioExpandBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public BaseLayoutMediaNotifyAudioExpandBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutMediaNotifyAudioExpandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutMediaNotifyAudioExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params for the
    // root without adding it.
    View root = inflater.inflate(R.layout.base_layout_media_notify_audio_expand, parent, false);
    // A true attachToParent requires a non-null parent, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a FrameLayout root whose descendants include every id checked below, otherwise it
   * throws NullPointerException.
   */
  @NonNull
  public static BaseLayoutMediaNotifyAudioExpandBinding bind(@NonNull View rootView) {
    // Required views are checked in turn; the first missing one is reported by its resource name.
    int id;
    // A break leaves this block with id still set to the lookup that failed, so control skips the
    // return and reaches the throw.
    missingId: {
      // Checks run in this order and stop at the first miss. For example, if iv_author_expand
      // exists but iv_close_expand does not, the message names iv_close_expand and later ids are
      // never searched.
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

      // All checks passed. The cast throws ClassCastException if the layout's root is not a
      // FrameLayout.
      return new BaseLayoutMediaNotifyAudioExpandBinding((FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
