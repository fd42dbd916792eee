// Stand-in for the Aliyun phone-number sign-in SDK page click callback com.mobile.auth.gatewayauth.AuthUIControlClickListener.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String json);
}
