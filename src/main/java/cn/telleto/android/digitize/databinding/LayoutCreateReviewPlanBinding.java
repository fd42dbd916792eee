/*
 * Abstract binding for the layout_create_review_plan dialog layout, giving final typed references
 * to its sixteen views. These are three buttons, two ChipGroups, four order Chips, four TextViews,
 * an EditText, a close image and a LinearLayout. No variables are declared, so the class offers
 * only view access and static factories. Each inflate overload reaches
 * ViewDataBinding.inflateInternal with this layout id, and each bind overload casts what
 * ViewDataBinding's bind returns for it.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutCreateReviewPlanBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnReviewEditCancle;

  @NonNull
  public final android.widget.Button btnReviewEditConfirm;

  @NonNull
  public final android.widget.Button btnReviewEditDelete;

  @NonNull
  public final com.google.android.material.chip.ChipGroup cgCreatePlanOrder;

  @NonNull
  public final com.google.android.material.chip.ChipGroup cgPlanUnit;

  @NonNull
  public final com.google.android.material.chip.Chip chipPlanOrderAsc;

  @NonNull
  public final com.google.android.material.chip.Chip chipPlanOrderBook;

  @NonNull
  public final com.google.android.material.chip.Chip chipPlanOrderDesc;

  @NonNull
  public final com.google.android.material.chip.Chip chipPlanOrderRandom;

  /**
   * Typed as a plain TextView, so it has no editing calls of its own; the editable field in this
   * layout is tvReviewEditSourceLimit.
   */
  @NonNull
  public final android.widget.TextView etReviewEditSourceRemain;

  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.LinearLayout llPlanUnit;

  @NonNull
  public final android.widget.TextView tvDialogTitle;

  @NonNull
  public final android.widget.TextView tvPlanUnitsAll;

  /**
   * The only EditText among these views, even though its prefix matches the TextView fields.
   */
  @NonNull
  public final android.widget.EditText tvReviewEditSourceLimit;

  @NonNull
  public final android.widget.TextView tvReviewEditTitle;

  /**
   * Arguments arrive in the same order as the fields, and the concrete subclass supplies them from
   * slots 1 to 16 of its mapped array. Reordering either side silently swaps views of the same
   * type, such as two Buttons or two Chips.
   */
  protected LayoutCreateReviewPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnReviewEditCancle,
      android.widget.Button btnReviewEditConfirm,
      android.widget.Button btnReviewEditDelete,
      com.google.android.material.chip.ChipGroup cgCreatePlanOrder,
      com.google.android.material.chip.ChipGroup cgPlanUnit,
      com.google.android.material.chip.Chip chipPlanOrderAsc,
      com.google.android.material.chip.Chip chipPlanOrderBook,
      com.google.android.material.chip.Chip chipPlanOrderDesc,
      com.google.android.material.chip.Chip chipPlanOrderRandom,
      android.widget.TextView etReviewEditSourceRemain,
      android.widget.ImageView ivClose,
      android.widget.LinearLayout llPlanUnit,
      android.widget.TextView tvDialogTitle,
      android.widget.TextView tvPlanUnitsAll,
      android.widget.EditText tvReviewEditSourceLimit,
      android.widget.TextView tvReviewEditTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnReviewEditCancle = btnReviewEditCancle;
    this.btnReviewEditConfirm = btnReviewEditConfirm;
    this.btnReviewEditDelete = btnReviewEditDelete;
    this.cgCreatePlanOrder = cgCreatePlanOrder;
    this.cgPlanUnit = cgPlanUnit;
    this.chipPlanOrderAsc = chipPlanOrderAsc;
    this.chipPlanOrderBook = chipPlanOrderBook;
    this.chipPlanOrderDesc = chipPlanOrderDesc;
    this.chipPlanOrderRandom = chipPlanOrderRandom;
    this.etReviewEditSourceRemain = etReviewEditSourceRemain;
    this.ivClose = ivClose;
    this.llPlanUnit = llPlanUnit;
    this.tvDialogTitle = tvDialogTitle;
    this.tvPlanUnitsAll = tvPlanUnitsAll;
    this.tvReviewEditSourceLimit = tvReviewEditSourceLimit;
    this.tvReviewEditTitle = tvReviewEditTitle;
  }

  /**
   * Passes DataBindingUtil's default component. The parent supplies layout params, and
   * attachToRoot decides whether the dialog root is added to it.
   */
  @NonNull
  public static LayoutCreateReviewPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCreateReviewPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutCreateReviewPlanBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_create_review_plan, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, which suits content that is handed to a dialog
   * afterwards.
   */
  @NonNull
  public static LayoutCreateReviewPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCreateReviewPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutCreateReviewPlanBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_create_review_plan, null, false, component);
  }

  /**
   * Attaches to a view already inflated from layout_create_review_plan, using the default
   * component.
   */
  public static LayoutCreateReviewPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCreateReviewPlanBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutCreateReviewPlanBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_create_review_plan);
  }
}
