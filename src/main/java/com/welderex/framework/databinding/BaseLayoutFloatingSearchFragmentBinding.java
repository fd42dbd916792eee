/*
 * Wraps the floating-search fragment layout, keeping the LinearLayout root and the content
 * container. bind requires three frame children: the content container, the search view container
 * and the input container. If any one is missing, it throws and names that id.
 */
package com.welderex.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.framework.R;

public final class BaseLayoutFloatingSearchFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout floatingSearchContentContainer;

  /**
   * floatingSearchViewContainer is accepted here but not stored, so the binding exposes only the
   * content container.
   */
  public BaseLayoutFloatingSearchFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout floatingSearchContentContainer,
      @NonNull FrameLayout floatingSearchViewContainer) {
    this.rootView = rootView;
    this.floatingSearchContentContainer = floatingSearchContentContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutFloatingSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutFloatingSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; attachment below requires a non-null parent.
    View root = inflater.inflate(R.layout.base_layout_floating_search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutFloatingSearchFragmentBinding bind(@NonNull View rootView) {
    int id;
    // If only the input container is missing, the first two lookups pass and the error names
    // hub_floating_welderex_input_container.
    missingId: {
      id = R.id.floating_search_content_container;
      FrameLayout floatingSearchContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (floatingSearchContentContainer == null) {
        break missingId;
      }

      id = R.id.floating_search_view_container;
      FrameLayout floatingSearchViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (floatingSearchViewContainer == null) {
        break missingId;
      }

      id = R.id.hub_floating_welderex_input_container;
      FrameLayout hubFloatingWelderexInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (hubFloatingWelderexInputContainer == null) {
        break missingId;
      }

      // The input container is only checked for presence and is not passed on. The root must be a
      // LinearLayout for this cast.
      return new BaseLayoutFloatingSearchFragmentBinding((LinearLayout) rootView,
          floatingSearchContentContainer, floatingSearchViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
