/*
 * Declares the binding for activity_user_product, exposing the included toolbar binding and twelve
 * views: a cover image, login and no-login containers, a course-name view, a RecyclerView, and
 * book, activation and buy text views. It declares no variables, so the views are reached only
 * through the public fields. The static inflate and bind overloads either use DataBindingUtil's
 * default component or take one explicitly, then pass this layout's ID on to ViewDataBinding.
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

public abstract class ActivityUserProductBinding extends ViewDataBinding {
  /**
   * Declared first but taken as the last constructor argument, so it receives slot 13 from the
   * concrete binding rather than following field order.
   */
  @NonNull
  public final android.widget.LinearLayout llHasLogin;

  @NonNull
  public final cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding includeToolbarLayout;

  @NonNull
  public final android.widget.ImageView ivCover;

  @NonNull
  public final android.widget.LinearLayout llNoLogin;

  /**
   * Typed as a plain View, so code that needs a TextView or other widget API must cast it.
   */
  @NonNull
  public final android.view.View myCourseName;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recycleView;

  @NonNull
  public final android.widget.TextView tvActivateClicktobind;

  @NonNull
  public final android.widget.TextView tvActivateHistoryAccount;

  @NonNull
  public final android.widget.TextView tvBookOrder;

  @NonNull
  public final android.widget.TextView tvBookPublisher;

  @NonNull
  public final android.widget.TextView tvBookSubTitle;

  @NonNull
  public final android.widget.TextView tvBookTime;

  @NonNull
  public final android.widget.TextView tvBuy;

  /**
   * Argument order matches the slot order 1 to 13 used by the concrete binding, not the field
   * order above; since several arguments share a type, a reorder on either side could put views in
   * the wrong fields without failing a cast.
   */
  protected ActivityUserProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding includeToolbarLayout,
      android.widget.ImageView ivCover,
      android.widget.LinearLayout llNoLogin,
      android.view.View myCourseName,
      androidx.recyclerview.widget.RecyclerView recycleView,
      android.widget.TextView tvActivateClicktobind,
      android.widget.TextView tvActivateHistoryAccount,
      android.widget.TextView tvBookOrder,
      android.widget.TextView tvBookPublisher,
      android.widget.TextView tvBookSubTitle,
      android.widget.TextView tvBookTime,
      android.widget.TextView tvBuy, android.widget.LinearLayout llHasLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llHasLogin = llHasLogin;
    this.includeToolbarLayout = includeToolbarLayout;
    this.ivCover = ivCover;
    this.llNoLogin = llNoLogin;
    this.myCourseName = myCourseName;
    this.recycleView = recycleView;
    this.tvActivateClicktobind = tvActivateClicktobind;
    this.tvActivateHistoryAccount = tvActivateHistoryAccount;
    this.tvBookOrder = tvBookOrder;
    this.tvBookPublisher = tvBookPublisher;
    this.tvBookSubTitle = tvBookSubTitle;
    this.tvBookTime = tvBookTime;
    this.tvBuy = tvBuy;
  }

  @NonNull
  public static ActivityUserProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserProductBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_user_product, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout parameters from a container until
    // it is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUserProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserProductBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_user_product, null, false, component);
  }

  public static ActivityUserProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserProductBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of activity_user_product.
    return (ActivityUserProductBinding)bind(component, view, cn.telleto.android.digitize.R.layout.activity_user_product);
  }
}
