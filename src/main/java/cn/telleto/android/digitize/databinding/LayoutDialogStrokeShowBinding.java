/*
 * Holds typed references to the views of the stroke-show dialog layout, plus static factories that
 * inflate or bind that layout through the data binding library. Overloads without a component
 * argument fill in DataBindingUtil's default component and delegate to the matching overload,
 * which passes R.layout.layout_dialog_stroke_show to inflateInternal or bind. Every field is final
 * and set once by the constructor, so a subclass must supply each view, including the two nested
 * bindings for the loading and retry views.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class LayoutDialogStrokeShowBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvStrokeContent;

  @NonNull
  public final FloatingActionButton fabClose;

  @NonNull
  public final FloatingActionButton fabLeft;

  @NonNull
  public final FloatingActionButton fabRight;

  /**
   * A nested binding for an included layout rather than a plain view; the loading views are
   * reached through its own fields.
   */
  @NonNull
  public final LayoutLoadingBdBinding includeLoadingView;

  @NonNull
  public final LayoutRetryViewBdBinding includeRetryView;

  @NonNull
  public final LinearLayout llStrokeHeader;

  @NonNull
  public final LinearLayout llWriteSelf;

  @NonNull
  public final FrameLayout webviewContent;

  /**
   * _localFieldCount is the number of observable slots ViewDataBinding tracks; the Impl subclass
   * passes 2, one per included binding.
   */
  public LayoutDialogStrokeShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvStrokeContent, FloatingActionButton fabClose, FloatingActionButton fabLeft,
      FloatingActionButton fabRight, LayoutLoadingBdBinding includeLoadingView,
      LayoutRetryViewBdBinding includeRetryView, LinearLayout llStrokeHeader,
      LinearLayout llWriteSelf, FrameLayout webviewContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvStrokeContent = cvStrokeContent;
    this.fabClose = fabClose;
    this.fabLeft = fabLeft;
    this.fabRight = fabRight;
    this.includeLoadingView = includeLoadingView;
    this.includeRetryView = includeRetryView;
    this.llStrokeHeader = llStrokeHeader;
    this.llWriteSelf = llWriteSelf;
    this.webviewContent = webviewContent;
  }

  @NonNull
  public static LayoutDialogStrokeShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever component is registered through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogStrokeShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back detached, so the caller must
    // add it to a hierarchy itself.
    return ViewDataBinding.<LayoutDialogStrokeShowBinding>inflateInternal(inflater, R.layout.layout_dialog_stroke_show, null, false, component);
  }

  @NonNull
  public static LayoutDialogStrokeShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogStrokeShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding class registered for this layout
    // id; when attachToRoot is true the view is also added to root.
    return ViewDataBinding.<LayoutDialogStrokeShowBinding>inflateInternal(inflater, R.layout.layout_dialog_stroke_show, root, attachToRoot, component);
  }

  public static LayoutDialogStrokeShowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogStrokeShowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of an inflated layout_dialog_stroke_show.
    return (LayoutDialogStrokeShowBinding)bind(component, view, R.layout.layout_dialog_stroke_show);
  }
}
