/*
 * Declares the typed views of the book page layout and the static factories that create the
 * binding. The views are an included word-show binding, a SpinKitView spinner, its RelativeLayout
 * with a loading text, a tip text and a FrameLayout. The inflate overloads without a component
 * fill in DataBindingUtil's default component and funnel into inflateInternal with
 * R.layout.fragment_native_book_page. bind does the same for a view that is already inflated and
 * casts the result.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

import com.github.ybq.android.spinkit.SpinKitView;

public abstract class FragmentNativeBookPageBinding extends ViewDataBinding {
  /**
   * Holds the included layout's binding rather than a View, so it carries its own views and its
   * own pending state.
   */
  @NonNull
  public final LayoutNativeBookWordShowBdBinding includeWordShow;

  @NonNull
  public final SpinKitView loadingImageView;

  @NonNull
  public final RelativeLayout loadingLayout;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final FrameLayout webviewContent;

  /**
   * A subclass passes the views in after mapping them; _localFieldCount is the number of
   * observable local fields that subclass tracks.
   */
  public FragmentNativeBookPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutNativeBookWordShowBdBinding includeWordShow, SpinKitView loadingImageView,
      RelativeLayout loadingLayout, TextView tvLoading, TextView tvTip, FrameLayout webviewContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeWordShow = includeWordShow;
    this.loadingImageView = loadingImageView;
    this.loadingLayout = loadingLayout;
    this.tvLoading = tvLoading;
    this.tvTip = tvTip;
    this.webviewContent = webviewContent;
  }

  @NonNull
  public static FragmentNativeBookPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentNativeBookPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentNativeBookPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNativeBookPageBinding>inflateInternal(inflater, R.layout.fragment_native_book_page, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentNativeBookPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNativeBookPageBinding>inflateInternal(inflater, R.layout.fragment_native_book_page, null, false, component);
  }

  /**
   * Expects the root view of this layout; the default component is supplied and the result is cast
   * to this type.
   */
  public static FragmentNativeBookPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNativeBookPageBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentNativeBookPageBinding)bind(component, view, R.layout.fragment_native_book_page);
  }
}
