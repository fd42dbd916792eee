/*
 * Typed base for fycd_pronounce_item_layout that exposes an AudioImageView and a TextView as
 * public final fields. Static inflate overloads create the view tree from the layout, and bind
 * overloads wrap an existing one. All of them go through ViewDataBinding with this layout id,
 * which builds the concrete subclass.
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

public abstract class FycdPronounceItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final cn.telleto.android.digitize.widgets.AudioImageView playSound;

  @NonNull
  public final android.widget.TextView symbol;

  /**
   * Receives the two views already located and cast by the subclass, in the order playSound then
   * symbol.
   */
  protected FycdPronounceItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      cn.telleto.android.digitize.widgets.AudioImageView playSound, android.widget.TextView symbol) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playSound = playSound;
    this.symbol = symbol;
  }

  @NonNull
  public static FycdPronounceItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default DataBindingComponent, which is null unless one was registered through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FycdPronounceItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This is the one place the layout id is named for inflation; the other inflate overloads end
    // up here or in the two-argument form.
    return ViewDataBinding.<FycdPronounceItemLayoutBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fycd_pronounce_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FycdPronounceItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FycdPronounceItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root has no parent until the
    // caller adds it, for example as a list item.
    return ViewDataBinding.<FycdPronounceItemLayoutBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fycd_pronounce_item_layout, null, false, component);
  }

  public static FycdPronounceItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FycdPronounceItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Building over a view from a different layout would give a binding of another type, and the
    // cast would fail.
    return (FycdPronounceItemLayoutBinding)bind(component, view, cn.telleto.android.digitize.R.layout.fycd_pronounce_item_layout);
  }
}
