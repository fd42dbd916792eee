/*
 * Declares the binding for the index content header layout: it holds three view references that a
 * concrete subclass fills in, and a nullable info value that the subclass turns into text. Callers
 * get an instance either by inflating the layout through one of the static inflate overloads or by
 * binding to a view that is already inflated. Every route ends in a ViewDataBinding helper with
 * R.layout.layout_index_v5_content_header, so a binding and its layout always match. getInfo only
 * reads the stored value. Writes go through the abstract setInfo so that the subclass can mark the
 * value dirty and schedule a rebind.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.pojo.WordIndexV5Info;

public abstract class LayoutIndexV5ContentHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHeaderVip;

  @NonNull
  public final TextView tvHotWordHeader;

  @NonNull
  public final TextView tvHotWordNumber;

  /**
   * Holds the value last passed to setInfo. It may be null, and the subclass reads it when it
   * rebinds the text views.
   */
  @Bindable
  protected WordIndexV5Info mInfo;

  public LayoutIndexV5ContentHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivHeaderVip, TextView tvHotWordHeader,
      TextView tvHotWordNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeaderVip = ivHeaderVip;
    this.tvHotWordHeader = tvHotWordHeader;
    this.tvHotWordNumber = tvHotWordNumber;
  }

  public abstract void setInfo(@Nullable WordIndexV5Info info);

  @Nullable
  public WordIndexV5Info getInfo() {
    return mInfo;
  }

  /**
   * The public overloads supply DataBindingUtil's default component, so they differ from the
   * deprecated forms only in where the component comes from.
   */
  @NonNull
  public static LayoutIndexV5ContentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutIndexV5ContentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the returned root view is not attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutIndexV5ContentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutIndexV5ContentHeaderBinding>inflateInternal(inflater, R.layout.layout_index_v5_content_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutIndexV5ContentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutIndexV5ContentHeaderBinding>inflateInternal(inflater, R.layout.layout_index_v5_content_header, null, false, component);
  }

  /**
   * Binds to a view the caller has already inflated instead of creating a new one.
   */
  public static LayoutIndexV5ContentHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutIndexV5ContentHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutIndexV5ContentHeaderBinding)bind(component, view, R.layout.layout_index_v5_content_header);
  }
}
