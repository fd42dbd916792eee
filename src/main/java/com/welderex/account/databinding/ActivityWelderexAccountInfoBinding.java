/*
 * Binds the activity_welderex_account_info layout: account management items, the user icon card
 * and image, the profile rows with their value texts, an address EditText, the protocol texts and
 * the toolbar include. Both inflate overloads end in bind, which either returns an instance with
 * every field non-null or throws a NullPointerException naming a missing id. Unlike the
 * forget-password binding, no view here is optional. The root must be a LinearLayout for the final
 * cast.
 */
package com.welderex.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welderex.account.R;

/**
 * 个人信息
 */
public final class ActivityWelderexAccountInfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView accountInfoManagerItem;

    @NonNull
    public final TextView loginAddressManagementItem;

    @NonNull
    public final TextView loginDevicesManagerItem;

    /**
     * Resolved from iv_user_icon. It is a separate view from userIconCard, which is the CardView
     * found under ll_user_icon.
     */
    @NonNull
    public final ImageView userIconImage;

    @NonNull
    public final CardView userIconCard;

    @NonNull
    public final LinearLayout userPrivacyLayout;

    @NonNull
    public final RelativeLayout ageNameLayout;

    @NonNull
    public final RelativeLayout areaNameLayout;

    @NonNull
    public final RelativeLayout educationNameLayout;

    @NonNull
    public final RelativeLayout genderNameLayout;

    @NonNull
    public final RelativeLayout gradeNameLayout;

    @NonNull
    public final RelativeLayout schoolNameLayout;

    @NonNull
    public final RelativeLayout userNameLayout;

    /**
     * Holds the toolbar_include subtree wrapped in its own binding type.
     */
    @NonNull
    public final LayoutAccountToolbarBinding toolbarLayout;

    @NonNull
    public final TextView ageNameText;

    /**
     * A RelativeLayout even though its id is tv_area_icon; treat it as a container, not as text.
     */
    @NonNull
    public final RelativeLayout areaIconLayout;

    @NonNull
    public final TextView areaNameText;

    /**
     * Resolved from et_address; this is the only editable input this binding exposes.
     */
    @NonNull
    public final EditText etAddress;

    @NonNull
    public final TextView educationNameText;

    @NonNull
    public final TextView genderNameText;

    @NonNull
    public final TextView gradeNameText;

    @NonNull
    public final TextView schoolNameText;

    @NonNull
    public final TextView secretProtocolText;

    @NonNull
    public final TextView userNameText;

    @NonNull
    public final TextView userProtocolText;

    /**
     * Arguments are matched by position, and runs of them share a type (RelativeLayout, TextView).
     * A swap in the call from bind would compile but would wire the wrong view to a field.
     */
    public ActivityWelderexAccountInfoBinding(@NonNull LinearLayout rootView,
            @NonNull TextView accountInfoManagerItem, @NonNull TextView loginAddressManagementItem,
            @NonNull TextView loginDevicesManagerItem, @NonNull ImageView userIconImage,
            @NonNull CardView userIconCard, @NonNull LinearLayout userPrivacyLayout,
            @NonNull RelativeLayout ageNameLayout, @NonNull RelativeLayout areaNameLayout,
            @NonNull RelativeLayout educationNameLayout, @NonNull RelativeLayout genderNameLayout,
            @NonNull RelativeLayout gradeNameLayout, @NonNull RelativeLayout schoolNameLayout,
            @NonNull RelativeLayout userNameLayout, @NonNull LayoutAccountToolbarBinding toolbarLayout,
            @NonNull TextView ageNameText, @NonNull RelativeLayout areaIconLayout,
            @NonNull TextView areaNameText, @NonNull EditText etAddress, @NonNull TextView educationNameText,
            @NonNull TextView genderNameText, @NonNull TextView gradeNameText,
            @NonNull TextView schoolNameText, @NonNull TextView secretProtocolText,
            @NonNull TextView userNameText, @NonNull TextView userProtocolText) {
        this.rootView = rootView;
        this.accountInfoManagerItem = accountInfoManagerItem;
        this.loginAddressManagementItem = loginAddressManagementItem;
        this.loginDevicesManagerItem = loginDevicesManagerItem;
        this.userIconImage = userIconImage;
        this.userIconCard = userIconCard;
        this.userPrivacyLayout = userPrivacyLayout;
        this.ageNameLayout = ageNameLayout;
        this.areaNameLayout = areaNameLayout;
        this.educationNameLayout = educationNameLayout;
        this.genderNameLayout = genderNameLayout;
        this.gradeNameLayout = gradeNameLayout;
        this.schoolNameLayout = schoolNameLayout;
        this.userNameLayout = userNameLayout;
        this.toolbarLayout = toolbarLayout;
        this.ageNameText = ageNameText;
        this.areaIconLayout = areaIconLayout;
        this.areaNameText = areaNameText;
        this.etAddress = etAddress;
        this.educationNameText = educationNameText;
        this.genderNameText = genderNameText;
        this.gradeNameText = gradeNameText;
        this.schoolNameText = schoolNameText;
        this.secretProtocolText = secretProtocolText;
        this.userNameText = userNameText;
        this.userProtocolText = userProtocolText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWelderexAccountInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWelderexAccountInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is attached by hand below, before bind runs, so a failing bind still leaves it
        // inside parent.
        View root = inflater.inflate(R.layout.activity_welderex_account_info, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an already inflated activity_welderex_account_info view tree. Lookups run in a fixed
     * order and stop at the first missing id, so only that id is reported even when several are
     * absent.
     */
    @NonNull
    public static ActivityWelderexAccountInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookup order here sets which id is reported when several are absent; reordering
            // these blocks changes the error message, not the result on success.
            id = R.id.item_account_info_manager;
            TextView accountInfoManagerItem = ViewBindings.findChildViewById(rootView, id);
            if (accountInfoManagerItem == null) {
                break missingId;
            }

            id = R.id.item_login_address_management;
            TextView loginAddressManagementItem = ViewBindings.findChildViewById(rootView, id);
            if (loginAddressManagementItem == null) {
                break missingId;
            }

            id = R.id.item_login_devices_manager;
            TextView loginDevicesManagerItem = ViewBindings.findChildViewById(rootView, id);
            if (loginDevicesManagerItem == null) {
                break missingId;
            }

            id = R.id.iv_user_icon;
            ImageView userIconImage = ViewBindings.findChildViewById(rootView, id);
            if (userIconImage == null) {
                break missingId;
            }

            // findChildViewById is generic, so the cast to CardView happens at this assignment. If
            // the view under ll_user_icon is some other type, bind throws a ClassCastException,
            // not the missing-id NullPointerException.
            id = R.id.ll_user_icon;
            CardView userIconCard = ViewBindings.findChildViewById(rootView, id);
            if (userIconCard == null) {
                break missingId;
            }

            id = R.id.ll_user_privacy;
            LinearLayout userPrivacyLayout = ViewBindings.findChildViewById(rootView, id);
            if (userPrivacyLayout == null) {
                break missingId;
            }

            id = R.id.rl_age_name;
            RelativeLayout ageNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (ageNameLayout == null) {
                break missingId;
            }

            id = R.id.rl_area_name;
            RelativeLayout areaNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (areaNameLayout == null) {
                break missingId;
            }

            id = R.id.rl_education_name;
            RelativeLayout educationNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (educationNameLayout == null) {
                break missingId;
            }

            id = R.id.rl_gender_name;
            RelativeLayout genderNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (genderNameLayout == null) {
                break missingId;
            }

            id = R.id.rl_grade_name;
            RelativeLayout gradeNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (gradeNameLayout == null) {
                break missingId;
            }

            id = R.id.rl_school_name;
            RelativeLayout schoolNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (schoolNameLayout == null) {
                break missingId;
            }

            id = R.id.rl_user_name;
            RelativeLayout userNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (userNameLayout == null) {
                break missingId;
            }

            // The include is checked as a plain View before being wrapped, so a missing include is
            // reported by its own id.
            id = R.id.toolbar_include;
            View toolbar_include = ViewBindings.findChildViewById(rootView, id);
            if (toolbar_include == null) {
                break missingId;
            }
            LayoutAccountToolbarBinding toolbarLayout = LayoutAccountToolbarBinding.bind(toolbar_include);

            id = R.id.tv_age_name;
            TextView ageNameText = ViewBindings.findChildViewById(rootView, id);
            if (ageNameText == null) {
                break missingId;
            }

            // The layout must keep this view as a RelativeLayout; a TextView under tv_area_icon
            // would throw a ClassCastException at this assignment.
            id = R.id.tv_area_icon;
            RelativeLayout areaIconLayout = ViewBindings.findChildViewById(rootView, id);
            if (areaIconLayout == null) {
                break missingId;
            }

            id = R.id.tv_area_name;
            TextView areaNameText = ViewBindings.findChildViewById(rootView, id);
            if (areaNameText == null) {
                break missingId;
            }

            // Checked after tv_area_name and before tv_education_name. A tree missing both
            // et_address and tv_education_name therefore reports et_address.
            id = R.id.et_address;
            EditText etAddress = ViewBindings.findChildViewById(rootView, id);
            if (etAddress == null) {
                break missingId;
            }

            id = R.id.tv_education_name;
            TextView educationNameText = ViewBindings.findChildViewById(rootView, id);
            if (educationNameText == null) {
                break missingId;
            }

            id = R.id.tv_gender_name;
            TextView genderNameText = ViewBindings.findChildViewById(rootView, id);
            if (genderNameText == null) {
                break missingId;
            }

            id = R.id.tv_grade_name;
            TextView gradeNameText = ViewBindings.findChildViewById(rootView, id);
            if (gradeNameText == null) {
                break missingId;
            }

            id = R.id.tv_school_name;
            TextView schoolNameText = ViewBindings.findChildViewById(rootView, id);
            if (schoolNameText == null) {
                break missingId;
            }

            id = R.id.tv_secret_protocol;
            TextView secretProtocolText = ViewBindings.findChildViewById(rootView, id);
            if (secretProtocolText == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            TextView userNameText = ViewBindings.findChildViewById(rootView, id);
            if (userNameText == null) {
                break missingId;
            }

            // tv_user_name_title and the following tv_user_nickname must be present, or bind stops
            // at whichever is missing first.
            id = R.id.tv_user_name_title;
            TextView tvUserNameTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvUserNameTitle == null) {
                break missingId;
            }

            id = R.id.tv_user_nickname;
            TextView tvUserNickName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserNickName == null) {
                break missingId;
            }

            id = R.id.tv_user_protocol;
            TextView userProtocolText = ViewBindings.findChildViewById(rootView, id);
            if (userProtocolText == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout; any other root type throws a
            // ClassCastException here.
            return new ActivityWelderexAccountInfoBinding((LinearLayout) rootView,
                    accountInfoManagerItem, loginAddressManagementItem, loginDevicesManagerItem,
                    userIconImage, userIconCard, userPrivacyLayout, ageNameLayout, areaNameLayout,
                    educationNameLayout, genderNameLayout, gradeNameLayout, schoolNameLayout,
                    userNameLayout, toolbarLayout, ageNameText, areaIconLayout, areaNameText,
                    etAddress, educationNameText, genderNameText, gradeNameText, schoolNameText,
                    secretProtocolText, userNameText, userProtocolText);
        }
        // Reached only through a break. getResourceName gives the package:type/name form of the id
        // that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
