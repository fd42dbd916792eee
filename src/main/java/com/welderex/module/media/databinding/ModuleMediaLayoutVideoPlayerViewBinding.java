/*
 * Binds the video player layout, whose root must be a ConstraintLayout, to a holder of its player
 * widget, controls, progress views and labels. The inflate overloads lead into bind, which runs
 * twenty-four ID lookups in a fixed order. bind hands the view found under ll_definition_content
 * to ModuleMediaLayoutVideoDefinitionSelectorBinding.bind to get a nested binding, then passes
 * everything to the constructor. A missing direct child ends in a NullPointerException naming its
 * ID, while a problem inside the included selector is raised by the nested bind itself.
 */
package com.welderex.module.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.framework.ui.view.AppCircleProgressBar;
import com.welderex.media.player.WelderexVideoPlayer;
import com.welderex.module.media.R;

public final class ModuleMediaLayoutVideoPlayerViewBinding implements ViewBinding {
  /**
   * The ConstraintLayout that bind received; rootLayout below refers to the same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final AppCircleProgressBar ivDownloadProgress;

  @NonNull
  public final ImageView ivFullscreenSwitch;

  @NonNull
  public final ImageView ivPlayNext;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivPlayPreview;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final ImageView ivVideoBack;

  @NonNull
  public final RelativeLayout llControlView;

  /**
   * Not a view but the nested binding for the included selector. Its getRoot() is the view found
   * under ll_definition_content, and the seven definition TextViews are reached through it.
   */
  @NonNull
  public final ModuleMediaLayoutVideoDefinitionSelectorBinding llDefinitionContent;

  @NonNull
  public final RelativeLayout rlLoadingProgress;

  @NonNull
  public final RelativeLayout rlRetry;

  /**
   * Same reference as rootView, set by casting the bound root rather than by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvLoadingProgress;

  @NonNull
  public final TextView tvPlayTime;

  @NonNull
  public final TextView tvSeekbarProgress;

  @NonNull
  public final TextView tvVideoDefinition;

  @NonNull
  public final TextView tvVideoSpeed;

  @NonNull
  public final TextView tvVideoTitle;

  @NonNull
  public final WelderexVideoPlayer videoPlayer;

  /**
   * bind passes the same ConstraintLayout as both rootView and rootLayout.
   */
  public ModuleMediaLayoutVideoPlayerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRetry, @NonNull ImageView ivDownload,
      @NonNull AppCircleProgressBar ivDownloadProgress, @NonNull ImageView ivFullscreenSwitch,
      @NonNull ImageView ivPlayNext, @NonNull ImageView ivPlayPause,
      @NonNull ImageView ivPlayPreview, @NonNull ImageView ivShare, @NonNull ImageView ivThumbnail,
      @NonNull ImageView ivVideoBack, @NonNull LinearLayout llControlHeader,
      @NonNull RelativeLayout llControlView,
      @NonNull ModuleMediaLayoutVideoDefinitionSelectorBinding llDefinitionContent,
      @NonNull RelativeLayout rlLoadingProgress, @NonNull RelativeLayout rlRetry,
      @NonNull ConstraintLayout rootLayout, @NonNull SeekBar seekBar,
      @NonNull TextView tvLoadingProgress, @NonNull TextView tvPlayTime,
      @NonNull TextView tvSeekbarProgress, @NonNull TextView tvVideoDefinition,
      @NonNull TextView tvVideoSpeed, @NonNull TextView tvVideoTitle,
      @NonNull WelderexVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.ivDownload = ivDownload;
    this.ivDownloadProgress = ivDownloadProgress;
    this.ivFullscreenSwitch = ivFullscreenSwitch;
    this.ivPlayNext = ivPlayNext;
    this.ivPlayPause = ivPlayPause;
    this.ivPlayPreview = ivPlayPreview;
    this.ivShare = ivShare;
    this.ivThumbnail = ivThumbnail;
    this.ivVideoBack = ivVideoBack;
    this.llControlView = llControlView;
    this.llDefinitionContent = llDefinitionContent;
    this.rlLoadingProgress = rlLoadingProgress;
    this.rlRetry = rlRetry;
    this.rootLayout = rootLayout;
    this.seekBar = seekBar;
    this.tvLoadingProgress = tvLoadingProgress;
    this.tvPlayTime = tvPlayTime;
    this.tvSeekbarProgress = tvSeekbarProgress;
    this.tvVideoDefinition = tvVideoDefinition;
    this.tvVideoSpeed = tvVideoSpeed;
    this.tvVideoTitle = tvVideoTitle;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMediaLayoutVideoPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMediaLayoutVideoPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here, and attachment happens through addView.
    // So bind always receives this layout's own root.
    View root = inflater.inflate(R.layout.module_media_layout_video_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMediaLayoutVideoPlayerViewBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the first missing ID is reported.
    int id;
    // Lookups stop at the first gap. Once a break fires, later IDs are skipped, as are the nested
    // bind and the root cast if not yet reached.
    missingId: {
      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_download_progress;
      // The generic lookup returns whatever view carries the ID. Assigning it to
      // AppCircleProgressBar throws ClassCastException if the layout declares a different class
      // there.
      AppCircleProgressBar ivDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadProgress == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_switch;
      ImageView ivFullscreenSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreenSwitch == null) {
        break missingId;
      }

      id = R.id.iv_play_next;
      ImageView ivPlayNext = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayNext == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_play_preview;
      ImageView ivPlayPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPreview == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.iv_video_back;
      ImageView ivVideoBack = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoBack == null) {
        break missingId;
      }

      id = R.id.ll_control_bottom_view;
      LinearLayout llControlBottomView = ViewBindings.findChildViewById(rootView, id);
      if (llControlBottomView == null) {
        break missingId;
      }

      id = R.id.ll_control_header;
      LinearLayout llControlHeader = ViewBindings.findChildViewById(rootView, id);
      if (llControlHeader == null) {
        break missingId;
      }

      // In this layout ll_control_view must be a RelativeLayout, whereas the notification layouts
      // bind the same ID as a LinearLayout. Each lookup is typed for its own layout.
      id = R.id.ll_control_view;
      RelativeLayout llControlView = ViewBindings.findChildViewById(rootView, id);
      if (llControlView == null) {
        break missingId;
      }

      id = R.id.ll_definition_content;
      // Looked up as a plain View because only its presence is tested here. Its root type and its
      // children are checked by the nested bind on the next step.
      View llDefinitionContent = ViewBindings.findChildViewById(rootView, id);
      if (llDefinitionContent == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException or ClassCastException without going
      // through the break, so its message names a tv_definition_* ID. In that case, later lookups
      // such as rl_loading_progress are never checked.
      ModuleMediaLayoutVideoDefinitionSelectorBinding binding_llDefinitionContent = ModuleMediaLayoutVideoDefinitionSelectorBinding.bind(llDefinitionContent);

      id = R.id.rl_loading_progress;
      RelativeLayout rlLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlLoadingProgress == null) {
        break missingId;
      }

      id = R.id.rl_retry;
      RelativeLayout rlRetry = ViewBindings.findChildViewById(rootView, id);
      if (rlRetry == null) {
        break missingId;
      }

      // The cast happens before the remaining lookups. A root that is not a ConstraintLayout
      // therefore throws ClassCastException here, even if seekBar or later views are also missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // This ID is written seekBar in camel case, so a missing-view message for it ends in
      // id/seekBar.
      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_loading_progress;
      TextView tvLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingProgress == null) {
        break missingId;
      }

      id = R.id.tv_play_time;
      TextView tvPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayTime == null) {
        break missingId;
      }

      id = R.id.tv_seekbar_progress;
      TextView tvSeekbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekbarProgress == null) {
        break missingId;
      }

      id = R.id.tv_video_definition;
      TextView tvVideoDefinition = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDefinition == null) {
        break missingId;
      }

      id = R.id.tv_video_speed;
      TextView tvVideoSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSpeed == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = R.id.video_player;
      // video_player must be declared as a WelderexVideoPlayer (or a subclass) in the layout.
      WelderexVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // rootView is cast again here. It is the same object as rootLayout, so both fields end up
      // holding one ConstraintLayout.
      return new ModuleMediaLayoutVideoPlayerViewBinding((ConstraintLayout) rootView, btnRetry,
          ivDownload, ivDownloadProgress, ivFullscreenSwitch, ivPlayNext, ivPlayPause,
          ivPlayPreview, ivShare, ivThumbnail, ivVideoBack, llControlHeader, llControlView,
          binding_llDefinitionContent, rlLoadingProgress, rlRetry, rootLayout, seekBar,
          tvLoadingProgress, tvPlayTime, tvSeekbarProgress, tvVideoDefinition, tvVideoSpeed,
          tvVideoTitle, videoPlayer);
    }
    // Example: a layout with every view except tv_video_speed passes twenty-one lookups and the
    // nested bind. It then breaks with id equal to R.id.tv_video_speed, so the exception text ends
    // with id/tv_video_speed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
