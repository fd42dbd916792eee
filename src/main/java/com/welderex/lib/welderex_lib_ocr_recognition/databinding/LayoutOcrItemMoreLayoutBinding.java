/*
 * Holds typed references to a RelativeLayout row that has an arrow image and a title text, found
 * by id once when the row is inflated or bound. Both inflate overloads end in bind. bind looks up
 * each child in turn and builds the holder only if every child is present; otherwise it throws an
 * exception naming the first id that was not found.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.lib.welderex_lib_ocr_recognition.R;

public final class LayoutOcrItemMoreLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final TextView headTitle;

  private LayoutOcrItemMoreLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowIv, @NonNull TextView headTitle) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.headTitle = headTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOcrItemMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOcrItemMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added to the parent only when requested, so bind
    // receives the row's own root rather than the parent.
    View root = inflater.inflate(R.layout.layout_ocr_item_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOcrItemMoreLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup jump straight to the error path, with id still
    // holding the id that failed.
    missingId: {
      id = R.id.arrow_iv;
      ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.head_title;
      TextView headTitle = ViewBindings.findChildViewById(rootView, id);
      if (headTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout.
      return new LayoutOcrItemMoreLayoutBinding((RelativeLayout) rootView, arrowIv, headTitle);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
