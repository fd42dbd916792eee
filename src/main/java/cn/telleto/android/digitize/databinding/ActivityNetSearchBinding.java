/*
 * Declares the views of R.layout.activity_net_search that carry ids as public final fields: a
 * WebView, two RadioGroups with their RadioButtons, a ProgressBar, a RelativeLayout, a TextView
 * and an included toolbar layout. It also offers static factories that produce the binding.
 * Factories without a component argument forward with DataBindingUtil's default component. The
 * others let ViewDataBinding inflate or attach the layout and build the concrete binding, which
 * supplies every field through the constructor.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

@SuppressWarnings("unchecked")
public abstract class ActivityNetSearchBinding extends ViewDataBinding {

  @NonNull
  public final RadioGroup addrEnLayout;

  @NonNull
  public final RadioGroup addrZhLayout;

  @NonNull
  public final RadioButton bdbkZh;

  @NonNull
  public final RadioButton bdhdZh;

  @NonNull
  public final RadioButton freeEn;

  @NonNull
  public final RadioButton googleEn;

  @NonNull
  public final RadioButton googleZh;

  /**
   * This is not a view but the nested binding of the included toolbar layout. Its own views are
   * reached through it, and the concrete binding keeps it in step on invalidate, rebind and
   * lifecycle changes.
   */
  @NonNull
  public final LayoutToolbarBdBinding includeToolbarLayout;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final WebView netWebview;

  @NonNull
  public final RelativeLayout progressLayout;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final RadioButton weishiEn;

  @NonNull
  public final RadioButton wikiEn;

  @NonNull
  public final RadioButton wikiZh;

  /**
   * Receives views in alphabetical field order, which differs from the slot order of the lookup
   * array; the concrete binding does the reordering. Swapping two arguments of the same type, such
   * as two RadioButtons, would still compile but bind the wrong view.
   */
  public ActivityNetSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioGroup addrEnLayout, RadioGroup addrZhLayout, RadioButton bdbkZh, RadioButton bdhdZh,
      RadioButton freeEn, RadioButton googleEn, RadioButton googleZh,
      LayoutToolbarBdBinding includeToolbarLayout, ProgressBar loadingProgress, WebView netWebview,
      RelativeLayout progressLayout, TextView textView5, RadioButton weishiEn, RadioButton wikiEn,
      RadioButton wikiZh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addrEnLayout = addrEnLayout;
    this.addrZhLayout = addrZhLayout;
    this.bdbkZh = bdbkZh;
    this.bdhdZh = bdhdZh;
    this.freeEn = freeEn;
    this.googleEn = googleEn;
    this.googleZh = googleZh;
    this.includeToolbarLayout = includeToolbarLayout;
    this.loadingProgress = loadingProgress;
    this.netWebview = netWebview;
    this.progressLayout = progressLayout;
    this.textView5 = textView5;
    this.weishiEn = weishiEn;
    this.wikiEn = wikiEn;
    this.wikiZh = wikiZh;
  }

  @NonNull
  public static ActivityNetSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated along with the other component-taking overloads; the three-argument inflate
   * forwards here with the default component.
   */
  @NonNull
  @Deprecated
  public static ActivityNetSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNetSearchBinding>inflateInternal(inflater, R.layout.activity_net_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNetSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNetSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNetSearchBinding>inflateInternal(inflater, R.layout.activity_net_search, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityNetSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNetSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNetSearchBinding)bind(component, view, R.layout.activity_net_search);
  }
}
