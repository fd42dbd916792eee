/*
 * Binds the views of the activity_forget_pwd layout into typed final fields so callers reach them
 * without repeated lookups. Both inflate overloads end in bind, which looks up each child id in a
 * fixed order and wraps the include views in their own binding types. It either returns a filled
 * instance or throws a NullPointerException naming the first id it could not find. Only the logo
 * include may be absent, leaving logoLayout null; every other field is non-null once bind returns.
 */
package com.welderex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.account.R;

/**
 * 忘记密码-重置密码
 */
public final class ActivityForgetPwdBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button commitButton;

    /**
     * Null when the inflated tree has no include_logo_view, so callers must check it before use;
     * bind does not fail in that case.
     */
    @Nullable
    public final LayoutAccountLogoBinding logoLayout;

    @NonNull
    public final LayoutLoginByMobileBinding mobileLoginLayout;

    @NonNull
    public final LayoutAccountToolbarBinding toolbarLayout;

    @NonNull
    public final TextView codeSendFinishText;

    @NonNull
    public final TextView emailIntroText;

    @NonNull
    public final LayoutUpdatePasswordBinding updatePasswordLayout;

    public ActivityForgetPwdBinding(@NonNull LinearLayout rootView, @NonNull Button commitButton,
            @Nullable LayoutAccountLogoBinding logoLayout, @NonNull LayoutLoginByMobileBinding mobileLoginLayout,
            @NonNull LayoutAccountToolbarBinding toolbarLayout, @NonNull TextView codeSendFinishText,
            @NonNull TextView emailIntroText, @NonNull LayoutUpdatePasswordBinding updatePasswordLayout) {
        this.rootView = rootView;
        this.commitButton = commitButton;
        this.logoLayout = logoLayout;
        this.mobileLoginLayout = mobileLoginLayout;
        this.toolbarLayout = toolbarLayout;
        this.codeSendFinishText = codeSendFinishText;
        this.emailIntroText = emailIntroText;
        this.updatePasswordLayout = updatePasswordLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout params are resolved against it. The
        // inflater never attaches; attaching is done by hand below, before bind runs, so if bind
        // throws the root is already inside parent.
        View root = inflater.inflate(R.layout.activity_forget_pwd, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityForgetPwdBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id in id and then breaks out of this block on null, so the
        // code after the block can name the view that failed. For example, a tree lacking
        // tv_email_intro passes the earlier checks, breaks there, and the message reports that id;
        // update_pwd_view is then never checked.
        missingId: {
            id = R.id.btn_commit;
            Button commitButton = ViewBindings.findChildViewById(rootView, id);
            if (commitButton == null) {
                break missingId;
            }

            // The logo view is optional
            View include_logo_view = ViewBindings.findChildViewById(rootView, R.id.include_logo_view);
            LayoutAccountLogoBinding logoLayout;
            if (include_logo_view != null) {
                logoLayout = LayoutAccountLogoBinding.bind(include_logo_view);
            } else {
                logoLayout = null;
            }

            id = R.id.mobile_login_view;
            View mobile_login_view = ViewBindings.findChildViewById(rootView, id);
            if (mobile_login_view == null) {
                break missingId;
            }
            LayoutLoginByMobileBinding mobileLoginLayout = LayoutLoginByMobileBinding.bind(mobile_login_view);

            id = R.id.toolbar_include;
            View toolbar_include = ViewBindings.findChildViewById(rootView, id);
            if (toolbar_include == null) {
                break missingId;
            }
            LayoutAccountToolbarBinding toolbarLayout = LayoutAccountToolbarBinding.bind(toolbar_include);

            id = R.id.tv_code_send_finish;
            TextView codeSendFinishText = ViewBindings.findChildViewById(rootView, id);
            if (codeSendFinishText == null) {
                break missingId;
            }

            id = R.id.tv_email_intro;
            TextView emailIntroText = ViewBindings.findChildViewById(rootView, id);
            if (emailIntroText == null) {
                break missingId;
            }

            id = R.id.update_pwd_view;
            View update_pwd_view = ViewBindings.findChildViewById(rootView, id);
            if (update_pwd_view == null) {
                break missingId;
            }
            LayoutUpdatePasswordBinding updatePasswordLayout = LayoutUpdatePasswordBinding.bind(update_pwd_view);

            // The cast assumes the layout root is a LinearLayout; any other root type fails here
            // with a ClassCastException.
            return new ActivityForgetPwdBinding((LinearLayout) rootView, commitButton, logoLayout,
                    mobileLoginLayout, toolbarLayout, codeSendFinishText, emailIntroText, updatePasswordLayout);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
