/*
 * Supplies a Huawei update-check callback whose four handlers all do nothing, so any update
 * result, install info or store error is ignored.
 */
package com.welderex.pay.dao

import android.content.Intent
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack

class HuaweiHmsStatusCallback : CheckUpdateCallBack {
    override fun onUpdateInfo(intent: Intent) {
    }

    override fun onMarketInstallInfo(intent: Intent) {
    }

    override fun onUpdateStoreError(i: Int) {
    }

    override fun onMarketStoreError(i: Int) {
    }
}
