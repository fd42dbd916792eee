/*
 * Abstract data-binding class for layout_popup_window_self_write. The layout holds a
 * RelativeLayout root, a CardView body, a SegmentTabLayout and an ImageView background. It also
 * holds a FrameLayout for content, a SignaturePad, an answer FrameLayout with a TextView, a
 * ScratchView, a hint TextView, a Button, two step ImageViews, a FloatingActionButton, and an
 * included back bar. The views are final fields filled by the constructor. includeCommonBack is a
 * nested binding rather than a view. The inflate methods create the tree from the layout resource,
 * and the bind methods wrap an existing one. The overloads without a component delegate to the
 * deprecated ones with DataBindingUtil's default component.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.widgets.ScratchView;
import cn.telleto.android.digitize.widgets.signaturepad.views.SignaturePad;
import cn.telleto.android.digitize.widgets.tablayout.SegmentTabLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class LayoutPopupWindowSelfWriteBinding extends ViewDataBinding {
  @NonNull
  public final Button btnStartWrite;

  @NonNull
  public final CardView cvBody;

  @NonNull
  public final FloatingActionButton fabClose;

  @NonNull
  public final FrameLayout flAnswer;

  @NonNull
  public final SignaturePad handCanvas;

  /**
   * Binding of the included layout_common_back_bd, so the back bar's views are reached through
   * this object and not as direct fields here.
   */
  @NonNull
  public final LayoutCommonBackBdBinding includeCommonBack;

  @NonNull
  public final ImageView ivHandWriteBg;

  @NonNull
  public final ImageView ivStepLast;

  @NonNull
  public final ImageView ivStepRefresh;

  /**
   * The layout's top-level RelativeLayout, the same view that the binding's root points to; it is
   * unrelated to the root parameter of the static inflate methods.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ScratchView svPanel;

  @NonNull
  public final SegmentTabLayout tabLayout;

  @NonNull
  public final TextView tvWordAnswer;

  @NonNull
  public final TextView tvWordHint;

  @NonNull
  public final FrameLayout webviewContent;

  /**
   * Parameters are in alphabetical field order, and the included binding is passed like a view.
   */
  public LayoutPopupWindowSelfWriteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnStartWrite, CardView cvBody, FloatingActionButton fabClose,
      FrameLayout flAnswer, SignaturePad handCanvas, LayoutCommonBackBdBinding includeCommonBack,
      ImageView ivHandWriteBg, ImageView ivStepLast, ImageView ivStepRefresh, RelativeLayout root,
      ScratchView svPanel, SegmentTabLayout tabLayout, TextView tvWordAnswer, TextView tvWordHint,
      FrameLayout webviewContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStartWrite = btnStartWrite;
    this.cvBody = cvBody;
    this.fabClose = fabClose;
    this.flAnswer = flAnswer;
    this.handCanvas = handCanvas;
    this.includeCommonBack = includeCommonBack;
    this.ivHandWriteBg = ivHandWriteBg;
    this.ivStepLast = ivStepLast;
    this.ivStepRefresh = ivStepRefresh;
    this.root = root;
    this.svPanel = svPanel;
    this.tabLayout = tabLayout;
    this.tvWordAnswer = tvWordAnswer;
    this.tvWordHint = tvWordHint;
    this.webviewContent = webviewContent;
  }

  @NonNull
  public static LayoutPopupWindowSelfWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component from DataBindingUtil and keeps the caller's parent and attach
    // choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPopupWindowSelfWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only contributes layout parameters to the inflated
    // RelativeLayout.
    return ViewDataBinding.<LayoutPopupWindowSelfWriteBinding>inflateInternal(inflater, R.layout.layout_popup_window_self_write, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPopupWindowSelfWriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPopupWindowSelfWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflation: the caller must attach the returned root itself.
    return ViewDataBinding.<LayoutPopupWindowSelfWriteBinding>inflateInternal(inflater, R.layout.layout_popup_window_self_write, null, false, component);
  }

  public static LayoutPopupWindowSelfWriteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPopupWindowSelfWriteBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works only on a view inflated from layout_popup_window_self_write, since the lookup uses
    // that layout id and the result is cast to this type.
    return (LayoutPopupWindowSelfWriteBinding)bind(component, view, R.layout.layout_popup_window_self_write);
  }
}
