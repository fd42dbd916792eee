/*
 * Binds the video-definition selector layout, a LinearLayout holding seven TextViews. bind
 * resolves them in the order 2k, 4k, fd, hd, ld, od, sd and passes them with the cast root to the
 * constructor, so a returned binding has every field set. Besides the inflate overloads,
 * ModuleMediaLayoutVideoPlayerViewBinding calls bind directly on the view it finds under
 * ll_definition_content. The root and child checks here therefore also apply to that included
 * view.
 */
package com.welderex.module.media.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.module.media.R;

/**
 * Every field is final and assigned once in the constructor, so the view references stay fixed for
 * the binding's lifetime.
 */
public final class ModuleMediaLayoutVideoDefinitionSelectorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvDefinition2k;

  @NonNull
  public final TextView tvDefinition4k;

  @NonNull
  public final TextView tvDefinitionFd;

  @NonNull
  public final TextView tvDefinitionHd;

  @NonNull
  public final TextView tvDefinitionLd;

  @NonNull
  public final TextView tvDefinitionOd;

  @NonNull
  public final TextView tvDefinitionSd;

  /**
   * Public, so a caller can build a binding from views it already holds. Nothing here checks that
   * those views belong to the same layout.
   */
  public ModuleMediaLayoutVideoDefinitionSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDefinition2k, @NonNull TextView tvDefinition4k,
      @NonNull TextView tvDefinitionFd, @NonNull TextView tvDefinitionHd,
      @NonNull TextView tvDefinitionLd, @NonNull TextView tvDefinitionOd,
      @NonNull TextView tvDefinitionSd) {
    this.rootView = rootView;
    this.tvDefinition2k = tvDefinition2k;
    this.tvDefinition4k = tvDefinition4k;
    this.tvDefinitionFd = tvDefinitionFd;
    this.tvDefinitionHd = tvDefinitionHd;
    this.tvDefinitionLd = tvDefinitionLd;
    this.tvDefinitionOd = tvDefinitionOd;
    this.tvDefinitionSd = tvDefinitionSd;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMediaLayoutVideoDefinitionSelectorBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMediaLayoutVideoDefinitionSelectorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached, and bind is applied to it rather than to parent. This limits
    // the ID search to this layout's own views.
    View root = inflater.inflate(R.layout.module_media_layout_video_definition_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMediaLayoutVideoDefinitionSelectorBinding bind(@NonNull View rootView) {
    // Every required child view must be present; otherwise the first missing ID is reported.
    int id;
    // Suppose tv_definition_hd is absent: the first three lookups succeed, and id becomes
    // R.id.tv_definition_hd. The break then skips the last three checks, and the exception names
    // tv_definition_hd.
    missingId: {
      id = R.id.tv_definition_2k;
      TextView tvDefinition2k = ViewBindings.findChildViewById(rootView, id);
      if (tvDefinition2k == null) {
        break missingId;
      }

      id = R.id.tv_definition_4k;
      TextView tvDefinition4k = ViewBindings.findChildViewById(rootView, id);
      if (tvDefinition4k == null) {
        break missingId;
      }

      id = R.id.tv_definition_fd;
      TextView tvDefinitionFd = ViewBindings.findChildViewById(rootView, id);
      if (tvDefinitionFd == null) {
        break missingId;
      }

      id = R.id.tv_definition_hd;
      TextView tvDefinitionHd = ViewBindings.findChildViewById(rootView, id);
      if (tvDefinitionHd == null) {
        break missingId;
      }

      id = R.id.tv_definition_ld;
      TextView tvDefinitionLd = ViewBindings.findChildViewById(rootView, id);
      if (tvDefinitionLd == null) {
        break missingId;
      }

      id = R.id.tv_definition_od;
      TextView tvDefinitionOd = ViewBindings.findChildViewById(rootView, id);
      if (tvDefinitionOd == null) {
        break missingId;
      }

      id = R.id.tv_definition_sd;
      TextView tvDefinitionSd = ViewBindings.findChildViewById(rootView, id);
      if (tvDefinitionSd == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout. When bound from the player
      // view, that root is the view with ID ll_definition_content.
      return new ModuleMediaLayoutVideoDefinitionSelectorBinding((LinearLayout) rootView,
          tvDefinition2k, tvDefinition4k, tvDefinitionFd, tvDefinitionHd, tvDefinitionLd,
          tvDefinitionOd, tvDefinitionSd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
