/*
 * Wraps the floating search layout in an object that holds its root and its collapsed and expanded
 * content frames. Both inflate methods create the view tree and pass it to bind, and callers with
 * an existing view can call bind directly. bind looks up each required child and throws a
 * NullPointerException naming the first ID it cannot find. The root FrameLayout is stored twice,
 * once as rootView and once as container.
 */
package com.welderex.framework.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.framework.R;

/**
 * A view binding for the layout {@code R.layout.base_layout_floating_search_view}.
 */
public final class BaseLayoutFloatingSearchViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentCollapsed;

  @NonNull
  public final FrameLayout contentExpanded;

  /**
   * This is the same object as rootView, because bind passes the cast root for both arguments.
   */
  @NonNull
  public final FrameLayout container;

  public BaseLayoutFloatingSearchViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentCollapsed, @NonNull FrameLayout contentExpanded,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.contentCollapsed = contentCollapsed;
    this.contentExpanded = contentExpanded;
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseLayoutFloatingSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseLayoutFloatingSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so parent only supplies layout parameters. Attaching is done by
    // the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.base_layout_floating_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseLayoutFloatingSearchViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.floating_content_collapsed;
      FrameLayout contentCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (contentCollapsed == null) {
        break missingId;
      }

      id = R.id.floating_content_expanded;
      FrameLayout contentExpanded = ViewBindings.findChildViewById(rootView, id);
      if (contentExpanded == null) {
        break missingId;
      }

      FrameLayout container = (FrameLayout) rootView;

      return new BaseLayoutFloatingSearchViewBinding(container, contentCollapsed,
          contentExpanded, container);
    }
    // id still holds the last ID tried, so the message names the first child not found. For
    // example, if only floating_content_expanded is absent, the message ends with that entry's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
