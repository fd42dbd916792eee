/*
 * Declares the typed binding for layout_word_detail_shuxie, which exposes no views as fields and
 * carries two bindable variables: a RecyclerView adapter and a list of WriteGuideEntity. The
 * setters are abstract for a subclass to implement. The inflate and bind overloads forward to
 * ViewDataBinding with R.layout.layout_word_detail_shuxie, using DataBindingUtil's default
 * component when none is given.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.pojo.WriteGuideEntity;

import java.util.List;

public abstract class LayoutWordDetailShuxieBinding extends ViewDataBinding {
  /**
   * The adapter is typed as a raw RecyclerView.Adapter, so any adapter can be bound.
   */
  @Bindable
  protected RecyclerView.Adapter mAdapter;

  /**
   * Stays null until setDatas runs; the getter returns whatever list was last passed in.
   */
  @Bindable
  protected List<WriteGuideEntity> mDatas;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the subclass passes
   * 0.
   */
  public LayoutWordDetailShuxieBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  public abstract void setDatas(@Nullable List<WriteGuideEntity> datas);

  @Nullable
  public List<WriteGuideEntity> getDatas() {
    return mDatas;
  }

  @NonNull
  public static LayoutWordDetailShuxieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutWordDetailShuxieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds to an existing view tree instead of inflating a new one.
   */
  public static LayoutWordDetailShuxieBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWordDetailShuxieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutWordDetailShuxieBinding>inflateInternal(inflater, R.layout.layout_word_detail_shuxie, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutWordDetailShuxieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching the view to anything.
    return ViewDataBinding.<LayoutWordDetailShuxieBinding>inflateInternal(inflater, R.layout.layout_word_detail_shuxie, null, false, component);
  }

  @Deprecated
  public static LayoutWordDetailShuxieBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutWordDetailShuxieBinding)bind(component, view, R.layout.layout_word_detail_shuxie);
  }
}
