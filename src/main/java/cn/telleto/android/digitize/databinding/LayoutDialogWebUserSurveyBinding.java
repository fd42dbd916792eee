/*
 * Holds typed references to the four id-bearing views of the user-survey web dialog layout: an
 * ImageView close button, a SpinKitView loading indicator, a reload TextView and a FrameLayout
 * container. Static factories inflate or bind layout_dialog_web_user_survey. Overloads without a
 * component fill in DataBindingUtil's default component and delegate to the overload that calls
 * inflateInternal or bind. Fields are final and set only by the constructor.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

import com.github.ybq.android.spinkit.SpinKitView;

public abstract class LayoutDialogWebUserSurveyBinding extends ViewDataBinding {
  /**
   * Here fabClose is an ImageView, not a FloatingActionButton as in the web-show dialog's field of
   * the same name.
   */
  @NonNull
  public final ImageView fabClose;

  @NonNull
  public final SpinKitView svLoading;

  @NonNull
  public final TextView tvReload;

  @NonNull
  public final FrameLayout webviewContent;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots a subclass tracks.
   */
  public LayoutDialogWebUserSurveyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView fabClose, SpinKitView svLoading, TextView tvReload,
      FrameLayout webviewContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabClose = fabClose;
    this.svLoading = svLoading;
    this.tvReload = tvReload;
    this.webviewContent = webviewContent;
  }

  @NonNull
  public static LayoutDialogWebUserSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever component is registered through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogWebUserSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root that the caller must attach.
    return ViewDataBinding.<LayoutDialogWebUserSurveyBinding>inflateInternal(inflater, R.layout.layout_dialog_web_user_survey, null, false, component);
  }

  @NonNull
  public static LayoutDialogWebUserSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogWebUserSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding class registered for this layout id; when attachToRoot
    // is true the view is also added to root.
    return ViewDataBinding.<LayoutDialogWebUserSurveyBinding>inflateInternal(inflater, R.layout.layout_dialog_web_user_survey, root, attachToRoot, component);
  }

  public static LayoutDialogWebUserSurveyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogWebUserSurveyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of an inflated layout_dialog_web_user_survey.
    return (LayoutDialogWebUserSurveyBinding)bind(component, view, R.layout.layout_dialog_web_user_survey);
  }
}
