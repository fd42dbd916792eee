/*
 * Abstract binding for the layout_book_words_header layout. It holds a nullable string and the
 * tvWord TextView that displays it, and the subclass implements setData. Static inflate and bind
 * factories return a binding for this layout, and the shorter overloads pass DataBindingUtil's
 * default component.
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

public abstract class LayoutBookWordsHeaderBinding extends ViewDataBinding {
  @Bindable
  protected String mData;

  /**
   * tvWord comes from the subclass, which casts it out of the array of views mapped from the root.
   */
  public LayoutBookWordsHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvWord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvWord = tvWord;
  }

  /**
   * The header's only bound TextView.
   */
  @NonNull
  public final TextView tvWord;

  /**
   * Storing the string and scheduling the redraw of tvWord are left to the implementation.
   */
  public abstract void setData(@Nullable String data);

  @Nullable
  public String getData() {
    return mData;
  }

  @NonNull
  public static LayoutBookWordsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component and ends in inflateInternal with
    // layout_book_words_header.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBookWordsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBookWordsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBookWordsHeaderBinding>inflateInternal(inflater, R.layout.layout_book_words_header, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutBookWordsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without attaching to any parent.
    return ViewDataBinding.<LayoutBookWordsHeaderBinding>inflateInternal(inflater, R.layout.layout_book_words_header, null, false, component);
  }

  public static LayoutBookWordsHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBookWordsHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from layout_book_words_header.
    return (LayoutBookWordsHeaderBinding)bind(component, view, R.layout.layout_book_words_header);
  }
}
