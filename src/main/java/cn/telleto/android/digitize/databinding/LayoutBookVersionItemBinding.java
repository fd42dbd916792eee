/*
 * Abstract binding for the layout_book_version_item layout. It holds a nullable name and a
 * nullable selection flag whose setters the subclass implements, and it offers static inflate and
 * bind factories. The shorter overloads pass DataBindingUtil's default component to the longer
 * ones.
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

import cn.telleto.android.digitize.R;

public abstract class LayoutBookVersionItemBinding extends ViewDataBinding {
  /**
   * Holds the text that the concrete binding writes into the item's TextView.
   */
  @Bindable
  protected String mName;

  /**
   * Holds the selection state that the concrete binding turns into card and text colours.
   */
  @Bindable
  protected Boolean mSelect;

  public LayoutBookVersionItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  public abstract void setSelect(@Nullable Boolean select);

  @Nullable
  public Boolean getSelect() {
    return mSelect;
  }

  @NonNull
  public static LayoutBookVersionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so both inflate paths end in inflateInternal with this
    // layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBookVersionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBookVersionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates layout_book_version_item under root (attached only if attachToRoot
    // is true) and returns its binding.
    return ViewDataBinding.<LayoutBookVersionItemBinding>inflateInternal(inflater, R.layout.layout_book_version_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutBookVersionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated view is returned without being
    // attached.
    return ViewDataBinding.<LayoutBookVersionItemBinding>inflateInternal(inflater, R.layout.layout_book_version_item, null, false, component);
  }

  public static LayoutBookVersionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBookVersionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that has already been inflated. The cast relies on the view having come from
    // layout_book_version_item.
    return (LayoutBookVersionItemBinding)bind(component, view, R.layout.layout_book_version_item);
  }
}
