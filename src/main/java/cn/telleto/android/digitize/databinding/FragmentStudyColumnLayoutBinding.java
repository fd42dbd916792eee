/*
 * Gives typed access to the fragment_study_column_layout layout: a RecyclerView for the column
 * content and a TextView for a long-press drag hint, both held as final fields. A subclass
 * constructor passes in views it has already located; the static inflate methods build the tree
 * from the layout id, and bind wraps a root that is already inflated. The overloads without a
 * component fetch DataBindingUtil's default component and forward to the deprecated ones.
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

public abstract class FragmentStudyColumnLayoutBinding extends ViewDataBinding {
  /**
   * Set once in the constructor and never reassigned, so it refers to the same RecyclerView for
   * the life of the binding.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvStudyColumnContent;

  @NonNull
  public final android.widget.TextView tvLongPressDragHint;

  /**
   * The two views must come in this order, matching how the concrete subclass casts its bindings
   * array.
   */
  protected FragmentStudyColumnLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rvStudyColumnContent,
      android.widget.TextView tvLongPressDragHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvStudyColumnContent = rvStudyColumnContent;
    this.tvLongPressDragHint = tvLongPressDragHint;
  }

  @NonNull
  public static FragmentStudyColumnLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudyColumnLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root; false lets a non-null root supply only layout
    // parameters.
    return ViewDataBinding.<FragmentStudyColumnLayoutBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_study_column_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStudyColumnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStudyColumnLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the caller attaches the returned root and it carries no container
    // layout parameters.
    return ViewDataBinding.<FragmentStudyColumnLayoutBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_study_column_layout, null, false, component);
  }

  public static FragmentStudyColumnLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStudyColumnLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for the root of a fragment_study_column_layout layout, because the result is cast
    // to this type.
    return (FragmentStudyColumnLayoutBinding)bind(component, view, cn.telleto.android.digitize.R.layout.fragment_study_column_layout);
  }
}
