/*
 * Runs when a promotion view is tapped. It logs the nid and increments that promotion's click
 * count in the local database. It then records a label prefixed with app_04_ through TaskLogger
 * and passes the same activity, view, info and callback to the promotion dialog.
 */
package welderex.hub

import android.view.View
import android.widget.TextView
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.log.api.WelderexLogApi

class PromotionClickHandler(
    val promotionInfo: AppPromotionInfo,
    val activity: AppDispatcherActivity,
    val view: TextView,
    val callback: (View, AppPromotionInfo) -> Unit
) : (View) -> Unit {
    override fun invoke(v: View) {
        WelderexLogApi.nLog(PromotionManagerHolder.logTag + "->updatePromotionClickTimes()" + " nid=" + promotionInfo.nid)
        val nid = promotionInfo.nid
        // A null or empty nid skips the count update, but the label and dialog steps still run.
        if (!nid.isNullOrEmpty()) {
            // Counts the click for this promotion in the local database.
            synchronized(PromotionAdDao) {
                try {
                    val db = DicDbUtil.getDatabase(true)
                    db?.execSQL("UPDATE table_operation_ad_info SET click_count=click_count+1 WHERE nid=?;", arrayOf(nid))
                } catch (ex: java.lang.Exception) {
                    WelderexLogApi.exception(
                        PromotionAdDao.tag,
                        ex
                    )
                }
            }
        }

        val taskLogger = TaskLogger.getInstance()
        // A null nid is recorded with an empty label key.
        val logKey = promotionInfo.nid ?: ""

        taskLogger.addPrefixedLabel(logKey, "app_04_")
        PromotionManagerHolder.showPromotionDialog(
            activity,
            view,
            promotionInfo,
            callback
        )
    }
}
