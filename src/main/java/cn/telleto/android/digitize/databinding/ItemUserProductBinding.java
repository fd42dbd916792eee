/*
 * Abstract binding for the item_user_product layout. It exposes one final, non-null field per view
 * with an id: a cover ImageView, a LinearLayout and ten TextViews. The layout declares no
 * variables, so the class has no setters or bindable fields. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the item_user_product layout id, and both bind overloads go
 * through ViewDataBinding's bind. Callers therefore receive the concrete subclass that the data
 * binding mapper registers for that layout.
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

public abstract class ItemUserProductBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivCover;

  @NonNull
  public final android.widget.LinearLayout llActivateClickLogin;

  @NonNull
  public final android.widget.TextView myCourseName;

  @NonNull
  public final android.widget.TextView tvActivateAccount;

  @NonNull
  public final android.widget.TextView tvActivateClicktobind;

  @NonNull
  public final android.widget.TextView tvActivateClicktologin;

  @NonNull
  public final android.widget.TextView tvBookOrder;

  @NonNull
  public final android.widget.TextView tvBookPublisher;

  @NonNull
  public final android.widget.TextView tvBookStatus;

  @NonNull
  public final android.widget.TextView tvBookSubTitle;

  @NonNull
  public final android.widget.TextView tvBookTime;

  @NonNull
  public final android.widget.TextView tvBuy;

  /**
   * Views arrive in the same order as the parameter list and each is stored into the field of the
   * same name. A subclass that swaps two TextView arguments still compiles but wires the wrong
   * views.
   */
  protected ItemUserProductBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivCover,
      android.widget.LinearLayout llActivateClickLogin,
      android.widget.TextView myCourseName,
      android.widget.TextView tvActivateAccount,
      android.widget.TextView tvActivateClicktobind,
      android.widget.TextView tvActivateClicktologin,
      android.widget.TextView tvBookOrder,
      android.widget.TextView tvBookPublisher,
      android.widget.TextView tvBookStatus,
      android.widget.TextView tvBookSubTitle,
      android.widget.TextView tvBookTime,
      android.widget.TextView tvBuy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.llActivateClickLogin = llActivateClickLogin;
    this.myCourseName = myCourseName;
    this.tvActivateAccount = tvActivateAccount;
    this.tvActivateClicktobind = tvActivateClicktobind;
    this.tvActivateClicktologin = tvActivateClicktologin;
    this.tvBookOrder = tvBookOrder;
    this.tvBookPublisher = tvBookPublisher;
    this.tvBookStatus = tvBookStatus;
    this.tvBookSubTitle = tvBookSubTitle;
    this.tvBookTime = tvBookTime;
    this.tvBuy = tvBuy;
  }

  /**
   * Passes DataBindingUtil's default component to the four-argument overload. The parent supplies
   * layout params, and attachToRoot decides whether the new root is added to it.
   */
  @NonNull
  public static ItemUserProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUserProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemUserProductBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.item_user_product, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so no parent layout params are applied and the
   * root stays detached.
   */
  @NonNull
  public static ItemUserProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUserProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemUserProductBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.item_user_product, null, false, component);
  }

  /**
   * Attaches to a view already inflated from item_user_product, using DataBindingUtil's default
   * component.
   */
  public static ItemUserProductBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUserProductBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemUserProductBinding)bind(component, view, cn.telleto.android.digitize.R.layout.item_user_product);
  }
}
