/*
 * Binds a layout whose root is a single FrameLayout and looks up no child views, so bind only
 * checks the root for null and casts it. inflate builds the tree, optionally adds it to the
 * parent, and delegates to bind.
 */
package com.welderex.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welderex.pay.R;

public final class ModulePayLayoutActivityEmptyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ModulePayLayoutActivityEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePayLayoutActivityEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePayLayoutActivityEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_pay_layout_activity_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePayLayoutActivityEmptyBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is what stops a binding from holding a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Requires the root to be a FrameLayout; any other view type throws ClassCastException.
    return new ModulePayLayoutActivityEmptyBinding((FrameLayout) rootView);
  }
}
