/*
 * Binds the exam selection chip layout. It exposes a MaterialCardView, an icon and two TextViews,
 * plus six bindable properties: colors, a selected flag, the option entity and a language type.
 * Callers inflate or bind through the static methods, then set properties with abstract setters
 * that a concrete subclass implements. Each getter returns the field last stored, or null before
 * any setter runs. The no-component overloads forward to the deprecated ones using
 * DataBindingUtil's default component.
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

public abstract class LayoutExamSelectionChipBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.card.MaterialCardView cardSelectionChipContent;

  @NonNull
  public final android.widget.ImageView ivSelectionChipIcon;

  @NonNull
  public final android.widget.TextView tvSelectionChipTag;

  @NonNull
  public final android.widget.TextView tvSelectionChipText;

  /**
   * The colors are boxed Integers, so null is allowed and is distinct from every color value.
   * Callers who unbox a getter result must check for null first.
   */
  @Bindable
  protected java.lang.Integer mBgColor;

  /**
   * A boxed Boolean with three states: true, false, or null when never set.
   */
  @Bindable
  protected java.lang.Boolean mSelection;

  @Bindable
  protected java.lang.Integer mTextColor;

  @Bindable
  protected cn.telleto.android.digitize.pojo.ExamOptionEntity mData;

  @Bindable
  protected java.lang.Integer mStrokeColor;

  @Bindable
  protected java.lang.Integer mLanguageType;

  /**
   * The subclass passes in the views already resolved. They are final, so they stay fixed for the
   * life of the binding.
   */
  protected LayoutExamSelectionChipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.card.MaterialCardView cardSelectionChipContent,
      android.widget.ImageView ivSelectionChipIcon,
      android.widget.TextView tvSelectionChipTag,
      android.widget.TextView tvSelectionChipText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardSelectionChipContent = cardSelectionChipContent;
    this.ivSelectionChipIcon = ivSelectionChipIcon;
    this.tvSelectionChipTag = tvSelectionChipTag;
    this.tvSelectionChipText = tvSelectionChipText;
  }

  /**
   * Abstract, so the implementing subclass decides how storing a value leads to notification and
   * rebinding.
   */
  public abstract void setBgColor(@Nullable java.lang.Integer bgColor);

  @Nullable
  public java.lang.Integer getBgColor() {
    return mBgColor;
  }

  public abstract void setSelection(@Nullable java.lang.Boolean selection);

  @Nullable
  public java.lang.Boolean getSelection() {
    return mSelection;
  }

  public abstract void setTextColor(@Nullable java.lang.Integer textColor);

  @Nullable
  public java.lang.Integer getTextColor() {
    return mTextColor;
  }

  public abstract void setData(@Nullable cn.telleto.android.digitize.pojo.ExamOptionEntity data);

  @Nullable
  public cn.telleto.android.digitize.pojo.ExamOptionEntity getData() {
    return mData;
  }

  public abstract void setStrokeColor(@Nullable java.lang.Integer strokeColor);

  @Nullable
  public java.lang.Integer getStrokeColor() {
    return mStrokeColor;
  }

  public abstract void setLanguageType(@Nullable java.lang.Integer languageType);

  @Nullable
  public java.lang.Integer getLanguageType() {
    return mLanguageType;
  }

  @NonNull
  public static LayoutExamSelectionChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutExamSelectionChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the chip is added to root. When it is false, root only supplies
    // layout parameters.
    return ViewDataBinding.<LayoutExamSelectionChipBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_exam_selection_chip, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutExamSelectionChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutExamSelectionChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false returns a detached chip that has no parent layout parameters.
    return ViewDataBinding.<LayoutExamSelectionChipBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.layout_exam_selection_chip, null, false, component);
  }

  public static LayoutExamSelectionChipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutExamSelectionChipBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on ViewDataBinding.bind returning the binding class for this layout id.
    return (LayoutExamSelectionChipBinding)bind(component, view, cn.telleto.android.digitize.R.layout.layout_exam_selection_chip);
  }
}
