/*
 * Declares the views of R.layout.activity_offline_download that carry ids as public final fields:
 * a RecyclerView, a SpinKitView loading indicator, two RelativeLayouts and the included toolbar's
 * binding. Static inflate and bind factories fall back to DataBindingUtil's default component.
 * They let ViewDataBinding create the concrete binding, which fills every field through the
 * constructor.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.R;

import com.github.ybq.android.spinkit.SpinKitView;

@SuppressWarnings("unchecked")
public abstract class ActivityOfflineDownloadBinding extends ViewDataBinding {

  /**
   * This holds the binding of the included toolbar layout rather than a view; the concrete binding
   * forwards invalidation, rebinds and the lifecycle owner to it.
   */
  @NonNull
  public final LayoutToolbarBdBinding includeToolbarLayout;

  @NonNull
  public final RelativeLayout layoutRefreshData;

  @NonNull
  public final SpinKitView loadingProgressBar;

  @NonNull
  public final RelativeLayout rlLoadingProgress;

  @NonNull
  public final RecyclerView rvOfflineDownload;

  /**
   * Parameters follow alphabetical field order, not slot order, and the concrete binding maps
   * slots to them; two RelativeLayout arguments swapped by mistake would still compile.
   */
  public ActivityOfflineDownloadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutToolbarBdBinding includeToolbarLayout,
      RelativeLayout layoutRefreshData, SpinKitView loadingProgressBar,
      RelativeLayout rlLoadingProgress, RecyclerView rvOfflineDownload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbarLayout = includeToolbarLayout;
    this.layoutRefreshData = layoutRefreshData;
    this.loadingProgressBar = loadingProgressBar;
    this.rlLoadingProgress = rlLoadingProgress;
    this.rvOfflineDownload = rvOfflineDownload;
  }

  @NonNull
  public static ActivityOfflineDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOfflineDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityOfflineDownloadBinding>inflateInternal(inflater, R.layout.activity_offline_download, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOfflineDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOfflineDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the layout's root is returned detached, so the caller decides
    // where it goes.
    return ViewDataBinding.<ActivityOfflineDownloadBinding>inflateInternal(inflater, R.layout.activity_offline_download, null, false, component);
  }

  public static ActivityOfflineDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOfflineDownloadBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because bind is given this layout's id and returns the binding made for it.
    return (ActivityOfflineDownloadBinding)bind(component, view, R.layout.activity_offline_download);
  }
}
