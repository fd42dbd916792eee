/*
 * Binds layout layout_account_logo, exposing its FrameLayout root and the image child iv_app_icon
 * as appIcon. inflate builds the tree unattached, and bind finds the image under the root, failing
 * if it is absent. A binding obtained from bind or inflate therefore holds a non-null appIcon.
 */
package com.welderex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.account.R;

public final class LayoutAccountLogoBinding implements ViewBinding {

    public final FrameLayout root;

    /**
     * Found by the ID iv_app_icon, not by this field's name.
     */
    public final ImageView appIcon;

    public LayoutAccountLogoBinding(FrameLayout frameLayout, ImageView imageView) {
        this.root = frameLayout;
        this.appIcon = imageView;
    }

    @NonNull
    public static LayoutAccountLogoBinding bind(@NonNull View view) {
        // Only one child is required, so a failure message always names iv_app_icon.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_app_icon);
        if (imageView != null) {
            return new LayoutAccountLogoBinding((FrameLayout) view, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.iv_app_icon)));
    }

    @NonNull
    public static LayoutAccountLogoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static LayoutAccountLogoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false returns the logo's own FrameLayout, which bind casts.
        // Attaching, if asked for, happens after.
        View inflate = layoutInflater.inflate(R.layout.layout_account_logo, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
