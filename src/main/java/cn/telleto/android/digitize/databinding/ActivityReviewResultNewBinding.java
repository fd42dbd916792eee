/*
 * Holds typed references to the nine views of the activity_review_result_new layout, one of which
 * is the binding of an included content layout. It also offers static ways to obtain an instance.
 * The inflate overloads build a new view tree from the layout, while the bind overloads wrap a
 * view already inflated from it. Overloads without a component argument pass DataBindingUtil's
 * default component, and subclasses supply the located views to the constructor.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Abstract, so a concrete subclass does the view lookup and the rebinding work.
 */
public abstract class ActivityReviewResultNewBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnResultNext;

  @NonNull
  public final MaterialButton btnResultShare;

  @NonNull
  public final ConstraintLayout clReviewResultRoot;

  @NonNull
  public final MaterialCardView cvShareContent;

  /**
   * This holds the binding of the included layout rather than a plain view, and it is rebound
   * together with this binding.
   */
  @NonNull
  public final LayoutReviewResultContentNewBdBinding includeResultContent;

  @NonNull
  public final ImageView ivLeftClose;

  @NonNull
  public final ImageView ivReviewClose;

  @NonNull
  public final ImageView ivRightClose;

  @NonNull
  public final LinearLayout llBottomBtns;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; it is passed to the
   * parent before any view is stored.
   */
  public ActivityReviewResultNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnResultNext, MaterialButton btnResultShare,
      ConstraintLayout clReviewResultRoot, MaterialCardView cvShareContent,
      LayoutReviewResultContentNewBdBinding includeResultContent, ImageView ivLeftClose,
      ImageView ivReviewClose, ImageView ivRightClose, LinearLayout llBottomBtns) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnResultNext = btnResultNext;
    this.btnResultShare = btnResultShare;
    this.clReviewResultRoot = clReviewResultRoot;
    this.cvShareContent = cvShareContent;
    this.includeResultContent = includeResultContent;
    this.ivLeftClose = ivLeftClose;
    this.ivReviewClose = ivReviewClose;
    this.ivRightClose = ivRightClose;
    this.llBottomBtns = llBottomBtns;
  }

  @NonNull
  public static ActivityReviewResultNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReviewResultNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root with attachToRoot false; the caller adds the root view to a container
    // itself.
    return ViewDataBinding.<ActivityReviewResultNewBinding>inflateInternal(inflater, R.layout.activity_review_result_new, null, false, component);
  }

  @NonNull
  public static ActivityReviewResultNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given, it supplies layout params and, if attachToRoot is true, receives the
    // inflated tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReviewResultNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReviewResultNewBinding>inflateInternal(inflater, R.layout.activity_review_result_new, root, attachToRoot, component);
  }

  public static ActivityReviewResultNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReviewResultNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from activity_review_result_new.
    return (ActivityReviewResultNewBinding)bind(component, view, R.layout.activity_review_result_new);
  }
}
