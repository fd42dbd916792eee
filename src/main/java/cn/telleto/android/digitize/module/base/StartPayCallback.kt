/*
 * Function object that takes a chosen pay type. Only when the type is non-null does it start
 * payment through BaseViewModel.startPayDirectly, passing the price, quantity, grant, coupon
 * values and success callback captured at construction. A null type does nothing.
 */
package cn.telleto.android.digitize.module.base

import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo

class StartPayCallback(
    private val model: BaseViewModel,
    private val activity: BaseActivity,
    private val price: String,
    private val quantity: String,
    private val grant: String,
    private val unlimited: Boolean?,
    private val upcoupon: Boolean,
    private val upcouponCert: String,
    private val purchaseSuccessCallBack: ((AppPurchaseResultInfo) -> Unit)?
) : (String?) -> Unit {
    override fun invoke(payType: String?) {
        payType?.let {
            BaseViewModel.startPayDirectly(
                activity,
                price,
                quantity,
                grant,
                payType,
                unlimited,
                upcoupon,
                upcouponCert,
                purchaseSuccessCallBack
            )
        }
    }
}
