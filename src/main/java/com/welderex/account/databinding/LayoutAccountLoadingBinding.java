/*
 * Binds layout layout_account_loading, whose root RelativeLayout is the only view exposed. bind
 * checks no children, only that a root was given. Both inflate overloads end in bind.
 */
package com.welderex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.welderex.account.R;

public final class LayoutAccountLoadingBinding implements ViewBinding {
    public final RelativeLayout root;

    public LayoutAccountLoadingBinding(RelativeLayout relativeLayout) {
        this.root = relativeLayout;
    }

    @NonNull
    public static LayoutAccountLoadingBinding bind(@NonNull View view) {
        // The null check is the only validation here. Any non-null view is accepted, and it must
        // then be a RelativeLayout for the cast to pass.
        if (view != null) {
            return new LayoutAccountLoadingBinding((RelativeLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static LayoutAccountLoadingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static LayoutAccountLoadingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup may be null for a detached inflate, but it must be non-null when
        // attachToParent is true because addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.layout_account_loading, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
