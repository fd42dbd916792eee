/*
 * View binding for the account-logo layout, whose root is a FrameLayout holding a single
 * ImageView. The inflate overloads inflate the layout, attach it to the given parent if asked, and
 * pass the result to bind. bind finds the icon by ID and wraps both views, throwing if the icon is
 * absent.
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

public final class AccountLogoBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView ivAppIcon;

    public AccountLogoBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAppIcon) {
        this.rootView = rootView;
        this.ivAppIcon = ivAppIcon;
    }

    @NonNull
    public static AccountLogoBinding bind(@NonNull View view) {
        int id = R.id.iv_app_icon;
        // findChildViewById searches the view's children, so a layout without iv_app_icon falls
        // through to the exception below, which names the missing resource.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            // The cast requires the inflated root to be a FrameLayout; any other root type throws
            // ClassCastException.
            return new AccountLogoBinding((FrameLayout) view, imageView);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static AccountLogoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AccountLogoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The parent is passed so its layout params apply, but attachToRoot is false so the view
        // is only added below, on request.
        View inflate = layoutInflater.inflate(R.layout.layout_account_logo, viewGroup, false);
        // When z is true, viewGroup must be non-null or addView throws.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
