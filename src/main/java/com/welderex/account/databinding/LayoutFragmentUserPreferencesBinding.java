/*
 * Binds layout layout_fragment_user_preferences, exposing only its RelativeLayout root. No child
 * view is required, so bind succeeds for any non-null RelativeLayout. The inflate overloads build
 * the tree before calling bind.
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

public final class LayoutFragmentUserPreferencesBinding implements ViewBinding {
    public final RelativeLayout root;

    public LayoutFragmentUserPreferencesBinding(RelativeLayout relativeLayout) {
        this.root = relativeLayout;
    }

    @NonNull
    public static LayoutFragmentUserPreferencesBinding bind(@NonNull View view) {
        // Unlike bindings that check children, a null view gives a plain "rootView"
        // NullPointerException with no resource name.
        if (view != null) {
            return new LayoutFragmentUserPreferencesBinding((RelativeLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static LayoutFragmentUserPreferencesBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static LayoutFragmentUserPreferencesBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached so the preferences root itself reaches bind. A true attachToParent
        // needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.layout_fragment_user_preferences, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
