/*
 * Binds layout layout_login_by_account, an account-and-password form. bind casts the root to
 * LinearLayout, then finds seven children in order: divider, account input, password input,
 * account delete icon, show-password icon, hint text and forgot-password text. Any missing child
 * aborts with its resource name. All seven are kept as fields, and inflate builds the tree
 * unattached before calling bind.
 */
package com.welderex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.account.R;

public final class LayoutLoginByAccountBinding implements ViewBinding {
    public final EditText accountInput;
    public final ImageView accountDeleteIcon;
    public final TextView forgetPwdText;
    /**
     * loginLayout is the same LinearLayout as root, because bind passes the root view for both.
     */
    public final LinearLayout loginLayout;
    public final TextView loginHint;
    public final LinearLayout root;
    /**
     * Typed as plain View, so the divider may be any view class in the layout.
     */
    public final View divider;
    public final ImageView showPwdIcon;
    public final EditText pwdInput;

    /**
     * Argument order is root, loginLayout, divider, the two inputs, the two icons, hint text and
     * forgot text, which differs from the field order.
     */
    public LayoutLoginByAccountBinding(LinearLayout linearLayout, LinearLayout linearLayout2, View view, EditText editText, EditText editText2, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2) {
        this.root = linearLayout;
        this.loginLayout = linearLayout2;
        this.divider = view;
        this.accountInput = editText;
        this.pwdInput = editText2;
        this.accountDeleteIcon = imageView;
        this.showPwdIcon = imageView2;
        this.loginHint = textView;
        this.forgetPwdText = textView2;
    }

    @NonNull
    public static LayoutLoginByAccountBinding bind(@NonNull View view) {
        // id follows the lookup order. With the divider and account input found but input_user_pwd
        // missing, the message names input_user_pwd.
        int id = R.id.divider;
        // The cast happens before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException even if every child is present.
        LinearLayout linearLayout = (LinearLayout) view;
        View findChildViewById = ViewBindings.findChildViewById(view, R.id.divider);
        if (findChildViewById != null) {
            id = R.id.input_user_account;
            EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.input_user_account);
            if (editText != null) {
                id = R.id.input_user_pwd;
                EditText editText2 = (EditText) ViewBindings.findChildViewById(view, R.id.input_user_pwd);
                if (editText2 != null) {
                    id = R.id.iv_account_del;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_account_del);
                    if (imageView != null) {
                        id = R.id.iv_show_pwd;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_show_pwd);
                        if (imageView2 != null) {
                            id = R.id.text_account_login_hint;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.text_account_login_hint);
                            if (textView != null) {
                                id = R.id.tv_forget_pwd;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_forget_pwd);
                                if (textView2 != null) {
                                    // Reached only when all seven children exist. linearLayout
                                    // appears twice to fill both root and loginLayout.
                                    return new LayoutLoginByAccountBinding(linearLayout, linearLayout, findChildViewById, editText, editText2, imageView, imageView2, textView, textView2);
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
    public static LayoutLoginByAccountBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static LayoutLoginByAccountBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot false makes inflate return the form's LinearLayout rather than viewGroup,
        // which the cast in bind needs. viewGroup must be non-null if attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.layout_login_by_account, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
