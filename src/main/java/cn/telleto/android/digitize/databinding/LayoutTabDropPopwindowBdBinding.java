/*
 * Exposes the thirteen views of the tab drop-down popup layout as final fields so callers can
 * reach them without findViewById. It declares no bindable variable, so callers set all content
 * directly on these views. Instances come either from the static inflate overloads, which inflate
 * the layout resource, or from bind, which attaches to a view already inflated from that same
 * layout. Both defer to the data binding runtime to construct the concrete subclass.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.R;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public abstract class LayoutTabDropPopwindowBdBinding extends ViewDataBinding {
  @NonNull
  public final Chip chipIndexFilterAll;

  @NonNull
  public final Chip chipIndexFilterMaster;

  @NonNull
  public final Chip chipIndexFilterUndone;

  @NonNull
  public final ImageView ivIndexSelectionSecondry;

  @NonNull
  public final LinearLayout llDropListContent;

  @NonNull
  public final ConstraintLayout llDropPopRoot;

  @NonNull
  public final ChipGroup llIndexSelectionContent;

  @NonNull
  public final LinearLayout llIndexSelectionToggle;

  @NonNull
  public final RelativeLayout rlDropdownTopContent;

  @NonNull
  public final RecyclerView rvDropMainlist;

  @NonNull
  public final View seplineDropwindow;

  @NonNull
  public final TextView tvIndexFilterName;

  @NonNull
  public final TextView tvIndexShowingTitle;

  /**
   * Each view argument is stored as given; the base constructor keeps the binding component and
   * root and sets up tracking for _localFieldCount observable fields.
   */
  public LayoutTabDropPopwindowBdBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Chip chipIndexFilterAll, Chip chipIndexFilterMaster,
      Chip chipIndexFilterUndone, ImageView ivIndexSelectionSecondry,
      LinearLayout llDropListContent, ConstraintLayout llDropPopRoot,
      ChipGroup llIndexSelectionContent, LinearLayout llIndexSelectionToggle,
      RelativeLayout rlDropdownTopContent, RecyclerView rvDropMainlist, View seplineDropwindow,
      TextView tvIndexFilterName, TextView tvIndexShowingTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipIndexFilterAll = chipIndexFilterAll;
    this.chipIndexFilterMaster = chipIndexFilterMaster;
    this.chipIndexFilterUndone = chipIndexFilterUndone;
    this.ivIndexSelectionSecondry = ivIndexSelectionSecondry;
    this.llDropListContent = llDropListContent;
    this.llDropPopRoot = llDropPopRoot;
    this.llIndexSelectionContent = llIndexSelectionContent;
    this.llIndexSelectionToggle = llIndexSelectionToggle;
    this.rlDropdownTopContent = rlDropdownTopContent;
    this.rvDropMainlist = rvDropMainlist;
    this.seplineDropwindow = seplineDropwindow;
    this.tvIndexFilterName = tvIndexFilterName;
    this.tvIndexShowingTitle = tvIndexShowingTitle;
  }

  @NonNull
  public static LayoutTabDropPopwindowBdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one has been installed through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTabDropPopwindowBdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root immediately; when false, root
    // only supplies layout params for the layout's top element.
    return ViewDataBinding.<LayoutTabDropPopwindowBdBinding>inflateInternal(inflater, R.layout.layout_tab_drop_popwindow_bd, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutTabDropPopwindowBdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTabDropPopwindowBdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent means the root element's layout params from the XML are not applied
    // until the view is added to a container.
    return ViewDataBinding.<LayoutTabDropPopwindowBdBinding>inflateInternal(inflater, R.layout.layout_tab_drop_popwindow_bd, null, false, component);
  }

  public static LayoutTabDropPopwindowBdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTabDropPopwindowBdBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The runtime matches the view against this layout id, so the view must have been inflated
    // from layout_tab_drop_popwindow_bd.
    return (LayoutTabDropPopwindowBdBinding)bind(component, view, R.layout.layout_tab_drop_popwindow_bd);
  }
}
