/*
 * Binds the views of the devices-manager list item layout, whose root is a LinearLayout holding a
 * delete button and two text views, one named for the device name and one for the device time.
 * Callers either inflate the layout through one of the inflate overloads or pass an existing root
 * to bind. Both paths end in bind, which looks up each child by ID and either returns a binding
 * with every field set or throws.
 */
package welderex.hub;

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

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

/**
 * Every field is non-null once construction through bind succeeds, so callers can use the views
 * without null checks.
 */
public final class DevicesManagerItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final Button btnDelete;
    @NonNull
    public final TextView tvDevicesName;
    @NonNull
    public final TextView tvDevicesTime;

    public DevicesManagerItemBinding(@NonNull LinearLayout linearLayout, @NonNull Button button,
                                     @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = linearLayout;
        this.btnDelete = button;
        this.tvDevicesName = textView;
        this.tvDevicesTime = textView2;
    }

    @NonNull
    public static DevicesManagerItemBinding bind(@NonNull View view) {
        // The id variable always holds the ID being looked up, so if a lookup fails the exception
        // below names that view. For example, a missing tv_devices_time reports that name, not
        // btn_delete.
        int id = R.id.btn_delete;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.btn_delete);
        if (button != null) {
            id = R.id.tv_devices_name;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_devices_name);
            if (textView != null) {
                id = R.id.tv_devices_time;
                TextView textView2 = (TextView) ViewBindings
                        .findChildViewById(view, R.id.tv_devices_time);
                if (textView2 != null) {
                    // The root is cast to LinearLayout here, so binding a view of any other type
                    // throws ClassCastException.
                    return new DevicesManagerItemBinding((LinearLayout) view, button, textView,
                            textView2);
                }
            }
        }
        // This is reached only when one of the three lookups returned null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static DevicesManagerItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent and without attaching, so the root's layout params are not
        // resolved against any container.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DevicesManagerItemBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                    @Nullable ViewGroup viewGroup, boolean z) {
        // Inflation always passes false for attaching, and the view is added by hand below. When z
        // is true, viewGroup must be non-null or addView throws.
        View inflate = layoutInflater.inflate(R.layout.item_layout_devices_manager, viewGroup,
                false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
