/*
 * Binds layout layout_account_toolbar, whose root is an appcompat Toolbar. bind looks up seven
 * children in a fixed order and stops at the first one missing. Four are kept as fields (back
 * icon, two right-hand texts and title), while the two right-hand images and the left text only
 * have to exist. Both inflate overloads inflate unattached and end in bind.
 */
package com.welderex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.account.R;

public final class LayoutAccountToolbarBinding implements ViewBinding {
    public final ImageView backIcon;
    /**
     * rightText1 and rightText2 hold the text views tv_toolbar_right1 and tv_toolbar_right2, not
     * the image views iv_toolbar_right1 and iv_toolbar_right2.
     */
    public final TextView rightText1;
    public final TextView rightText2;
    public final Toolbar root;
    public final TextView title;

    /**
     * Arguments map in order to backIcon, rightText1, rightText2 and title, the same order in
     * which bind finds them.
     */
    public LayoutAccountToolbarBinding(Toolbar toolbar, ImageView imageView, TextView textView, TextView textView2, TextView textView3) {
        this.root = toolbar;
        this.backIcon = imageView;
        this.rightText1 = textView;
        this.rightText2 = textView2;
        this.title = textView3;
    }

    @NonNull
    public static LayoutAccountToolbarBinding bind(@NonNull View view) {
        // id tracks the child now being checked. If iv_back and both right images are found but
        // tv_toolbar_left1 is not, the exception names tv_toolbar_left1, and later children are
        // never looked up.
        int id = R.id.iv_back;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
        if (imageView != null) {
            id = R.id.iv_toolbar_right1;
            if (((ImageView) ViewBindings.findChildViewById(view, R.id.iv_toolbar_right1)) != null) {
                id = R.id.iv_toolbar_right2;
                if (((ImageView) ViewBindings.findChildViewById(view, R.id.iv_toolbar_right2)) != null) {
                    id = R.id.tv_toolbar_left1;
                    if (((TextView) ViewBindings.findChildViewById(view, R.id.tv_toolbar_left1)) != null) {
                        id = R.id.tv_toolbar_right1;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_toolbar_right1);
                        if (textView != null) {
                            id = R.id.tv_toolbar_right2;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_toolbar_right2);
                            if (textView2 != null) {
                                id = R.id.tv_toolbar_title;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_toolbar_title);
                                if (textView3 != null) {
                                    // Reached only when all seven lookups succeed. The root cast
                                    // fails if the layout root is not an appcompat Toolbar.
                                    return new LayoutAccountToolbarBinding((Toolbar) view, imageView, textView, textView2, textView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutAccountToolbarBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static LayoutAccountToolbarBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Returns the toolbar itself rather than viewGroup because attachToRoot is false.
        // viewGroup must be non-null if attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.layout_account_toolbar, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
