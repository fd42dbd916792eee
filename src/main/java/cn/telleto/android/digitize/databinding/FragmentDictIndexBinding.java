/*
 * Declares typed references to the views of the fragment_dict_index layout, plus static entry
 * points that inflate that layout or bind an already inflated view to it. Every overload ends in
 * ViewDataBinding.inflateInternal or bind with the same layout id, and the shorter ones first fill
 * in DataBindingUtil's default component.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.widgets.QuickIndexBar;

public abstract class FragmentDictIndexBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flIndex;

  /**
   * A ViewStubProxy stands in for a ViewStub, whose real view exists only after the stub has been
   * inflated, so callers have to check for it before use.
   */
  @NonNull
  public final ViewStubProxy guideImageStub;

  @NonNull
  public final ViewStubProxy loadingViewStub;

  @NonNull
  public final QuickIndexBar qibIndexScroller;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final AppCompatTextView tvIndexScrollerTip;

  /**
   * Each field is final and assigned once here, so it keeps pointing at the view of the layout
   * this binding was created from.
   */
  public FragmentDictIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flIndex, ViewStubProxy guideImageStub, ViewStubProxy loadingViewStub,
      QuickIndexBar qibIndexScroller, RecyclerView recycleView,
      AppCompatTextView tvIndexScrollerTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flIndex = flIndex;
    this.guideImageStub = guideImageStub;
    this.loadingViewStub = loadingViewStub;
    this.qibIndexScroller = qibIndexScroller;
    this.recycleView = recycleView;
    this.tvIndexScrollerTip = tvIndexScrollerTip;
  }

  @NonNull
  public static FragmentDictIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDictIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from fragment_dict_index, because the two-argument bind always passes that
   * layout id.
   */
  public static FragmentDictIndexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_dict_index, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentDictIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through, so with true the inflated layout is also added to root.
    return ViewDataBinding.<FragmentDictIndexBinding>inflateInternal(inflater, cn.telleto.android.digitize.sw_gjxhdzd_10010.R.layout.fragment_dict_index, root, attachToRoot, component);
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_dict_index, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentDictIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller has to add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<FragmentDictIndexBinding>inflateInternal(inflater, cn.telleto.android.digitize.sw_gjxhdzd_10010.R.layout.fragment_dict_index, null, false, component);
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentDictIndexBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDictIndexBinding)bind(component, view, cn.telleto.android.digitize.sw_gjxhdzd_10010.R.layout.fragment_dict_index);
  }
}
