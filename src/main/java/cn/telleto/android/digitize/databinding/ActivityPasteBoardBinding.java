/*
 * Declares the typed fields of the paste board screen, an EditText, an included toolbar binding,
 * an empty-state RelativeLayout and a FrameLayout for web content, plus static factories for the
 * activity_paste_board layout. Factories without a component argument pass DataBindingUtil's
 * default component on to deprecated overloads that inflate or bind. A concrete subclass supplies
 * the views through the protected constructor.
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

public abstract class ActivityPasteBoardBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText etPasteBoardInputarea;

  @NonNull
  public final cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding includeToolbarLayout;

  @NonNull
  public final android.widget.RelativeLayout rlMorePasteBoardEmpty;

  @NonNull
  public final android.widget.FrameLayout webviewContent;

  /**
   * Parameter order follows the subclass's slots: input at 1, toolbar at 2, empty view at 3, web
   * content frame at 4.
   */
  protected ActivityPasteBoardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText etPasteBoardInputarea,
      cn.telleto.android.digitize.databinding.LayoutToolbarBdBinding includeToolbarLayout,
      android.widget.RelativeLayout rlMorePasteBoardEmpty,
      android.widget.FrameLayout webviewContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPasteBoardInputarea = etPasteBoardInputarea;
    this.includeToolbarLayout = includeToolbarLayout;
    this.rlMorePasteBoardEmpty = rlMorePasteBoardEmpty;
    this.webviewContent = webviewContent;
  }

  @NonNull
  public static ActivityPasteBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component shortcut for the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPasteBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_paste_board and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityPasteBoardBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_paste_board, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPasteBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPasteBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root is detached and gets no layout params from a
    // container.
    return ViewDataBinding.<ActivityPasteBoardBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_paste_board, null, false, component);
  }

  public static ActivityPasteBoardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPasteBoardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view came from activity_paste_board.
    return (ActivityPasteBoardBinding)bind(component, view, cn.telleto.android.digitize.R.layout.activity_paste_board);
  }
}
