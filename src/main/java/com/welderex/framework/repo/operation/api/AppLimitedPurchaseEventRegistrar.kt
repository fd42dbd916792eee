/*
 * Decides whether to open the limited-time purchase offer. It returns early when there is no
 * current limited-time nid or when its status is 0 or higher. Otherwise it loads the promotion and
 * goes on only for type 10 or a promotion that passes isPromotionValid2. A delayed task opens the
 * offer at once. Any other call raises a stored per-nid counter and opens the offer only when the
 * counter reaches a random threshold.
 */
package com.welderex.framework.repo.operation.api

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.api.AppDBPromotionApi
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.framework.repo.io.api.AppStatisticBuilder
import com.welderex.log.api.WelderexLogApi
import kotlin.random.Random

internal class AppLimitedPurchaseEventRegistrar(
    private val isDelayTask: Boolean
) {
    operator fun invoke() {
        val grant = WelderexAppEnvApi.getAppMembershipGrant()
        val nid: String = AppPromotionApi.getLimitedTimePurchaseNowNid2()
        if (nid.isEmpty()) {
            WelderexLogApi.wLog("[limit-time] registerLimitedDiscountedPurchasesEvent() grant=$grant nid is null.")
            return
        }
        val status: Int = AppPromotionApi.getLimitedTimePurchaseStatus(nid)
        if (status >= 0) {
            WelderexLogApi.dLog("[limit-time] registerLimitedDiscountedPurchasesEvent() grant=$grant status=$status user has enjoying limit-time offer.")
            return
        }

        val adInfo: AppPromotionInfo? = AppDBPromotionApi.findPromotionById(nid)
        // When adInfo is null, adInfo?.type is null, so only isPromotionValid2 decides.
        if (adInfo?.type == 10 ||
            AppPromotionApi.isPromotionValid2(adInfo)
        ) {
            // 是否是延时任务
            if (isDelayTask) {
                // 在延时任务中，直接触发
                AppPromotionApi.getCouponAndShowLimitTimePurchaseActivity2(adInfo!!.nid!!)
            } else {
                AppStatisticBuilder.getInstance().addLabel2("app_12_$grant")
                val preferenceKey = "006740_$nid"
                // The delegate reads the stored count, which defaults to 0, when the count is used
                // on the next line; the new value is written back explicitly.
                val count: Int by AppSharedPreferenceApi(preferenceKey, 0)
                // The counter grows by one on each call: the first call stores 1 and never
                // triggers, and the second stores 2.
                val abandonsPurchaseCount: Int = count + 1
                AppSharedPreferenceApi.putValue(preferenceKey, abandonsPurchaseCount)
                WelderexLogApi.dLog("[limit-time] registerLimitedDiscountedPurchasesEvent() grant=$grant abandonsPurchaseCount=$abandonsPurchaseCount")

                // 判断是否允许继续触发
                if (abandonsPurchaseCount > 1) {
                    // 获取stopbuy 预置触发次数
                    val maxAbandonsPurchaseCount: Int = adInfo!!.condition?.stopbuy ?: 0
                    // 在stopbuy与2之间随机选取一个值T
                    if (maxAbandonsPurchaseCount >= 2) {
                        // 随机一个T，触发通知。
                        val T: Int = Random.nextInt(2, maxAbandonsPurchaseCount + 1)
                        // nextInt excludes its upper bound, so T ranges from 2 to stopbuy
                        // inclusive, e.g. stopbuy 4 gives 2, 3 or 4; a missing stopbuy or one
                        // below 2 never triggers.
                        WelderexLogApi.dLog("[limit-time] registerLimitedDiscountedPurchasesEvent() grant=$grant max abandons purchase time=$maxAbandonsPurchaseCount randomTime=$T")
                        // T is drawn anew on each call, so with count 3 and stopbuy 4 the offer
                        // opens only when T is 2 or 3.
                        if (abandonsPurchaseCount >= T) {
                            AppPromotionApi.getCouponAndShowLimitTimePurchaseActivity2(adInfo.nid!!)
                        }
                    }
                }
            }
        }
    }
}
