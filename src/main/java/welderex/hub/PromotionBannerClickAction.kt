/*
 * Click action for one promotion banner: when its nid is not empty, it adds one to the click_count
 * in table_operation_ad_info, then logs an app_04_ task event and opens the promotion through
 * PromotionManager. The ImageView it was built with is passed on, not the clicked view v.
 */
package welderex.hub

import android.view.View
import android.widget.ImageView
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.log.api.WelderexLogApi

class PromotionBannerClickAction(private val info: AppPromotionInfo,
                                 private val activity: AppDispatcherActivity,
                                 private val view: ImageView,
                                 private val rb: (View, AppPromotionInfo) -> Unit): (View) -> Unit {
    override fun invoke(v: View) {
        WelderexLogApi.nLog(PromotionManager.tag + "->updatePromotionClickTimes() nid=" + info.nid)
        val nid = info.nid
        if (!nid.isNullOrEmpty()) {
            // Holding the shared ClassNameHolder2.lck keeps this update from running alongside
            // other code that locks on it; errors are logged, and the click still goes ahead.
            synchronized(ClassNameHolder2.lck) {
                try {
                    val database = DatabaseProvider.openDatabase(true)
                    database?.execSQL("UPDATE table_operation_ad_info SET click_count=click_count+1 WHERE nid=?;", arrayOf(nid))
                } catch (e: Exception) {
                    WelderexLogApi.exception(ClassNameHolder2.tag, e)
                }

            }
        }
        TaskLogger.instance.log(info.nid ?: "", "app_04_")
        PromotionManager.openPromotionBanner(activity, view, info, rb)
    }
}
