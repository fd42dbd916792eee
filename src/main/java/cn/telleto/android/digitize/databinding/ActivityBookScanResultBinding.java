/*
 * Gives typed access to the views of the book scan result layout: a toolbar include binding,
 * previous and next page buttons, a QR result panel, a user guide panel and a list. Every static
 * inflate and bind overload ends in one of two base-class calls with the activity_book_scan_result
 * layout id, and the result is cast to this type. The fields are final and are set once in the
 * constructor.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityBookScanResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnNextPage;

  @NonNull
  public final TextView btnPrePage;

  @NonNull
  public final LayoutToolbarBdBinding includeToolbarLayout;

  @NonNull
  public final LinearLayout llQrcodeResult;

  @NonNull
  public final LinearLayout llUserGuide;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * _localFieldCount tells the base class how many observable slots to track. The views are stored
   * exactly as given.
   */
  public ActivityBookScanResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnNextPage, TextView btnPrePage, LayoutToolbarBdBinding includeToolbarLayout,
      LinearLayout llQrcodeResult, LinearLayout llUserGuide, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNextPage = btnNextPage;
    this.btnPrePage = btnPrePage;
    this.includeToolbarLayout = includeToolbarLayout;
    this.llQrcodeResult = llQrcodeResult;
    this.llUserGuide = llUserGuide;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityBookScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBookScanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBookScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it. When attachToRoot is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<ActivityBookScanResultBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_book_scan_result, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityBookScanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is not attached to any container.
    return ViewDataBinding.<ActivityBookScanResultBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_book_scan_result, null, false, component);
  }

  /**
   * Binds a view that is already inflated; the view must come from this layout.
   */
  public static ActivityBookScanResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBookScanResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the base bind with this layout id, then narrows the result to this type.
    return (ActivityBookScanResultBinding)bind(component, view, cn.telleto.android.digitize.R.layout.activity_book_scan_result);
  }
}
