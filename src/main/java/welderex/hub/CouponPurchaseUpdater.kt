/*
 * Refreshes a coupon view model in two stages: it stores the coupon check result and a display
 * string built from it, then loads price info from the module cache on the IO dispatcher and
 * rewrites its sub-items. For a logged-in, authorized user, items with an upgrade entry may be
 * swapped for that entry in a copied list. Each original item then gets a coupon price and
 * message, or has them cleared. Because it suspends, it must run inside a coroutine.
 */
package welderex.hub

import cn.telleto.android.digitize.pojo.HomeModuleInfo
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CouponPurchaseUpdater(val viewModel: CouponViewModel) {

    suspend fun update() {
        val couponCheckResult = PromotionManager.checkCoupon(null)
        viewModel.coupon = couponCheckResult

        //更新券码信息
        val couponInfoLd = viewModel.couponInfo
        couponInfoLd.value = couponCheckResult

        val couponCodeLd = viewModel.couponCode
        // Each missing part becomes an empty string, but the space is always kept: name "A" with a
        // null message gives "A ", and both null give " ".
        couponCodeLd.value = "${couponInfoLd.value?.couponname ?: ""} ${couponInfoLd.value?.purchasemsg ?: ""}"

        //更新可用限时优惠
        val result = withContext(Dispatchers.IO) {
            ModuleDbCache.ModuleCacheDao.parsePriceInfo(
                "2562561",
                viewModel.priceQueryParams()
            )
        }
        // toMutableList builds a separate list, so the loop below can remove and insert items in
        // priceList without changing the list it iterates.
        val priceList: MutableList<HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo>? =
            result?.quantity_subs?.toMutableList()

        val couponList = result?.quantity_subs
        couponList?.forEach {
            if (it.upgrade != null && WelderexAppAccountApi.isLogin() && FreeTrialQuota.Quota.isAuthorized(
                    "2562560",
                    true
                )
            ) {
                //当前用户已购买，且当前months位置列表存在可升级项
                val getUpGradePrice = it.upgrade
                // The swap happens unless upcouponLimit is true and the environment reports a user
                // discount upgrade at the same time.
                if (getUpGradePrice?.upcouponLimit != true || !WelderexAppEnvApi.isUserDiscountUpgrade()) {
                    //满足非消耗性优化，或者不满足非消耗性优惠的限制条件，则可直接升级
                    val index = priceList?.indexOf(it)
                    priceList?.remove(it)
                    priceList?.add(index ?: 0, getUpGradePrice)
                }
            }
            // With applyall "1", every item gets the coupon. The price string is parsed to Int, so
            // null or a non-numeric value such as "abc" gives 0.
            if (viewModel.coupon?.applyall == "1") {
                it.limitTimePurchaseCouponPrice = viewModel.coupon?.price?.let {
                    it.toIntOrNull()
                } ?: 0
                it.limitTimePurchaseInfo = viewModel.coupon?.purchasemsg ?: ""
            } else {
                // A coupon matches when grant is equal, the unlimited flags agree (null counts as
                // false), and the coupon has a non-null quantity equal to the item's.
                val receivedPriceCoupon = viewModel.coupon?.applylist?.find { couponItem ->
                    it.grant == couponItem.grant && (couponItem.unlimited == true) == (it.unlimited == true) && (couponItem.quantity != null && it.quantity == couponItem.quantity)
                }
                if (receivedPriceCoupon != null) {
                    //当前已领取优惠项金额中找到有优惠的资费项
                    it.limitTimePurchaseCouponPrice = viewModel.coupon?.price?.let {
                        it.toIntOrNull()
                    } ?: 0
                    it.limitTimePurchaseInfo = viewModel.coupon?.purchasemsg ?: ""
                } else {
                    // Items with no matching coupon are reset, so values from an earlier run do
                    // not remain.
                    it.limitTimePurchaseCouponPrice = 0
                    it.limitTimePurchaseInfo = null
                }
            }
        }
        // The reordered list is written back into the cached result and also posted to the view
        // model.
        result?.quantity_subs = priceList
        viewModel.priceInfoList.postValue(priceList)
    }
}
