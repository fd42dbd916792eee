/*
 * Binds a layout whose only bound view is its FrameLayout root, so bind just checks for null and
 * wraps the root.
 */
package com.welderex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welderex.account.R;

public final class ActivityEmptyContentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ActivityEmptyContentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmptyContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmptyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the root by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_empty_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmptyContentBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, a null root is the only error case.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a FrameLayout, or the cast throws ClassCastException.
    return new ActivityEmptyContentBinding((FrameLayout) rootView);
  }
}
