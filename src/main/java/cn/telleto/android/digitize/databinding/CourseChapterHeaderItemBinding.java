/*
 * Exposes the course_chapter_header_item layout through two final Button fields and one TextView
 * field, all set once through the protected constructor. The inflate overloads create a fresh tree
 * from the layout resource, and the bind overloads wrap an already inflated view. Each overload
 * without a component argument supplies DataBindingUtil.getDefaultComponent() and forwards to the
 * overload that passes the layout id to ViewDataBinding.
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

public abstract class CourseChapterHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnChapterPlay;

  @NonNull
  public final android.widget.Button btnChapterSort;

  @NonNull
  public final android.widget.TextView tvAllChapter;

  /**
   * The two Button parameters share a type, so swapping btnChapterPlay and btnChapterSort still
   * compiles but puts each button in the other's field.
   */
  protected CourseChapterHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnChapterPlay,
      android.widget.Button btnChapterSort,
      android.widget.TextView tvAllChapter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChapterPlay = btnChapterPlay;
    this.btnChapterSort = btnChapterSort;
    this.tvAllChapter = tvAllChapter;
  }

  @NonNull
  public static CourseChapterHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CourseChapterHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false it only takes root's layout
    // parameters, which is the usual choice for list items.
    return ViewDataBinding.<CourseChapterHeaderItemBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.course_chapter_header_item, root, attachToRoot, component);
  }

  @NonNull
  public static CourseChapterHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CourseChapterHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root of the returned tree carries no layout parameters.
    return ViewDataBinding.<CourseChapterHeaderItemBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.course_chapter_header_item, null, false, component);
  }

  public static CourseChapterHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseChapterHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from course_chapter_header_item.
    return (CourseChapterHeaderItemBinding)bind(component, view, cn.telleto.android.digitize.R.layout.course_chapter_header_item);
  }
}
