// Stand-in for the Tencent QQ open SDK profile request com.tencent.connect.UserInfo: no QQ server here, so the request fails.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        if (listener != null) listener.onError(new UiError(-2, "QQ service unavailable", null));
    }
}
