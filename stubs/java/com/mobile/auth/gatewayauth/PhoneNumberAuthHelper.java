// Stand-in for the Aliyun phone-number sign-in SDK com.mobile.auth.gatewayauth.PhoneNumberAuthHelper: no carrier gateway here, so every token request fails.
package com.mobile.auth.gatewayauth;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The registered layouts, UI config, click listener, SDK info and protocol flag are stored but
 * never read, unlike the SDK, which applies them to its auth page.
 */
public class PhoneNumberAuthHelper {
    private static PhoneNumberAuthHelper instance;
    private TokenResultListener listener;
    private final PnsReporter reporter = new PnsReporter();
    private final List<AuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    private AuthUIConfig uiConfig;
    private AuthUIControlClickListener clickListener;
    private String sdkInfo;
    private boolean protocolChecked;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper();
        instance.listener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    /** Pre-login (number prefetch): no carrier gateway, so it fails. */
    public void accelerateLoginPage(int timeoutMs, PreLoginResultListener l) {
        if (l != null) l.onTokenFailed(null, "carrier gateway unavailable");
    }

    /** Signs nobody in: the listener gets a token failure. */
    public void getLoginToken(Context context, int timeoutMs) {
        TokenResultListener l = listener;
        if (l == null) return;
        try {
            JSONObject ret = new JSONObject();
            ret.put("code", ResultCode.CODE_GET_TOKEN_FAIL);
            ret.put("msg", "carrier gateway unavailable");
            l.onTokenFailed(ret.toString());
        } catch (JSONException e) {
            l.onTokenFailed(null);
        }
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfigs.clear();
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        clickListener = listener;
    }

    public void setProtocolChecked(boolean checked) {
        protocolChecked = checked;
    }

    /**
     * Both are empty here: no auth page or loading view is ever shown, so there is nothing to hide
     * or close.
     */
    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }
}
