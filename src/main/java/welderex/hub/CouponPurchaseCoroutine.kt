/*
 * Runs one coupon-generation attempt on a limited-time purchase screen. It first compares the
 * granted chances with the coupons already generated, then shows a loading state and sends the
 * coupon request on Dispatchers.IO together with any stored coupon data. On success it raises the
 * generated count, stores the count per product, switches the button text and checks whether the
 * limit is now reached. The count is incremented before it is stored and before the limit check,
 * so both use the new value.
 */
package welderex.hub

import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.network.pojo.GenCouponBean
import com.welderex.framework.ui.activity.AppLimitTimePurchaseActivity
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CouponPurchaseCoroutine(
    private val activity: AppLimitTimePurchaseActivity
) {

    /**
     * Toasts, loading and binding updates run in the caller's context, and only the request runs
     * on Dispatchers.IO, so callers should invoke this from a UI-capable coroutine.
     */
    suspend fun purchaseCoupon() {
        val firstGranted = activity.firstChanceGranted
        val secondGranted = activity.secondChanceGranted
        val usedLimited = activity.generatedCouponCount
        val totalGranted = (if (firstGranted) 1 else 0) + (if (secondGranted) 1 else 0)
        // Each granted chance counts as one, so with both chances granted and one coupon
        // generated, 2 - 1 = 1 is available. With no chances granted and nothing used, 0 is
        // available, so the prompt toast is shown and nothing is requested.
        val availableCoupons = totalGranted - usedLimited

        if (availableCoupons <= 0) {
            WelderexAppUiApi.showToast(R.string.hub_limit_time_prompt_purchase_info)
            return
        }

        val loadingMsg = activity.getString(R.string.title_loading)
        activity.showLoading(loadingMsg, true)

        val response: GenCouponBean = withContext(Dispatchers.IO) {
            val couponData: String by IndexedPreferenceDelegate(0, "1203", String())
            // Previously stored coupon data is parsed and sent along with the new request.
            val cached: GenCouponBean? = if (couponData.isNotEmpty()) {
                val json = couponData
                if (json.isNotEmpty()) {
                    val adapter = WelderexAppJsonApi.moshi.adapter(GenCouponBean::class.java)
                    // A parse failure is logged and treated as having no cache, so the request
                    // still goes out without the previous coupon fields.
                    try {
                        adapter.fromJson(json)
                    } catch (e: Exception) {
                        WelderexLogApi.exception(WelderexAppJsonApi.TAG, e)
                        null
                    }
                } else null
            } else null

            // When the activity has no grant, the app-wide membership grant is used instead, and
            // the cached appcoupon and list are passed as null if nothing was parsed.
            WelderexAppRequestApi.Companion.genCoupon(
                activity.getProductId()!!,
                activity.grant ?: WelderexAppEnvApi.appMembershipGrant,
                cached?.appcoupon,
                cached?.list,
                true
            )
        }

        // The loading state is dismissed before either outcome is handled, so neither the error
        // path nor the success path leaves it showing.
        activity.dismissLoading()

        // The request counts as failed when either flag is false. A null or empty server message
        // falls back to the no-network string.
        if (!response.isSuccess || !response.isCouponValid) {
            val errorMsg = response.msg.takeIf { !it.isNullOrEmpty() }
                ?: activity.getString(R.string.hub_prompt_no_network)
            WelderexAppUiApi.showToast(errorMsg)
            return
        }

        // Only a null message falls back to the success string; a non-null message is shown as it
        // is.
        WelderexAppUiApi.showToast(
            response.msg
                ?: activity.getString(R.string.hub_limit_time_purchase_status_inflation_success)
        )

        activity.generatedCouponCount = activity.generatedCouponCount + 1

        // The key combines a fixed prefix with the product id, so each product keeps its own
        // count.
        KeyValueCache.instance.put("006745_${activity.getProductId()}", activity.generatedCouponCount)

        // This cast throws if the activity's binding is of another type.
        val dialogBinding = activity.binding as LimitTimeDialogBinding
        dialogBinding.purchaseButton.setText(R.string.hub_limit_time_purchase_to_use)
        activity.updateCouponState()

        // The limit counts as reached when the server returns the discount string "0" or the new
        // count has reached maxCouponCount. For example, with a maximum of 2, the second success
        // triggers it.
        if (response.discount == "0" || activity.generatedCouponCount >= activity.maxCouponCount) {
            activity.onCouponLimitReached()
        }
    }
}
