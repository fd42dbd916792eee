/*
 * Holds a typed reference to the single RadioGroup of the layout_dialog_font_setting layout and
 * offers static factories to inflate that layout or attach to an inflated tree. Overloads without
 * a component use DataBindingUtil.getDefaultComponent() and delegate to the component-taking
 * versions, which pass the layout id to ViewDataBinding.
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

public abstract class LayoutDialogFontSettingBinding extends ViewDataBinding {
  /**
   * Only this one view is exposed; other views in the layout are reached through getRoot().
   */
  @NonNull
  public final android.widget.RadioGroup radioGroup;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the RadioGroup comes
   * from the subclass's bindings array.
   */
  protected LayoutDialogFontSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.RadioGroup radioGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioGroup = radioGroup;
  }

  @NonNull
  public static LayoutDialogFontSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogFontSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_dialog_font_setting through DataBindingUtil, with root and attachToRoot
    // following LayoutInflater rules.
    return ViewDataBinding.<LayoutDialogFontSettingBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_dialog_font_setting, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogFontSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogFontSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The result is not attached to any parent and has no parent layout params.
    return ViewDataBinding.<LayoutDialogFontSettingBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_dialog_font_setting, null, false, component);
  }

  public static LayoutDialogFontSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogFontSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root inflated from layout_dialog_font_setting; the result is cast to
    // this type.
    return (LayoutDialogFontSettingBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_dialog_font_setting);
  }
}
