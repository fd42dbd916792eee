/*
 * Receives the grantExchange result and always dismisses the loading dialog. It shows a toast only
 * on success and opens UserInfoCollectActivity when the page type is "guide_page". It finishes the
 * activity whether or not the exchange succeeded.
 */
package cn.telleto.android.digitize.module.auth.ui

import android.content.Intent
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.init.ui.UserInfoCollectActivity

internal class OldPurchaseResultListener(private val activity: AppDetailActivity) :
    (Boolean, String?) -> Unit {
    override fun invoke(success: Boolean, message: String?) {
        activity.dismissLoadingDialog()
        if (success) {
            activity.showToast(activity.getString(R.string.exchange_grant_succes))
        }
        if (activity.pageType2 == "guide_page") {
            val startIntent = Intent(activity.currentActivity, UserInfoCollectActivity::class.java)
            activity.startActivity(startIntent)
        }
        activity.finishActivity()
    }
}
