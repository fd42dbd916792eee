/*
 * Checks that the inflated panel layout contains a backspace icon, two radio buttons, a
 * RecyclerView and a RadioGroup, and wraps only the root ConstraintLayout. Both inflate methods
 * lead to bind. bind tries each ID in a fixed order and throws a NullPointerException naming the
 * first one that is absent.
 */
package com.welderex.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.framework.R;

/**
 * A view binding for the layout {@code R.layout.base_layout_hwr_panel_fragment}.
 */
public final class BaseLayoutHwrPanelFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public BaseLayoutHwrPanelFragmentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutHwrPanelFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutHwrPanelFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters. Attachment follows as a separate addView, so a
    // null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.base_layout_hwr_panel_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutHwrPanelFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in this order: iv_backspace, rb_chinese, rb_eng, recycle_view, rg_language.
    // The views found are only checked for null and are not kept, so the binding exposes nothing
    // but the root.
    missingId: {
      id = R.id.iv_backspace;
      ImageView ivBackspace = ViewBindings.findChildViewById(rootView, id);
      if (ivBackspace == null) {
        break missingId;
      }

      id = R.id.rb_chinese;
      RadioButton rbChinese = ViewBindings.findChildViewById(rootView, id);
      if (rbChinese == null) {
        break missingId;
      }

      id = R.id.rb_eng;
      RadioButton rbEng = ViewBindings.findChildViewById(rootView, id);
      if (rbEng == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.rg_language;
      RadioGroup rgLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rgLanguage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, and it
      // is reached only after all five children were found.
      return new BaseLayoutHwrPanelFragmentBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
