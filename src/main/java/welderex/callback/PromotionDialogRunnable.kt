/*
 * Runnable that shows a promotion ad dialog over a dispatcher activity once the promotion has both
 * an id and a banner image; kind 0 is the home-page case and others the purchase-page-close case,
 * differing in log text and the new-feature check.
 */
package welderex.callback

import android.view.View
import androidx.fragment.app.DialogFragment
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.framework.repo.operation.api.AppPromotionApi
import com.welderex.framework.repo.operation.widget.AppAdDialogFragment
import com.welderex.log.api.WelderexLogApi

class PromotionDialogRunnable(val info: AppPromotionInfo, val activity: AppDispatcherActivity, val function: ((View?, AppPromotionInfo) -> Unit)?, val kind: Int) : Runnable {
    override fun run() = AppPromotionApi.run {
        try {
            val nid = info.nid
            val imageFilePath = info.bannerFilePath
            // Without both an id and a banner path the dialog cannot be built, so the run only
            // logs and returns.
            if (nid.isNullOrEmpty() || imageFilePath.isNullOrEmpty()) {
                when (kind) {
                    0 -> WelderexLogApi.eLog("$logTag->showAppHomePromotions() nid=${info.nid} imageFilePath=${info.bannerFilePath}")
                    else -> WelderexLogApi.eLog("$logTag->showAppPurchasePageClosePromotions() nid=${info.nid} imageFilePath=${info.bannerFilePath}")
                }
                return@run
            }
            when (kind) {
                0 -> {
                    // On the home page, showing is skipped while a new-feature dialog is already
                    // up for this id.
                    if (isNewFeatureDialogShowing(activity, nid)) return@run
                }
                else -> {}
            }
            val dialog = AppAdDialogFragment.newInstance(nid, imageFilePath)
            val transaction = activity.supportFragmentManager
            dialog.show(transaction, "AppAdDialogFragment")
            dialog.callback = function
        } catch (e: Throwable) {
            // Any Throwable from the checks, building or showing is logged under the API's tag
            // instead of propagating.
            WelderexLogApi.exception(logTag, e)
        }
    }
}
