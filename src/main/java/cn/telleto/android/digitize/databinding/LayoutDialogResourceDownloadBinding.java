/*
 * Exposes the resource download dialog layout's three id-bearing views, two text views and a
 * floating action button, and offers static factories to inflate layout_dialog_resource_download
 * or bind a view already inflated from it. All factories reach ViewDataBinding.inflateInternal or
 * bind, with DataBindingUtil.getDefaultComponent() supplied by the overloads that take no
 * component. The views come in once through the protected constructor and are then fixed in final
 * fields.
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

public abstract class LayoutDialogResourceDownloadBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvStart;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fabClose;

  @NonNull
  public final android.widget.TextView tvMessage;

  /**
   * Parameters arrive as tvStart, fabClose, tvMessage, and a subclass must pass its casts in that
   * order; the different assignment order below has no effect because each goes to its own field.
   * Since tvStart and tvMessage are both TextView, passing them swapped would compile but fill the
   * wrong fields.
   */
  protected LayoutDialogResourceDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvStart,
      com.google.android.material.floatingactionbutton.FloatingActionButton fabClose,
      android.widget.TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabClose = fabClose;
    this.tvMessage = tvMessage;
    this.tvStart = tvStart;
  }

  /**
   * Inflates with the default component; with attachToRoot false the caller adds the root view
   * itself.
   */
  @NonNull
  public static LayoutDialogResourceDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogResourceDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogResourceDownloadBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_dialog_resource_download, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogResourceDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the component explicitly; the one-argument overload forwards here.
   */
  @Deprecated
  @NonNull
  public static LayoutDialogResourceDownloadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogResourceDownloadBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_dialog_resource_download, null, false, component);
  }

  public static LayoutDialogResourceDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding found for layout_dialog_resource_download to this type.
   */
  @Deprecated
  public static LayoutDialogResourceDownloadBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutDialogResourceDownloadBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_dialog_resource_download);
  }
}
