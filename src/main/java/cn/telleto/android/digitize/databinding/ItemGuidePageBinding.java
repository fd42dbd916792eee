/*
 * Typed binding for the item_guide_page layout that exposes its Button and ImageView as public
 * final fields. A subclass finds those views in the inflated tree and passes them to the protected
 * constructor, which stores them once ViewDataBinding is set up. The static inflate and bind
 * overloads create or attach the binding; those without a component supply DataBindingUtil's
 * default one and forward to the deprecated variants.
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

public abstract class ItemGuidePageBinding extends ViewDataBinding {
  /**
   * Set once in the constructor; the concrete subclass fills it from the view with id btn_start.
   */
  @NonNull
  public final android.widget.Button btnStart;

  /**
   * Set once in the constructor from the view with id iv_guide.
   */
  @NonNull
  public final android.widget.ImageView ivGuide;

  /**
   * Views arrive already located, in the order btnStart then ivGuide, and are kept for the life of
   * the binding.
   */
  protected ItemGuidePageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnStart,
      android.widget.ImageView ivGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStart = btnStart;
    this.ivGuide = ivGuide;
  }

  @NonNull
  public static ItemGuidePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGuidePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated view to root only when attachToRoot is true; root may be null.
    return ViewDataBinding.<ItemGuidePageBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.item_guide_page, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGuidePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGuidePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment, so the caller must add the returned root view itself.
    return ViewDataBinding.<ItemGuidePageBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.item_guide_page, null, false, component);
  }

  public static ItemGuidePageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGuidePageBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the ViewDataBinding found for this layout id down to this type.
    return (ItemGuidePageBinding)bind(component, view, cn.telleto.android.digitize.R.layout.item_guide_page);
  }
}
