/*
 * Ends a grant request on an AppDetailActivity: it hides the loading indicator, shows a toast only
 * on success, and always finishes the activity.
 */
package cn.telleto.android.digitize.module.auth.ui

import android.content.Intent
import cn.telleto.android.digitize.module.init.ui.UserInfoCollectActivity
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

class AppDetailGrantCallback(private val activity: AppDetailActivity) : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, failMessage: String) {
        activity.dismissLoading()
        if (success) {
            activity.showToast(activity.getString(R.string.exchange_grant_succes))
        }
        // This check runs whether or not the grant succeeded, so a guide-page flow still opens
        // user info collection after a failed grant.
        if (activity.pageType2 == "guide_page") {
            activity.startActivity(Intent(activity.currentActivity, UserInfoCollectActivity::class.java))
        }
        activity.finishActivity()
    }
}
