// Stand-in for the Aliyun phone-number sign-in SDK custom-view hook com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);
}
