/*
 * Gives typed references to the views of the activity_reading_result layout, plus a nested binding
 * for the included result-content layout, and holds one untyped variable named vm. The static
 * inflate overloads build a new view tree from that layout id, and the bind overloads wrap a view
 * that was already inflated from it. Both hand the work to ViewDataBinding, using either a
 * caller-given component or DataBindingUtil's default one. A subclass finds the views, passes them
 * to the constructor, and supplies setVm.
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

public abstract class ActivityReadingResultBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton btnResultNext;

  @NonNull
  public final com.google.android.material.button.MaterialButton btnResultShare;

  @NonNull
  public final com.google.android.material.card.MaterialCardView cvShareContent;

  @NonNull
  public final android.widget.ImageView ivReviewClose;

  /**
   * This is the binding object of the included layout rather than a view; the views inside that
   * include are reached through its own fields.
   */
  @NonNull
  public final cn.telleto.android.digitize.databinding.LayoutReviewResultContentBdBinding layoutResultContent;

  @NonNull
  public final android.widget.LinearLayout llBottomBtns;

  @Bindable
  protected java.lang.Object mVm;

  protected ActivityReadingResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton btnResultNext,
      com.google.android.material.button.MaterialButton btnResultShare,
      com.google.android.material.card.MaterialCardView cvShareContent,
      android.widget.ImageView ivReviewClose,
      cn.telleto.android.digitize.databinding.LayoutReviewResultContentBdBinding layoutResultContent,
      android.widget.LinearLayout llBottomBtns) {
    // The superclass is built first. The views arrive already found and cast, so each final field
    // is set exactly once here.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnResultNext = btnResultNext;
    this.btnResultShare = btnResultShare;
    this.cvShareContent = cvShareContent;
    this.ivReviewClose = ivReviewClose;
    this.layoutResultContent = layoutResultContent;
    this.llBottomBtns = llBottomBtns;
  }

  public abstract void setVm(@Nullable java.lang.Object vm);

  @Nullable
  public java.lang.Object getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityReadingResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With no component argument the library's default component is used. root only supplies
    // layout params unless attachToRoot is true, in which case the new tree is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReadingResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReadingResultBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_reading_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReadingResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root has no layout params from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReadingResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityReadingResultBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_reading_result, null, false, component);
  }

  public static ActivityReadingResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReadingResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding found or made for a view inflated from activity_reading_result, narrowed
    // to this type by the cast.
    return (ActivityReadingResultBinding)bind(component, view, cn.telleto.android.digitize.R.layout.activity_reading_result);
  }
}
