/*
 * Holds typed references to the commit button, code input field and info text of the
 * activate-by-code layout, plus two bindable variables: a view model and an activity click
 * handler. Subclasses apply these variables through the abstract setters, and the getters return
 * whatever was last stored. Instances come from the static inflate methods, which build the
 * layout's view tree, or from bind, which wraps an existing one. Overloads without a component
 * argument pass DataBindingUtil's default component.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.module.auth.ui.ActivateCodeActivity;
import cn.telleto.android.digitize.module.auth.vm.ActivateCodeViewModel;

public abstract class ActivityActivateByCodeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnActivateCodeCommit;

  @NonNull
  public final EditText etActivateCodeId;

  @NonNull
  public final TextView tvInfo;

  /**
   * Bindable view model returned by getVm. setVm is abstract, so storing it and refreshing the
   * views is left to the concrete subclass.
   */
  @Bindable
  protected ActivateCodeViewModel mVm;

  /**
   * Bindable click handler of the activity's ClickProxy type, returned by getClick and assigned
   * only through the abstract setClick.
   */
  @Bindable
  protected ActivateCodeActivity.ClickProxy mClick;

  public ActivityActivateByCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnActivateCodeCommit, EditText etActivateCodeId, TextView tvInfo) {
    // The base class gets the binding component, the root view and the count of observed local
    // fields. The three views are then kept as final references.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnActivateCodeCommit = btnActivateCodeCommit;
    this.etActivateCodeId = etActivateCodeId;
    this.tvInfo = tvInfo;
  }

  public abstract void setVm(@Nullable ActivateCodeViewModel vm);

  @Nullable
  public ActivateCodeViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable ActivateCodeActivity.ClickProxy click);

  @Nullable
  public ActivateCodeActivity.ClickProxy getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityActivateByCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityActivateByCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned binding's root is detached
    // until the caller adds it somewhere.
    return ViewDataBinding.<ActivityActivateByCodeBinding>inflateInternal(inflater, R.layout.activity_activate_by_code, null, false, component);
  }

  @NonNull
  public static ActivityActivateByCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityActivateByCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityActivateByCodeBinding>inflateInternal(inflater, R.layout.activity_activate_by_code, root, attachToRoot, component);
  }

  public static ActivityActivateByCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityActivateByCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout instead of inflating a new one, then casts
    // the result to this type.
    return (ActivityActivateByCodeBinding)bind(component, view, R.layout.activity_activate_by_code);
  }
}
