/*
 * Binds the activity_persion_info layout into typed fields for the email, mobile and third-party
 * bind rows, their status texts, the password status row, the account cancellation text and the
 * toolbar include. Both inflate overloads end in bind, which resolves each id in a fixed order and
 * stops at the first missing one with a NullPointerException naming it. A returned instance
 * therefore has every field non-null. The root must be a LinearLayout for the final cast to
 * succeed.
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

/**
 * 个人信息
 */
public final class ActivityPersionInfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Field names differ from the ids they come from: emailBindLayout is ll_bind_email,
     * mobBindLayout is ll_bind_mob and emailLayout is ll_email. Search the layout by id rather
     * than by field name.
     */
    @NonNull
    public final LinearLayout emailBindLayout;

    @NonNull
    public final LinearLayout honorBindLayout;

    @NonNull
    public final LinearLayout huaweiBindLayout;

    @NonNull
    public final LinearLayout mobBindLayout;

    @NonNull
    public final LinearLayout qqBindLayout;

    @NonNull
    public final LinearLayout qqBindStatusLayout;

    @NonNull
    public final LinearLayout sinaBindLayout;

    @NonNull
    public final LinearLayout sinaBindStatusLayout;

    @NonNull
    public final LinearLayout weixinBindLayout;

    @NonNull
    public final LinearLayout weixinBindStatusLayout;

    @NonNull
    public final LinearLayout emailLayout;

    /**
     * Resolved from ll_profile_third_bind.
     */
    @NonNull
    public final LinearLayout profileThirdBindLayout;

    /**
     * Comes from ll_pwd_status, not from ll_password_status, which bind also requires as a
     * separate view.
     */
    @NonNull
    public final LinearLayout pwdStatusLayout;

    /**
     * Holds the toolbar_include subtree wrapped in its own binding type rather than the raw
     * included view.
     */
    @NonNull
    public final LayoutAccountToolbarBinding toolbarLayout;

    /**
     * Each TextView field comes from a tv_ id, for example mailText from tv_mail, mobText from
     * tv_mob and accountCancellationText from tv_account_cancellation.
     */
    @NonNull
    public final TextView accountCancellationText;

    @NonNull
    public final TextView bindHonorStatusText;

    @NonNull
    public final TextView bindHuaweiStatusText;

    @NonNull
    public final TextView bindQqStatusText;

    @NonNull
    public final TextView bindSinaStatusText;

    @NonNull
    public final TextView bindWeixinStatusText;

    @NonNull
    public final TextView mailText;

    @NonNull
    public final TextView mobText;

    @NonNull
    public final TextView pwdStatusText;

    /**
     * Arguments are matched by position, and most share the type LinearLayout or TextView.
     * Swapping two of them in the call from bind would still compile but would wire the wrong view
     * to a field.
     */
    public ActivityPersionInfoBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout emailBindLayout, @NonNull LinearLayout honorBindLayout,
            @NonNull LinearLayout huaweiBindLayout, @NonNull LinearLayout mobBindLayout,
            @NonNull LinearLayout qqBindLayout, @NonNull LinearLayout qqBindStatusLayout,
            @NonNull LinearLayout sinaBindLayout, @NonNull LinearLayout sinaBindStatusLayout,
            @NonNull LinearLayout weixinBindLayout, @NonNull LinearLayout weixinBindStatusLayout,
            @NonNull LinearLayout emailLayout, @NonNull LinearLayout profileThirdBindLayout,
            @NonNull LinearLayout pwdStatusLayout, @NonNull LayoutAccountToolbarBinding toolbarLayout,
            @NonNull TextView accountCancellationText, @NonNull TextView bindHonorStatusText,
            @NonNull TextView bindHuaweiStatusText, @NonNull TextView bindQqStatusText,
            @NonNull TextView bindSinaStatusText, @NonNull TextView bindWeixinStatusText,
            @NonNull TextView mailText, @NonNull TextView mobText,
            @NonNull TextView pwdStatusText) {
        this.rootView = rootView;
        this.emailBindLayout = emailBindLayout;
        this.honorBindLayout = honorBindLayout;
        this.huaweiBindLayout = huaweiBindLayout;
        this.mobBindLayout = mobBindLayout;
        this.qqBindLayout = qqBindLayout;
        this.qqBindStatusLayout = qqBindStatusLayout;
        this.sinaBindLayout = sinaBindLayout;
        this.sinaBindStatusLayout = sinaBindStatusLayout;
        this.weixinBindLayout = weixinBindLayout;
        this.weixinBindStatusLayout = weixinBindStatusLayout;
        this.emailLayout = emailLayout;
        this.profileThirdBindLayout = profileThirdBindLayout;
        this.pwdStatusLayout = pwdStatusLayout;
        this.toolbarLayout = toolbarLayout;
        this.accountCancellationText = accountCancellationText;
        this.bindHonorStatusText = bindHonorStatusText;
        this.bindHuaweiStatusText = bindHuaweiStatusText;
        this.bindQqStatusText = bindQqStatusText;
        this.bindSinaStatusText = bindSinaStatusText;
        this.bindWeixinStatusText = bindWeixinStatusText;
        this.mailText = mailText;
        this.mobText = mobText;
        this.pwdStatusText = pwdStatusText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPersionInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attach: the root gets no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPersionInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the manual addView below runs before bind, so a failing
        // bind leaves the root already in parent.
        View root = inflater.inflate(R.layout.activity_persion_info, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPersionInfoBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id of the lookup in progress when a break happens. For example, if
        // ll_bind_qq is missing, the break leaves id as R.id.ll_bind_qq, the message names it, and
        // later ids such as ll_bind_sina are never checked.
        missingId: {
            id = R.id.ll_bind_email;
            LinearLayout emailBindLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailBindLayout == null) {
                break missingId;
            }

            id = R.id.ll_bind_honor;
            LinearLayout honorBindLayout = ViewBindings.findChildViewById(rootView, id);
            if (honorBindLayout == null) {
                break missingId;
            }

            // This view must exist in the layout, or bind stops here and reports
            // ll_bind_honor_status; the same holds for ll_bind_huawei_status below.
            id = R.id.ll_bind_honor_status;
            LinearLayout ll_bind_honor_status = ViewBindings.findChildViewById(rootView, id);
            if (ll_bind_honor_status == null) {
                break missingId;
            }

            id = R.id.ll_bind_huawei;
            LinearLayout huaweiBindLayout = ViewBindings.findChildViewById(rootView, id);
            if (huaweiBindLayout == null) {
                break missingId;
            }

            id = R.id.ll_bind_huawei_status;
            LinearLayout ll_bind_huawei_status = ViewBindings.findChildViewById(rootView, id);
            if (ll_bind_huawei_status == null) {
                break missingId;
            }

            id = R.id.ll_bind_mob;
            LinearLayout mobBindLayout = ViewBindings.findChildViewById(rootView, id);
            if (mobBindLayout == null) {
                break missingId;
            }

            id = R.id.ll_bind_qq;
            LinearLayout qqBindLayout = ViewBindings.findChildViewById(rootView, id);
            if (qqBindLayout == null) {
                break missingId;
            }

            id = R.id.ll_bind_qq_status;
            LinearLayout qqBindStatusLayout = ViewBindings.findChildViewById(rootView, id);
            if (qqBindStatusLayout == null) {
                break missingId;
            }

            id = R.id.ll_bind_sina;
            LinearLayout sinaBindLayout = ViewBindings.findChildViewById(rootView, id);
            if (sinaBindLayout == null) {
                break missingId;
            }

            id = R.id.ll_bind_sina_status;
            LinearLayout sinaBindStatusLayout = ViewBindings.findChildViewById(rootView, id);
            if (sinaBindStatusLayout == null) {
                break missingId;
            }

            id = R.id.ll_bind_weixin;
            LinearLayout weixinBindLayout = ViewBindings.findChildViewById(rootView, id);
            if (weixinBindLayout == null) {
                break missingId;
            }

            id = R.id.ll_bind_weixin_status;
            LinearLayout weixinBindStatusLayout = ViewBindings.findChildViewById(rootView, id);
            if (weixinBindStatusLayout == null) {
                break missingId;
            }

            id = R.id.ll_email;
            LinearLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            // ll_password_status is a different id from ll_pwd_status further down; both must be
            // present.
            id = R.id.ll_password_status;
            LinearLayout ll_password_status = ViewBindings.findChildViewById(rootView, id);
            if (ll_password_status == null) {
                break missingId;
            }

            id = R.id.ll_profile_third_bind;
            LinearLayout profileThirdBindLayout = ViewBindings.findChildViewById(rootView, id);
            if (profileThirdBindLayout == null) {
                break missingId;
            }

            id = R.id.ll_pwd_status;
            LinearLayout pwdStatusLayout = ViewBindings.findChildViewById(rootView, id);
            if (pwdStatusLayout == null) {
                break missingId;
            }

            // The include is looked up as a plain View and wrapped only after the null check, so a
            // missing include is reported by its own id.
            id = R.id.toolbar_include;
            View toolbar_include = ViewBindings.findChildViewById(rootView, id);
            if (toolbar_include == null) {
                break missingId;
            }
            // The include's subtree is handed to the toolbar binding, which owns the lookups
            // inside it.
            LayoutAccountToolbarBinding toolbarLayout = LayoutAccountToolbarBinding.bind(toolbar_include);

            id = R.id.tv_account_cancellation;
            TextView accountCancellationText = ViewBindings.findChildViewById(rootView, id);
            if (accountCancellationText == null) {
                break missingId;
            }

            id = R.id.tv_bind_honor_status;
            TextView bindHonorStatusText = ViewBindings.findChildViewById(rootView, id);
            if (bindHonorStatusText == null) {
                break missingId;
            }

            id = R.id.tv_bind_huawei_status;
            TextView bindHuaweiStatusText = ViewBindings.findChildViewById(rootView, id);
            if (bindHuaweiStatusText == null) {
                break missingId;
            }

            id = R.id.tv_bind_qq_status;
            TextView bindQqStatusText = ViewBindings.findChildViewById(rootView, id);
            if (bindQqStatusText == null) {
                break missingId;
            }

            id = R.id.tv_bind_sina_status;
            TextView bindSinaStatusText = ViewBindings.findChildViewById(rootView, id);
            if (bindSinaStatusText == null) {
                break missingId;
            }

            id = R.id.tv_bind_weixin_status;
            TextView bindWeixinStatusText = ViewBindings.findChildViewById(rootView, id);
            if (bindWeixinStatusText == null) {
                break missingId;
            }

            id = R.id.tv_mail;
            TextView mailText = ViewBindings.findChildViewById(rootView, id);
            if (mailText == null) {
                break missingId;
            }

            id = R.id.tv_mob;
            TextView mobText = ViewBindings.findChildViewById(rootView, id);
            if (mobText == null) {
                break missingId;
            }

            id = R.id.tv_pwd_status;
            TextView pwdStatusText = ViewBindings.findChildViewById(rootView, id);
            if (pwdStatusText == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other root type throws a
            // ClassCastException here.
            return new ActivityPersionInfoBinding((LinearLayout) rootView, emailBindLayout,
                    honorBindLayout, huaweiBindLayout, mobBindLayout, qqBindLayout, qqBindStatusLayout,
                    sinaBindLayout, sinaBindStatusLayout, weixinBindLayout, weixinBindStatusLayout,
                    emailLayout, profileThirdBindLayout, pwdStatusLayout, toolbarLayout,
                    accountCancellationText, bindHonorStatusText, bindHuaweiStatusText, bindQqStatusText,
                    bindSinaStatusText, bindWeixinStatusText, mailText, mobText, pwdStatusText);
        }
        // Reached only through a break. getResourceName gives the package:type/name form of the id
        // that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
