/*
 * Holds typed references to the six id-bearing views of the web stroke dialog layout, including a
 * RecyclerView, a SpinKitView loading indicator, a reload TextView and a FrameLayout container. It
 * also offers static factories that inflate or bind layout_dialog_web_bihua. Overloads without a
 * component argument fill in DataBindingUtil's default component and delegate to the overload that
 * does the work. Fields are final and assigned only in the constructor.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.R;

import com.github.ybq.android.spinkit.SpinKitView;

public abstract class LayoutDialogWebBihuaBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  /**
   * Here fabClose is an ImageView, not a FloatingActionButton as in the stroke-show and web-show
   * dialogs with the same field name.
   */
  @NonNull
  public final ImageView fabClose;

  @NonNull
  public final RecyclerView rvBihuaTexts;

  @NonNull
  public final SpinKitView svLoading;

  @NonNull
  public final TextView tvReload;

  @NonNull
  public final FrameLayout webviewContent;

  /**
   * The Impl subclass passes 0 for _localFieldCount because the layout has no includes or observed
   * fields.
   */
  public LayoutDialogWebBihuaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView fabClose, RecyclerView rvBihuaTexts, SpinKitView svLoading,
      TextView tvReload, FrameLayout webviewContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.fabClose = fabClose;
    this.rvBihuaTexts = rvBihuaTexts;
    this.svLoading = svLoading;
    this.tvReload = tvReload;
    this.webviewContent = webviewContent;
  }

  @NonNull
  public static LayoutDialogWebBihuaBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever component is registered through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogWebBihuaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back detached and the caller must
    // attach it.
    return ViewDataBinding.<LayoutDialogWebBihuaBinding>inflateInternal(inflater, R.layout.layout_dialog_web_bihua, null, false, component);
  }

  @NonNull
  public static LayoutDialogWebBihuaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogWebBihuaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding class registered for this layout id; when attachToRoot
    // is true the view is also added to root.
    return ViewDataBinding.<LayoutDialogWebBihuaBinding>inflateInternal(inflater, R.layout.layout_dialog_web_bihua, root, attachToRoot, component);
  }

  public static LayoutDialogWebBihuaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogWebBihuaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated layout_dialog_web_bihua.
    return (LayoutDialogWebBihuaBinding)bind(component, view, R.layout.layout_dialog_web_bihua);
  }
}
