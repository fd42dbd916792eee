/*
 * Wraps the root of layout item_layout_other_login_channel in a ViewBinding. Either inflate
 * overload builds the tree and passes its root to bind. bind checks that the logo image and both
 * text views exist before casting the root to LinearLayout. The children are only checked, not
 * kept.
 */
package com.welderex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.account.R;

/**
 * 其他登录方式 item
 */
public final class ItemLayoutOtherLoginChannelBinding implements ViewBinding {
    public final LinearLayout root;

    public ItemLayoutOtherLoginChannelBinding(LinearLayout root) {
        this.root = root;
    }

    @NonNull
    public static ItemLayoutOtherLoginChannelBinding bind(@NonNull View view) {
        // id is moved forward before each lookup, so a failure reports the first missing child.
        // With the logo present but tv_callout absent, the message names tv_callout.
        int id = R.id.iv_channel_logo;
        if (((ImageView) ViewBindings.findChildViewById(view, R.id.iv_channel_logo)) != null) {
            id = R.id.tv_callout;
            if (((TextView) ViewBindings.findChildViewById(view, R.id.tv_callout)) != null) {
                id = R.id.tv_channel_name;
                if (((TextView) ViewBindings.findChildViewById(view, R.id.tv_channel_name)) != null) {
                    return new ItemLayoutOtherLoginChannelBinding((LinearLayout) view);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemLayoutOtherLoginChannelBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull

    @Override
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static ItemLayoutOtherLoginChannelBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the item's own root for bind, while parent
        // still shapes its layout params. When attachToParent is true, parent must not be null.
        View view = layoutInflater.inflate(R.layout.item_layout_other_login_channel, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
