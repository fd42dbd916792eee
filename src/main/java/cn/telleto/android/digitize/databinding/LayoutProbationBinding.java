/*
 * Abstract data-binding class for layout_probation. It exposes the layout's FrameLayout, an
 * AppCompatTextView, a TextView and a FloatingActionButton as final fields set by the constructor.
 * The static inflate methods create a new tree from the layout resource through
 * ViewDataBinding.inflateInternal, and the bind methods wrap a tree that already exists. The
 * overloads without a component call the deprecated variants with DataBindingUtil's default
 * component. No subclass of this layout is shown, so only the view references and the factory
 * methods are defined here.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class LayoutProbationBinding extends ViewDataBinding {
  @NonNull
  public final TextView experienceBuy;

  @NonNull
  public final AppCompatTextView experienceTip;

  @NonNull
  public final FloatingActionButton fabExperienceClose;

  @NonNull
  public final FrameLayout llProbation;

  /**
   * The views are supplied by the caller in alphabetical field order, and _localFieldCount is
   * passed on to ViewDataBinding.
   */
  public LayoutProbationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView experienceBuy, AppCompatTextView experienceTip,
      FloatingActionButton fabExperienceClose, FrameLayout llProbation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.experienceBuy = experienceBuy;
    this.experienceTip = experienceTip;
    this.fabExperienceClose = fabExperienceClose;
    this.llProbation = llProbation;
  }

  @NonNull
  public static LayoutProbationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and keeps the given parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutProbationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is used only to produce layout parameters for the inflated
    // view.
    return ViewDataBinding.<LayoutProbationBinding>inflateInternal(inflater, R.layout.layout_probation, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutProbationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutProbationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, so the view is detached until the caller adds
    // it to a container.
    return ViewDataBinding.<LayoutProbationBinding>inflateInternal(inflater, R.layout.layout_probation, null, false, component);
  }

  public static LayoutProbationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProbationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from layout_probation, because the binding is looked
    // up by that layout id.
    return (LayoutProbationBinding)bind(component, view, R.layout.layout_probation);
  }
}
