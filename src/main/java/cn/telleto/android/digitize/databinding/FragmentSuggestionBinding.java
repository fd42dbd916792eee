/*
 * Exposes the views of the fragment_suggestion layout as typed final fields, so callers reach them
 * without looking them up by id. The static inflate overloads build the view tree from that layout
 * through ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is already
 * inflated. Each short overload forwards to its longer form with DataBindingUtil's default
 * component. The concrete subclass fills every field through the constructor, which first hands
 * the component, root and local field count to ViewDataBinding.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public abstract class FragmentSuggestionBinding extends ViewDataBinding {
  /**
   * Holds the binding of the included loading layout rather than a plain view, so callers reach
   * that layout's own views through it.
   */
  @NonNull
  public final LayoutLoadingBdBinding includeLayoutLoading;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llSuggestGuide;

  @NonNull
  public final TextView tvReload;

  @NonNull
  public final FrameLayout webviewContent;

  public FragmentSuggestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutLoadingBdBinding includeLayoutLoading, ImageView ivClose, LinearLayout llSuggestGuide,
      TextView tvReload, FrameLayout webviewContent) {
    // The parent must be set up before the fields are assigned; _localFieldCount sizes the
    // parent's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.includeLayoutLoading = includeLayoutLoading;
    this.ivClose = ivClose;
    this.llSuggestGuide = llSuggestGuide;
    this.tvReload = tvReload;
    this.webviewContent = webviewContent;
  }

  @NonNull
  public static FragmentSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated tree is not attached anywhere and gets no layout params
    // from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The component is passed through untyped; null root with false means the caller attaches the
    // returned root view.
    return ViewDataBinding.<FragmentSuggestionBinding>inflateInternal(inflater, R.layout.fragment_suggestion, null, false, component);
  }

  @NonNull
  public static FragmentSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the tree is added to root; root also supplies the layout params
    // even when it is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSuggestionBinding>inflateInternal(inflater, R.layout.fragment_suggestion, root, attachToRoot, component);
  }

  public static FragmentSuggestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSuggestionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on fragment_suggestion being the layout this binding type serves.
    return (FragmentSuggestionBinding)bind(component, view, R.layout.fragment_suggestion);
  }
}
