/*
 * Dialog button handler that opens the given promotion app through the app market API and then
 * dismisses the dialog, skipping the dismiss when no dialog is passed.
 */
package com.welderex.framework.repo.operation.api

import android.content.DialogInterface
import com.welderex.framework.api.WelderexAppMarketApi
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.db.pojo.AppSpreadingInfo

private class AppDiversionAlertDialogClickListener(private val activity: AppDispatcherActivity, private val spreadingInfo: AppSpreadingInfo) : ((DialogInterface?) -> Unit) {
    override fun invoke(di: DialogInterface?) {
        WelderexAppMarketApi.openPromotionApp(activity, spreadingInfo)
        di?.dismiss()
    }

}
