/*
 * Tap action bound to one promotion: it counts the click in the database when nid is not empty,
 * logs an app_04_ event, and opens the banner with the stored ImageView and the rb callback, so
 * the tapped view v is not used.
 */
package welderex.hub

import android.view.View
import android.widget.ImageView
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.log.api.WelderexLogApi

class PromotionBannerTapAction(
    private val info: AppPromotionInfo,
    private val activity: AppDispatcherActivity,
    private val view: ImageView,
    private val rb: (View, AppPromotionInfo) -> Unit): (View) -> Unit {
    override fun invoke(v: View) {
        WelderexLogApi.nLog(PromotionManager.tag + "->updatePromotionClickTimes() nid=" + info.nid)
        val nid = info.nid
        if (!nid.isNullOrEmpty()) {
            synchronized(ClassNameHolder2.lck) {
                try {
                    val database = DatabaseProvider.openDatabase(true)
                    database?.execSQL("UPDATE table_operation_ad_info SET click_count=click_count+1 WHERE nid=?;", arrayOf(nid))
                } catch (e: Exception) {
                    WelderexLogApi.exception(ClassNameHolder2.tag, e)
                }

            }
        }
        // A null nid is logged as an empty string, so the event is still recorded when no counter
        // was updated.
        TaskLogger.instance.log(info.nid ?: "", "app_04_")
        PromotionManager.openPromotionBanner(activity, view, info, rb)
    }
}
