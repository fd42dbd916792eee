/*
 * Places a goods order and then starts the payment app chosen by ctype. When invoked, it requests
 * the order from the server and checks the reply. If the reply carries order content, the order id
 * is stored on the shared DaoAppPay and the order data goes to that object's Alipay or WeChat
 * start method. A failed request or empty content ends with a log entry and a toast, except state
 * 4, which goes to pay.handlePayCallback instead.
 */
package com.welderex.pay.dao

import androidx.fragment.app.FragmentActivity
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.pay.R

internal class DaoAppPayStartPayForGoods1(
    private val goodsId: String,
    private val quantity: Int,
    private val addressId: String,
    private val ctype: String,
    private val pay: DaoAppPay,
    private val activity: FragmentActivity,
) : () -> Unit {
    override fun invoke() {
        //3.1 向服务器请求下单
        val order = WelderexAppRequestApi.orderForGoods(goodsId, quantity, addressId, ctype)
        // A missing orderData counts as a failed request, so the server message is shown and pay
        // is not touched.
        if (order.orderData == null) {
            WelderexLogApi.eLog("startPay() order.php request error orderData=${order.orderData} state=${order.state} msg=${order.msg}!")
            WelderexAppUiApi.showToast(order.msg)
            return
        }
        //3.2 判断下单结果
        val content = order.orderData?.optString("content")
        if (content.isNullOrEmpty()) {
            // With empty content, state 4 goes to the pay callback as (null, true) rather than
            // being reported as an order failure.
            if (order.state == 4) {
                pay.handlePayCallback(null, true)
            } else {
                WelderexLogApi.eLog("startPay() order.php request error content=$content!")
                WelderexAppUiApi.showToast(R.string.pay_module_order_create_failed)
            }
            return
        }
        //3.3 根据支付方式开启支付
        WelderexLogApi.dLog("startPay() order.php success open third pay ctype=$ctype")
        // orderNo is set before either payment start, and also when ctype matches neither branch
        // below.
        pay.orderNo = order.orderId
        // Any ctype other than "alipay" or "wxpay" starts nothing.
        when (ctype) {
            "alipay" -> {
                pay.onAliPayStart(activity, order.orderData!!)
            }

            "wxpay" -> {
                pay.onWxPayStart(activity, order.orderData!!)
            }
        }
    }
}
