/*
 * Exposes the views of R.layout.pad_home_main_frgament_layout: a TextView, a ComposeView and two
 * FrameLayouts. It also exposes the nested LayoutHomeBannerBinding of the included banner layout
 * and provides the static inflate and bind factories. Callers reach the banner's views through
 * that nested binding rather than through a view field. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and forward to the component overloads, which call
 * inflateInternal or bind with this layout id.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

public abstract class PadHomeMainFrgamentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView columnsItemTitle;

  @NonNull
  public final ComposeView compostRobotList;

  @NonNull
  public final FrameLayout flHomeContent;

  /**
   * Binding object of the included banner layout rather than a view; the subclass registers it as
   * a contained binding so that invalidation, lifecycle owner and execution are passed on to it.
   */
  @NonNull
  public final LayoutHomeBannerBinding includeHomeBanner;

  @NonNull
  public final FrameLayout layoutProbation;

  /**
   * Stores the located views and the included binding; the subclass passes 1 as _localFieldCount
   * because the banner binding is observed as local field 0.
   */
  public PadHomeMainFrgamentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView columnsItemTitle, ComposeView compostRobotList,
      FrameLayout flHomeContent, LayoutHomeBannerBinding includeHomeBanner,
      FrameLayout layoutProbation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.columnsItemTitle = columnsItemTitle;
    this.compostRobotList = compostRobotList;
    this.flHomeContent = flHomeContent;
    this.includeHomeBanner = includeHomeBanner;
    this.layoutProbation = layoutProbation;
  }

  @NonNull
  public static PadHomeMainFrgamentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PadHomeMainFrgamentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Resolves nothing itself: it inflates with a null parent and attachToRoot false, so the root
    // is returned detached.
    return ViewDataBinding.<PadHomeMainFrgamentLayoutBinding>inflateInternal(inflater, R.layout.pad_home_main_frgament_layout, null, false, component);
  }

  @NonNull
  public static PadHomeMainFrgamentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PadHomeMainFrgamentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true the layout is added to root; otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<PadHomeMainFrgamentLayoutBinding>inflateInternal(inflater, R.layout.pad_home_main_frgament_layout, root, attachToRoot, component);
  }

  public static PadHomeMainFrgamentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PadHomeMainFrgamentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout, cast to this type.
    return (PadHomeMainFrgamentLayoutBinding)bind(component, view, R.layout.pad_home_main_frgament_layout);
  }
}
