/*
 * Declares the typed views of the pad word search layout and the static factories that create the
 * binding. The views are a pager FrameLayout, a dictionary-name LinearLayout with its name and
 * switch texts, a search text, a cover view, a SlidingTabExpandLayout and a ViewPager. The inflate
 * overloads and bind route to R.layout.fragment_pad_search_word, and DataBindingUtil's default
 * component is substituted when none is given.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.telleto.android.digitize.R;
import cn.telleto.android.digitize.widgets.tablayout.widget.SlidingTabExpandLayout;

public abstract class FragmentPadSearchWordBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flPagerRoot;

  @NonNull
  public final LinearLayout llIndexDictionaryName;

  @NonNull
  public final TextView switchIndexDictionary;

  @NonNull
  public final SlidingTabExpandLayout tabLayout;

  @NonNull
  public final TextView tvIndexDictionaryName;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final View viewLayoutCover;

  /**
   * Typed as the androidx.viewpager ViewPager, not the ViewPager2 used by the book index binding,
   * so the two pagers take different adapter types.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * The parameters end with viewPager and then tvSearch, which differs from the field order.
   * Callers must follow this parameter order, because swapping two TextView arguments would still
   * compile and silently mix up the fields.
   */
  public FragmentPadSearchWordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flPagerRoot, LinearLayout llIndexDictionaryName, TextView switchIndexDictionary,
      SlidingTabExpandLayout tabLayout, TextView tvIndexDictionaryName, View viewLayoutCover,
      ViewPager viewPager, TextView tvSearch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flPagerRoot = flPagerRoot;
    this.llIndexDictionaryName = llIndexDictionaryName;
    this.switchIndexDictionary = switchIndexDictionary;
    this.tabLayout = tabLayout;
    this.tvIndexDictionaryName = tvIndexDictionaryName;
    this.viewLayoutCover = viewLayoutCover;
    this.viewPager = viewPager;
    this.tvSearch = tvSearch;
  }

  @NonNull
  public static FragmentPadSearchWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument overload, which performs the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPadSearchWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPadSearchWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPadSearchWordBinding>inflateInternal(inflater, R.layout.fragment_pad_search_word, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPadSearchWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is not attached to any view group.
    return ViewDataBinding.<FragmentPadSearchWordBinding>inflateInternal(inflater, R.layout.fragment_pad_search_word, null, false, component);
  }

  public static FragmentPadSearchWordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from this layout and casts the result to this type.
   */
  @Deprecated
  public static FragmentPadSearchWordBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPadSearchWordBinding)bind(component, view, R.layout.fragment_pad_search_word);
  }
}
