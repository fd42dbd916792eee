/*
 * Holds typed references for one item_layout_devices_manager row: a delete button and two text
 * views. inflate builds the row from the layout and hands its root to bind. bind finds each of the
 * three children by id and returns the holder only if all of them exist. There are no included
 * sub-layouts and no optional fields.
 */
package com.welderex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.account.R;

public final class ItemLayoutDevicesManagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final TextView tvDevicesName;

  @NonNull
  public final TextView tvDevicesTime;

  public ItemLayoutDevicesManagerBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnDelete, @NonNull TextView tvDevicesName,
      @NonNull TextView tvDevicesTime) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.tvDevicesName = tvDevicesName;
    this.tvDevicesTime = tvDevicesTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutDevicesManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutDevicesManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent, when given, only supplies layout params and bind
    // receives the row root itself. Attaching happens only if attachToParent is true.
    View root = inflater.inflate(R.layout.item_layout_devices_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutDevicesManagerBinding bind(@NonNull View rootView) {
    // Any missing required view ends in an exception naming its resource id.
    int id;
    missingId: {
      // id is set before each lookup, so a missing child is named in the exception. For example,
      // if btn_delete and tv_devices_name resolve but tv_devices_time does not, the message names
      // tv_devices_time.
      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.tv_devices_name;
      TextView tvDevicesName = ViewBindings.findChildViewById(rootView, id);
      if (tvDevicesName == null) {
        break missingId;
      }

      id = R.id.tv_devices_time;
      TextView tvDevicesTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDevicesTime == null) {
        break missingId;
      }

      // The row's root element must be a LinearLayout or this cast throws.
      return new ItemLayoutDevicesManagerBinding((LinearLayout) rootView, btnDelete, tvDevicesName,
          tvDevicesTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
