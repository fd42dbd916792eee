/*
 * Typed handle to the word discrimination search layout. It exposes five views as final fields: a
 * LinearLayout wrapper, a MotionLayout wrapper, a delete icon, a cancel text and the search
 * EditText. Each inflate overload ends in inflateInternal with
 * layout_word_discrimination_search_bd. The forms without a component use DataBindingUtil's
 * default. bind attaches to a view already inflated from this layout. The constructor assigns
 * every field once from the views the implementation passes in.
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

public abstract class LayoutWordDiscriminationSearchBdBinding extends ViewDataBinding {
  /**
   * Set from the view with id al_std_anim_wrapper.
   */
  @NonNull
  public final android.widget.LinearLayout alStdAnimWrapper;

  /**
   * Set from the view with id al_transition_wrapper; the field's MotionLayout type follows the
   * cast in the implementation.
   */
  @NonNull
  public final androidx.constraintlayout.motion.widget.MotionLayout alTransitionWrapper;

  /**
   * Set from the view with id delete_input_btn; no click handling is wired here.
   */
  @NonNull
  public final android.widget.ImageView deleteInputBtn;

  /**
   * Set from the view with id input_cancel_btn.
   */
  @NonNull
  public final android.widget.TextView inputCancelBtn;

  /**
   * Set from the view with id tv_search_content; typed input is read from it directly, as this
   * binding holds no two-way bound variable.
   */
  @NonNull
  public final android.widget.EditText tvSearchContent;

  /**
   * The five view parameters arrive in the same order as implementation slots 1 to 5, so
   * reordering them means reordering the casts there.
   */
  protected LayoutWordDiscriminationSearchBdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout alStdAnimWrapper,
      androidx.constraintlayout.motion.widget.MotionLayout alTransitionWrapper,
      android.widget.ImageView deleteInputBtn,
      android.widget.TextView inputCancelBtn,
      android.widget.EditText tvSearchContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alStdAnimWrapper = alStdAnimWrapper;
    this.alTransitionWrapper = alTransitionWrapper;
    this.deleteInputBtn = deleteInputBtn;
    this.inputCancelBtn = inputCancelBtn;
    this.tvSearchContent = tvSearchContent;
  }

  @NonNull
  public static LayoutWordDiscriminationSearchBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWordDiscriminationSearchBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only provides layout parameters and the view is not
    // added to it.
    return ViewDataBinding.<LayoutWordDiscriminationSearchBdBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_word_discrimination_search_bd, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWordDiscriminationSearchBdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutWordDiscriminationSearchBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the returned root has no parent layout parameters.
    return ViewDataBinding.<LayoutWordDiscriminationSearchBdBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_word_discrimination_search_bd, null, false, component);
  }

  public static LayoutWordDiscriminationSearchBdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWordDiscriminationSearchBdBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding by layout id, so the cast holds only for a view from
    // layout_word_discrimination_search_bd.
    return (LayoutWordDiscriminationSearchBdBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_word_discrimination_search_bd);
  }
}
