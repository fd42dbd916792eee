/*
 * When run, shows one home promotion banner in the given container, or logs its details when there
 * is nothing to show. To show it, the runnable makes the container visible, adds a new ImageView
 * loaded from the banner file, and reports the show. It also records the nid with the app_02_
 * prefix and binds the image click to PromotionBannerClickAction. runCatching logs any exception
 * instead of letting it leave run.
 */
package welderex.hub

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.log.api.WelderexLogApi

internal class PromotionBannerRunnable2(
    private val adDetailInfo: AppPromotionInfo,
    private val orderId: ViewGroup,
    private val container: AppDispatcherActivity,
    private val callback: Function2<*, *, *>
) : Runnable {
    override fun run() {
        runCatching {
            val isNidEmpty: Boolean = adDetailInfo.nid.isNullOrEmpty()
            val activity: AppDispatcherActivity = container
            val viewGroup: ViewGroup = orderId
            // An empty nid forces a null path, so the banner is skipped even when its file path is
            // set.
            val imageFilePath = if (isNidEmpty) null else adDetailInfo.bannerFilePath
            if (imageFilePath.isNullOrEmpty()) {
                WelderexLogApi.eLog(
                    "${PromotionManager.tag}->showAppHomePromotions(" +
                            ") type=${adDetailInfo.type} " +
                            "nid=${adDetailInfo.nid} " +
                            "floatingPromotionContainer=${orderId} " +
                            "imageFilePath=${adDetailInfo.bannerFilePath}"
                )
            } else {
                viewGroup.visibility = View.VISIBLE
                val image = ImageView(activity)
                viewGroup.addView(image)
                WelderexAppUiApi.loadFileImage(image, adDetailInfo.bannerFilePath, 0, true)
                AdEventTracker.reportShown(adDetailInfo.nid)
                TaskLogger.TaskHandlerHolder.getInstance().addPrefixedLabel(
                    adDetailInfo.nid ?: "",
                    "app_02_"
                )
                ViewClickBinder.bindClick(image, PromotionBannerClickAction(adDetailInfo, activity, image, callback))
            }
        }.onFailure {
            WelderexLogApi.exception(PromotionManager.tag, it)
        }
    }
}
