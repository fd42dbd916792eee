/*
 * Exposes the views of the multi-answer input exam layout: commit and hint buttons, a language
 * chip group with two chips, a keyboard and a handwriting board, a word list, a scroller, and
 * several text and container views. It also declares four bindable variables: a click proxy, the
 * question view model, a parent view model and a list adapter. A concrete binding supplies the
 * views through the constructor in a fixed order and implements the four abstract setters that
 * fill the protected fields. Callers obtain the binding from the static inflate and bind methods,
 * which go through ViewDataBinding with the fragment_exam_multi_input layout id.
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

public abstract class FragmentExamMultiInputBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton btnExamInputCommit;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnExamInputHint;

  /**
   * Holds chipExamLangCn and chipExamLangEn, which are also exposed directly below.
   */
  @NonNull
  public final com.google.android.material.chip.ChipGroup cgExamInputLanguage;

  @NonNull
  public final com.google.android.material.chip.Chip chipExamLangCn;

  @NonNull
  public final com.google.android.material.chip.Chip chipExamLangEn;

  @NonNull
  public final androidx.cardview.widget.CardView flBottomKeyboard;

  @NonNull
  public final android.widget.FrameLayout flExamInputWeb;

  @NonNull
  public final android.widget.FrameLayout flExamLang;

  @NonNull
  public final android.widget.FrameLayout frameLayout;

  /**
   * Its type comes from a separate library package, so the layout depends on that library's view
   * class.
   */
  @NonNull
  public final com.welderex.ocr.widget.AppHandWritingBoardView handWritingView;

  @NonNull
  public final android.widget.ImageView ivMultiResultIcon;

  @NonNull
  public final android.widget.FrameLayout keyboardExamHandwrite;

  /**
   * A project widget class, not a platform keyboard view.
   */
  @NonNull
  public final cn.telleto.android.digitize.module.exam.utils.DictTestKeyboard keyboardExamInput;

  @NonNull
  public final android.widget.LinearLayout llExamInputDefContent;

  @NonNull
  public final android.widget.LinearLayout llExamInputDetailBottom;

  @NonNull
  public final android.widget.LinearLayout llExamMainWord;

  @NonNull
  public final android.widget.LinearLayout llExamScrollRoot;

  @NonNull
  public final android.widget.LinearLayout llExamSelectionInputArrow;

  @NonNull
  public final android.widget.LinearLayout llExamSelectionInputToparea;

  /**
   * The list whose adapter is most likely mWordAdapter; the adapter is not attached here, so the
   * layout or calling code must set it.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvExamInputList;

  @NonNull
  public final cn.telleto.android.digitize.module.exam.utils.NoChildAutoScrollView svExamInputScroller;

  @NonNull
  public final android.widget.TextView tvExamDef;

  @NonNull
  public final android.widget.TextView tvExamDefCn;

  @NonNull
  public final android.widget.TextView tvExamInputHint;

  @NonNull
  public final android.widget.TextView tvExamInputPage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvExamMainWord;

  @NonNull
  public final android.widget.TextView tvExamSelectionMasterish;

  @NonNull
  public final android.widget.TextView tvMultiInputAnswer;

  /**
   * Like the other three bindable fields, this is set only by the concrete setter and read back by
   * its getter, which returns null until set.
   */
  @Bindable
  protected cn.telleto.android.digitize.module.exam.fragment.ExamTestMultiInputFragment.ClickProxy mClick;

  @Bindable
  protected cn.telleto.android.digitize.module.exam.vm.ExamQuestionViewModel mVm;

  /**
   * Held separately from mVm, so the layout can see both the question view model and the
   * home-level view model at once.
   */
  @Bindable
  protected cn.telleto.android.digitize.module.exam.vm.ExamHomeViewModel mParentVm;

  /**
   * Declared with the raw Adapter type, so any adapter can be stored without a type check on its
   * view holder.
   */
  @Bindable
  protected androidx.recyclerview.widget.RecyclerView.Adapter mWordAdapter;

  /**
   * Parameter order must match the order in which the concrete binding passes its cast array
   * slots. Two adjacent views of the same type, such as the two MaterialButtons or the two Chips,
   * would compile if swapped but would end up on the wrong fields.
   */
  protected FragmentExamMultiInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton btnExamInputCommit,
      com.google.android.material.button.MaterialButton btnExamInputHint,
      com.google.android.material.chip.ChipGroup cgExamInputLanguage,
      com.google.android.material.chip.Chip chipExamLangCn,
      com.google.android.material.chip.Chip chipExamLangEn,
      androidx.cardview.widget.CardView flBottomKeyboard,
      android.widget.FrameLayout flExamInputWeb,
      android.widget.FrameLayout flExamLang,
      android.widget.FrameLayout frameLayout,
      com.welderex.ocr.widget.AppHandWritingBoardView handWritingView,
      android.widget.ImageView ivMultiResultIcon,
      android.widget.FrameLayout keyboardExamHandwrite,
      cn.telleto.android.digitize.module.exam.utils.DictTestKeyboard keyboardExamInput,
      android.widget.LinearLayout llExamInputDefContent,
      android.widget.LinearLayout llExamInputDetailBottom,
      android.widget.LinearLayout llExamMainWord,
      android.widget.LinearLayout llExamScrollRoot,
      android.widget.LinearLayout llExamSelectionInputArrow,
      android.widget.LinearLayout llExamSelectionInputToparea,
      androidx.recyclerview.widget.RecyclerView rvExamInputList,
      cn.telleto.android.digitize.module.exam.utils.NoChildAutoScrollView svExamInputScroller,
      android.widget.TextView tvExamDef,
      android.widget.TextView tvExamDefCn,
      android.widget.TextView tvExamInputHint,
      android.widget.TextView tvExamInputPage,
      androidx.appcompat.widget.AppCompatTextView tvExamMainWord,
      android.widget.TextView tvExamSelectionMasterish,
      android.widget.TextView tvMultiInputAnswer) {
    // Each field below is final and set once; the base class gets the observable-field count it
    // needs to size its listener storage.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExamInputCommit = btnExamInputCommit;
    this.btnExamInputHint = btnExamInputHint;
    this.cgExamInputLanguage = cgExamInputLanguage;
    this.chipExamLangCn = chipExamLangCn;
    this.chipExamLangEn = chipExamLangEn;
    this.flBottomKeyboard = flBottomKeyboard;
    this.flExamInputWeb = flExamInputWeb;
    this.flExamLang = flExamLang;
    this.frameLayout = frameLayout;
    this.handWritingView = handWritingView;
    this.ivMultiResultIcon = ivMultiResultIcon;
    this.keyboardExamHandwrite = keyboardExamHandwrite;
    this.keyboardExamInput = keyboardExamInput;
    this.llExamInputDefContent = llExamInputDefContent;
    this.llExamInputDetailBottom = llExamInputDetailBottom;
    this.llExamMainWord = llExamMainWord;
    this.llExamScrollRoot = llExamScrollRoot;
    this.llExamSelectionInputArrow = llExamSelectionInputArrow;
    this.llExamSelectionInputToparea = llExamSelectionInputToparea;
    this.rvExamInputList = rvExamInputList;
    this.svExamInputScroller = svExamInputScroller;
    this.tvExamDef = tvExamDef;
    this.tvExamDefCn = tvExamDefCn;
    this.tvExamInputHint = tvExamInputHint;
    this.tvExamInputPage = tvExamInputPage;
    this.tvExamMainWord = tvExamMainWord;
    this.tvExamSelectionMasterish = tvExamSelectionMasterish;
    this.tvMultiInputAnswer = tvMultiInputAnswer;
  }

  /**
   * The concrete binding decides whether setting this marks a dirty bit and requests a rebind, so
   * do not assume the views refresh.
   */
  public abstract void setClick(@Nullable cn.telleto.android.digitize.module.exam.fragment.ExamTestMultiInputFragment.ClickProxy click);

  @Nullable
  public cn.telleto.android.digitize.module.exam.fragment.ExamTestMultiInputFragment.ClickProxy getClick() {
    return mClick;
  }

  public abstract void setVm(@Nullable cn.telleto.android.digitize.module.exam.vm.ExamQuestionViewModel vm);

  @Nullable
  public cn.telleto.android.digitize.module.exam.vm.ExamQuestionViewModel getVm() {
    return mVm;
  }

  /**
   * Accepts null, as all four setters do; getParentVm then returns null.
   */
  public abstract void setParentVm(@Nullable cn.telleto.android.digitize.module.exam.vm.ExamHomeViewModel parentVm);

  @Nullable
  public cn.telleto.android.digitize.module.exam.vm.ExamHomeViewModel getParentVm() {
    return mParentVm;
  }

  /**
   * A concrete implementation receives whatever adapter is passed, with no element type enforced.
   */
  public abstract void setWordAdapter(@Nullable androidx.recyclerview.widget.RecyclerView.Adapter wordAdapter);

  @Nullable
  public androidx.recyclerview.widget.RecyclerView.Adapter getWordAdapter() {
    return mWordAdapter;
  }

  @NonNull
  public static FragmentExamMultiInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentExamMultiInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so the cast to this type holds for every inflate overload.
    return ViewDataBinding.<FragmentExamMultiInputBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_exam_multi_input, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExamMultiInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentExamMultiInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentExamMultiInputBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.fragment_exam_multi_input, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, with the default component.
   */
  public static FragmentExamMultiInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExamMultiInputBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from fragment_exam_multi_input, because the base
    // bind call is keyed by that id.
    return (FragmentExamMultiInputBinding)bind(component, view, cn.telleto.android.digitize.R.layout.fragment_exam_multi_input);
  }
}
