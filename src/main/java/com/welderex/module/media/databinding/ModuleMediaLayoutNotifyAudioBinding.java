/*
 * Binds the collapsed notification-audio layout, whose root must be a FrameLayout, to a holder
 * that exposes only that root. Either inflate overload inflates the layout and passes the result
 * to bind. bind looks up eight child IDs in a fixed order to confirm the layout contains them. It
 * then returns the holder, or throws a NullPointerException naming the first absent ID.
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

public final class ModuleMediaLayoutNotifyAudioBinding implements ViewBinding {
  /**
   * Same object that bind received, cast to FrameLayout; getRoot returns it unchanged.
   */
  @NonNull
  public final FrameLayout rootView;

  public ModuleMediaLayoutNotifyAudioBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMediaLayoutNotifyAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMediaLayoutNotifyAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params for the root, because attachToRoot is false
    // here. Attaching happens solely through the addView below, so attachToParent set to true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.module_media_layout_notify_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMediaLayoutNotifyAudioBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the first missing ID is reported.
    int id;
    // The labeled block lets any failed lookup jump past the return. id still holds the last ID
    // tried, so the code after the block can name it.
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

      // Throws ClassCastException if the layout root is not a FrameLayout, even when all eight
      // children were found.
      return new ModuleMediaLayoutNotifyAudioBinding((FrameLayout) rootView);
    }
    // Example: if iv_author and iv_close are found but iv_media_next is not, id equals
    // R.id.iv_media_next. The message then ends with its full package:id/iv_media_next name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
