/*
 * Declares the typed views of the pad book index layout and the static factories that create the
 * binding. The views are a SlidingTab2Layout, two FontTextView tab indicators, three spacer views
 * and a ViewPager2. The inflate overloads and bind route to R.layout.fragment_pad_book_index, and
 * DataBindingUtil's default component is substituted when none is given.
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
import cn.telleto.android.digitize.widgets.FontTextView;
import cn.telleto.android.digitize.widgets.SlidingTab2Layout;

public abstract class FragmentPadBookIndexBinding extends ViewDataBinding {
  @NonNull
  public final FontTextView ivTabIndicator01;

  @NonNull
  public final FontTextView ivTabIndicator02;

  /**
   * The spacer views are typed only as View, so only base View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View spaceLeft;

  @NonNull
  public final View spaceMiddle;

  @NonNull
  public final View spaceRight;

  @NonNull
  public final SlidingTab2Layout tabIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Assigns each view exactly once; because the fields are final, a binding keeps the same views
   * for its whole life.
   */
  public FragmentPadBookIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FontTextView ivTabIndicator01, FontTextView ivTabIndicator02, View spaceLeft,
      View spaceMiddle, View spaceRight, SlidingTab2Layout tabIndicator, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTabIndicator01 = ivTabIndicator01;
    this.ivTabIndicator02 = ivTabIndicator02;
    this.spaceLeft = spaceLeft;
    this.spaceMiddle = spaceMiddle;
    this.spaceRight = spaceRight;
    this.tabIndicator = tabIndicator;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentPadBookIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument overload, which performs the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPadBookIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPadBookIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPadBookIndexBinding>inflateInternal(inflater, R.layout.fragment_pad_book_index, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPadBookIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPadBookIndexBinding>inflateInternal(inflater, R.layout.fragment_pad_book_index, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component, and casts the
   * result to this type.
   */
  public static FragmentPadBookIndexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPadBookIndexBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPadBookIndexBinding)bind(component, view, R.layout.fragment_pad_book_index);
  }
}
