/*
 * Gives typed access to the eleven id-bearing views of the fragment_study_payment layout: a
 * CardView, an ImageView, four LinearLayouts and five TextViews, each kept in a final field. A
 * subclass constructor supplies views it has already located; the static inflate methods build the
 * tree from the layout id, and bind wraps a root that is already inflated. The overloads without a
 * component argument fetch DataBindingUtil's default component and forward to the deprecated
 * overloads, so every route reaches ViewDataBinding with the same layout id. The fields are never
 * reassigned, so they refer to the same views for the life of the binding.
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

public abstract class FragmentStudyPaymentBinding extends ViewDataBinding {
  /**
   * Declared with the other fields in the same order as the constructor parameters and the
   * concrete class's bindings slots 1 to 11.
   */
  @NonNull
  public final androidx.cardview.widget.CardView cvBuyBottom;

  @NonNull
  public final android.widget.ImageView imgDetailPlay;

  @NonNull
  public final android.widget.LinearLayout llBookDetailLogin;

  @NonNull
  public final android.widget.LinearLayout llDetailPlay;

  @NonNull
  public final android.widget.LinearLayout llPrice;

  @NonNull
  public final android.widget.LinearLayout llVipPrice;

  @NonNull
  public final android.widget.TextView tvDetailPlay;

  @NonNull
  public final android.widget.TextView tvLoginTip;

  @NonNull
  public final android.widget.TextView tvPrice;

  @NonNull
  public final android.widget.TextView tvVipPrice;

  @NonNull
  public final android.widget.TextView tvVipPriceIcon;

  /**
   * Parameter order is fixed by the concrete subclass, which passes bindings[1] to bindings[11] in
   * this order; swapping two views of the same type would compile but point each field at the
   * wrong view.
   */
  protected FragmentStudyPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.cardview.widget.CardView cvBuyBottom,
      android.widget.ImageView imgDetailPlay,
      android.widget.LinearLayout llBookDetailLogin,
      android.widget.LinearLayout llDetailPlay,
      android.widget.LinearLayout llPrice,
      android.widget.LinearLayout llVipPrice,
      android.widget.TextView tvDetailPlay,
      android.widget.TextView tvLoginTip,
      android.widget.TextView tvPrice,
      android.widget.TextView tvVipPrice,
      android.widget.TextView tvVipPriceIcon) {
    // Each field is final, so it must be assigned exactly once here for the class to compile.
    super(_bindingComponent, _root, _localFieldCount);
    this.cvBuyBottom = cvBuyBottom;
    this.imgDetailPlay = imgDetailPlay;
    this.llBookDetailLogin = llBookDetailLogin;
    this.llDetailPlay = llDetailPlay;
    this.llPrice = llPrice;
    this.llVipPrice = llVipPrice;
    this.tvDetailPlay = tvDetailPlay;
    this.tvLoginTip = tvLoginTip;
    this.tvPrice = tvPrice;
    this.tvVipPrice = tvVipPrice;
    this.tvVipPriceIcon = tvVipPriceIcon;
  }

  @NonNull
  public static FragmentStudyPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudyPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false uses a non-null root only for layout
    // parameters.
    return ViewDataBinding.<FragmentStudyPaymentBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_study_payment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStudyPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudyPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the returned root is attached nowhere and has no container
    // layout parameters.
    return ViewDataBinding.<FragmentStudyPaymentBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_study_payment, null, false, component);
  }

  public static FragmentStudyPaymentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStudyPaymentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_study_payment layout, since the binding found for it
    // is cast to this type.
    return (FragmentStudyPaymentBinding)bind(component, view, cn.telleto.android.digitize.R.layout.fragment_study_payment);
  }
}
