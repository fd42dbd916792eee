/*
 * Gives typed access to the four id-bearing views of layout_dialog_recoder: a progress view, two
 * text views and a waveform view. Static factories inflate that layout or bind an existing view of
 * it, all ending in ViewDataBinding.inflateInternal or bind, with
 * DataBindingUtil.getDefaultComponent() used where no component is given. Callers hold this
 * abstract type while a concrete subclass finds and casts the views, and the fields stay fixed
 * after the protected constructor sets them.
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

public abstract class LayoutDialogRecoderBinding extends ViewDataBinding {
  @NonNull
  public final com.github.ybq.android.spinkit.SpinKitView progressView;

  @NonNull
  public final android.widget.TextView tvDialogItfk;

  @NonNull
  public final android.widget.TextView tvMessage;

  @NonNull
  public final com.welderex.framework.ui.view.AppWaveformView waveformView;

  /**
   * The subclass passes the views in this parameter order; since two are TextView, passing
   * tvDialogItfk and tvMessage swapped would compile yet store each in the other's field.
   */
  protected LayoutDialogRecoderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.github.ybq.android.spinkit.SpinKitView progressView,
      android.widget.TextView tvDialogItfk,
      android.widget.TextView tvMessage,
      com.welderex.framework.ui.view.AppWaveformView waveformView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressView = progressView;
    this.tvDialogItfk = tvDialogItfk;
    this.tvMessage = tvMessage;
    this.waveformView = waveformView;
  }

  /**
   * Inflates under root with the default component; root, when given, supplies layout parameters
   * even if attachToRoot is false.
   */
  @NonNull
  public static LayoutDialogRecoderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogRecoderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogRecoderBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_dialog_recoder, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogRecoderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogRecoderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogRecoderBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_dialog_recoder, null, false, component);
  }

  /**
   * Binds a view already inflated from layout_dialog_recoder, using the default component, and
   * casts the result to this type.
   */
  public static LayoutDialogRecoderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogRecoderBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutDialogRecoderBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_dialog_recoder);
  }
}
