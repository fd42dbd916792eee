/*
 * Inflates layout_picker_view_title and checks that three WheelView columns, their LinearLayout
 * container, a title and cancel and confirm texts are all present. The binding keeps only the
 * root, so callers reach the wheels and buttons through getRoot. bind still throws a
 * NullPointerException naming the first missing ID, which makes bind a structural check on the
 * layout as well as a wrapper.
 */
package com.welderex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.welderex.account.R;

public final class LayoutPickerViewTitleBinding implements ViewBinding {
  /**
   * The only field; it is the same LinearLayout that bind received.
   */
  @NonNull
  public final LinearLayout rootView;

  public LayoutPickerViewTitleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPickerViewTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root element's layout_* attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPickerViewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; attaching, when requested, happens explicitly on the next lines.
    View root = inflater.inflate(R.layout.layout_picker_view_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPickerViewTitleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order options1, options2, options3, optionspicker, picker_title,
    // tv_cancle, tv_confirm, and the first null breaks to the throw.
    missingId: {
      id = R.id.options1;
      // The generic lookup takes its type from the variable, so a view with this ID that is not a
      // WheelView fails here with ClassCastException.
      WheelView options1 = ViewBindings.findChildViewById(rootView, id);
      if (options1 == null) {
        break missingId;
      }

      id = R.id.options2;
      WheelView options2 = ViewBindings.findChildViewById(rootView, id);
      if (options2 == null) {
        break missingId;
      }

      id = R.id.options3;
      WheelView options3 = ViewBindings.findChildViewById(rootView, id);
      if (options3 == null) {
        break missingId;
      }

      id = R.id.optionspicker;
      LinearLayout optionspicker = ViewBindings.findChildViewById(rootView, id);
      if (optionspicker == null) {
        break missingId;
      }

      id = R.id.picker_title;
      TextView pickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickerTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The looked-up views are discarded; only the root is cast and stored.
      return new LayoutPickerViewTitleBinding((LinearLayout) rootView);
    }
    // id still holds the ID whose lookup failed, and getResourceName renders it as
    // "package:type/name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
