/*
 * Abstract binding for activity_fytx_main that exposes the FrameLayout fragment container and
 * offers static inflate and bind entry points. The non-deprecated overloads fill in
 * DataBindingUtil's default component and delegate to the deprecated ones, which inflate or bind
 * the fixed layout resource.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public abstract class ActivityFytxMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flFragmentContainer;

  /**
   * The subclass passes in the container view it found, along with its local field count.
   */
  public ActivityFytxMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flFragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flFragmentContainer = flFragmentContainer;
  }

  @NonNull
  public static ActivityFytxMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFytxMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivityFytxMainBinding>inflateInternal(inflater, R.layout.activity_fytx_main, null, false, component);
  }

  @NonNull
  public static ActivityFytxMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFytxMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root must be non-null for the inflated view to be added to it.
    return ViewDataBinding.<ActivityFytxMainBinding>inflateInternal(inflater, R.layout.activity_fytx_main, root, attachToRoot, component);
  }

  public static ActivityFytxMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFytxMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view passed in must come from activity_fytx_main.
    return (ActivityFytxMainBinding)bind(component, view, R.layout.activity_fytx_main);
  }
}
