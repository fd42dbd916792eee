/*
 * Gives code typed access to the single image view of item_shufa_word_body through ivShufaImg. The
 * same set of static factories is provided. inflate builds a new tree through inflateInternal,
 * bind wraps an existing tree, and overloads without a component use DataBindingUtil's default.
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

public abstract class ItemShufaWordBodyBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivShufaImg;

  /**
   * A subclass passes the image view it located. It is stored in the final field and never
   * changed.
   */
  protected ItemShufaWordBodyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivShufaImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivShufaImg = ivShufaImg;
  }

  @NonNull
  public static ItemShufaWordBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShufaWordBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the tree. root and attachToRoot behave as in LayoutInflater.
    return ViewDataBinding.<ItemShufaWordBodyBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.item_shufa_word_body, root, attachToRoot, component);
  }

  @NonNull
  public static ItemShufaWordBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShufaWordBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attachment, so the caller adds the returned root wherever it is needed.
    return ViewDataBinding.<ItemShufaWordBodyBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.item_shufa_word_body, null, false, component);
  }

  public static ItemShufaWordBodyBinding bind(@NonNull View view) {
    // Forwards with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemShufaWordBodyBinding bind(@NonNull View view, @Nullable Object component) {
    // The shared bind result is cast, so view must be the root of item_shufa_word_body.
    return (ItemShufaWordBodyBinding)bind(component, view, cn.telleto.android.digitize.R.layout.item_shufa_word_body);
  }
}
