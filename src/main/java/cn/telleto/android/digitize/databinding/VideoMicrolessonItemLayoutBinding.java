/*
 * Declares typed, public final fields for the five id views of the video_microlesson_item_layout
 * layout, filled once by the constructor from slots the implementation maps. Its static factories
 * either inflate that layout, attached to a parent or not, or wrap a view tree already inflated
 * from it. The forms without a component pass DataBindingUtil's default component to the
 * deprecated forms, and all of them name the same layout resource, so the mapper decides which
 * binding class is returned.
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

public abstract class VideoMicrolessonItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivDailyStudy;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvPeriod;

  @NonNull
  public final android.widget.TextView tvPublishDate;

  @NonNull
  public final android.widget.ImageView ivSearch;

  protected VideoMicrolessonItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivDailyStudy,
      android.widget.TextView tvTitle,
      android.widget.TextView tvPeriod,
      android.widget.TextView tvPublishDate,
      android.widget.ImageView ivSearch) {
    // _localFieldCount counts the observable fields the binding watches; the implementation passes
    // 0 since nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDailyStudy = ivDailyStudy;
    this.tvTitle = tvTitle;
    this.tvPeriod = tvPeriod;
    this.tvPublishDate = tvPublishDate;
    this.ivSearch = ivSearch;
  }

  @NonNull
  public static VideoMicrolessonItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoMicrolessonItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: true adds the item to root, while false only takes
    // layout parameters from it.
    return ViewDataBinding.<VideoMicrolessonItemLayoutBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.video_microlesson_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static VideoMicrolessonItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoMicrolessonItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller gets an unattached root without container layout
    // parameters.
    return ViewDataBinding.<VideoMicrolessonItemLayoutBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.video_microlesson_item_layout, null, false, component);
  }

  public static VideoMicrolessonItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoMicrolessonItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (VideoMicrolessonItemLayoutBinding)bind(component, view, cn.telleto.android.digitize.R.layout.video_microlesson_item_layout);
  }
}
