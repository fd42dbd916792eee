/*
 * Checks that the inflated audio notification layout contains eight children and wraps only the
 * root FrameLayout. The children are an author image, close, next, play and previous icons, a
 * control row and two lesson text views. Both inflate overloads end in bind, which throws a
 * NullPointerException naming the first required ID that is missing.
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

/**
 * A view binding for the layout {@code R.layout.base_layout_media_notify_audio}.
 */
public final class BaseLayoutMediaNotifyAudioBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public BaseLayoutMediaNotifyAudioBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutMediaNotifyAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutMediaNotifyAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false stops the inflater from attaching the view, so parent only provides
    // layout parameters. The addView below requires parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.base_layout_media_notify_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutMediaNotifyAudioBinding bind(@NonNull View rootView) {
    int id;
    // The IDs are tried in a fixed order, from iv_author to tv_lesson_title. When several are
    // absent, the earliest in that order is the one reported.
    missingId: {
      id = R.id.iv_author;
      ImageView ivAuthor = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthor == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_media_next;
      ImageView ivMediaNext = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaNext == null) {
        break missingId;
      }

      id = R.id.iv_media_play;
      ImageView ivMediaPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaPlay == null) {
        break missingId;
      }

      id = R.id.iv_media_previous;
      ImageView ivMediaPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaPrevious == null) {
        break missingId;
      }

      id = R.id.ll_control_view;
      LinearLayout llControlView = ViewBindings.findChildViewById(rootView, id);
      if (llControlView == null) {
        break missingId;
      }

      id = R.id.tv_lesson_sub_title;
      TextView tvLessonSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_lesson_title;
      TextView tvLessonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonTitle == null) {
        break missingId;
      }

      // None of the eight views is kept, so callers must look them up again from getRoot(). The
      // cast throws ClassCastException if the root is not a FrameLayout.
      return new BaseLayoutMediaNotifyAudioBinding((FrameLayout) rootView);
    }
    // getResourceName turns the failing ID into its package:id/entry form for the message. For
    // example, the message ends in id/iv_media_play when only that icon is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
