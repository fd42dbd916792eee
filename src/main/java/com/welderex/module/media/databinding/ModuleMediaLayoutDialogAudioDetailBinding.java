/*
 * Gives typed access to the views of the audio detail dialog layout, so callers avoid repeated id
 * lookups. Both inflate methods build the tree from module_media_layout_dialog_audio_detail and
 * pass its root to bind. bind searches for every required child and throws a NullPointerException
 * naming the first one it cannot find. Otherwise it returns an instance whose public final fields
 * point into that tree, with getRoot exposing the RelativeLayout at the top. The fields are set
 * once in the constructor, so a re-inflated layout needs a fresh bind.
 */
package com.welderex.module.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.media.components.MediaSeekBar;
import com.welderex.module.media.R;

public final class ModuleMediaLayoutDialogAudioDetailBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the inflated root to that class; getRoot hands back
   * this same object.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final ImageView ivCollose;

  @NonNull
  public final TextView ivControlSpeed;

  @NonNull
  public final TextView ivMediaDoc;

  @NonNull
  public final ImageView ivMediaNext;

  @NonNull
  public final ImageView ivMediaPlay;

  @NonNull
  public final ImageView ivMediaPrevious;

  @NonNull
  public final ImageView ivShutdown;

  @NonNull
  public final LinearLayout llControlSpeed;

  @NonNull
  public final LinearLayout llMediaMenu;

  /**
   * Declared as the module's MediaSeekBar, so the layout must use that class for the seekBar id or
   * the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final MediaSeekBar seekBar;

  @NonNull
  public final TextView tvControlSpeed;

  @NonNull
  public final TextView tvLiveStatus;

  /**
   * Stores the views bind found into the matching fields; ivAudioBg, ivAuthorIcon, tvLessonAuthor
   * and tvLessonTitle get no field, so callers can reach those views only by looking them up under
   * rootView.
   */
  public ModuleMediaLayoutDialogAudioDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull NestedScrollView bottomSheet, @NonNull ImageView ivAudioBg,
      @NonNull ImageView ivAuthorIcon, @NonNull ImageView ivCollose,
      @NonNull TextView ivControlSpeed, @NonNull TextView ivMediaDoc,
      @NonNull ImageView ivMediaNext, @NonNull ImageView ivMediaPlay,
      @NonNull ImageView ivMediaPrevious, @NonNull ImageView ivShutdown,
      @NonNull LinearLayout llControlSpeed, @NonNull LinearLayout llMediaMenu,
      @NonNull MediaSeekBar seekBar, @NonNull TextView tvControlSpeed,
      @NonNull TextView tvLessonAuthor, @NonNull TextView tvLessonTitle,
      @NonNull TextView tvLiveStatus) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.ivCollose = ivCollose;
    this.ivControlSpeed = ivControlSpeed;
    this.ivMediaDoc = ivMediaDoc;
    this.ivMediaNext = ivMediaNext;
    this.ivMediaPlay = ivMediaPlay;
    this.ivMediaPrevious = ivMediaPrevious;
    this.ivShutdown = ivShutdown;
    this.llControlSpeed = llControlSpeed;
    this.llMediaMenu = llMediaMenu;
    this.seekBar = seekBar;
    this.tvControlSpeed = tvControlSpeed;
    this.tvLiveStatus = tvLiveStatus;
  }

  /**
   * Returns the stored root widened to View, which is what generic ViewBinding callers use to
   * attach or show the layout.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMediaLayoutDialogAudioDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes in the XML produce no LayoutParams
    // until the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMediaLayoutDialogAudioDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root; attachToRoot
    // stays false so the returned view is root, not parent.
    View root = inflater.inflate(R.layout.module_media_layout_dialog_audio_detail, parent, false);
    // Attaching is left to addView here; with attachToParent true the parent must be non-null, or
    // this line throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the view is attached, so if a child is missing the exception is thrown
    // while root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static ModuleMediaLayoutDialogAudioDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Lookups run in the listed order, so when several views are absent only the earliest one,
      // starting with bottom_sheet, is reported.
      id = R.id.bottom_sheet;
      // ViewBindings.findChildViewById searches below rootView rather than rootView itself, and
      // returns null when no descendant carries the id.
      NestedScrollView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.iv_audio_bg;
      ImageView ivAudioBg = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioBg == null) {
        break missingId;
      }

      id = R.id.iv_author_icon;
      ImageView ivAuthorIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorIcon == null) {
        break missingId;
      }

      id = R.id.iv_collose;
      ImageView ivCollose = ViewBindings.findChildViewById(rootView, id);
      if (ivCollose == null) {
        break missingId;
      }

      // iv_control_add through iv_control_timing must all exist, but only ivControlSpeed is passed
      // on and kept; removing any of the others from the layout still makes bind throw.
      id = R.id.iv_control_add;
      TextView ivControlAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivControlAdd == null) {
        break missingId;
      }

      id = R.id.iv_control_discuss;
      TextView ivControlDiscuss = ViewBindings.findChildViewById(rootView, id);
      if (ivControlDiscuss == null) {
        break missingId;
      }

      id = R.id.iv_control_download;
      TextView ivControlDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivControlDownload == null) {
        break missingId;
      }

      id = R.id.iv_control_share;
      TextView ivControlShare = ViewBindings.findChildViewById(rootView, id);
      if (ivControlShare == null) {
        break missingId;
      }

      id = R.id.iv_control_speed;
      TextView ivControlSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivControlSpeed == null) {
        break missingId;
      }

      id = R.id.iv_control_timing;
      TextView ivControlTiming = ViewBindings.findChildViewById(rootView, id);
      if (ivControlTiming == null) {
        break missingId;
      }

      id = R.id.iv_media_doc;
      TextView ivMediaDoc = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaDoc == null) {
        break missingId;
      }

      id = R.id.iv_media_menu;
      TextView ivMediaMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaMenu == null) {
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

      id = R.id.iv_shutdown;
      ImageView ivShutdown = ViewBindings.findChildViewById(rootView, id);
      if (ivShutdown == null) {
        break missingId;
      }

      id = R.id.ll_control_speed;
      LinearLayout llControlSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llControlSpeed == null) {
        break missingId;
      }

      id = R.id.ll_media_menu;
      LinearLayout llMediaMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMediaMenu == null) {
        break missingId;
      }

      // This id is written seekBar in camel case, unlike the snake_case ids around it, and the R
      // field must match the layout's id exactly.
      id = R.id.seekBar;
      MediaSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_control_speed;
      TextView tvControlSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvControlSpeed == null) {
        break missingId;
      }

      id = R.id.tv_lesson_author;
      TextView tvLessonAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonAuthor == null) {
        break missingId;
      }

      id = R.id.tv_lesson_title;
      TextView tvLessonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLessonTitle == null) {
        break missingId;
      }

      id = R.id.tv_live_status;
      TextView tvLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      id = R.id.tv_media_menu;
      TextView tvMediaMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaMenu == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; any other root class
      // throws a ClassCastException here, after every lookup has passed.
      return new ModuleMediaLayoutDialogAudioDetailBinding((RelativeLayout) rootView, bottomSheet,
          ivAudioBg, ivAuthorIcon, ivCollose, ivControlSpeed, ivMediaDoc, ivMediaNext, ivMediaPlay,
          ivMediaPrevious, ivShutdown, llControlSpeed, llMediaMenu, seekBar, tvControlSpeed,
          tvLessonAuthor, tvLessonTitle, tvLiveStatus);
    }
    // getResourceName turns the numeric id into its full package:type/entry form; for example, a
    // missing bottom sheet yields a name ending in :id/bottom_sheet.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so inflate and bind need no throws clause; the message is the only
    // clue to which view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
