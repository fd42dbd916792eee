/*
 * Binds layout layout_welderex_privacy_land, whose root is a LinearLayout. bind only validates the
 * children and then wraps the root. Both inflate overloads inflate the layout unattached and pass
 * it to bind.
 */
package com.welderex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.account.R;

/**
 * Requires the same three child IDs as LayoutWelderexPrivacyBinding but keeps none of them, so
 * callers get only the root.
 */
public final class LayoutWelderexPrivacyLandBinding implements ViewBinding {
    public final LinearLayout root;

    public LayoutWelderexPrivacyLandBinding(LinearLayout linearLayout) {
        this.root = linearLayout;
    }

    @NonNull
    public static LayoutWelderexPrivacyLandBinding bind(@NonNull View view) {
        // id is advanced before each check in the order checkbox, secret text, user text, so a
        // failure reports the earliest absent ID. With all three missing, only tv_privacy_title is
        // named.
        int id = R.id.tv_privacy_title;
        // The AppCompatCheckBox cast throws ClassCastException if tv_privacy_title names a view of
        // another type.
        if (((AppCompatCheckBox) ViewBindings.findChildViewById(view, R.id.tv_privacy_title)) != null) {
            id = R.id.tv_secret_protocol;
            if (((TextView) ViewBindings.findChildViewById(view, R.id.tv_secret_protocol)) != null) {
                id = R.id.tv_user_protocol;
                if (((TextView) ViewBindings.findChildViewById(view, R.id.tv_user_protocol)) != null) {
                    // Callers needing the checkbox or the protocol texts must find them under
                    // getRoot().
                    return new LayoutWelderexPrivacyLandBinding((LinearLayout) view);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutWelderexPrivacyLandBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static LayoutWelderexPrivacyLandBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated without attaching so bind sees this layout's root. viewGroup must be non-null
        // when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.layout_welderex_privacy_land, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
