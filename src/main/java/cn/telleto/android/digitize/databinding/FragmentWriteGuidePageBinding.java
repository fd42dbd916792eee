/*
 * Declares the typed binding for the fragment_write_guide_page layout. It holds six view
 * references fixed at construction and three bindable variables: count, pos and a
 * WriteGuideCardViewModel, whose setters a subclass must supply. Every static inflate overload
 * ends in ViewDataBinding.inflateInternal with that layout id, and every bind overload ends in the
 * base bind. The overloads without a component pass DataBindingUtil.getDefaultComponent(). The
 * getters only return the protected fields, so they reflect the last value a setter stored,
 * including null.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.module.lesson.vm.WriteGuideCardViewModel;

public abstract class FragmentWriteGuidePageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPopupWriteImage;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TextView tvPopupWriteImageAuthor;

  @NonNull
  public final AppCompatTextView tvPopupWriteText;

  @NonNull
  public final TextView tvPopupWriteTextFrom;

  @Bindable
  protected Integer mCount;

  @Bindable
  protected Integer mPos;

  @Bindable
  protected WriteGuideCardViewModel mVm;

  /**
   * _localFieldCount sets how many observable sources the subclass may register; the
   * implementation passes 1, for its view model's LiveData.
   */
  public FragmentWriteGuidePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPopupWriteImage, LinearLayout linearLayout2, LinearLayout linearLayout3,
      TextView tvPopupWriteImageAuthor, AppCompatTextView tvPopupWriteText,
      TextView tvPopupWriteTextFrom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPopupWriteImage = ivPopupWriteImage;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.tvPopupWriteImageAuthor = tvPopupWriteImageAuthor;
    this.tvPopupWriteText = tvPopupWriteText;
    this.tvPopupWriteTextFrom = tvPopupWriteTextFrom;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind. Null is accepted and is
   * passed as is into the page label format.
   */
  public abstract void setCount(@Nullable Integer count);

  @Nullable
  public Integer getCount() {
    return mCount;
  }

  /**
   * Setting a new view model makes the implementation re-read its LiveData and observe the new one
   * in place of the old.
   */
  public abstract void setVm(@Nullable WriteGuideCardViewModel vm);

  @Nullable
  public WriteGuideCardViewModel getVm() {
    return mVm;
  }

  /**
   * A null position is unboxed to 0 by the implementation, so the label then counts it as the
   * first page.
   */
  public abstract void setPos(@Nullable Integer pos);

  @Nullable
  public Integer getPos() {
    return mPos;
  }

  @NonNull
  public static FragmentWriteGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; this is the usual entry point when inflating into a
    // parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWriteGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<FragmentWriteGuidePageBinding>inflateInternal(inflater, R.layout.fragment_write_guide_page, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWriteGuidePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWriteGuidePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with no attaching gives a detached view that has no parent layout params.
    return ViewDataBinding.<FragmentWriteGuidePageBinding>inflateInternal(inflater, R.layout.fragment_write_guide_page, null, false, component);
  }

  public static FragmentWriteGuidePageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWriteGuidePageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a fragment_write_guide_page layout; the layout id is passed so
    // the base can bind it to the matching class.
    return (FragmentWriteGuidePageBinding)bind(component, view, R.layout.fragment_write_guide_page);
  }
}
