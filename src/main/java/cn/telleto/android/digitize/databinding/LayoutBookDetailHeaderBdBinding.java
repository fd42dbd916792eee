/*
 * Declares the views of a book detail header layout (a battery image, a relative layout container,
 * and clock and title text views) together with static factories that inflate that layout or
 * attach to a view already inflated from it. The overloads without a component fetch the default
 * component and delegate to the overloads that take one, which pass the layout resource to the
 * shared ViewDataBinding helpers.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public abstract class LayoutBookDetailHeaderBdBinding extends ViewDataBinding {
  @NonNull
  public final ImageView batteryProgress;

  @NonNull
  public final RelativeLayout llHeader;

  @NonNull
  public final TextView textClock;

  @NonNull
  public final TextView textTitle;

  /**
   * A concrete subclass supplies the views it found in the layout. _localFieldCount is the number
   * of observed field slots that subclass uses.
   */
  public LayoutBookDetailHeaderBdBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView batteryProgress, RelativeLayout llHeader, TextView textClock,
      TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.batteryProgress = batteryProgress;
    this.llHeader = llHeader;
    this.textClock = textClock;
    this.textTitle = textTitle;
  }

  @NonNull
  public static LayoutBookDetailHeaderBdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBookDetailHeaderBdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root is used only for the layout parameters and the inflated
    // view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBookDetailHeaderBdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBookDetailHeaderBdBinding>inflateInternal(inflater, R.layout.layout_book_detail_header_bd, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutBookDetailHeaderBdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the root view gets no layout parameters from a container until it is added
    // to one.
    return ViewDataBinding.<LayoutBookDetailHeaderBdBinding>inflateInternal(inflater, R.layout.layout_book_detail_header_bd, null, false, component);
  }

  public static LayoutBookDetailHeaderBdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBookDetailHeaderBdBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutBookDetailHeaderBdBinding)bind(component, view, R.layout.layout_book_detail_header_bd);
  }
}
