/*
 * Abstract data-binding class for layout_popup_window_input_page. That layout is a popup holding a
 * RadioGroup with two RadioButtons, an EditText for a page value, an ImageView and a TextView.
 * Each view is a final field that the constructor assigns from the tree a subclass locates. The
 * static inflate methods create the tree from the layout resource, and the bind methods wrap a
 * tree that already exists. The overloads without a component delegate to the deprecated
 * overloads, passing DataBindingUtil's default component.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public abstract class LayoutPopupWindowInputPageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView delInput;

  @NonNull
  public final EditText etInputPage;

  @NonNull
  public final RadioGroup group;

  @NonNull
  public final RadioButton rbBody;

  @NonNull
  public final RadioButton rbDirectory;

  @NonNull
  public final TextView turnPage;

  /**
   * The arguments come in alphabetical field order, not in the order the views appear in the
   * layout.
   */
  public LayoutPopupWindowInputPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView delInput, EditText etInputPage, RadioGroup group,
      RadioButton rbBody, RadioButton rbDirectory, TextView turnPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.delInput = delInput;
    this.etInputPage = etInputPage;
    this.group = group;
    this.rbBody = rbBody;
    this.rbDirectory = rbDirectory;
    this.turnPage = turnPage;
  }

  @NonNull
  public static LayoutPopupWindowInputPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPopupWindowInputPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated view is added to root as well as using its layout
    // parameters.
    return ViewDataBinding.<LayoutPopupWindowInputPageBinding>inflateInternal(inflater, R.layout.layout_popup_window_input_page, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutPopupWindowInputPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutPopupWindowInputPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout parameters apply until the caller adds the view
    // somewhere.
    return ViewDataBinding.<LayoutPopupWindowInputPageBinding>inflateInternal(inflater, R.layout.layout_popup_window_input_page, null, false, component);
  }

  public static LayoutPopupWindowInputPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutPopupWindowInputPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from layout_popup_window_input_page, because the lookup and the cast are
    // keyed on that layout.
    return (LayoutPopupWindowInputPageBinding)bind(component, view, R.layout.layout_popup_window_input_page);
  }
}
