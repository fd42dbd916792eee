/*
 * Defines the binding for layout_book_zuci_content: a public tvZuciWord view, bindable pinyin and
 * text strings with getters, and abstract setters for a concrete subclass. The convenience inflate
 * and bind overloads use DataBindingUtil's default component and forward to the overloads that
 * take an explicit component. Those overloads work against R.layout.layout_book_zuci_content.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public abstract class LayoutBookZuciContentBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvZuciWord;

  @Bindable
  protected String mPinyin;

  @Bindable
  protected String mText;

  /**
   * The text view is the instance found when the layout's views were mapped; _localFieldCount goes
   * to ViewDataBinding.
   */
  public LayoutBookZuciContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvZuciWord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvZuciWord = tvZuciWord;
  }

  public abstract void setPinyin(@Nullable String pinyin);

  @Nullable
  public String getPinyin() {
    return mPinyin;
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  /**
   * With attachToRoot false, root supplies only layout parameters and the new view is not added to
   * it.
   */
  @NonNull
  public static LayoutBookZuciContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBookZuciContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBookZuciContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBookZuciContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBookZuciContentBinding>inflateInternal(inflater, R.layout.layout_book_zuci_content, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutBookZuciContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent container and no attachment.
    return ViewDataBinding.<LayoutBookZuciContentBinding>inflateInternal(inflater, R.layout.layout_book_zuci_content, null, false, component);
  }

  @Deprecated
  public static LayoutBookZuciContentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view instead of inflating, then casts the result to this binding
    // type.
    return (LayoutBookZuciContentBinding)bind(component, view, R.layout.layout_book_zuci_content);
  }
}
