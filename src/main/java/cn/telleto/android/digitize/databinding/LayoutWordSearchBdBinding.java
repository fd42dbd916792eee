/*
 * Exposes the five views of layout_word_search_bd as non-null public fields: a LinearLayout, a
 * MotionLayout, an ImageView, a TextView and an EditText. A subclass finds the views and hands
 * them to the protected constructor, which only stores them. Callers get an instance either by
 * inflating the layout through inflate or by binding a view already built from it. Each
 * non-deprecated overload forwards to a deprecated one, with DataBindingUtil.getDefaultComponent()
 * as the component.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutWordSearchBdBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout alStdAnimWrapper;

  @NonNull
  public final MotionLayout alTransitionWrapper;

  @NonNull
  public final ImageView deleteInputBtn;

  @NonNull
  public final TextView inputCancelBtn;

  @NonNull
  public final EditText tvSearchContent;

  /**
   * Parameters follow name order, not the order of slots in the layout, so a subclass must pass
   * each view to its matching parameter rather than in slot order.
   */
  protected LayoutWordSearchBdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout alStdAnimWrapper, MotionLayout alTransitionWrapper, ImageView deleteInputBtn,
      TextView inputCancelBtn, EditText tvSearchContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alStdAnimWrapper = alStdAnimWrapper;
    this.alTransitionWrapper = alTransitionWrapper;
    this.deleteInputBtn = deleteInputBtn;
    this.inputCancelBtn = inputCancelBtn;
    this.tvSearchContent = tvSearchContent;
  }

  @NonNull
  public static LayoutWordSearchBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWordSearchBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates layout_word_search_bd under root and returns its binding; when attachToRoot is true
    // the new views are added to root as well.
    return ViewDataBinding.<LayoutWordSearchBdBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_word_search_bd, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWordSearchBdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWordSearchBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent the root gets no layout params from one; the caller sets them when it adds
    // the view.
    return ViewDataBinding.<LayoutWordSearchBdBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_word_search_bd, null, false, component);
  }

  public static LayoutWordSearchBdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWordSearchBdBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding of a view already inflated from this layout, narrowing the base result
    // to this type.
    return (LayoutWordSearchBdBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_word_search_bd);
  }
}
