/*
 * Declares the typed binding for the activity_video_microlesson_layout layout. It holds the
 * included toolbar's own binding and a RecyclerView but no bindable variables, so callers reach
 * the toolbar through includeToolbarLayout. Its inflate overloads all reach
 * ViewDataBinding.inflateInternal with this layout id, and its bind overloads cast the base bind
 * result to this type.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityVideoMicrolessonLayoutBinding extends ViewDataBinding {
  /**
   * Binding object of the included toolbar layout rather than a plain view, so the toolbar's
   * variables are set through it.
   */
  @NonNull
  public final LayoutToolbarBdBinding includeToolbarLayout;

  @NonNull
  public final RecyclerView rvVideoMicrolesson;

  /**
   * Receives the views resolved by the implementing subclass; the int counts observed fields and
   * is passed on to ViewDataBinding.
   */
  public ActivityVideoMicrolessonLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutToolbarBdBinding includeToolbarLayout,
      RecyclerView rvVideoMicrolesson) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbarLayout = includeToolbarLayout;
    this.rvVideoMicrolesson = rvVideoMicrolesson;
  }

  /**
   * Uses DataBindingUtil's default component; root may be null, and with attachToRoot false it
   * only supplies layout params.
   */
  @NonNull
  public static ActivityVideoMicrolessonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVideoMicrolessonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that carries an explicit component; the non-deprecated overloads call it
   * with the default one.
   */
  @Deprecated
  @NonNull
  public static ActivityVideoMicrolessonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoMicrolessonLayoutBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_video_microlesson_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityVideoMicrolessonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoMicrolessonLayoutBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_video_microlesson_layout, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static ActivityVideoMicrolessonLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoMicrolessonLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityVideoMicrolessonLayoutBinding)bind(component, view, cn.telleto.android.digitize.R.layout.activity_video_microlesson_layout);
  }
}
