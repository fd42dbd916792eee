/*
 * Holds typed references to the views of fragment_scene_image_show, including the binding of the
 * included loading layout, plus a bindable SceneImageShowViewModel. It also offers static
 * factories that inflate the layout or bind an existing view of it. A subclass supplies the mapped
 * views through the constructor and implements setVm, which stores the value in mVm, while getVm
 * returns it.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.module.sceneimage.vm.SceneImageShowViewModel;

import com.welderex.image.zoom.ui.WelderexZoomImageView;

public abstract class FragmentSceneImageShowBinding extends ViewDataBinding {
  @NonNull
  public final WelderexZoomImageView imageContent;

  /**
   * This is the included layout's own binding object, not a View, so the loading views are reached
   * through its fields.
   */
  @NonNull
  public final LayoutLoadingBdBinding includeLayoutLoading;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDetails;

  @NonNull
  public final ImageView ivList;

  @NonNull
  public final RelativeLayout rlImageRoot;

  @NonNull
  public final TextView tvImageDef;

  @NonNull
  public final TextView tvReload;

  @NonNull
  public final RelativeLayout rlVideoPlate;

  @NonNull
  public final ImageView ivPlateIcon;

  /**
   * This field is set by the subclass's setVm and read back through getVm.
   */
  @Bindable
  protected SceneImageShowViewModel mVm;

  /**
   * The subclass passes the views in this parameter order, and each one is stored in the matching
   * final field. _localFieldCount goes to ViewDataBinding as the number of observed slots.
   */
  public FragmentSceneImageShowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, WelderexZoomImageView imageContent,
      LayoutLoadingBdBinding includeLayoutLoading, ImageView ivClose, ImageView ivDetails,
      ImageView ivList, RelativeLayout rlImageRoot, TextView tvImageDef, TextView tvReload,
      RelativeLayout rlVideoPlate, ImageView ivPlateIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageContent = imageContent;
    this.includeLayoutLoading = includeLayoutLoading;
    this.ivClose = ivClose;
    this.ivDetails = ivDetails;
    this.ivList = ivList;
    this.rlImageRoot = rlImageRoot;
    this.tvImageDef = tvImageDef;
    this.tvReload = tvReload;
    this.rlVideoPlate = rlVideoPlate;
    this.ivPlateIcon = ivPlateIcon;
  }

  public abstract void setVm(@Nullable SceneImageShowViewModel vm);

  @Nullable
  public SceneImageShowViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentSceneImageShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component to the overload that does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSceneImageShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSceneImageShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_scene_image_show under root. The cast depends on that
    // layout mapping to this binding class.
    return (FragmentSceneImageShowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_scene_image_show, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSceneImageShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the root view
    // itself.
    return (FragmentSceneImageShowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_scene_image_show, null, false, component);
  }

  public static FragmentSceneImageShowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSceneImageShowBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated from fragment_scene_image_show, rather than inflating
    // a new one.
    return (FragmentSceneImageShowBinding)bind(component, view, R.layout.fragment_scene_image_show);
  }
}
