/*
 * Gives typed access to the views of the fragment_scan_guide layout: a close ImageView, a
 * SpinKitView loading indicator, a tip TextView and a FrameLayout. It declares no bindable
 * variables. Its static factories follow the same pattern as the other bindings: the short
 * overloads pass DataBindingUtil's default component to deprecated overloads. Those overloads call
 * bind or inflateInternal with R.layout.fragment_scan_guide and cast the result.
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

public abstract class FragmentScanGuideBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SpinKitView loadingProgressBar;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final FrameLayout webviewContent;

  public FragmentScanGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, SpinKitView loadingProgressBar, TextView tvTip,
      FrameLayout webviewContent) {
    // The local field count tells the base class how many observable slots to keep for this
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.loadingProgressBar = loadingProgressBar;
    this.tvTip = tvTip;
    this.webviewContent = webviewContent;
  }

  public static FragmentScanGuideBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentScanGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScanGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from fragment_scan_guide instead of inflating a new
    // one.
    return (FragmentScanGuideBinding)bind(component, view, R.layout.fragment_scan_guide);
  }

  @NonNull
  @Deprecated
  public static FragmentScanGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentScanGuideBinding)inflateInternal(inflater, R.layout.fragment_scan_guide, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScanGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScanGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller must add the root view to
    // a parent itself.
    return (FragmentScanGuideBinding)inflateInternal(inflater, R.layout.fragment_scan_guide, null, false, component);
  }
}
