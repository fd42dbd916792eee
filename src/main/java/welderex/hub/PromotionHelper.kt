/*
 * Entry points for showing a promotion, opening the promotion list, and deciding whether promotion
 * 2 counts as shown. The first two hand off to PromotionManager and to the list activity.
 * isPromotionShown combines a remaining count from AdEventTracker with a JSON list of spreading
 * entries read from preferences.
 */
package welderex.hub

import android.content.Intent
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.WorkerThread
import cn.telleto.android.digitize.module.base.BaseActivity
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.db.pojo.AppSpreadingInfo
import com.welderex.framework.repo.operation.widget.AppPromotionListActivity
import com.welderex.log.api.WelderexLogApi

object PromotionHelper {

    const val DEFAULT_INDEX = 0

    object PromotionActions {
        @JvmStatic
        fun showPromotion(
            activity: BaseActivity,
            hybridContainer: FrameLayout? = null,
            promotionContainer: FrameLayout? = null,
            infoLogo: ImageView? = null,
        ) {
            // The third PromotionManager argument is always passed as null from here.
            PromotionManager.showPromotion(activity, hybridContainer, null, promotionContainer, infoLogo)
        }

        @JvmStatic
        fun openPromotionList(baseDispatcher: AppDispatcherActivity) {
            // Clearing the pending promotion first means one queued earlier is dropped when the
            // full list is opened.
            PromotionManager.pendingPromotion = null
            baseDispatcher.startActivity(Intent(baseDispatcher, AppPromotionListActivity::class.java))
        }

        /**
         * Meant to run off the main thread, since it reads preferences and parses JSON.
         */
        @WorkerThread
        @JvmStatic
        fun isPromotionShown(): Boolean {
            // No stored promotion means false, whatever the count or settings.
            val data = PromotionManager.getPromotion(2) ?: return false
            val scheduledHours: Int = AdEventTracker.remainingCount(data.nid)
            val showEveryTime = PreferenceDelegate(0, "0042", "")
            val shouldShowEveryTime = when {
                (showEveryTime.load(PromotionManager.properties[2]) as String).isNotEmpty() -> {
                    val api = WelderexAppJsonApi
                    val json = showEveryTime.load(PromotionManager.properties[2]) as String?
                    var spreadingList: List<AppSpreadingInfo>? = null
                    if (json != null) {
                        val adapter = api.moshi.b<List<AppSpreadingInfo>>(gn3.d(List::class.java, AppSpreadingInfo::class.java))
                        // A parse failure is logged and leaves spreadingList null, which counts as
                        // not showing every time.
                        try {
                            spreadingList = adapter.fromJson(json)
                        } catch (e: Exception) {
                            WelderexLogApi.exception(api.TAG, e)
                        }
                    }
                    // True when any listed package has its own setting equal to 1. For example,
                    // pkgname "x" checks the key "0053_x".
                    !spreadingList.isNullOrEmpty() && spreadingList.any {
                        (SettingDelegate("0053_${it.pkgname}", 0).load(
                            PromotionManager.properties[3]
                        ) as Number).toInt() == 1
                    }
                }

                else -> false
            }
            // The promotion counts as shown when the count is 0 or less, or when any entry asks to
            // show every time. A count of 3 with no such entry gives false.
            return scheduledHours <= 0 || shouldShowEveryTime
        }
    }

    private val promotionTag: String by lazy { PromotionActions::class.java.simpleName }
}
