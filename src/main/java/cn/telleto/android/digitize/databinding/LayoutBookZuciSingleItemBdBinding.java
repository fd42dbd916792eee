/*
 * Defines the binding for layout_book_zuci_single_item_bd. It exposes four views (arrowIv,
 * headTitle, rlZuciMore and the rvZuciWords list) and holds four bindable values: an adapter,
 * expand and more flags, and a header string. The getters return the stored fields; the setters
 * are abstract, so storing and any view updates fall to a concrete subclass. The static inflate
 * and bind helpers get DataBindingUtil's default component and forward to the overloads that take
 * a component explicitly. Those overloads inflate or bind
 * R.layout.layout_book_zuci_single_item_bd.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.R;

public abstract class LayoutBookZuciSingleItemBdBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final TextView headTitle;

  @NonNull
  public final RelativeLayout rlZuciMore;

  @NonNull
  public final RecyclerView rvZuciWords;

  /**
   * Adapter for rvZuciWords; it is null until a subclass setter stores one.
   */
  @Bindable
  protected RecyclerView.Adapter mAdapter;

  /**
   * Boxed flags such as this one and mMore can be null as well as true or false.
   */
  @Bindable
  protected Boolean mExpand;

  @Bindable
  protected String mHeader;

  @Bindable
  protected Boolean mMore;

  /**
   * The four views are the instances found when the layout's views were mapped, passed in by the
   * concrete subclass; _localFieldCount goes to ViewDataBinding.
   */
  public LayoutBookZuciSingleItemBdBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrowIv, TextView headTitle, RelativeLayout rlZuciMore,
      RecyclerView rvZuciWords) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIv = arrowIv;
    this.headTitle = headTitle;
    this.rlZuciMore = rlZuciMore;
    this.rvZuciWords = rvZuciWords;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  public abstract void setExpand(@Nullable Boolean expand);

  @Nullable
  public Boolean getExpand() {
    return mExpand;
  }

  public abstract void setHeader(@Nullable String header);

  @Nullable
  public String getHeader() {
    return mHeader;
  }

  public abstract void setMore(@Nullable Boolean more);

  @Nullable
  public Boolean getMore() {
    return mMore;
  }

  @NonNull
  public static LayoutBookZuciSingleItemBdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the view is not added to root, which only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBookZuciSingleItemBdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBookZuciSingleItemBdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBookZuciSingleItemBdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the parentless overload below, both using the same layout
    // resource.
    return ViewDataBinding.<LayoutBookZuciSingleItemBdBinding>inflateInternal(inflater, R.layout.layout_book_zuci_single_item_bd, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutBookZuciSingleItemBdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the inflated root gets no container layout parameters.
    return ViewDataBinding.<LayoutBookZuciSingleItemBdBinding>inflateInternal(inflater, R.layout.layout_book_zuci_single_item_bd, null, false, component);
  }

  @Deprecated
  public static LayoutBookZuciSingleItemBdBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view instead of inflating and casts the result to this binding type.
    return (LayoutBookZuciSingleItemBdBinding)bind(component, view, R.layout.layout_book_zuci_single_item_bd);
  }
}
