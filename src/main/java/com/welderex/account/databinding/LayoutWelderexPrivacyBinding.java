/*
 * Binds layout layout_welderex_privacy: a LinearLayout with a checkbox and two text views. bind
 * finds the three children in order, fails on the first absent one, and keeps all three as fields.
 * The inflate overloads build the tree unattached and pass the root to bind.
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

public final class LayoutWelderexPrivacyBinding implements ViewBinding {
    /**
     * Looked up by the ID tv_privacy_title and cast to AppCompatCheckBox, so that ID must name a
     * checkbox in the layout.
     */
    public final AppCompatCheckBox privacyCheckBox;
    public final TextView secretProtocol;
    public final LinearLayout root;
    public final TextView userProtocol;

    public LayoutWelderexPrivacyBinding(LinearLayout linearLayout, AppCompatCheckBox checkBox, TextView textView, TextView textView2) {
        this.root = linearLayout;
        this.privacyCheckBox = checkBox;
        this.secretProtocol = textView;
        this.userProtocol = textView2;
    }

    @NonNull
    public static LayoutWelderexPrivacyBinding bind(@NonNull View view) {
        // id names the view under check. If the checkbox is found but tv_secret_protocol is not,
        // the exception names tv_secret_protocol, and tv_user_protocol is never looked up.
        int id = R.id.tv_privacy_title;
        AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewBindings.findChildViewById(view, R.id.tv_privacy_title);
        if (checkBox != null) {
            id = R.id.tv_secret_protocol;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_secret_protocol);
            if (textView != null) {
                id = R.id.tv_user_protocol;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_user_protocol);
                if (textView2 != null) {
                    // secretProtocol gets tv_secret_protocol and userProtocol gets
                    // tv_user_protocol, following the constructor's argument order.
                    return new LayoutWelderexPrivacyBinding((LinearLayout) view, checkBox, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutWelderexPrivacyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static LayoutWelderexPrivacyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The returned view is this layout's root because attachToRoot is false. A true
        // attachToParent needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.layout_welderex_privacy, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
