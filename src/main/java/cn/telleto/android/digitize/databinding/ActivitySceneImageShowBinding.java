/*
 * Declares the binding for the scene image show screen. It exposes a zoomable image, an included
 * loading layout, close and list icons and a reload label as public final fields, plus three
 * bindable slots for the screen's view model, word adapter and click proxy. The subclass supplies
 * the setters, which store the value and schedule a rebind, while the getters here just return the
 * stored field. The static inflate overloads build a new view tree from activity_scene_image_show,
 * and bind wraps an already inflated one. The shorter forms of each fill in the default component.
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
import cn.telleto.android.digitize.module.sceneimage.adapter.SceneImageWordsAdapter;
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowActivity;
import cn.telleto.android.digitize.module.sceneimage.vm.SceneImageShowViewModel;

import com.welderex.image.zoom.ui.WelderexZoomImageView;

public abstract class ActivitySceneImageShowBinding extends ViewDataBinding {
  @NonNull
  public final WelderexZoomImageView imageContent;

  @NonNull
  public final LayoutLoadingBdBinding includeLayoutLoading;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivList;

  @NonNull
  public final TextView tvReload;

  /**
   * The subclass reads this in executeBindings; when it is null the guide panel stays hidden and
   * its list and text stay empty.
   */
  @Bindable
  protected SceneImageShowViewModel mVm;

  @Bindable
  protected SceneImageWordsAdapter mAdapter;

  /**
   * Drives no view state; the subclass reads it fresh each time its click callback fires.
   */
  @Bindable
  protected SceneImageShowActivity.ClickProxy mClick;

  /**
   * The local field count tells the base class how many observable sources the subclass may
   * register, each under its own index.
   */
  public ActivitySceneImageShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WelderexZoomImageView imageContent, LayoutLoadingBdBinding includeLayoutLoading,
      ImageView ivClose, ImageView ivList, TextView tvReload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageContent = imageContent;
    this.includeLayoutLoading = includeLayoutLoading;
    this.ivClose = ivClose;
    this.ivList = ivList;
    this.tvReload = tvReload;
  }

  public abstract void setVm(@Nullable SceneImageShowViewModel vm);

  @Nullable
  public SceneImageShowViewModel getVm() {
    return mVm;
  }

  public abstract void setAdapter(@Nullable SceneImageWordsAdapter adapter);

  @Nullable
  public SceneImageWordsAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setClick(@Nullable SceneImageShowActivity.ClickProxy click);

  @Nullable
  public SceneImageShowActivity.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActivitySceneImageShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with the given component; when attachToRoot is false, the parent only supplies layout
   * parameters and the view is not added to it.
   */
  @Deprecated
  @NonNull
  public static ActivitySceneImageShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySceneImageShowBinding>inflateInternal(inflater, R.layout.activity_scene_image_show, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySceneImageShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySceneImageShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the root view has no container layout parameters until it is added
    // somewhere.
    return ViewDataBinding.<ActivitySceneImageShowBinding>inflateInternal(inflater, R.layout.activity_scene_image_show, null, false, component);
  }

  public static ActivitySceneImageShowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySceneImageShowBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view already inflated from this layout instead of inflating a new one.
    return (ActivitySceneImageShowBinding)bind(component, view, R.layout.activity_scene_image_show);
  }
}
