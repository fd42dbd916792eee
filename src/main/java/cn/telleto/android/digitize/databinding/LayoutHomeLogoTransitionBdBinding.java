/*
 * Binds the home logo transition layout and exposes its MotionLayout as a final field, so callers
 * can drive the logo animation directly. Callers obtain the binding through the static inflate or
 * bind methods. Overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads, which use ViewDataBinding to inflate or bind the layout and build the
 * concrete subclass.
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

public abstract class LayoutHomeLogoTransitionBdBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.motion.widget.MotionLayout motionHomeLogo;

  /**
   * The MotionLayout arrives already resolved from the inflated tree. The field is final, so it
   * stays fixed for the life of the binding.
   */
  protected LayoutHomeLogoTransitionBdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.motion.widget.MotionLayout motionHomeLogo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.motionHomeLogo = motionHomeLogo;
  }

  @NonNull
  public static LayoutHomeLogoTransitionBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeLogoTransitionBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the layout is added to root. When it is false, root supplies only
    // layout parameters.
    return ViewDataBinding.<LayoutHomeLogoTransitionBdBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_home_logo_transition_bd, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeLogoTransitionBdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomeLogoTransitionBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false leaves the returned root detached.
    return ViewDataBinding.<LayoutHomeLogoTransitionBdBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_home_logo_transition_bd, null, false, component);
  }

  public static LayoutHomeLogoTransitionBdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeLogoTransitionBdBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because ViewDataBinding.bind chooses the binding class by this layout id.
    return (LayoutHomeLogoTransitionBdBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_home_logo_transition_bd);
  }
}
