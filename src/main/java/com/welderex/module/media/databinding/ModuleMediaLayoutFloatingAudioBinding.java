/*
 * Gives typed access to the floating audio player layout, a FrameLayout that holds the play
 * controls, title texts and a MediaProgressBar. inflate builds module_media_layout_floating_audio
 * and passes it to bind. bind checks fourteen child ids in order and throws a NullPointerException
 * naming the first one absent. Only ten of the views, root included, are kept as fields. The rest
 * are required to exist but are reachable only through rootView.
 */
package com.welderex.module.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.media.components.MediaProgressBar;
import com.welderex.module.media.R;

public final class ModuleMediaLayoutFloatingAudioBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the inflated root to that class.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivAuthor;

  @NonNull
  public final ImageView ivMediaNext;

  @NonNull
  public final ImageView ivMediaPlay;

  @NonNull
  public final ImageView ivMediaPrevious;

  /**
   * The field is called playState, but bind fills it from the iv_play_state id, so field names
   * here do not always equal their ids.
   */
  @NonNull
  public final ImageView playState;

  /**
   * Bound to progress_bar; this is separate from the plain ProgressBar at loading_progress_bar,
   * which bind only checks for presence.
   */
  @NonNull
  public final MediaProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlControlView;

  @NonNull
  public final TextView tvLessonSubTitle;

  @NonNull
  public final TextView tvLessonTitle;

  /**
   * Keeps the views passed in; the views at iv_author_parent, iv_close, ll_control_view,
   * loading_progress_bar and media_view are never passed here.
   */
  public ModuleMediaLayoutFloatingAudioBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivAuthor, @NonNull ImageView ivMediaNext, @NonNull ImageView ivMediaPlay,
      @NonNull ImageView ivMediaPrevious, @NonNull ImageView playState,
      @NonNull MediaProgressBar progressBar, @NonNull RelativeLayout rlControlView,
      @NonNull TextView tvLessonSubTitle, @NonNull TextView tvLessonTitle) {
    this.rootView = rootView;
    this.ivAuthor = ivAuthor;
    this.ivMediaNext = ivMediaNext;
    this.ivMediaPlay = ivMediaPlay;
    this.ivMediaPrevious = ivMediaPrevious;
    this.playState = playState;
    this.progressBar = progressBar;
    this.rlControlView = rlControlView;
    this.tvLessonSubTitle = tvLessonSubTitle;
    this.tvLessonTitle = tvLessonTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMediaLayoutFloatingAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout_ attributes yield no LayoutParams until it is added to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMediaLayoutFloatingAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for LayoutParams; attachToRoot stays false so the inflater returns
    // root itself for binding.
    View root = inflater.inflate(R.layout.module_media_layout_floating_audio, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMediaLayoutFloatingAudioBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.iv_author;
      ImageView ivAuthor = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthor == null) {
        break missingId;
      }

      // iv_author_parent, iv_close, ll_control_view, loading_progress_bar and media_view are only
      // presence checks, so deleting any of them from the layout makes bind throw.
      id = R.id.iv_author_parent;
      RelativeLayout ivAuthorParent = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorParent == null) {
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

      id = R.id.iv_play_state;
      ImageView playState = ViewBindings.findChildViewById(rootView, id);
      if (playState == null) {
        break missingId;
      }

      id = R.id.ll_control_view;
      LinearLayout llControlView = ViewBindings.findChildViewById(rootView, id);
      if (llControlView == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.media_view;
      CardView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      MediaProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Both ll_control_view and rl_control_view must exist, but only this RelativeLayout is kept,
      // as rlControlView.
      id = R.id.rl_control_view;
      RelativeLayout rlControlView = ViewBindings.findChildViewById(rootView, id);
      if (rlControlView == null) {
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

      // The cast assumes a FrameLayout root element; any other class throws a ClassCastException
      // after all fourteen lookups pass.
      return new ModuleMediaLayoutFloatingAudioBinding((FrameLayout) rootView, ivAuthor,
          ivMediaNext, ivMediaPlay, ivMediaPrevious, playState, progressBar, rlControlView,
          tvLessonSubTitle, tvLessonTitle);
    }
    // Maps the failing id to its full resource name, for example one ending in :id/media_view, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
