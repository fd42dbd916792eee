/*
 * Binds the activity_other_login layout, whose only exposed view is its root FrameLayout. bind
 * does no id lookups: it treats the root itself as the content container, so rootView and
 * contentLayout always hold the same object.
 */
package com.welderex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welderex.account.R;

public final class ActivityOtherLoginBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout contentLayout;

    public ActivityOtherLoginBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOtherLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOtherLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // As in the other bindings here, the root is added to parent by hand after inflating, and
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_other_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOtherLoginBinding bind(@NonNull View rootView) {
        // There is no child lookup that would fail on a null root, so this explicit check is the
        // only guard.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Fails with a ClassCastException if the inflated root is not a FrameLayout.
        FrameLayout contentLayout = (FrameLayout) rootView;

        return new ActivityOtherLoginBinding((FrameLayout) rootView, contentLayout);
    }
}
