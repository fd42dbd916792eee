/*
 * Decides whether a type-2 promotion push is still pending, and gives activities entry points to
 * the promotion dialog, the promotion list screen and banner promotions. hasPendingPush combines
 * three stored sources: the due promotion, that promotion's show count, and install flags for the
 * preloaded apps listed in a JSON preference. The other methods only pass the activity and views
 * on to AppPromotionApi or start an activity.
 */
package com.welderex.push.api

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.db.api.AppDBPreferenceApi
import com.welderex.framework.repo.db.api.AppDBPromotionApi
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.framework.repo.db.pojo.AppSpreadingInfo
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.framework.repo.operation.api.AppPromotionApi
import com.welderex.framework.repo.operation.widget.AppPromotionListActivity
import com.welderex.log.api.WelderexLogApi
import com.squareup.moshi.Types
import welderex.callback.PromotionDialogRunnable

/**
 *
 * WelderexPushModuleApi
 */
public class WelderexPushModuleApi {
    public companion object {
        private val tag by lazy { this::class.java.simpleName }

        /**
         * Returns false when no type-2 promotion is due. Otherwise it counts whether any preloaded
         * app is flagged as installed, and uses that with the show count to decide.
         */
        public fun hasPendingPush():Boolean {
            val info = AppPromotionApi.getAppShowPromotion(2) ?: return false
            val dbShowCount = AppDBPromotionApi.getShowCount(info.nid)
            var installCount = 0
            // Delegated read of a JSON string stored under 0042. An empty value skips the install
            // check, so installCount stays 0.
            val preloadAppsJson: String by AppDBPreferenceApi(0, "0042", String())
            if (preloadAppsJson.isNotEmpty()) {
                val jsonStr = preloadAppsJson
                // JSON list of preloaded apps
                val preloadApps: List<AppSpreadingInfo>? = if (jsonStr.isEmpty()) {
                    null
                } else {
                    val type = Types.newParameterizedType(List::class.java, AppSpreadingInfo::class.java)
                    // Malformed JSON is logged and becomes null instead of throwing. A parse error
                    // therefore counts the same as having no installed app.
                    runCatching {
                        WelderexAppJsonApi.moshi.adapter<List<AppSpreadingInfo>>(type).nullSafe().fromJson(jsonStr)
                    }.onFailure { e ->
                        WelderexLogApi.exception("WelderexAppJsonApi", e, "fromJson() jsonStr=$jsonStr type=$type")
                    }.getOrNull()
                }
                if (preloadApps?.isNotEmpty() == true) {
                    // stop at the first preloaded app whose install status is 1
                    for (preloadApp in preloadApps) {
                        // Per-package flag that defaults to 0. installCount can reach at most 1,
                        // because the loop stops at the first package whose flag is 1.
                        val installStatus: Int by AppSharedPreferenceApi("0053_${preloadApp.pkgname}", 0)
                        if (installStatus == 1) {
                            installCount++
                            break
                        }
                    }
                }
            }

            // Example: a show count of 3 with no flagged app returns false, while a show count of
            // 0 returns true whatever the flags are. An already shown promotion stays pending only
            // if a preloaded app is flagged.
            if (dbShowCount > 0 && installCount == 0)
                return false

            return true
        }

        /**
         * Shows the due promotion dialog of the given type on activity; its clicks go to
         * promotionExtraHandle. Nothing is shown when no promotion of the type is due.
         */
        public fun pushPromotionDialog(activity: AppDispatcherActivity, type: Int, promotionExtraHandle: ((View?, AppPromotionInfo) -> Unit)?) {
            // Returns quietly when no promotion of the type is due. runOnUiThread lets this be
            // called from any thread.
            val promotion = AppPromotionApi.getAppShowPromotion(type) ?: return
            activity.runOnUiThread(PromotionDialogRunnable(promotion, activity, promotionExtraHandle, 0))
        }

        public fun openPromotionList(activity: AppDispatcherActivity) {
            activity.startActivity(Intent(activity, AppPromotionListActivity::class.java))
        }

        public fun showPromotion(
            activity: AppDispatcherActivity,
            cell: ViewGroup,
            refContentView: FrameLayout? = null,
            view: View? = null
        ) {
            // Passes null as the third argument, and the optional views default to null when
            // omitted.
            AppPromotionApi.showAppBannerPromotions2(activity, cell, null, refContentView, view)
        }
    }
}
