/*
 * Declares the binding for the fragment_search_pad layout: final references to its search EditText
 * and parent LinearLayout, the ivEditDel ImageView, two FrameLayouts, and a bindable
 * WordSearchPadViewModel. A subclass supplies the views found when the layout is mapped and
 * implements setVm. The static methods inflate the layout or bind an existing view.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.module.pad.vm.WordSearchPadViewModel;

public abstract class FragmentSearchPadBinding extends ViewDataBinding {
  @NonNull
  public final EditText baseActivityMiddleSearch;
  @NonNull
  public final LinearLayout baseActivityMiddleSearchParent;
  @NonNull
  public final ImageView ivEditDel;
  @NonNull
  public final FrameLayout keyboardContent;
  @NonNull
  public final FrameLayout listContent;
  /**
   * Read by getVm; written by the subclass's setVm.
   */
  @Bindable
  protected WordSearchPadViewModel mVm;
  /**
   * The subclass passes each view cast from its mapped slot; the count tells the base class how
   * many fields it observes.
   */
  public FragmentSearchPadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText baseActivityMiddleSearch, LinearLayout baseActivityMiddleSearchParent,
      ImageView ivEditDel, FrameLayout keyboardContent, FrameLayout listContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseActivityMiddleSearch = baseActivityMiddleSearch;
    this.baseActivityMiddleSearchParent = baseActivityMiddleSearchParent;
    this.ivEditDel = ivEditDel;
    this.keyboardContent = keyboardContent;
    this.listContent = listContent;
  }
  /**
   * The concrete binding decides which flags setting the view model raises.
   */
  public abstract void setVm(@Nullable WordSearchPadViewModel vm);
  @Nullable
  public WordSearchPadViewModel getVm() {
    return mVm;
  }
  @NonNull
  public static FragmentSearchPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default binding component used when none is given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentSearchPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates fragment_search_pad into root, attaching only when attachToRoot is true.
    return (FragmentSearchPadBinding) ViewDataBinding.inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_search_pad, root, attachToRoot, component);
  }
  @NonNull
  public static FragmentSearchPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentSearchPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent and left unattached.
    return (FragmentSearchPadBinding) ViewDataBinding.inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_search_pad, null, false, component);
  }
  /**
   * For a view already inflated from this layout.
   */
  public static FragmentSearchPadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static FragmentSearchPadBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding to build for the view.
    return (FragmentSearchPadBinding)bind(component, view, cn.telleto.android.digitize.R.layout.fragment_search_pad);
  }
}
