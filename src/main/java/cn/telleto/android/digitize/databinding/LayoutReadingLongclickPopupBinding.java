/*
 * Declares the typed view fields for the long-press popup layout, which holds four text actions, a
 * question button and five floating color buttons, and offers static ways to inflate or bind it.
 * Each inflate overload without a component fills in the default component from DataBindingUtil
 * and forwards to a deprecated overload that calls inflateInternal with this layout's id. The bind
 * overloads follow the same path and cast the result to this type. A concrete subclass supplies
 * every view to the protected constructor, which stores each in a final field.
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

public abstract class LayoutReadingLongclickPopupBinding extends ViewDataBinding {
  /**
   * Every view field is final and set once in the constructor from the views the subclass found in
   * the inflated layout, so these references cannot be swapped after construction.
   */
  @NonNull
  public final android.widget.TextView tvReadPopSentence;

  @NonNull
  public final android.widget.TextView tvReadPopPara;

  @NonNull
  public final android.widget.TextView tvReadPopCopy;

  @NonNull
  public final android.widget.TextView tvReadPopSearch;

  @NonNull
  public final android.widget.Button btnReadPopQuestion;

  /**
   * The four color buttons and the remove button share one type and differ only by id, so the
   * order in which the subclass passes them decides which field holds which button.
   */
  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fabReadPopColor1;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fabReadPopColor2;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fabReadPopColor3;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fabReadPopColor4;

  @NonNull
  public final com.google.android.material.floatingactionbutton.FloatingActionButton fabReadPopColorRemove;

  /**
   * The ten view arguments must arrive in the same order as the fields, since each is assigned by
   * position with no check of its id.
   */
  protected LayoutReadingLongclickPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvReadPopSentence,
      android.widget.TextView tvReadPopPara,
      android.widget.TextView tvReadPopCopy,
      android.widget.TextView tvReadPopSearch,
      android.widget.Button btnReadPopQuestion,
      com.google.android.material.floatingactionbutton.FloatingActionButton fabReadPopColor1,
      com.google.android.material.floatingactionbutton.FloatingActionButton fabReadPopColor2,
      com.google.android.material.floatingactionbutton.FloatingActionButton fabReadPopColor3,
      com.google.android.material.floatingactionbutton.FloatingActionButton fabReadPopColor4,
      com.google.android.material.floatingactionbutton.FloatingActionButton fabReadPopColorRemove) {
    // The local field count is passed straight to the parent and is not kept here.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvReadPopSentence = tvReadPopSentence;
    this.tvReadPopPara = tvReadPopPara;
    this.tvReadPopCopy = tvReadPopCopy;
    this.tvReadPopSearch = tvReadPopSearch;
    this.btnReadPopQuestion = btnReadPopQuestion;
    this.fabReadPopColor1 = fabReadPopColor1;
    this.fabReadPopColor2 = fabReadPopColor2;
    this.fabReadPopColor3 = fabReadPopColor3;
    this.fabReadPopColor4 = fabReadPopColor4;
    this.fabReadPopColorRemove = fabReadPopColorRemove;
  }

  /**
   * Uses the default component so callers need not supply one; with attachToRoot true the inflated
   * view is added to root as well.
   */
  @NonNull
  public static LayoutReadingLongclickPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutReadingLongclickPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The generic argument fixes the return type, so the caller gets this binding type back
    // without a cast.
    return ViewDataBinding.<LayoutReadingLongclickPopupBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_reading_longclick_popup, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutReadingLongclickPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutReadingLongclickPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a layout itself.
    return ViewDataBinding.<LayoutReadingLongclickPopupBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_reading_longclick_popup, null, false, component);
  }

  /**
   * Binds a view that is already inflated from this layout instead of inflating a new one.
   */
  public static LayoutReadingLongclickPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutReadingLongclickPopupBinding bind(@NonNull View view, @Nullable Object component) {
    // The parent bind returns the general binding type, and this cast narrows it to the long-press
    // popup binding.
    return (LayoutReadingLongclickPopupBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_reading_longclick_popup);
  }
}
