/*
 * Typed access to the views of the fragment_home_tab_lesson layout: the included toolbar binding
 * and the RecyclerView are final fields, filled once by the constructor from a concrete subclass.
 * Every static bind or inflate overload ends in ViewDataBinding's bind or inflateInternal with
 * this layout's resource id. The overloads that take no component pass DataBindingUtil's default
 * component.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.R;

public abstract class FragmentHomeTabLessonBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBdBinding includeToolbar;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the concrete subclass supplies how
   * many observed fields it tracks.
   */
  public FragmentHomeTabLessonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBdBinding includeToolbar, RecyclerView recycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbar = includeToolbar;
    this.recycleView = recycleView;
  }

  public static FragmentHomeTabLessonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeTabLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeTabLessonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the library pick the binding class for that layout, and the cast assumes
    // the view came from fragment_home_tab_lesson.
    return (FragmentHomeTabLessonBinding)bind(component, view, R.layout.fragment_home_tab_lesson);
  }

  @Deprecated
  @NonNull
  public static FragmentHomeTabLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentHomeTabLessonBinding)inflateInternal(inflater, R.layout.fragment_home_tab_lesson, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeTabLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHomeTabLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the returned root is detached and the
    // caller must add it to a hierarchy.
    return (FragmentHomeTabLessonBinding)inflateInternal(inflater, R.layout.fragment_home_tab_lesson, null, false, component);
  }
}
