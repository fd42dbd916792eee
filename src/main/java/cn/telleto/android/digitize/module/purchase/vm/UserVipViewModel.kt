/*
 * Builds the VIP screen's price options in one coroutine. It fetches the limited-time coupon,
 * reads the stored price info on the IO dispatcher, and swaps eligible options for their upgrade.
 * It then tags each option with the coupon's price and message when the coupon applies to it, and
 * posts the list to purchaseOptions. The other LiveData fields hold screen state, and the
 * companion checks authorization over the configured app ids.
 */
package cn.telleto.android.digitize.module.purchase.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cn.telleto.android.digitize.config.AppConfigConstant
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.repo.database.api.DBHomeModuleApi

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.network.pojo.GenCouponBean
import com.welderex.framework.repo.operation.api.AppPromotionApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserVipViewModel : BaseViewModel() {

    /**
     * Holds the last fetched coupon; each call to loadPurchaseInfo replaces it, and the tagging
     * loop reads it.
     */
    var coupon: GenCouponBean? = null
    val isLoading = MutableLiveData<Boolean>(true)
    val isPurchaseInfoLoading = MutableLiveData<Boolean>(true)

    val errorMessage = MutableLiveData<Any?>()
    val purchaseOptions = MutableLiveData<MutableList<HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo>?>()
    val couponListKey = MutableLiveData<Any?>()
    val couponListName = MutableLiveData<String>("coupon_list")
    val purchaseStatus = MutableLiveData<Any?>()
    val vipLevel = MutableLiveData<Any?>()
    val purchaseQuantity = MutableLiveData<Int>(0)
    val selectedQuantity = MutableLiveData<Int>(0)
    val defaultQuantity = MutableLiveData<Int>(0)
    val limitTimePurchaseInfo = MutableLiveData<GenCouponBean?>()
    val limitTimePurchaseCouponName = MutableLiveData<String>("")

    // Read by fragment_layout_vip_member: the account and member-right rows, the selected price
    // option and the selected tab of the price options.
    val showAccountView = MutableLiveData<Boolean>()
    val showMemberRight = MutableLiveData<Boolean>()
    val priceInfoData = MutableLiveData<HomeModuleInfo.HomeModulePriceInfo.HomeModulePriceSubInfo>()
    val tabPosition = MutableLiveData<Int>(0)

    // Reloads the price options for the selected tab.
    fun loadPurchaseInfo(tab: Int) {
        // The tab is stored for observers before the reload starts.
        tabPosition.value = tab
        loadPurchaseInfo()
    }

    fun loadPurchaseInfo() {
        viewModelScope.launch {
            coupon = AppPromotionApi.getLimitedTimePurchaseCoupon(null)
            limitTimePurchaseInfo.value = coupon
            // Null parts become empty, so a coupon named "A" with no purchasemsg gives "A ", and
            // no coupon gives a single space.
            limitTimePurchaseCouponName.value = (limitTimePurchaseInfo.value?.couponname ?: "") +
                    " " +
                    (limitTimePurchaseInfo.value?.purchasemsg ?: "")

            // A null price info leaves mutablePriceOptions null, so null is what gets posted.
            val originalHomeModulePriceInfo = withContext(Dispatchers.IO) {
                DBHomeModuleApi.loadPriceInfo("2562561", gson)
            }

            // 使用可变列表
            val mutablePriceOptions = originalHomeModulePriceInfo?.quantity_subs?.toMutableList()

            originalHomeModulePriceInfo?.quantity_subs?.forEach { item ->
                val targetAppId = "2562560"

                // Replace the option with its upgrade only if logged in and authorized
                item.upgrade?.let { upgradeItem ->
                    if (WelderexAppAccountApi.isLogin) { // Ensure user is logged in
                        if (WelderexAppAuthApi.isAuthorize(targetAppId, true)) {
                            // Only replace if one of these conditions is true:
                            // 1. upcouponLimit is not true
                            // 2. The user is NOT a discount user (isUserDiscountUpgrade is false)
                            if (!(upgradeItem.upcouponLimit == true &&
                                        WelderexAppEnvApi.isUserDiscountUpgrade()
                                        )
                                ) {
                                // The upgrade takes the old entry's position; indexOf and remove
                                // go by equals, so the first equal entry is the one swapped out.
                                val index = mutablePriceOptions?.indexOf(item)
                                mutablePriceOptions?.remove(item)
                                mutablePriceOptions?.add(index ?: 0, upgradeItem)
                            }
                        }
                    }
                }

                // * Set Coupon price
                var isOptionRelatedToLimitTimeCoupons = false

                // With applyall "1" every option matches. Otherwise an option matches when some
                // applylist entry has the same grant, the same unlimited flag and the same
                // quantity. A null unlimited counts as false, so an option with null matches an
                // entry with false.
                if (coupon?.applyall == "1") {
                    isOptionRelatedToLimitTimeCoupons = true
                } else {
                    coupon?.applylist?.forEach {
                        if (item.grant == it.grant) {
                            if ((item.unlimited == true) == (it.unlimited == true)) {
                                if (item.quantity == it.quantity) {
                                    isOptionRelatedToLimitTimeCoupons = true
                                }
                            }
                        }
                    }
                }
                // 确保couponPrice非null且可以安全地转换为Int
                item.limitTimePurchaseCouponPrice = if (isOptionRelatedToLimitTimeCoupons) coupon?.price?.toIntOrNull() ?: 0 else 0
                item.limitTimePurchaseInfo = if (isOptionRelatedToLimitTimeCoupons) coupon?.purchasemsg ?: "" else null

            }

            // 将可变列表赋值给 originalHomeModulePriceInfo.quantity_subs
            originalHomeModulePriceInfo?.quantity_subs = mutablePriceOptions
            // Post the updated list to LiveData
            purchaseOptions.postValue(mutablePriceOptions)
        }
    }

    companion object {
        /**
         * Every id is checked without stopping early. An empty appIds gives false.
         */
        fun hasAnyAuthorization(): Boolean {
            var authorized = false
            for (authId in AppConfigConstant.appIds) {
                if (WelderexAppAuthApi.isAuthorize(authId, false)) {
                    authorized = true
                }
            }
            // True when at least one id in AppConfigConstant.appIds is authorized.
            return authorized
        }
    }
}
