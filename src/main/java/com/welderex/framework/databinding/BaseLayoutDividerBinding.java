/*
 * Wraps the divider layout, whose root is a plain View with no children to look up. The binding
 * holds only that root, and bind accepts any non-null view without a type check.
 */
package com.welderex.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welderex.framework.R;

public final class BaseLayoutDividerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public BaseLayoutDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.base_layout_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutDividerBinding bind(@NonNull View rootView) {
    // This is the only check bind makes; a null root throws a NullPointerException whose message
    // is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BaseLayoutDividerBinding(rootView);
  }
}
