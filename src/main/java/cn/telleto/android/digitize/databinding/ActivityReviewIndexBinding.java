/*
 * Exposes the views of activity_review_index: a text view, a ViewPager2 and the binding of an
 * included toolbar layout. The inflate overloads build the tree from that layout id, and the bind
 * overloads wrap one that already exists. Both go through ViewDataBinding with either a given
 * component or the default one. A subclass locates the views and passes them to the protected
 * constructor.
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

public abstract class ActivityReviewIndexBinding extends ViewDataBinding {
  /**
   * This is the toolbar include's own binding, not a plain view, so the toolbar's views are
   * reached through it.
   */
  @NonNull
  public final LayoutToolbarBdBinding includeToolbarLayout;

  @NonNull
  public final android.widget.TextView tvCardPage;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vpReviewIndex;

  protected ActivityReviewIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBdBinding includeToolbarLayout,
      android.widget.TextView tvCardPage,
      androidx.viewpager2.widget.ViewPager2 vpReviewIndex) {
    // Each final field is set once here from views the subclass has already cast.
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbarLayout = includeToolbarLayout;
    this.tvCardPage = tvCardPage;
    this.vpReviewIndex = vpReviewIndex;
  }

  @NonNull
  public static ActivityReviewIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params, and the new tree is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReviewIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReviewIndexBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_review_index, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReviewIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReviewIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityReviewIndexBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_review_index, null, false, component);
  }

  public static ActivityReviewIndexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReviewIndexBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the binding found or made for a view inflated from activity_review_index to this
    // type.
    return (ActivityReviewIndexBinding)bind(component, view, cn.telleto.android.digitize.R.layout.activity_review_index);
  }
}
