/*
 * Declares the typed binding for the layout_web_setting_v5 layout. It exposes six font-size radio
 * buttons and a RecyclerView as final fields, plus four bindable variables: an adapter, a click
 * proxy, an item touch helper and a view model. The getters only return the protected fields,
 * while the setters are abstract so a subclass can store the value, mark it dirty and schedule a
 * rebind. The short static inflate and bind overloads pass DataBindingUtil's default component to
 * the deprecated overloads, which hand R.layout.layout_web_setting_v5 to the ViewDataBinding
 * helpers.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.module.dict.adapter.WebSettingDragableTitleAdapter;
import cn.telleto.android.digitize.module.dict.ui.WebSettingV5Dialog;
import cn.telleto.android.digitize.module.dict.vm.WebSettingV5ViewModel;

/**
 * The view fields are final and set only in the constructor, so they point at the same views for
 * the life of the binding.
 */
public abstract class LayoutWebSettingV5Binding extends ViewDataBinding {
  @NonNull
  public final RadioButton rbFontBig;

  @NonNull
  public final RadioButton rbFontLarge;

  @NonNull
  public final RadioButton rbFontMedium;

  @NonNull
  public final RadioButton rbFontNormal;

  @NonNull
  public final RadioButton rbFontSmall;

  @NonNull
  public final RadioButton rbFontXlarge;

  @NonNull
  public final RecyclerView rvSettingList;

  /**
   * The bindable fields are protected so the subclass setters can write them; each getter returns
   * null until its setter has run.
   */
  @Bindable
  protected WebSettingDragableTitleAdapter mAdapter;

  @Bindable
  protected WebSettingV5Dialog.ClickProxy mClick;

  @Bindable
  protected ItemTouchHelper mDraghelper;

  @Bindable
  protected WebSettingV5ViewModel mVm;

  /**
   * The subclass supplies the views it found in the inflated tree, and through _localFieldCount
   * the number of observable fields it tracks.
   */
  public LayoutWebSettingV5Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton rbFontBig, RadioButton rbFontLarge, RadioButton rbFontMedium,
      RadioButton rbFontNormal, RadioButton rbFontSmall, RadioButton rbFontXlarge,
      RecyclerView rvSettingList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbFontBig = rbFontBig;
    this.rbFontLarge = rbFontLarge;
    this.rbFontMedium = rbFontMedium;
    this.rbFontNormal = rbFontNormal;
    this.rbFontSmall = rbFontSmall;
    this.rbFontXlarge = rbFontXlarge;
    this.rvSettingList = rvSettingList;
  }

  public abstract void setAdapter(@Nullable WebSettingDragableTitleAdapter adapter);

  @Nullable
  public WebSettingDragableTitleAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setClick(@Nullable WebSettingV5Dialog.ClickProxy click);

  @Nullable
  public WebSettingV5Dialog.ClickProxy getClick() {
    return mClick;
  }

  public abstract void setDraghelper(@Nullable ItemTouchHelper draghelper);

  @Nullable
  public ItemTouchHelper getDraghelper() {
    return mDraghelper;
  }

  public abstract void setVm(@Nullable WebSettingV5ViewModel vm);

  @Nullable
  public WebSettingV5ViewModel getVm() {
    return mVm;
  }

  /**
   * With attachToRoot false, the inflater still uses root for layout parameters but does not add
   * the view to it.
   */
  @NonNull
  public static LayoutWebSettingV5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutWebSettingV5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view tree that is already inflated instead of inflating a new one.
   */
  public static LayoutWebSettingV5Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWebSettingV5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutWebSettingV5Binding>inflateInternal(inflater, R.layout.layout_web_setting_v5, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutWebSettingV5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutWebSettingV5Binding>inflateInternal(inflater, R.layout.layout_web_setting_v5, null, false, component);
  }

  @Deprecated
  public static LayoutWebSettingV5Binding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutWebSettingV5Binding)bind(component, view, R.layout.layout_web_setting_v5);
  }
}
