/*
 * Gives typed access to the views of the activity_quick_seearch layout and builds that binding
 * either by inflating the layout or by wrapping a view that is already inflated. Every inflate and
 * bind overload ends in ViewDataBinding's inflateInternal or bind with this layout's id. When no
 * component is passed, they use DataBindingUtil's default component. The constructor only stores
 * view references that a subclass has already looked up in the inflated hierarchy.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

/**
 * Abstract: ActivityQuickSeearchBindingImpl supplies the view lookup and binding passes, while
 * callers keep this type.
 */
public abstract class ActivityQuickSeearchBinding extends ViewDataBinding {
  /**
   * includeInputCn and includeInputEn are nested bindings of included layouts, not plain views, so
   * the views inside them are reached through their own fields.
   */
  @NonNull
  public final LayoutReferenceBookInputBdBinding includeInputCn;

  @NonNull
  public final LayoutReferenceEnglishBookInputBdBinding includeInputEn;

  @NonNull
  public final ImageView ivBookName;

  @NonNull
  public final ImageView ivBookSubtitle;

  @NonNull
  public final LinearLayout llBannerContent;

  @NonNull
  public final TabItem tabQuickCn;

  @NonNull
  public final TabItem tabQuickEn;

  @NonNull
  public final TabLayout tlQuickTab;

  @NonNull
  public final View viewBlank;

  /**
   * _localFieldCount is how many observable sources the subclass may watch;
   * ActivityQuickSeearchBindingImpl passes 2, one for each include.
   */
  public ActivityQuickSeearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutReferenceBookInputBdBinding includeInputCn,
      LayoutReferenceEnglishBookInputBdBinding includeInputEn, ImageView ivBookName,
      ImageView ivBookSubtitle, LinearLayout llBannerContent, TabItem tabQuickCn,
      TabItem tabQuickEn, TabLayout tlQuickTab, View viewBlank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeInputCn = includeInputCn;
    this.includeInputEn = includeInputEn;
    this.ivBookName = ivBookName;
    this.ivBookSubtitle = ivBookSubtitle;
    this.llBannerContent = llBannerContent;
    this.tabQuickCn = tabQuickCn;
    this.tabQuickEn = tabQuickEn;
    this.tlQuickTab = tlQuickTab;
    this.viewBlank = viewBlank;
  }

  @NonNull
  public static ActivityQuickSeearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static ActivityQuickSeearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuickSeearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The binding is of this class only while activity_quick_seearch maps to it.
    return ViewDataBinding.<ActivityQuickSeearchBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_quick_seearch, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityQuickSeearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityQuickSeearchBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_quick_seearch, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_quick_seearch instead of inflating a new one.
   */
  public static ActivityQuickSeearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuickSeearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityQuickSeearchBinding)bind(component, view, cn.telleto.android.digitize.R.layout.activity_quick_seearch);
  }
}
