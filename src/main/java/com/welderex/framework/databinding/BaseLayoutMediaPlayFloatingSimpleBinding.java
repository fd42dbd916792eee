/*
 * Connects the layout base_layout_media_play_floating_simple to Java code. inflate builds the tree
 * and hands it to bind. bind looks up fourteen child views in a fixed order and, if all exist,
 * passes eleven of them with the root to the constructor. The public final fields then give
 * callers typed access to those views for as long as the binding lives. A layout missing any of
 * the fourteen makes bind throw instead of returning.
 */
package com.welderex.framework.databinding;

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

import com.google.android.material.imageview.ShapeableImageView;
import com.welderex.framework.R;
import com.welderex.framework.ui.view.AppMediaProgressBar;

public final class BaseLayoutMediaPlayFloatingSimpleBinding implements ViewBinding {
  /**
   * This is the root of the inflated tree and what getRoot returns. When the binding is built
   * through bind, every other field is a descendant of it.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * The field is typed as ShapeableImageView, so the view under iv_author must be that class or a
   * subclass. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ShapeableImageView ivAuthor;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMediaNext;

  @NonNull
  public final ImageView ivMediaPlay;

  @NonNull
  public final ImageView ivMediaPrevious;

  @NonNull
  public final ImageView ivPlayState;

  @NonNull
  public final CardView mediaView;

  /**
   * Holds the AppMediaProgressBar found under progress_bar, which is a different view from the
   * ProgressBar under loading_progress_bar.
   */
  @NonNull
  public final AppMediaProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlControlView;

  @NonNull
  public final TextView tvLessonSubTitle;

  @NonNull
  public final TextView tvLessonTitle;

  public BaseLayoutMediaPlayFloatingSimpleBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView ivAuthor, @NonNull ImageView ivClose,
      @NonNull ImageView ivMediaNext, @NonNull ImageView ivMediaPlay,
      @NonNull ImageView ivMediaPrevious, @NonNull ImageView ivPlayState,
      @NonNull CardView mediaView, @NonNull AppMediaProgressBar progressBar,
      @NonNull RelativeLayout rlControlView, @NonNull TextView tvLessonSubTitle,
      @NonNull TextView tvLessonTitle) {
    this.rootView = rootView;
    this.ivAuthor = ivAuthor;
    this.ivClose = ivClose;
    this.ivMediaNext = ivMediaNext;
    this.ivMediaPlay = ivMediaPlay;
    this.ivMediaPrevious = ivMediaPrevious;
    this.ivPlayState = ivPlayState;
    this.mediaView = mediaView;
    this.progressBar = progressBar;
    this.rlControlView = rlControlView;
    this.tvLessonSubTitle = tvLessonSubTitle;
    this.tvLessonTitle = tvLessonTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutMediaPlayFloatingSimpleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutMediaPlayFloatingSimpleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can derive layout params for the root. attachToRoot
    // stays false, and any add is done explicitly below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.base_layout_media_play_floating_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException naming the first missing id. Fails with ClassCastException if
   * a view or the root has a different type from the one declared here.
   */
  @NonNull
  public static BaseLayoutMediaPlayFloatingSimpleBinding bind(@NonNull View rootView) {
    // Required views are checked in turn; the first missing one is reported by its resource name.
    int id;
    // Each break exits this block with id holding the id just searched, so control skips the
    // return and reaches the throw.
    missingId: {
      id = R.id.iv_author;
      ShapeableImageView ivAuthor = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthor == null) {
        break missingId;
      }

      // This view must exist even though no field holds it. Removing iv_author_parent from the
      // layout makes bind throw.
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

      // If every view up to iv_media_previous is found but iv_play_state is not, the message names
      // iv_play_state and the remaining seven ids are never searched.
      id = R.id.iv_play_state;
      ImageView ivPlayState = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayState == null) {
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
      AppMediaProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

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

      // The argument order must match the constructor's parameters. Several arguments are
      // ImageViews, so a swap would still compile but bind the wrong view.
      return new BaseLayoutMediaPlayFloatingSimpleBinding((FrameLayout) rootView, ivAuthor,
          ivClose, ivMediaNext, ivMediaPlay, ivMediaPrevious, ivPlayState, mediaView, progressBar,
          rlControlView, tvLessonSubTitle, tvLessonTitle);
    }
    // getResourceName is reached only on failure and returns the package-qualified name of the id
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
