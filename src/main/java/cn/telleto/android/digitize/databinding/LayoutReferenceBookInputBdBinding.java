/*
 * Declares the binding type for a book reference input layout, exposing two image views and a text
 * view, with static ways to inflate or bind it. Overloads without a component fill in the default
 * component and forward to deprecated overloads that call inflateInternal or bind with this
 * layout's id. A concrete subclass passes the three views to the protected constructor, which
 * stores each in a final field.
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

public abstract class LayoutReferenceBookInputBdBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never replaced, so callers can hold this reference for the
   * binding's lifetime.
   */
  @NonNull
  public final android.widget.ImageView ivRobot;

  @NonNull
  public final android.widget.ImageView ivWrite;

  @NonNull
  public final android.widget.TextView tvSearchContent;

  /**
   * The three views are assigned by position, so the subclass must pass them in the order ivRobot,
   * ivWrite, tvSearchContent.
   */
  protected LayoutReferenceBookInputBdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivRobot,
      android.widget.ImageView ivWrite,
      android.widget.TextView tvSearchContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRobot = ivRobot;
    this.ivWrite = ivWrite;
    this.tvSearchContent = tvSearchContent;
  }

  @NonNull
  public static LayoutReferenceBookInputBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutReferenceBookInputBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is also added to root; the generic argument gives
    // back this binding type without a cast.
    return ViewDataBinding.<LayoutReferenceBookInputBdBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_reference_book_input_bd, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutReferenceBookInputBdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutReferenceBookInputBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // view itself.
    return ViewDataBinding.<LayoutReferenceBookInputBdBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_reference_book_input_bd, null, false, component);
  }

  public static LayoutReferenceBookInputBdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutReferenceBookInputBdBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the general binding returned by the parent bind to this layout's type.
    return (LayoutReferenceBookInputBdBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_reference_book_input_bd);
  }
}
