/*
 * Creates a server order and hands it to the matching third-party payment start. It picks the
 * single-grant or grant-list order call and stops with a log or toast when order data or content
 * is missing. Otherwise it stores payType and orderNo on pay, then dispatches on ctype.
 */
package com.welderex.pay.dao

import androidx.fragment.app.FragmentActivity
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.pay.R
import org.json.JSONArray

/**
 * 类名: DaoAppPayStartPay1
 */
class DaoAppPayStartPay1(
    val grant: String?,
    val ctype: String,
    val quantity: String?,
    val unlimited: Boolean?,
    val coupons: JSONArray?,
    val upcoupon: Boolean,
    val appcoupon: String?,
    val upcouponCert: String?,
    val grants: List<String>?,
    val pay: DaoAppPay,
    val activity: FragmentActivity
) : (() -> Unit) {
    override fun invoke() {
        // A non-empty grant wins; for example grant "" with grants ["a","b"] uses the list
        // overload.
        val order = if (grant != null && grant.isNotEmpty()) {
            WelderexAppRequestApi.order(
                grant,
                ctype,
                quantity,
                unlimited,
                coupons,
                upcoupon,
                appcoupon,
                upcouponCert
            )
        } else {
            // Reached when grant is null or empty, so grants must be non-null here or this throws.
            WelderexAppRequestApi.order(
                grants!!,
                ctype,
                quantity,
                unlimited,
                coupons,
                upcoupon,
                appcoupon,
                upcouponCert
            )
        }

        WelderexLogApi.nLog("startPay() orderDialog?.dismiss()")
        // Missing order data ends the flow, showing the server's message as a toast.
        if (order.orderData == null) {
            WelderexLogApi.eLog("startPay() order.php request error orderData is null state=${order.state} msg=${order.msg}!")
            WelderexAppUiApi.showToast(order.msg)
            return
        }

        val content = order.orderData?.optString("content")
        if (content == null || content.isEmpty()) {
            // State 4 without content is reported as a successful payment with a null payload, and
            // no third-party payment is started.
            if (order.state == 4) {
                pay.handlePayCallback(null, true)
            } else {
                WelderexLogApi.eLog("startPay() order.php request error content=${content}!")
                WelderexAppUiApi.showToast(R.string.pay_module_order_create_failed)
            }
            return
        }

        WelderexLogApi.nLog("startPay() order.php success open third pay ctype=${ctype}")
        // Both values are stored before dispatch so later callbacks can read them, and the Huawei
        // success actions assert that orderNo is non-null.
        pay.payType = ctype
        pay.orderNo = order.orderId

        // Any ctype not listed here falls through silently, and no payment is started.
        when (ctype) {
            "wxpay" -> {
                pay.onWxPayStart(activity, order.orderData!!)
            }
            "alipay" -> {
                pay.onAliPayStart(activity, order.orderData!!)
            }
            "vivowxpay", "vivoalipay" -> {
                pay.onVivoPayStart(activity, ctype, order.orderData!!)
            }
            "honorpay", "honor_agreement" -> {
                pay.onHonorPayStart(activity, order.orderData!!)
            }
            "huaweipay", "huawei_agreement" -> {
                pay.onHuaweiPayStart(activity, order.orderData!!)
            }
            "alipay_agreement" -> {
                pay.onAliPayStart(activity, order.orderData!!)
            }
            "wxpay_agreement","nowwxpay","googleplay" -> {
                WelderexAppUiApi.showToast(R.string.pay_module_not_support)
            }
        }
    }
}
