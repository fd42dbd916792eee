/*
 * Binds layout item_layout_school_name. inflate builds it, and bind checks that the single text
 * child tv_school_name exists before wrapping the LinearLayout root. The text view is not stored,
 * so callers find it through getRoot().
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

import com.welderex.account.R;

public final class ItemLayoutSchoolNameBinding implements ViewBinding {
    public final LinearLayout root;

    public ItemLayoutSchoolNameBinding(LinearLayout linearLayout) {
        this.root = linearLayout;
    }

    @NonNull
    public static ItemLayoutSchoolNameBinding bind(@NonNull View view) {
        // A missing child raises NullPointerException naming its resource, so a layout edit that
        // drops the ID fails on the first bind.
        if (((TextView) ViewBindings.findChildViewById(view, R.id.tv_school_name)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tv_school_name)));
        }
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        return new ItemLayoutSchoolNameBinding((LinearLayout) view);
    }

    @NonNull
    public static ItemLayoutSchoolNameBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static ItemLayoutSchoolNameBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached so bind receives this layout's root rather than the parent. It is
        // added to viewGroup afterwards only when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.item_layout_school_name, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
