/*
 * Binds the user feedback form, rooted at a LinearLayout, with a commit text view, an input field,
 * a back image, a list and a toolbar title. bind looks up six required ids in order, throws on the
 * first absent one, and keeps five of the found views as fields. The toolbar row is checked for
 * presence only.
 */
package com.welderex.policy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.policy.R;

public final class ActivityUserFeedbackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Declared as TextView, so callers get TextView methods, not Button ones.
   */
  @NonNull
  public final TextView btnCommit;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvToolbarTitle;

  public ActivityUserFeedbackBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCommit,
      @NonNull EditText etInput, @NonNull ImageView ivBack, @NonNull RecyclerView recycleView,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.etInput = etInput;
    this.ivBack = ivBack;
    this.recycleView = recycleView;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the return value is the layout root; attaching afterwards requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.activity_user_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // A null from any search leaves this block with id naming that view; e.g. if et_input is
    // missing, btn_commit has been found, but iv_back and the later ids are never searched.
    missingId: {
      id = R.id.btn_commit;
      TextView btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // Reached once all six views are found; the root must be a LinearLayout, or the cast throws.
      return new ActivityUserFeedbackBinding((LinearLayout) rootView, btnCommit, etInput, ivBack,
          recycleView, tvToolbarTitle);
    }
    // Builds the error text from the failing id's resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
