/*
 * Exposes the views of the stroke popup write-item layout as final fields and holds one bindable
 * WriteGuideEntity that a concrete subclass turns into view content. Callers get an instance in
 * one of two ways: the static inflate overloads inflate the layout resource, and bind wraps a view
 * already inflated from it. Both paths go through the data binding runtime, which builds the
 * concrete subclass for this layout. Callers then pass in an entity with setData and read it back
 * with getData.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.pojo.WriteGuideEntity;

public abstract class LayoutStrokePopupWriteItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPopupWriteImage;

  @NonNull
  public final TextView tvPopupWriteImageAuthor;

  @NonNull
  public final AppCompatTextView tvPopupWriteText;

  @NonNull
  public final TextView tvPopupWriteTextFrom;

  /**
   * Holds the last entity passed to setData and stays null until then; getData only returns it and
   * never triggers a rebind.
   */
  @Bindable
  protected WriteGuideEntity mData;

  /**
   * _localFieldCount tells the base class how many observable fields it must track; the view
   * arguments arrive already located in the inflated tree.
   */
  public LayoutStrokePopupWriteItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivPopupWriteImage, TextView tvPopupWriteImageAuthor,
      AppCompatTextView tvPopupWriteText, TextView tvPopupWriteTextFrom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPopupWriteImage = ivPopupWriteImage;
    this.tvPopupWriteImageAuthor = tvPopupWriteImageAuthor;
    this.tvPopupWriteText = tvPopupWriteText;
    this.tvPopupWriteTextFrom = tvPopupWriteTextFrom;
  }

  public abstract void setData(@Nullable WriteGuideEntity data);

  @Nullable
  public WriteGuideEntity getData() {
    return mData;
  }

  @NonNull
  public static LayoutStrokePopupWriteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutStrokePopupWriteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutStrokePopupWriteItemBinding>inflateInternal(inflater, R.layout.layout_stroke_popup_write_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutStrokePopupWriteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutStrokePopupWriteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root element's layout params from the XML are not applied and the view
    // is not attached, so the caller must add it to a container.
    return ViewDataBinding.<LayoutStrokePopupWriteItemBinding>inflateInternal(inflater, R.layout.layout_stroke_popup_write_item, null, false, component);
  }

  public static LayoutStrokePopupWriteItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutStrokePopupWriteItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutStrokePopupWriteItemBinding)bind(component, view, R.layout.layout_stroke_popup_write_item);
  }
}
