/*
 * Decides whether to activate a limited-time offer for the stored promotion id. It returns early
 * when the id is empty, when getOfferStatus returns 0 or more, or when the promotion is neither
 * type 10 nor accepted by isLimitedOfferPromotion. Because immediate is true, the offer is
 * activated straight away.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import kotlin.random.Random

class LimitedOfferRegistrar : () -> Unit {
    val immediate = true

    override fun invoke() {
        val grant = WelderexAppEnvApi.getAppMembershipGrant()
        val promotionManager = PromotionManager
        val nid = promotionManager.getLimitedOfferNid()
        if (nid.isEmpty()) {
            WelderexLogApi.wLog(
                "[limit-time] registerLimitedDiscountedPurchasesEvent() grant=$grant nid is null."
            )
            return
        }

        val status = promotionManager.getOfferStatus(nid)
        if (status >= 0) {
            WelderexLogApi.dLog(
                "[limit-time] registerLimitedDiscountedPurchasesEvent() grant=$grant status=${
                    status
                } user has enjoying limit-time offer."
            )
            return
        }
        val promotionInfo = AdEventTracker.getPromotionInfo(nid)
        // A null promotionInfo yields a null type, which is not 10, so the decision falls to
        // isLimitedOfferPromotion(null).
        if ((promotionInfo?.type != 10 && !promotionManager.isLimitedOfferPromotion(promotionInfo))) {
            return
        }

        if (immediate) {
            promotionManager.activateLimitedOffer(promotionInfo!!.nid!!)
        } else {
            // This branch stores a per-id call count in preferences and activates once the count
            // reaches a random threshold.
            TaskHandlerHolder.getInstance().addLabel2("app_12_$grant")

            val count by PreferenceDelegate("006740_$nid", 0)
            val abandonsPurchaseCount = count + 1
            PreferenceDelegate.saveValue("006740_$nid", abandonsPurchaseCount)
            WelderexLogApi.dLog("[limit-time] registerLimitedDiscountedPurchasesEvent() grant=$grant abandonsPurchaseCount=$abandonsPurchaseCount")

            // The first call only stores a count of 1.
            if (abandonsPurchaseCount>1) {
                val maxAbandonsPurchaseTime = promotionInfo!!.condition?.stopbuy?:0
                if (maxAbandonsPurchaseTime>=2) {
                    // With stopbuy 4, randomTime is 2, 3 or 4, because the upper bound is
                    // exclusive; a new threshold is drawn on every call.
                    val randomTime = Random.nextInt(2,maxAbandonsPurchaseTime+1)
                    WelderexLogApi.dLog("[limit-time] registerLimitedDiscountedPurchasesEvent() grant=$grant max abandons purchase time=${maxAbandonsPurchaseTime} randomTime=$randomTime")

                    if (abandonsPurchaseCount>=randomTime) {
                        promotionManager.activateLimitedOffer(promotionInfo.nid!!)
                    }
                }
            }
        }
    }
}
