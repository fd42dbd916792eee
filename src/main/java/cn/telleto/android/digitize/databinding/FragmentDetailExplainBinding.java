/*
 * Abstract binding for fragment_detail_explain, exposing its webviewContent FrameLayout and one
 * bindable variable vm held as a plain Object. getVm is concrete here while setVm is left to the
 * subclass. The inflate overloads hand the layout id to ViewDataBinding.inflateInternal and bind
 * wraps an already inflated view, with the forms lacking a component fetching DataBindingUtil's
 * default one.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentDetailExplainBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout webviewContent;

  /**
   * Declared as Object, so any value is accepted and users of getVm must cast it.
   */
  @Bindable
  protected java.lang.Object mVm;

  protected FragmentDetailExplainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout webviewContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webviewContent = webviewContent;
  }

  /**
   * The subclass decides what setting vm does; getVm returns whatever it stored, null before the
   * first set.
   */
  public abstract void setVm(@Nullable java.lang.Object vm);

  @Nullable
  public java.lang.Object getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentDetailExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDetailExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout becomes a child of root.
    return ViewDataBinding.<FragmentDetailExplainBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_detail_explain, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDetailExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDetailExplainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentDetailExplainBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_detail_explain, null, false, component);
  }

  public static FragmentDetailExplainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDetailExplainBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the same layout id as the inflate overloads so the matching binding class is produced.
    return (FragmentDetailExplainBinding)bind(component, view, cn.telleto.android.digitize.R.layout.fragment_detail_explain);
  }
}
