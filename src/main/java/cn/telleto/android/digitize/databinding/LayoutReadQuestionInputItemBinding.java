/*
 * Abstract data binding for the layout_read_question_input_item layout. It exposes the EditText
 * directly and holds three bindable values: enable, index and text. Static factories inflate that
 * layout, or bind a view already inflated from it, using DataBindingUtil's default component
 * unless one is supplied. The getters return the stored fields, while a concrete subclass
 * implements the setters and applies the values to the view.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

public abstract class LayoutReadQuestionInputItemBinding extends ViewDataBinding {
  /**
   * All three fields are nullable wrappers that stay null until their setters run.
   */
  @Bindable
  protected Boolean mEnable;

  @Bindable
  protected Integer mIndex;

  @Bindable
  protected String mText;

  /**
   * The subclass constructor supplies this reference and it is assigned once, so callers can
   * attach listeners or read input straight from it.
   */
  @NonNull
  public final EditText etQuestionInput;

  public LayoutReadQuestionInputItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etQuestionInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etQuestionInput = etQuestionInput;
  }

  @NonNull
  public static LayoutReadQuestionInputItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This path reaches the deprecated overload with the default component, keeping every
    // inflation on one code path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutReadQuestionInputItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutReadQuestionInputItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutReadQuestionInputItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutReadQuestionInputItemBinding>inflateInternal(inflater, R.layout.layout_read_question_input_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutReadQuestionInputItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and is not attached; the caller must insert it into a
    // container.
    return ViewDataBinding.<LayoutReadQuestionInputItemBinding>inflateInternal(inflater, R.layout.layout_read_question_input_item, null, false, component);
  }

  @Nullable
  public Boolean getEnable() {
    return mEnable;
  }

  public abstract void setEnable(@Nullable Boolean invEnable);

  @Nullable
  public Integer getIndex() {
    return mIndex;
  }

  public abstract void setIndex(@Nullable Integer invIndex);

  @Nullable
  public String getText() {
    return mText;
  }

  public abstract void setText(@Nullable String invText);

  @Deprecated
  public static LayoutReadQuestionInputItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must have been inflated from layout_read_question_input_item, because binding is
    // done against that layout id.
    return (LayoutReadQuestionInputItemBinding)bind(component, view, cn.telleto.android.digitize.sw_gjxhdzd_10010.R.layout.layout_read_question_input_item);
  }
}
