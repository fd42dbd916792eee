/*
 * Holds direct references to the views of the fragment_exam_selections layout together with three
 * bindable variables: an ExamQuestionViewModel, a RecyclerView adapter and a click proxy from
 * ExamTestSelectionFragment. Callers get an instance through the static inflate and bind
 * factories, which pass this layout's resource id to ViewDataBinding. A concrete subclass locates
 * the views, hands them to the constructor and implements the three abstract setters. Every view
 * field is final and assigned once in the constructor, so one binding object stays tied to one
 * inflated view tree for its whole life.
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

/**
 * Abstract so that the factories below can return whichever concrete binding ViewDataBinding
 * creates for this layout, while the getters here only read the protected fields that the subclass
 * setters write.
 */
public abstract class FragmentExamSelectionsBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton btnExamSelectionHint;

  @NonNull
  public final com.google.android.material.chip.ChipGroup cgExamSelectionLanguage;

  @NonNull
  public final com.google.android.material.chip.Chip chipExamLangCn;

  @NonNull
  public final com.google.android.material.chip.Chip chipExamLangEn;

  @NonNull
  public final android.widget.FrameLayout flExamHintConetnt;

  @NonNull
  public final android.widget.FrameLayout flExamLang;

  @NonNull
  public final android.widget.FrameLayout flExamSelectionWeb;

  /**
   * Unlike the other fields this is a nested binding for an included layout, not a view, so the
   * views inside that layout are reached through its own fields rather than from here.
   */
  @NonNull
  public final cn.telleto.android.digitize.databinding.AnimExamRightWrongBinding includeResultAnim;

  @NonNull
  public final cn.telleto.android.digitize.widgets.AudioImageView ivExamInputSound;

  @NonNull
  public final android.widget.LinearLayout llExamScrollRoot;

  @NonNull
  public final android.widget.LinearLayout llExamSelectionDetailArrow;

  @NonNull
  public final android.widget.LinearLayout llExamSelectionDetailBottom;

  @NonNull
  public final android.widget.LinearLayout llExamSelectionDetailToparea;

  @NonNull
  public final android.widget.LinearLayout llExamSelectionLastwrong;

  @NonNull
  public final android.widget.LinearLayout rlExamSelectionRoot;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvExamSelectionOption;

  @NonNull
  public final cn.telleto.android.digitize.module.exam.utils.NoChildAutoScrollView svExamScroller;

  @NonNull
  public final android.widget.TextView tvExamHint;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvExamMainWord;

  @NonNull
  public final android.widget.TextView tvExamPage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvExamSelectionExample;

  @NonNull
  public final android.widget.TextView tvExamSelectionMasterish;

  @NonNull
  public final android.widget.TextView tvExamSelectionWrongs;

  /**
   * Null until setVm has been called; getVm returns whatever was last stored here, including null.
   */
  @Bindable
  protected cn.telleto.android.digitize.module.exam.vm.ExamQuestionViewModel mVm;

  /**
   * Declared with the raw Adapter type, so an adapter of any view holder type can be stored, and
   * getAdapter hands it back unchanged.
   */
  @Bindable
  protected androidx.recyclerview.widget.RecyclerView.Adapter mAdapter;

  @Bindable
  protected cn.telleto.android.digitize.module.exam.fragment.ExamTestSelectionFragment.ClickProxy mClick;

  /**
   * The view arguments must arrive in this exact order, since each one is assigned to the field of
   * the same name; _localFieldCount goes to ViewDataBinding as the number of observable fields the
   * subclass listens to.
   */
  protected FragmentExamSelectionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton btnExamSelectionHint,
      com.google.android.material.chip.ChipGroup cgExamSelectionLanguage,
      com.google.android.material.chip.Chip chipExamLangCn,
      com.google.android.material.chip.Chip chipExamLangEn,
      android.widget.FrameLayout flExamHintConetnt,
      android.widget.FrameLayout flExamLang,
      android.widget.FrameLayout flExamSelectionWeb,
      cn.telleto.android.digitize.databinding.AnimExamRightWrongBinding includeResultAnim,
      cn.telleto.android.digitize.widgets.AudioImageView ivExamInputSound,
      android.widget.LinearLayout llExamScrollRoot,
      android.widget.LinearLayout llExamSelectionDetailArrow,
      android.widget.LinearLayout llExamSelectionDetailBottom,
      android.widget.LinearLayout llExamSelectionDetailToparea,
      android.widget.LinearLayout llExamSelectionLastwrong,
      android.widget.LinearLayout rlExamSelectionRoot,
      androidx.recyclerview.widget.RecyclerView rvExamSelectionOption,
      cn.telleto.android.digitize.module.exam.utils.NoChildAutoScrollView svExamScroller,
      android.widget.TextView tvExamHint,
      androidx.appcompat.widget.AppCompatTextView tvExamMainWord,
      android.widget.TextView tvExamPage,
      androidx.appcompat.widget.AppCompatTextView tvExamSelectionExample,
      android.widget.TextView tvExamSelectionMasterish,
      android.widget.TextView tvExamSelectionWrongs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExamSelectionHint = btnExamSelectionHint;
    this.cgExamSelectionLanguage = cgExamSelectionLanguage;
    this.chipExamLangCn = chipExamLangCn;
    this.chipExamLangEn = chipExamLangEn;
    this.flExamHintConetnt = flExamHintConetnt;
    this.flExamLang = flExamLang;
    this.flExamSelectionWeb = flExamSelectionWeb;
    this.includeResultAnim = includeResultAnim;
    this.ivExamInputSound = ivExamInputSound;
    this.llExamScrollRoot = llExamScrollRoot;
    this.llExamSelectionDetailArrow = llExamSelectionDetailArrow;
    this.llExamSelectionDetailBottom = llExamSelectionDetailBottom;
    this.llExamSelectionDetailToparea = llExamSelectionDetailToparea;
    this.llExamSelectionLastwrong = llExamSelectionLastwrong;
    this.rlExamSelectionRoot = rlExamSelectionRoot;
    this.rvExamSelectionOption = rvExamSelectionOption;
    this.svExamScroller = svExamScroller;
    this.tvExamHint = tvExamHint;
    this.tvExamMainWord = tvExamMainWord;
    this.tvExamPage = tvExamPage;
    this.tvExamSelectionExample = tvExamSelectionExample;
    this.tvExamSelectionMasterish = tvExamSelectionMasterish;
    this.tvExamSelectionWrongs = tvExamSelectionWrongs;
  }

  /**
   * The concrete subclass decides how a new value is stored and whether the views are rebound;
   * getVm only reads mVm.
   */
  public abstract void setVm(@Nullable cn.telleto.android.digitize.module.exam.vm.ExamQuestionViewModel vm);

  @Nullable
  public cn.telleto.android.digitize.module.exam.vm.ExamQuestionViewModel getVm() {
    return mVm;
  }

  public abstract void setAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter adapter);

  @Nullable
  public androidx.recyclerview.widget.RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  /**
   * Same contract as setVm, for the click proxy that getClick reads back from mClick.
   */
  public abstract void setClick(@Nullable cn.telleto.android.digitize.module.exam.fragment.ExamTestSelectionFragment.ClickProxy click);

  @Nullable
  public cn.telleto.android.digitize.module.exam.fragment.ExamTestSelectionFragment.ClickProxy getClick() {
    return mClick;
  }

  /**
   * Uses the application-wide default DataBindingComponent; when attachToRoot is true the new view
   * is added to root, otherwise root only supplies layout parameters and the caller must add the
   * view.
   */
  @NonNull
  public static FragmentExamSelectionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentExamSelectionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here, passing the fragment_exam_selections id so ViewDataBinding
    // inflates that layout and wraps the result in this binding type.
    return ViewDataBinding.<FragmentExamSelectionsBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_exam_selections, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout parameters come only from
   * the layout itself and the caller must place the view in a container.
   */
  @NonNull
  public static FragmentExamSelectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentExamSelectionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentExamSelectionsBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_exam_selections, null, false, component);
  }

  /**
   * For a view tree that was already inflated from fragment_exam_selections; the view passed in
   * should be that layout's root.
   */
  public static FragmentExamSelectionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExamSelectionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind returning the binding that belongs to this layout
    // id.
    return (FragmentExamSelectionsBinding)bind(component, view, cn.telleto.android.digitize.R.layout.fragment_exam_selections);
  }
}
