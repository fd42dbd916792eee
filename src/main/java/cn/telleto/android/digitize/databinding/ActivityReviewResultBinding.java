/*
 * Exposes the parts of activity_review_result: one share button, a ConstraintLayout, a card, three
 * close images, a bottom LinearLayout, and the binding of an included result-content layout. The
 * inflate overloads create a tree from that layout id, and the bind overloads attach to one that
 * exists already. Both pass through ViewDataBinding with a caller-supplied or the default
 * component. Construction is protected, so a subclass must locate every part and pass it in the
 * constructor's parameter order.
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

public abstract class ActivityReviewResultBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.button.MaterialButton btnResultShare;

  /**
   * This ConstraintLayout is a named view from the layout and is exposed next to the other parts.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clReviewResultRoot;

  @NonNull
  public final com.google.android.material.card.MaterialCardView cvShareContent;

  /**
   * The content include is exposed as its own binding object, so its inner views are reached
   * through that binding's fields.
   */
  @NonNull
  public final cn.telleto.android.digitize.databinding.LayoutReviewResultContentBdBinding includeResultContent;

  /**
   * ivLeftClose, ivReviewClose and ivRightClose are three separate ImageViews, each with its own
   * field, so click handling can differ per image.
   */
  @NonNull
  public final android.widget.ImageView ivLeftClose;

  @NonNull
  public final android.widget.ImageView ivReviewClose;

  @NonNull
  public final android.widget.ImageView ivRightClose;

  @NonNull
  public final android.widget.LinearLayout llBottomBtns;

  /**
   * The parameter order here (share button, root layout, card, include, three images, bottom bar)
   * is the order a subclass must pass them in.
   */
  protected ActivityReviewResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton btnResultShare,
      androidx.constraintlayout.widget.ConstraintLayout clReviewResultRoot,
      com.google.android.material.card.MaterialCardView cvShareContent,
      cn.telleto.android.digitize.databinding.LayoutReviewResultContentBdBinding includeResultContent,
      android.widget.ImageView ivLeftClose,
      android.widget.ImageView ivReviewClose,
      android.widget.ImageView ivRightClose,
      android.widget.LinearLayout llBottomBtns) {
    // The superclass is set up first, then each final field is assigned once.
    super(_bindingComponent, _root, _localFieldCount);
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
  public static ActivityReviewResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component. The tree joins root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReviewResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReviewResultBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_review_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReviewResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReviewResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null root and attachToRoot false, and passes the component argument through
    // unchanged.
    return ViewDataBinding.<ActivityReviewResultBinding>inflateInternal(inflater, cn.telleto.android.digitize.R.layout.activity_review_result, null, false, component);
  }

  public static ActivityReviewResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReviewResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the binding found or made for a view from activity_review_result to this type.
    return (ActivityReviewResultBinding)bind(component, view, cn.telleto.android.digitize.R.layout.activity_review_result);
  }
}
