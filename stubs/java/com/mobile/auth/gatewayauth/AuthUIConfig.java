// Stand-in for the Aliyun phone-number sign-in SDK page style com.mobile.auth.gatewayauth.AuthUIConfig (the stand-in shows no auth page, so the style is not kept).
package com.mobile.auth.gatewayauth;

import android.graphics.drawable.Drawable;

/**
 * Each setter ignores its argument and create() returns an empty config, unlike the Aliyun SDK,
 * whose config styles its auth page.
 */
public class AuthUIConfig {
    private AuthUIConfig() {
    }

    public static class Builder {
        public Builder setPageBackgroundDrawable(Drawable a0) {
            return this;
        }

        public Builder setNavHidden(boolean a0) {
            return this;
        }

        public Builder setSloganHidden(boolean a0) {
            return this;
        }

        public Builder setNumberColor(int a0) {
            return this;
        }

        public Builder setNumberSizeDp(int a0) {
            return this;
        }

        public Builder setNumFieldOffsetY(int a0) {
            return this;
        }

        public Builder setNumberFieldOffsetX(int a0) {
            return this;
        }

        public Builder setSwitchAccHidden(boolean a0) {
            return this;
        }

        public Builder setLogBtnText(String a0) {
            return this;
        }

        public Builder setLogBtnTextColor(int a0) {
            return this;
        }

        public Builder setLogBtnBackgroundDrawable(Drawable a0) {
            return this;
        }

        public Builder setLogBtnOffsetY(int a0) {
            return this;
        }

        public Builder setLogBtnOffsetX(int a0) {
            return this;
        }

        public Builder setLogBtnTextSizeDp(int a0) {
            return this;
        }

        public Builder setLogBtnHeight(int a0) {
            return this;
        }

        public Builder setLogBtnWidth(int a0) {
            return this;
        }

        public Builder setLogBtnToastHidden(boolean a0) {
            return this;
        }

        public Builder setAppPrivacyOne(String a0, String a1) {
            return this;
        }

        public Builder setAppPrivacyTwo(String a0, String a1) {
            return this;
        }

        public Builder setPrivacyConectTexts(String[] a0) {
            return this;
        }

        public Builder setAppPrivacyColor(int a0, int a1) {
            return this;
        }

        public Builder setNavColor(int a0) {
            return this;
        }

        public Builder setNavTextSizeDp(int a0) {
            return this;
        }

        public Builder setPrivacyTextSize(int a0) {
            return this;
        }

        public Builder setPrivacyOffsetY(int a0) {
            return this;
        }

        public Builder setPrivacyOffsetX(int a0) {
            return this;
        }

        public Builder setPrivacyState(boolean a0) {
            return this;
        }

        public Builder setPrivacyOperatorIndex(int a0) {
            return this;
        }

        public Builder setWebViewStatusBarColor(int a0) {
            return this;
        }

        public Builder setStatusBarColor(int a0) {
            return this;
        }

        public Builder setWebNavTextColor(int a0) {
            return this;
        }

        public Builder setWebNavTextSizeDp(int a0) {
            return this;
        }

        public Builder setWebNavReturnImgDrawable(Drawable a0) {
            return this;
        }

        public Builder setWebNavColor(int a0) {
            return this;
        }

        public Builder setLightColor(boolean a0) {
            return this;
        }

        public Builder setVendorPrivacyPrefix(String a0) {
            return this;
        }

        public Builder setVendorPrivacySuffix(String a0) {
            return this;
        }

        public Builder setAuthPageActIn(String a0, String a1) {
            return this;
        }

        public Builder setAuthPageActOut(String a0, String a1) {
            return this;
        }

        public Builder setScreenOrientation(int a0) {
            return this;
        }

        /**
         * The result carries no settings, so passing it to setAuthUIConfig changes nothing that is
         * shown.
         */
        public AuthUIConfig create() {
            return new AuthUIConfig();
        }
    }
}
