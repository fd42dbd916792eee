/*
 * Declares the typed handle for the read-task bottom dialog layout, whose only exposed view is a
 * ViewPager2. It has no bindable variables. Callers use it to inflate or attach the layout and to
 * reach vpReadTasks, typically to give the pager an adapter.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.telleto.android.digitize.R;

public abstract class FragmentReadTaskBottomDialogBinding extends ViewDataBinding {
  /**
   * The subclass locates this view by its R.id rather than by a binding tag.
   */
  @NonNull
  public final ViewPager2 vpReadTasks;

  public FragmentReadTaskBottomDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewPager2 vpReadTasks) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vpReadTasks = vpReadTasks;
  }

  /**
   * Overloads without a component fetch the default one and delegate to the deprecated forms,
   * which inflate R.layout.fragment_read_task_bottom_dialog.
   */
  @NonNull
  public static FragmentReadTaskBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentReadTaskBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReadTaskBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot true adds the inflated layout to root immediately; false only uses root
    // for layout parameters.
    return ViewDataBinding.<FragmentReadTaskBottomDialogBinding>inflateInternal(inflater, R.layout.fragment_read_task_bottom_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentReadTaskBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentReadTaskBottomDialogBinding>inflateInternal(inflater, R.layout.fragment_read_task_bottom_dialog, null, false, component);
  }

  /**
   * Attaches to an existing view of this layout instead of inflating a new one.
   */
  public static FragmentReadTaskBottomDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReadTaskBottomDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentReadTaskBottomDialogBinding)bind(component, view, R.layout.fragment_read_task_bottom_dialog);
  }
}
