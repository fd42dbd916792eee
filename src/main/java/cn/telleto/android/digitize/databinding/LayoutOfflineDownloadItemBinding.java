/*
 * Declares the views of one offline download list row, covering package name and size, download
 * state, a progress bar and a cancel area, along with the factories that build a binding for it.
 * Each factory either binds an already inflated view or inflates layout_offline_download_item.
 * Overloads without a component argument forward with DataBindingUtil's default component.
 * Construction simply stores the sixteen views it is given, and no binding logic lives here.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

/**
 * The row's root is not among these fields; the parent's getRoot returns it.
 */
public abstract class LayoutOfflineDownloadItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final RelativeLayout cancelLayout;

  @NonNull
  public final LinearLayout downloadInfoLayout;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final LinearLayout downloadProgressLayout;

  @NonNull
  public final ImageView icCikuStateIv;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout packageDownloadLayout;

  @NonNull
  public final TextView packageDownloadSizeTv;

  @NonNull
  public final LinearLayout packageInfoLayout;

  @NonNull
  public final TextView packageName;

  @NonNull
  public final TextView packageNotice;

  @NonNull
  public final TextView packageSizeTv;

  @NonNull
  public final TextView packageState;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView tvDownloadState;

  /**
   * Parameters are ordered alphabetically by field name and must match the subclass's call
   * exactly, because many share a type and a swap would still compile.
   */
  public LayoutOfflineDownloadItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrowIv, RelativeLayout cancelLayout,
      LinearLayout downloadInfoLayout, ProgressBar downloadProgress,
      LinearLayout downloadProgressLayout, ImageView icCikuStateIv, LinearLayout infoLayout,
      LinearLayout packageDownloadLayout, TextView packageDownloadSizeTv,
      LinearLayout packageInfoLayout, TextView packageName, TextView packageNotice,
      TextView packageSizeTv, TextView packageState, TextView textView7, TextView tvDownloadState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIv = arrowIv;
    this.cancelLayout = cancelLayout;
    this.downloadInfoLayout = downloadInfoLayout;
    this.downloadProgress = downloadProgress;
    this.downloadProgressLayout = downloadProgressLayout;
    this.icCikuStateIv = icCikuStateIv;
    this.infoLayout = infoLayout;
    this.packageDownloadLayout = packageDownloadLayout;
    this.packageDownloadSizeTv = packageDownloadSizeTv;
    this.packageInfoLayout = packageInfoLayout;
    this.packageName = packageName;
    this.packageNotice = packageNotice;
    this.packageSizeTv = packageSizeTv;
    this.packageState = packageState;
    this.textView7 = textView7;
    this.tvDownloadState = tvDownloadState;
  }

  /**
   * Binds an existing row view with the default component.
   */
  public static LayoutOfflineDownloadItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a root and attachToRoot false, the root only supplies layout params; with true, the row
   * is also added to it.
   */
  @NonNull
  public static LayoutOfflineDownloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutOfflineDownloadItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects which binding the parent builds, and the result is cast to this type.
    return (LayoutOfflineDownloadItemBinding)bind(component, view, R.layout.layout_offline_download_item);
  }

  @Deprecated
  @NonNull
  public static LayoutOfflineDownloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The row resource is inflated through the parent's inflateInternal, which also creates the
    // binding for the new view.
    return (LayoutOfflineDownloadItemBinding)inflateInternal(inflater, R.layout.layout_offline_download_item, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the row is inflated detached.
   */
  @NonNull
  public static LayoutOfflineDownloadItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutOfflineDownloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutOfflineDownloadItemBinding)inflateInternal(inflater, R.layout.layout_offline_download_item, null, false, component);
  }
}
