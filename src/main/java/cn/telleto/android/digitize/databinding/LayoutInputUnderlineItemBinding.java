/*
 * Declares the binding for one item in the exam's underlined input row. It holds a backspace icon,
 * a text view and a plain view used for the underline. It also carries five bindable values: a
 * click proxy from ExamInputUnderlineAdapter, a word, a position and two flags, isLast and
 * underLine. Each value has a getter that returns the stored field and an abstract setter that a
 * concrete subclass implements. Instances come from the static inflate overloads or from bind on
 * an existing root, all keyed to R.layout.layout_input_underline_item.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.module.exam.adapter.ExamInputUnderlineAdapter;

public abstract class LayoutInputUnderlineItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivInputBackspace;

  @NonNull
  public final AppCompatTextView tvInputText;

  /**
   * Typed as a plain View rather than a TextView, so only the base View methods are available on
   * it.
   */
  @NonNull
  public final View tvInputUnderline;

  /**
   * Holds the proxy last passed to setClick. It may be null.
   */
  @Bindable
  protected ExamInputUnderlineAdapter.ClickProxy mClick;

  /**
   * Boxed, so it stays null until setIsLast is called. Reading it with auto-unboxing before then
   * throws a NullPointerException.
   */
  @Bindable
  protected Boolean mIsLast;

  /**
   * Boxed Integer position. It is null until setPos is called, so callers that unbox it must first
   * check for null.
   */
  @Bindable
  protected Integer mPos;

  /**
   * Boxed flag that is null until setUnderLine is called. It is kept apart from isLast so that the
   * two can be set on their own.
   */
  @Bindable
  protected Boolean mUnderLine;

  /**
   * The word shown for this item. It may be null until setWord is called.
   */
  @Bindable
  protected String mWord;

  public LayoutInputUnderlineItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivInputBackspace, AppCompatTextView tvInputText,
      View tvInputUnderline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivInputBackspace = ivInputBackspace;
    this.tvInputText = tvInputText;
    this.tvInputUnderline = tvInputUnderline;
  }

  public abstract void setClick(@Nullable ExamInputUnderlineAdapter.ClickProxy click);

  @Nullable
  public ExamInputUnderlineAdapter.ClickProxy getClick() {
    return mClick;
  }

  public abstract void setIsLast(@Nullable Boolean isLast);

  @Nullable
  public Boolean getIsLast() {
    return mIsLast;
  }

  public abstract void setPos(@Nullable Integer pos);

  @Nullable
  public Integer getPos() {
    return mPos;
  }

  public abstract void setUnderLine(@Nullable Boolean underLine);

  @Nullable
  public Boolean getUnderLine() {
    return mUnderLine;
  }

  public abstract void setWord(@Nullable String word);

  @Nullable
  public String getWord() {
    return mWord;
  }

  /**
   * Passes the default binding component on to the deprecated four-argument form.
   */
  @NonNull
  public static LayoutInputUnderlineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attach, as row adapters need when they add the view themselves.
   */
  @NonNull
  public static LayoutInputUnderlineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutInputUnderlineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutInputUnderlineItemBinding>inflateInternal(inflater, R.layout.layout_input_underline_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutInputUnderlineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutInputUnderlineItemBinding>inflateInternal(inflater, R.layout.layout_input_underline_item, null, false, component);
  }

  /**
   * Wraps a root that is already inflated, which must come from this layout.
   */
  public static LayoutInputUnderlineItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutInputUnderlineItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutInputUnderlineItemBinding)bind(component, view, R.layout.layout_input_underline_item);
  }
}
