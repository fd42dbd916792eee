/*
 * Gives typed access to two TextViews, an ImageView and a RelativeLayout of the
 * layout_share_bottom_bd layout, and creates bindings from that layout. inflate builds new views
 * through ViewDataBinding.inflateInternal, and bind attaches to an existing view. Each overload
 * lacking a component argument fills in DataBindingUtil.getDefaultComponent() before delegating.
 * Subclasses pass the four views to the protected constructor, and because the fields are final
 * they stay fixed for the binding's lifetime.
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

public abstract class LayoutShareBottomBdBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvRecommendTitle;

  @NonNull
  public final android.widget.TextView tvRecommendDef;

  @NonNull
  public final android.widget.ImageView ivQrcode;

  @NonNull
  public final android.widget.RelativeLayout rlShareBottom;

  /**
   * The two TextView parameters share a type, so swapping tvRecommendTitle and tvRecommendDef at a
   * call site would still compile but would bind the wrong views.
   */
  protected LayoutShareBottomBdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvRecommendTitle,
      android.widget.TextView tvRecommendDef,
      android.widget.ImageView ivQrcode,
      android.widget.RelativeLayout rlShareBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRecommendTitle = tvRecommendTitle;
    this.tvRecommendDef = tvRecommendDef;
    this.ivQrcode = ivQrcode;
    this.rlShareBottom = rlShareBottom;
  }

  @NonNull
  public static LayoutShareBottomBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutShareBottomBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot controls whether the new root is added to it.
    return ViewDataBinding.<LayoutShareBottomBdBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_share_bottom_bd, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutShareBottomBdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutShareBottomBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutShareBottomBdBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_share_bottom_bd, null, false, component);
  }

  public static LayoutShareBottomBdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutShareBottomBdBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base-type result of ViewDataBinding's bind to this class.
    return (LayoutShareBottomBdBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_share_bottom_bd);
  }
}
