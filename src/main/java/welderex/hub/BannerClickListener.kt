/*
 * Handles a tap on a promotion banner image: it adds one to the promotion's click_count in
 * table_operation_ad_info, logs an app_04_ task event for its nid, then passes the banner view and
 * the rb callback to PromotionManager.openPromotionBanner. The counter update runs only when nid
 * is not empty.
 */
package welderex.hub

import android.view.View
import android.widget.ImageView
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.framework.ui.view.AppBannerPromotionView
import com.welderex.log.api.WelderexLogApi

class BannerClickListener(private val activity: AppDispatcherActivity,
                          private val rb: (View, AppPromotionInfo) -> Unit): AppBannerPromotionView.OnBannerClickListener {
    override fun onBannerClick(bannerView: ImageView, promotionInfo: AppPromotionInfo) {
        WelderexLogApi.nLog(PromotionManager.tag + "->updatePromotionClickTimes() nid=" + promotionInfo.nid)
        val nid = promotionInfo.nid
        if (!nid.isNullOrEmpty()) {
            // Holding ClassNameHolder2.lck keeps this write from running alongside other code that
            // locks on it; a database error is only logged, and the event and the opening still
            // happen.
            synchronized(ClassNameHolder2.lck) {
                try {
                    val database = DatabaseProvider.openDatabase(true)
                    database?.execSQL("UPDATE table_operation_ad_info SET click_count=click_count+1 WHERE nid=?;", arrayOf(nid))
                } catch (e: Exception) {
                    WelderexLogApi.exception(ClassNameHolder2.tag, e)
                }

            }
        }
        TaskLogger.instance.log(promotionInfo.nid ?: "", "app_04_")
        PromotionManager.openPromotionBanner(activity, bannerView, promotionInfo, rb)
    }
}
