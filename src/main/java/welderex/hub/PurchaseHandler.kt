/*
 * Declares the purchase operations that a payment implementation provides. These are single and
 * batch purchases, order launch, delivery of a pay result, a check for pending orders, and
 * forwarding of activity results. Purchase and order calls report back through an optional
 * callback that receives an AppPurchaseResultInfo.
 */
package welderex.hub

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo

import org.json.JSONArray

/** 支付处理器 */
interface PurchaseHandler {
    /** 购买相关 */
    fun startPurchase(
        activity: FragmentActivity?,
        productId: String?,
        subscriptionId: String?,
        basePlanId: String?,
        offerId: String?,
        switchToProduct: Boolean?,
        debugInfo: JSONArray?,
        forceToProduct: Boolean,
        tag: String?,
        reason: String?,
        callback: ((AppPurchaseResultInfo) -> Unit)?
    )
    /**
     * Takes the same parameters as startPurchase, except that it takes a list of product ids
     * instead of a single one.
     */
    fun startBatchPurchase(
        activity: FragmentActivity?,
        productIds: List<String>?,
        subscriptionId: String?,
        basePlanId: String?,
        offerId: String?,
        switchToProduct: Boolean?,
        debugInfo: JSONArray?,
        forceToProduct: Boolean,
        tag: String?,
        reason: String?,
        callback: ((AppPurchaseResultInfo) -> Unit)?
    )

    /** 下单 */
    fun launchOrder(
        activity: FragmentActivity?,
        hash: String,
        unitNum: Int,
        price: String,
        productId: String,
        callback: ((AppPurchaseResultInfo) -> Unit)?
    )

    /** 支付结果 */
    fun onPayResult(hash: Any?)

    /** 待处理订单 */
    fun checkPendingOrders(activity: FragmentActivity)

    /**
     * Has the same signature as Activity.onActivityResult, so a host activity can forward its
     * results to the handler.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

}
