/*
 * Holds typed references to the image, name text, close button and openMemberBtn of the
 * dictionary-info dialog, all taken from layout_dialog_dictionary_info. The static inflate
 * overloads build that tree through inflateInternal, and the bind overloads wrap a tree that
 * already exists. Overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent() and defer to the deprecated forms that accept one.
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

public abstract class LayoutDialogDictionaryInfoBinding extends ViewDataBinding {
  /**
   * This binding sets no image on the view; content has to be supplied by whoever holds the
   * binding.
   */
  @NonNull
  public final android.widget.ImageView dictionaryInfoImage;

  @NonNull
  public final android.widget.TextView dictionaryInfoName;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fabClose;

  /**
   * openMemberBtn is a TextView rather than a Button. This class attaches no click handling to it.
   */
  @NonNull
  public final android.widget.TextView openMemberBtn;

  /**
   * Views are stored by position, so the order of the arguments must match the field order above.
   * dictionaryInfoName and openMemberBtn share the TextView type and could be swapped without a
   * compile error.
   */
  protected LayoutDialogDictionaryInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView dictionaryInfoImage,
      android.widget.TextView dictionaryInfoName,
      com.google.android.material.floatingactionbutton.FloatingActionButton fabClose,
      android.widget.TextView openMemberBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dictionaryInfoImage = dictionaryInfoImage;
    this.dictionaryInfoName = dictionaryInfoName;
    this.fabClose = fabClose;
    this.openMemberBtn = openMemberBtn;
  }

  @NonNull
  public static LayoutDialogDictionaryInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogDictionaryInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogDictionaryInfoBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_dialog_dictionary_info, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogDictionaryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogDictionaryInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogDictionaryInfoBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_dialog_dictionary_info, null, false, component);
  }

  public static LayoutDialogDictionaryInfoBinding bind(@NonNull View view) {
    // Wraps a view already inflated from layout_dialog_dictionary_info; the cast relies on that.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogDictionaryInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutDialogDictionaryInfoBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_dialog_dictionary_info);
  }
}
