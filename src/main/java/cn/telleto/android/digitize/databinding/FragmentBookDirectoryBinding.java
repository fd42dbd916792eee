/*
 * Gives typed access to the seven views of the fragment_book_directory layout, among them a
 * CircleProgressBar, a TabLayout, two LinearLayouts and two TextViews. Static factories either
 * inflate the layout or bind a view already built from it, all through ViewDataBinding's
 * inflateInternal or bind with the layout resource. The runtime creates the concrete binding,
 * using DataBindingUtil's default component unless a deprecated overload passes another.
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

public abstract class FragmentBookDirectoryBinding extends ViewDataBinding {
  /**
   * Typed as the app's own CircleProgressBar, so the view with this id in the layout must be that
   * widget or a subclass of it.
   */
  @NonNull
  public final cn.telleto.android.digitize.widgets.CircleProgressBar btnDownload;

  @NonNull
  public final android.widget.ImageView ivStatus;

  @NonNull
  public final android.widget.LinearLayout llDownloadProgress;

  @NonNull
  public final android.widget.LinearLayout llDownloadShow;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @NonNull
  public final android.widget.TextView tvOfflineDownloadProgress;

  @NonNull
  public final android.widget.TextView tvOfflineSize;

  /**
   * Parameters come in field-name order, not layout slot order. The concrete subclass reorders its
   * slot array to match, so adding a view means updating both places.
   */
  protected FragmentBookDirectoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      cn.telleto.android.digitize.widgets.CircleProgressBar btnDownload,
      android.widget.ImageView ivStatus,
      android.widget.LinearLayout llDownloadProgress,
      android.widget.LinearLayout llDownloadShow,
      com.google.android.material.tabs.TabLayout tabLayout,
      android.widget.TextView tvOfflineDownloadProgress,
      android.widget.TextView tvOfflineSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDownload = btnDownload;
    this.ivStatus = ivStatus;
    this.llDownloadProgress = llDownloadProgress;
    this.llDownloadShow = llDownloadShow;
    this.tabLayout = tabLayout;
    this.tvOfflineDownloadProgress = tvOfflineDownloadProgress;
    this.tvOfflineSize = tvOfflineSize;
  }

  @NonNull
  public static FragmentBookDirectoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBookDirectoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true puts the view under root. With false, root, if not null, only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentBookDirectoryBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_book_directory, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBookDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBookDirectoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent. The caller places the returned root view.
    return ViewDataBinding.<FragmentBookDirectoryBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_book_directory, null, false, component);
  }

  public static FragmentBookDirectoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBookDirectoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a binding built for fragment_book_directory.
    return (FragmentBookDirectoryBinding)bind(component, view, cn.telleto.android.digitize.R.layout.fragment_book_directory);
  }
}
