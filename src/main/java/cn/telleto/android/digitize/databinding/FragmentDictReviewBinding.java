/*
 * Gives typed access to the views of the dictionary review screen: share, start and create
 * buttons, a pie chart, legend and task-count texts, several content and loading containers, and
 * the root card. It declares no bindable variables, so the class only holds view references and
 * creates the binding. The concrete binding finds each view by id and passes it to the protected
 * constructor in a fixed parameter order. The static inflate and bind methods go through
 * ViewDataBinding with the fragment_dict_review layout id, so the object that comes back is built
 * for this layout.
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

public abstract class FragmentDictReviewBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton btnReviewHomeShare;

  @NonNull
  public final com.github.mikephil.charting.charts.PieChart chartReview;

  /**
   * Paired in the same layout with llReviewMainContent, llReviewTaskContent and llLoading; which
   * of these is shown is left to the code that uses the binding.
   */
  @NonNull
  public final android.widget.LinearLayout llReviewEmptyContent;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnReviewHomeStart;

  @NonNull
  public final android.widget.TextView tvReviewPlanEdit;

  @NonNull
  public final android.widget.TextView tvReviewPlanList;

  @NonNull
  public final android.widget.TextView tvReviewLegendMaster;

  @NonNull
  public final android.widget.TextView tvReviewLegendLearning;

  @NonNull
  public final android.widget.TextView tvReviewLegendNormal;

  @NonNull
  public final android.widget.Button btnReviewCreate;

  @NonNull
  public final android.widget.TextView tvReviewTeachingMaterialList;

  @NonNull
  public final android.widget.TextView tvReviewEmptyCreate;

  @NonNull
  public final android.widget.TextView tvCardPage;

  @NonNull
  public final android.widget.LinearLayout llReviewMainContent;

  @NonNull
  public final android.widget.TextView reviewTableUnits;

  @NonNull
  public final androidx.cardview.widget.CardView cvTeachingMaterial;

  @NonNull
  public final android.widget.TextView reviewTableOrder;

  @NonNull
  public final android.widget.TextView tvPlanCount;

  @NonNull
  public final android.widget.TextView tvReviewPlanDetail;

  @NonNull
  public final android.widget.TextView tvReviewAlldoneHint;

  @NonNull
  public final android.widget.LinearLayout llReviewTaskContent;

  @NonNull
  public final android.widget.TextView tvReviewTaskNewCount;

  @NonNull
  public final android.widget.TextView tvReviewTaskReviewCount;

  @NonNull
  public final android.widget.TextView tvReviewTaskRemCount;

  @NonNull
  public final android.widget.TextView tvReviewLegendCount;

  @NonNull
  public final android.widget.TextView tvReviewTitle;

  @NonNull
  public final android.widget.LinearLayout llLoading;

  @NonNull
  public final com.google.android.material.card.MaterialCardView cvReviewRoot;

  /**
   * The parameter order is the contract with the concrete binding, which passes bindings[1] as
   * btnReviewHomeShare, bindings[2] as chartReview, and so on up to bindings[28] as cvReviewRoot.
   * Swapping two parameters of the same type would compile and silently attach the wrong view.
   */
  protected FragmentDictReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton btnReviewHomeShare,
      com.github.mikephil.charting.charts.PieChart chartReview,
      android.widget.LinearLayout llReviewEmptyContent,
      com.google.android.material.button.MaterialButton btnReviewHomeStart,
      android.widget.TextView tvReviewPlanEdit,
      android.widget.TextView tvReviewPlanList,
      android.widget.TextView tvReviewLegendMaster,
      android.widget.TextView tvReviewLegendLearning,
      android.widget.TextView tvReviewLegendNormal,
      android.widget.Button btnReviewCreate,
      android.widget.TextView tvReviewTeachingMaterialList,
      android.widget.TextView tvReviewEmptyCreate,
      android.widget.TextView tvCardPage,
      android.widget.LinearLayout llReviewMainContent,
      android.widget.TextView reviewTableUnits,
      androidx.cardview.widget.CardView cvTeachingMaterial,
      android.widget.TextView reviewTableOrder,
      android.widget.TextView tvPlanCount,
      android.widget.TextView tvReviewPlanDetail,
      android.widget.TextView tvReviewAlldoneHint,
      android.widget.LinearLayout llReviewTaskContent,
      android.widget.TextView tvReviewTaskNewCount,
      android.widget.TextView tvReviewTaskReviewCount,
      android.widget.TextView tvReviewTaskRemCount,
      android.widget.TextView tvReviewLegendCount,
      android.widget.TextView tvReviewTitle,
      android.widget.LinearLayout llLoading,
      com.google.android.material.card.MaterialCardView cvReviewRoot) {
    // _localFieldCount is forwarded so that the base class sizes its observable-field listener
    // storage; the concrete binding passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // These assignments run in a different order from the parameters. That is harmless, since each
    // final field is assigned exactly once before the constructor returns.
    this.btnReviewHomeStart = btnReviewHomeStart;
    this.tvReviewPlanEdit = tvReviewPlanEdit;
    this.tvReviewPlanList = tvReviewPlanList;
    this.tvReviewLegendMaster = tvReviewLegendMaster;
    this.tvReviewLegendLearning = tvReviewLegendLearning;
    this.tvReviewLegendNormal = tvReviewLegendNormal;
    this.btnReviewCreate = btnReviewCreate;
    this.tvReviewTeachingMaterialList = tvReviewTeachingMaterialList;
    this.tvReviewEmptyCreate = tvReviewEmptyCreate;
    this.tvCardPage = tvCardPage;
    this.llReviewMainContent = llReviewMainContent;
    this.btnReviewHomeShare = btnReviewHomeShare;
    this.chartReview = chartReview;
    this.llReviewEmptyContent = llReviewEmptyContent;
    this.reviewTableUnits = reviewTableUnits;
    this.cvTeachingMaterial = cvTeachingMaterial;
    this.reviewTableOrder = reviewTableOrder;
    this.tvPlanCount = tvPlanCount;
    this.tvReviewPlanDetail = tvReviewPlanDetail;
    this.tvReviewAlldoneHint = tvReviewAlldoneHint;
    this.llReviewTaskContent = llReviewTaskContent;
    this.tvReviewTaskNewCount = tvReviewTaskNewCount;
    this.tvReviewTaskReviewCount = tvReviewTaskReviewCount;
    this.tvReviewTaskRemCount = tvReviewTaskRemCount;
    this.tvReviewLegendCount = tvReviewLegendCount;
    this.tvReviewTitle = tvReviewTitle;
    this.llLoading = llLoading;
    this.cvReviewRoot = cvReviewRoot;
  }

  @NonNull
  public static FragmentDictReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDictReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Casts the result of inflateInternal to this type, which holds because the layout id is fixed
    // to fragment_dict_review.
    return ViewDataBinding.<FragmentDictReviewBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_dict_review, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDictReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDictReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentDictReviewBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_dict_review, null, false, component);
  }

  /**
   * For a view that was already inflated from this layout, such as one returned by a fragment's
   * own inflation; the default component is used.
   */
  public static FragmentDictReviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDictReviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_dict_review, because the base bind call is
    // keyed by that layout id.
    return (FragmentDictReviewBinding)bind(component, view, cn.telleto.android.digitize.R.layout.fragment_dict_review);
  }
}
