/*
 * Abstract data-binding class for the layout_parse_header_bd layout. It exposes the header's
 * LinearLayout and its AppCompatTextView as final fields, which the constructor fills. The inflate
 * overloads build a new view tree from the layout resource through
 * ViewDataBinding.inflateInternal. The bind overloads attach to a tree that already exists. The
 * overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads that take one explicitly.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public abstract class LayoutParseHeaderBdBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llHeaderPhrase;

  @NonNull
  public final AppCompatTextView tvParse;

  /**
   * The views arrive already located in the inflated tree, and _localFieldCount goes to
   * ViewDataBinding for its own tracking.
   */
  public LayoutParseHeaderBdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llHeaderPhrase, AppCompatTextView tvParse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llHeaderPhrase = llHeaderPhrase;
    this.tvParse = tvParse;
  }

  @NonNull
  public static LayoutParseHeaderBdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutParseHeaderBdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the inflated view is
    // not added to it.
    return ViewDataBinding.<LayoutParseHeaderBdBinding>inflateInternal(inflater, R.layout.layout_parse_header_bd, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutParseHeaderBdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutParseHeaderBdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and false, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<LayoutParseHeaderBdBinding>inflateInternal(inflater, R.layout.layout_parse_header_bd, null, false, component);
  }

  public static LayoutParseHeaderBdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutParseHeaderBdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_parse_header_bd, since bind is looked up
    // by that layout id.
    return (LayoutParseHeaderBdBinding)bind(component, view, R.layout.layout_parse_header_bd);
  }
}
