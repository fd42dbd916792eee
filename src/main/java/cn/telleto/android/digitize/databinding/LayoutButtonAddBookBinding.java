/*
 * Abstract binding for the add-book button layout, holding its single MaterialButton as a public
 * field. All four factory paths end in ViewDataBinding's bind or inflateInternal with that layout
 * id, and the two-argument bind and the shorter inflate overloads fill in DataBindingUtil's
 * default component.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

import com.google.android.material.button.MaterialButton;

public abstract class LayoutButtonAddBookBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnBookLinearAdd;
  public LayoutButtonAddBookBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnBookLinearAdd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBookLinearAdd = btnBookLinearAdd;
  }

  /**
   * The view must be the root of the add-book button layout, since the cast below assumes the
   * binding made for that layout.
   */
  public static LayoutButtonAddBookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutButtonAddBookBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (LayoutButtonAddBookBinding)bind(bindingComponent, view, R.layout.layout_button_add_book);
  }

  @NonNull
  public static LayoutButtonAddBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates under root and attaches it only when attachToRoot is true; either way the returned
    // binding wraps the new view tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutButtonAddBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutButtonAddBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (LayoutButtonAddBookBinding)inflateInternal(inflater, R.layout.layout_button_add_book, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static LayoutButtonAddBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Uses a null parent and no attach, so the caller must add the returned root view somewhere
    // itself.
    return (LayoutButtonAddBookBinding)inflateInternal(inflater, R.layout.layout_button_add_book, null, false, bindingComponent);
  }
}
