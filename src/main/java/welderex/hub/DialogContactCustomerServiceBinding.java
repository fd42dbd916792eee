/*
 * View binding for the customer-service contact dialog layout: inflate builds the view tree and
 * then always goes through bind. bind looks up the required close button and wraps both views in
 * this holder. The layout root is cast to FrameLayout, so the layout's top element must be one.
 */
package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R;

public final class DialogContactCustomerServiceBinding
    implements ViewBinding
{

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView ivClose;

    public DialogContactCustomerServiceBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose) {
        this.rootView = rootView;
        this.ivClose = ivClose;
    }

    @NonNull
    public static DialogContactCustomerServiceBinding bind(@NonNull View view) {
        int id = R.id.iv_close;
        // A missing close button fails at once with a NullPointerException naming the resource,
        // rather than later when the button is used.
        ImageView ivClose = ViewBindings.findChildViewById(view, id);
        if (ivClose == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new DialogContactCustomerServiceBinding((FrameLayout) view, ivClose);
    }

    @NonNull
    public static DialogContactCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
        return DialogContactCustomerServiceBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static DialogContactCustomerServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation is passed the parent but never attached by the inflater; attachment is done by
        // hand below. When attachToParent is true, parent must not be null.
        View view = inflater.inflate(R.layout.dialog_layout_contact_customer_service, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return DialogContactCustomerServiceBinding.bind(view);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
