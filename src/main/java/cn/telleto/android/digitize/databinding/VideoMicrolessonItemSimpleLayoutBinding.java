/*
 * Abstract data binding for the video_microlesson_item_simple_layout layout that exposes its
 * search image and two text views as final fields. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and uses DataBindingUtil's default
 * component when the caller passes none. bind attaches to a view that is already inflated. A
 * concrete subclass supplies the three views through the constructor, and after that the fields
 * never change.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public abstract class VideoMicrolessonItemSimpleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final TextView tvUpdateTime;

  @NonNull
  public final TextView tvWord;

  public VideoMicrolessonItemSimpleLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivSearch, TextView tvUpdateTime, TextView tvWord) {
    // The local field count goes to ViewDataBinding unchanged; the Impl subclass passes zero here.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSearch = ivSearch;
    this.tvUpdateTime = tvUpdateTime;
    this.tvWord = tvWord;
  }

  @NonNull
  public static VideoMicrolessonItemSimpleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, filling in the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VideoMicrolessonItemSimpleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VideoMicrolessonItemSimpleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VideoMicrolessonItemSimpleLayoutBinding>inflateInternal(inflater, R.layout.video_microlesson_item_simple_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static VideoMicrolessonItemSimpleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns the inflated view detached, and no parent layout
    // params are generated for it.
    return ViewDataBinding.<VideoMicrolessonItemSimpleLayoutBinding>inflateInternal(inflater, R.layout.video_microlesson_item_simple_layout, null, false, component);
  }

  public static VideoMicrolessonItemSimpleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VideoMicrolessonItemSimpleLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static ViewDataBinding.bind resolves the binding for this layout id and returns the base
    // type, so the cast narrows it to this class.
    return (VideoMicrolessonItemSimpleLayoutBinding)bind(component, view, R.layout.video_microlesson_item_simple_layout);
  }
}
