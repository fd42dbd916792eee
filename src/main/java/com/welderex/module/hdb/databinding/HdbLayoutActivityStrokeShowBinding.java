/*
 * Binds the stroke-display screen layout: an animation view, a back area, a play image, a default
 * stroke image and two recycler lists. inflate inflates the layout without attaching, optionally
 * adds it to the parent, and hands the root to bind. bind resolves the six children in a fixed
 * order. It builds the binding only if all are found and otherwise throws a NullPointerException
 * naming the first missing id.
 */
package com.welderex.module.hdb.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.ciku.component.WordStrokeAnimView;
import com.welderex.module.hdb.R;

public final class HdbLayoutActivityStrokeShowBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to ConstraintLayout, so a root of another type fails
   * with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as the custom animation view class, so the view at that id must be of this class or a
   * subclass for the assignment in bind to work.
   */
  @NonNull
  public final WordStrokeAnimView strokeAnimContainer;

  @NonNull
  public final RelativeLayout contentBack;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final ImageView defaultWordStrokeImage;

  @NonNull
  public final RecyclerView strokeStepList;

  @NonNull
  public final RecyclerView wordTitleList;

  public HdbLayoutActivityStrokeShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull WordStrokeAnimView strokeAnimContainer, @NonNull RelativeLayout contentBack,
      @NonNull ImageView playImage, @NonNull ImageView defaultWordStrokeImage,
      @NonNull RecyclerView strokeStepList, @NonNull RecyclerView wordTitleList) {
    this.rootView = rootView;
    this.strokeAnimContainer = strokeAnimContainer;
    this.contentBack = contentBack;
    this.playImage = playImage;
    this.defaultWordStrokeImage = defaultWordStrokeImage;
    this.strokeStepList = strokeStepList;
    this.wordTitleList = wordTitleList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HdbLayoutActivityStrokeShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the full overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HdbLayoutActivityStrokeShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root itself is returned. A given parent only shapes
    // the layout parameters until the optional addView below.
    View root = inflater.inflate(R.layout.hdb_layout_activity_stroke_show, parent, false);
    // Passing true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HdbLayoutActivityStrokeShowBinding bind(@NonNull View rootView) {
    // Look up every required child; the first missing one is reported by its resource name.
    int id;
    // Every lookup stores its id first, so a break leaves id on the failing child. For example, if
    // only the play image is missing, the first two lookups succeed, the third breaks, and the
    // message names that image id.
    missingId: {
      id = R.id.container_stroke_anim;
      WordStrokeAnimView strokeAnimContainer = ViewBindings.findChildViewById(rootView, id);
      if (strokeAnimContainer == null) {
        break missingId;
      }

      id = R.id.content_back;
      RelativeLayout contentBack = ViewBindings.findChildViewById(rootView, id);
      if (contentBack == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView playImage = ViewBindings.findChildViewById(rootView, id);
      if (playImage == null) {
        break missingId;
      }

      id = R.id.iv_word_stroke_default;
      ImageView defaultWordStrokeImage = ViewBindings.findChildViewById(rootView, id);
      if (defaultWordStrokeImage == null) {
        break missingId;
      }

      id = R.id.recycler_view_stroke_step;
      RecyclerView strokeStepList = ViewBindings.findChildViewById(rootView, id);
      if (strokeStepList == null) {
        break missingId;
      }

      id = R.id.recycler_view_word_title;
      RecyclerView wordTitleList = ViewBindings.findChildViewById(rootView, id);
      if (wordTitleList == null) {
        break missingId;
      }

      // Reached only after all six children were found.
      return new HdbLayoutActivityStrokeShowBinding((ConstraintLayout) rootView, strokeAnimContainer,
          contentBack, playImage, defaultWordStrokeImage, strokeStepList, wordTitleList);
    }
    // getResourceName gives the id's package:type/name string used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
