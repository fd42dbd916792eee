/*
 * Holds the AudioImageView playSound and the TextView symbol from R.layout.pronounce_item_layout
 * and provides static inflate and bind factories. Overloads lacking a component fill in
 * DataBindingUtil.getDefaultComponent() and forward. The component overloads call inflateInternal
 * or bind with this layout id, and the result is returned as this type.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.widgets.AudioImageView;

public abstract class PronounceItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AudioImageView playSound;

  @NonNull
  public final TextView symbol;

  /**
   * Only stores the views located by the subclass; _localFieldCount is forwarded to
   * ViewDataBinding, which receives 0 from the subclass.
   */
  public PronounceItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AudioImageView playSound, TextView symbol) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playSound = playSound;
    this.symbol = symbol;
  }

  @NonNull
  public static PronounceItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PronounceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the returned root is not inside any
    // container.
    return ViewDataBinding.<PronounceItemLayoutBinding>inflateInternal(inflater, R.layout.pronounce_item_layout, null, false, component);
  }

  @NonNull
  public static PronounceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PronounceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot true adds the layout to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<PronounceItemLayoutBinding>inflateInternal(inflater, R.layout.pronounce_item_layout, root, attachToRoot, component);
  }

  public static PronounceItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PronounceItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from pronounce_item_layout, cast to this
    // type.
    return (PronounceItemLayoutBinding)bind(component, view, R.layout.pronounce_item_layout);
  }
}
