// Stand-in for the Huawei app update client com.huawei.hms.jos.AppUpdateClient: no app store here, so the check reports a store error.
package com.huawei.hms.jos;

import android.content.Context;

import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    public void checkAppUpdate(Context context, CheckUpdateCallBack callback) {
        if (callback != null) callback.onUpdateStoreError(-1);
    }
}
