/*
 * Gives typed access to the views of the fragment_scb_pad_categorys layout: a top RelativeLayout,
 * a TabLayout and a ViewPager2. It also holds three bindable variables: a HomeLeftFragmentAdapter,
 * a CollectionScbListPadFragment click proxy and a CollectionEditViewModel. Getters return the
 * protected fields, while the setters are abstract and left to a subclass. The static factories
 * pass DataBindingUtil's default component to deprecated overloads. Those overloads call bind or
 * inflateInternal with R.layout.fragment_scb_pad_categorys and cast the result.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.module.collection.vm.CollectionEditViewModel;
import cn.telleto.android.digitize.module.dictation.adapter.HomeLeftFragmentAdapter;
import cn.telleto.android.digitize.module.pad.CollectionScbListPadFragment;

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentScbPadCategorysBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rlScbTop;

  @NonNull
  public final TabLayout tabScbPad;

  @NonNull
  public final ViewPager2 vpScbContent;

  /**
   * Subclass setters must assign this field, because getAdapter reads it directly. It stays null
   * until one does.
   */
  @Bindable
  protected HomeLeftFragmentAdapter mAdapter;

  /**
   * The getter reads this field as-is, so its value depends on the subclass's setClick storing the
   * proxy.
   */
  @Bindable
  protected CollectionScbListPadFragment.ScbClickProxy mClick;

  /**
   * Like the other variables, the view model is reachable only through getVm and the abstract
   * setVm. It is null until it is set.
   */
  @Bindable
  protected CollectionEditViewModel mVm;

  public FragmentScbPadCategorysBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout rlScbTop, TabLayout tabScbPad,
      ViewPager2 vpScbContent) {
    // The local field count passed up tells the base class how many observable slots this layout
    // needs.
    super(_bindingComponent, _root, _localFieldCount);
    this.rlScbTop = rlScbTop;
    this.tabScbPad = tabScbPad;
    this.vpScbContent = vpScbContent;
  }

  public static FragmentScbPadCategorysBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentScbPadCategorysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the field as last assigned, with no copy or lookup, and null before any assignment.
   */
  @Nullable
  public HomeLeftFragmentAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * Declared abstract so the implementing subclass decides how a new adapter is stored and when
   * views are rebound.
   */
  public abstract void setAdapter(@Nullable HomeLeftFragmentAdapter adapter);

  @Nullable
  public CollectionScbListPadFragment.ScbClickProxy getClick() {
    return mClick;
  }

  public abstract void setClick(@Nullable CollectionScbListPadFragment.ScbClickProxy click);

  @Nullable
  public CollectionEditViewModel getVm() {
    return mVm;
  }

  public abstract void setVm(@Nullable CollectionEditViewModel vm);

  @Deprecated
  public static FragmentScbPadCategorysBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from fragment_scb_pad_categorys rather than inflating one.
    return (FragmentScbPadCategorysBinding)bind(component, view, R.layout.fragment_scb_pad_categorys);
  }

  @NonNull
  @Deprecated
  public static FragmentScbPadCategorysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentScbPadCategorysBinding)inflateInternal(inflater, R.layout.fragment_scb_pad_categorys, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScbPadCategorysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScbPadCategorysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the returned root view is not yet attached to
    // any parent.
    return (FragmentScbPadCategorysBinding)inflateInternal(inflater, R.layout.fragment_scb_pad_categorys, null, false, component);
  }
}
