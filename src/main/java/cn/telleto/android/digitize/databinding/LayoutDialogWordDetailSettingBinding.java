/*
 * Declares typed handles for the word detail setting dialog layout and the static inflate and bind
 * entry points that produce them. The nine views are a FloatingActionButton, a LinearLayout and
 * TextView for the dict sort, a RadioGroup, a RecyclerView, an InterceptNestedScrollView, two
 * SwitchCompat views and a SegmentTabLayout. The concrete subclass fills them in the order of the
 * constructor's parameters. No bindable variables are declared, so callers set up listeners
 * through the fields directly.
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

public abstract class LayoutDialogWordDetailSettingBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fabClose;

  @NonNull
  public final android.widget.LinearLayout llDictSort;

  @NonNull
  public final android.widget.RadioGroup radioGroupFont;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recycleView;

  @NonNull
  public final com.welderex.lib.ai.view.InterceptNestedScrollView scrollView;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat switchLingjian;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat switchShiyi;

  @NonNull
  public final android.widget.TextView tvDictSort;

  @NonNull
  public final cn.telleto.android.digitize.widgets.tablayout.SegmentTabLayout wordThemeTypeTab;

  /**
   * Parameters follow the subclass's array slots 1 to 9 in order. Swapping two of the same type,
   * such as the two switches, would still compile but would bind the wrong view.
   */
  protected LayoutDialogWordDetailSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.floatingactionbutton.FloatingActionButton fabClose,
      android.widget.LinearLayout llDictSort,
      android.widget.RadioGroup radioGroupFont,
      androidx.recyclerview.widget.RecyclerView recycleView,
      com.welderex.lib.ai.view.InterceptNestedScrollView scrollView,
      androidx.appcompat.widget.SwitchCompat switchLingjian,
      androidx.appcompat.widget.SwitchCompat switchShiyi,
      android.widget.TextView tvDictSort,
      cn.telleto.android.digitize.widgets.tablayout.SegmentTabLayout wordThemeTypeTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabClose = fabClose;
    this.llDictSort = llDictSort;
    this.radioGroupFont = radioGroupFont;
    this.recycleView = recycleView;
    this.scrollView = scrollView;
    this.switchLingjian = switchLingjian;
    this.switchShiyi = switchShiyi;
    this.tvDictSort = tvDictSort;
    this.wordThemeTypeTab = wordThemeTypeTab;
  }

  @NonNull
  public static LayoutDialogWordDetailSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. With attachToRoot false, root only lends its layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogWordDetailSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogWordDetailSettingBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_dialog_word_detail_setting, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogWordDetailSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogWordDetailSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the top view gets no parent layout parameters and stays unattached.
    return ViewDataBinding.<LayoutDialogWordDetailSettingBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_dialog_word_detail_setting, null, false, component);
  }

  public static LayoutDialogWordDetailSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogWordDetailSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from layout_dialog_word_detail_setting.
    return (LayoutDialogWordDetailSettingBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_dialog_word_detail_setting);
  }
}
