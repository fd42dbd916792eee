/*
 * Defines the binding for layout_book_zaoju_content: one exposed text view, two bindable strings
 * with getters, and abstract setters that the concrete binding implements. The static inflate and
 * bind helpers fetch the default binding component from DataBindingUtil. They then delegate to the
 * overloads that take an explicit component, which inflate or bind against
 * R.layout.layout_book_zaoju_content.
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

public abstract class LayoutBookZaojuContentBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvZuciWord;

  @Bindable
  protected String mPinyin;

  @Bindable
  protected String mText;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and tvZuciWord is the view instance found
   * while the layout's views were mapped.
   */
  public LayoutBookZaojuContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
   * With attachToRoot false the inflated view is not added to root; root then only supplies layout
   * parameters.
   */
  @NonNull
  public static LayoutBookZaojuContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBookZaojuContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBookZaojuContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBookZaojuContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBookZaojuContentBinding>inflateInternal(inflater, R.layout.layout_book_zaoju_content, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutBookZaojuContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<LayoutBookZaojuContentBinding>inflateInternal(inflater, R.layout.layout_book_zaoju_content, null, false, component);
  }

  @Deprecated
  public static LayoutBookZaojuContentBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view hierarchy instead of inflating a new one; the result is cast to this
    // binding type.
    return (LayoutBookZaojuContentBinding)bind(component, view, R.layout.layout_book_zaoju_content);
  }
}
