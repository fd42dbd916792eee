// Stand-in for the Aliyun phone-number sign-in SDK auth page com.mobile.auth.gatewayauth.LoginAuthActivity (never started by the stand-in helper).
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.widget.CheckBox;

public class LoginAuthActivity extends Activity {
    private CheckBox mProtocolSelectCB;
}
