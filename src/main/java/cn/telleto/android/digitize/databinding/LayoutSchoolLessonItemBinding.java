/*
 * Defines the binding for the school lesson item layout. It holds final references to the layout's
 * images, container, texts and plain view, plus three bindable inputs: a master flag, a lock flag
 * and a StudyBookEntity. A subclass implements the three setters and turns the values into view
 * state, and each getter returns the last stored value, which is null until set. The static
 * inflate and bind helpers delegate to ViewDataBinding with R.layout.layout_school_lesson_item.
 * When no component is given, they use DataBindingUtil's default component.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.pojo.StudyBookEntity;

@SuppressWarnings("unchecked")
public abstract class LayoutSchoolLessonItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addColumn;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView ivBookSelected;

  @NonNull
  public final ImageView ivBookSelector;

  @NonNull
  public final LinearLayout llBookTitleContent;

  @NonNull
  public final TextView tvBookCount;

  @NonNull
  public final TextView tvBookSubtitle;

  @NonNull
  public final TextView tvBookTitle;

  @NonNull
  public final View view;

  /**
   * Declared as a boxed Boolean, so null is possible and is distinct from false. The getter hands
   * it back unchanged.
   */
  @Bindable
  protected Boolean mMaster;

  /**
   * Also a boxed Boolean that may be null. The subclass decides how a null lock is treated when
   * rendering.
   */
  @Bindable
  protected Boolean mLock;

  @Bindable
  protected StudyBookEntity mData;

  /**
   * Assigns each view to its field in parameter order. Four ImageViews and three TextViews share
   * types, so a subclass that passes them in the wrong order still compiles but binds the wrong
   * views.
   */
  public LayoutSchoolLessonItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView addColumn, ImageView imageView3, ImageView ivBookSelected,
      ImageView ivBookSelector, LinearLayout llBookTitleContent, TextView tvBookCount,
      TextView tvBookSubtitle, TextView tvBookTitle, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addColumn = addColumn;
    this.imageView3 = imageView3;
    this.ivBookSelected = ivBookSelected;
    this.ivBookSelector = ivBookSelector;
    this.llBookTitleContent = llBookTitleContent;
    this.tvBookCount = tvBookCount;
    this.tvBookSubtitle = tvBookSubtitle;
    this.tvBookTitle = tvBookTitle;
    this.view = view;
  }

  public abstract void setMaster(@Nullable Boolean master);

  @Nullable
  public Boolean getMaster() {
    return mMaster;
  }

  public abstract void setLock(@Nullable Boolean lock);

  @Nullable
  public Boolean getLock() {
    return mLock;
  }

  public abstract void setData(@Nullable StudyBookEntity data);

  @Nullable
  public StudyBookEntity getData() {
    return mData;
  }

  @NonNull
  public static LayoutSchoolLessonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and otherwise behaves like the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSchoolLessonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the lesson item layout under root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<LayoutSchoolLessonItemBinding>inflateInternal(inflater, R.layout.layout_school_lesson_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSchoolLessonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSchoolLessonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root with no attaching, so the caller must place the returned view in a parent.
    return ViewDataBinding.<LayoutSchoolLessonItemBinding>inflateInternal(inflater, R.layout.layout_school_lesson_item, null, false, component);
  }

  public static LayoutSchoolLessonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSchoolLessonItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view already inflated from this layout and casts it to
    // this type.
    return (LayoutSchoolLessonItemBinding)bind(component, view, R.layout.layout_school_lesson_item);
  }
}
