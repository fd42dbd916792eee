/*
 * Finishes a purchase after the store returns. It shows a verifying dialog, sends each Huawei or
 * Honor receipt through receiptDataNotify, and authorizes again with the grant or grants held by
 * DaoAppPay. It then picks one outcome on the main thread. The work between the two posts runs on
 * whatever thread calls invoke, while every dialog and every payResultCallback call runs on
 * pay.mainHandler. A state-8 notify bean shows a tips dialog and stops. A failed authorization
 * offers a retry through pay.handlePayCallback. Otherwise success is reported, with a subscription
 * dialog first for price type 2.
 */
package com.welderex.pay.dao

import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.FragmentActivity
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.network.pojo.PayReceiptNotifyBean
import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo
import com.welderex.log.api.WelderexLogApi
import com.welderex.pay.R
import com.welderex.plugin.honor.honorapi.HonorPurchaseProductInfo
import com.huawei.hms.iap.entity.InAppPurchaseData
import java.text.DecimalFormat

/**
 * hmsPayInAppPurchaseDataList holds the raw receipt strings. inAppPurchaseData is the store's
 * purchase object: it is read as InAppPurchaseData for Huawei or wrapped in
 * HonorPurchaseProductInfo for Honor.
 */
internal class HandlePayCallbackAction(
    private val pay: DaoAppPay,
    private val hmsPayIsReceiptPurchases: Boolean,
    private val hmsPayInAppPurchaseDataList: List<String>?,
    private val orderId: String?,
    private val inAppPurchaseData: Any?,
    private val hmsPayPriceType: Int?
) : () -> Unit {

    override fun invoke() {
        // Both locals are captured by the posted lambdas below. payReceiptNotifyBean is written on
        // the calling thread before the second post, and loadingDialog is written inside the first
        // post.
        var payReceiptNotifyBean: PayReceiptNotifyBean? = null
        var loadingDialog: AppCompatDialog? = null

        // Posted so the dialog is built on the main thread. Both runnables go to the same handler
        // queue, so the dismiss posted later runs after this one has assigned loadingDialog.
        pay.mainHandler.post {
            loadingDialog = WelderexAppUiApi.showLoadingDialog(pay.activityRef?.get(), R.string.pay_module_verify)
        }

        // Receipts are sent only for the Huawei pay types, and only when receipt checking was
        // requested and the list is non-empty; other pay types leave payReceiptNotifyBean null.
        if (pay.payType == "huaweipay" || pay.payType == "huawei_agreement") {
            if (hmsPayIsReceiptPurchases &&
                hmsPayInAppPurchaseDataList?.isNotEmpty() == true
            ) {
                // Each receipt is sent in turn, and a bean is kept only when its state is 8, so a
                // later non-8 result does not clear an earlier match: for receipts returning 8
                // then 3, the state-8 bean stays. orderId!! throws if the order id is null here.
                for (hmsPayInAppPurchaseData in hmsPayInAppPurchaseDataList) {
                    val notifyBean =
                        WelderexAppRequestApi.receiptDataNotify(
                            pay.payType!!,
                            pay.grant,
                            pay.grants,
                            orderId!!,
                            hmsPayInAppPurchaseData
                        ) as? PayReceiptNotifyBean
                    if (notifyBean != null && notifyBean.state == 8) {
                        payReceiptNotifyBean = notifyBean
                    }
                    // Logs the kept bean's state, which need not be this receipt's result.
                    WelderexLogApi.nLog(
                        "[华为支付][检查商品购买状态] receiptDataNotify() payGrant=${pay.grant} payReceiptNotifyBean state=${payReceiptNotifyBean?.state}"
                    )
                }
            }
        } else if (pay.payType == "honorpay" || pay.payType == "honor_agreement") {
            // Same receipt loop as the Huawei branch, differing only in the log tag.
            if (hmsPayIsReceiptPurchases &&
                hmsPayInAppPurchaseDataList?.isNotEmpty() == true
            ) {
                for (hmsPayInAppPurchaseData in hmsPayInAppPurchaseDataList) {
                    val notifyBean =
                        WelderexAppRequestApi.receiptDataNotify(
                            pay.payType!!,
                            pay.grant,
                            pay.grants,
                            orderId!!,
                            hmsPayInAppPurchaseData
                        ) as? PayReceiptNotifyBean
                    if (notifyBean != null && notifyBean.state == 8) {
                        payReceiptNotifyBean = notifyBean
                    }
                    WelderexLogApi.nLog(
                        "[荣耀支付][检查商品购买状态] receiptDataNotify() payGrant=${pay.grant} payReceiptNotifyBean state=${payReceiptNotifyBean?.state}"
                    )
                }
            }
        }
        // 如果grant不为空，则优先验证该grant
        var authenticationGrant: String? = null
        // grant wins over grants. With grants, the whole list goes to auth but only its first
        // element is later checked by isAuthorize. If both are empty, no auth call is made and
        // authenticationGrant stays null.
        when {
            !pay.grant.isNullOrEmpty() -> {
                authenticationGrant = pay.grant
                WelderexAppRequestApi.auth(pay.grant!!)
            }
            !pay.grants.isNullOrEmpty() -> {
                authenticationGrant = pay.grants!![0]
                WelderexAppRequestApi.auth(pay.grants!!)
            }
        }

        // All outcome handling runs on the main thread after the loading dialog is dismissed; each
        // return@post leaves only this runnable.
        pay.mainHandler.post {
            loadingDialog?.dismiss()
            if (pay.payType == "huaweipay" || pay.payType == "huawei_agreement") {
                // A safe cast: a retry passes null purchase data, so this can be null, and the
                // subscription path below then only logs.
                val hmsPayInAppPurchaseData = this.inAppPurchaseData as? InAppPurchaseData
                // State 8 with any price type other than 2 ends the flow with a dialog showing the
                // bean's msg and acc_str; payResultCallback is not called on this path.
                if (payReceiptNotifyBean?.state == 8
                    && hmsPayPriceType != 2
                ) {
                    val context = pay.activityRef?.get()
                    if (context == null) {
                        // With no live activity nothing can be shown, so the runnable logs and
                        // returns, skipping the callback.
                        WelderexLogApi.eLog("${pay.TAG}->handlePayCallback() context is null")
                        return@post
                    }
                    WelderexAppUiApi.showWelderexCommonDialog(
                        context,
                        context.getString(R.string.hub_title_friendly_tips),
                        "${payReceiptNotifyBean!!.msg}\n${payReceiptNotifyBean!!.acc_str}",
                        context.getString(R.string.hub_action_i_known),
                        {
                        },
                        null
                    )
                    return@post
                }
                // On failed authorization, the dialog's action reruns pay.handlePayCallback with
                // the same order and receipts but with isSuccess false and null purchase data, so
                // the whole receipt and auth sequence repeats.
                if (!WelderexAppAuthApi.isAuthorize(authenticationGrant, false)) {
                    WelderexLogApi.nLog("startPay() pay success and auth failed showPurchaseFailedDialog()!")
                    pay.showAuthFailDialog(pay.activityRef?.get()) {
                        // retry
                        pay.handlePayCallback(
                            orderId,
                            hmsPayIsReceiptPurchases,
                            hmsPayPriceType,
                            false,
                            hmsPayInAppPurchaseDataList,
                            null
                        )
                    }
                    return@post
                }
                WelderexLogApi.nLog("startPay() pay success and auth success [payCallback] and showPurchaseSuccessDialog()")
                // Price types other than 2 report success with hasShowPurchasedDialog false; type
                // 2 shows the subscription dialog first.
                if (hmsPayPriceType != 2) {
                    pay.payResultCallback?.let {
                        it(
                            AppPurchaseResultInfo(orderId, true).apply {
                                hasShowPurchasedDialog = false
                            }
                        )
                    }
                } else {
                    val context = pay.activityRef?.get()
                    if (context == null ||
                        hmsPayInAppPurchaseData == null
                    ) {
                        WelderexLogApi.eLog("${pay.TAG}->handlePayCallback() context=$context is null or inAppPurchaseInfo=$hmsPayInAppPurchaseData is null")
                    } else {
                        // renewPrice is used when positive, otherwise price. The value is divided
                        // by 100 and formatted with up to two decimals, so 1299 gives 12.99 and
                        // 1200 gives 12.
                        val price = if (hmsPayInAppPurchaseData.renewPrice > 0) {
                            hmsPayInAppPurchaseData.renewPrice
                        } else {
                            hmsPayInAppPurchaseData.price
                        }
                        val priceFormat: String =
                            java.text.DecimalFormat("0.##").format(price / 100.0f)
                        WelderexAppUiApi.showWelderexCommonDialog(
                            context,
                            context.getString(R.string.hub_title_has_subscription),
                            context.getString(
                                R.string.hub_context_has_subscription,
                                hmsPayInAppPurchaseData.productName,
                                WelderexAppEnvApi.getDateFormat(
                                    hmsPayInAppPurchaseData.expirationDate,
                                    "yyyy\u5e74MM\u6708dd\u65e5"
                                ),
                                priceFormat
                            ),
                            context.getString(R.string.hub_action_i_known),
                            {
                            },
                            context.getString(R.string.hub_action_manage),
                            {
                            }
                        )
                    }
                    // Reached whether or not the dialog above was shown, and always with
                    // hasShowPurchasedDialog true.
                    pay.payResultCallback?.let {
                        it(
                            AppPurchaseResultInfo(orderId, true).apply {
                                hasShowPurchasedDialog = true
                            }
                        )
                    }
                }
            } else if (pay.payType == "honorpay" || pay.payType == "honor_agreement") {
                // Built from the same purchase object for every Honor outcome, including those
                // that never read it.
                val honorPurchaseProductInfo = HonorPurchaseProductInfo(this.inAppPurchaseData)
                if (payReceiptNotifyBean?.state == 8
                    && hmsPayPriceType != 2
                ) {
                    val context = pay.activityRef?.get()

                    if (context == null) {
                        WelderexLogApi.eLog("${pay.TAG}->handlePayCallback() context is null")
                        return@post
                    }
                    // Uses safe calls where the Huawei branch uses !!; the state check above
                    // already ensures the bean is non-null.
                    WelderexAppUiApi.showWelderexCommonDialog(
                        context,
                        context.getString(R.string.hub_title_friendly_tips),
                        "${payReceiptNotifyBean?.msg}\n${payReceiptNotifyBean?.acc_str}",
                        context.getString(R.string.hub_action_i_known),
                        {
                        },
                        null
                    )
                    return@post
                }

                // The Honor retry matches the Huawei one, so the retried run also builds
                // HonorPurchaseProductInfo from null.
                if (!WelderexAppAuthApi.isAuthorize(authenticationGrant, false)) {
                    WelderexLogApi.nLog("startPay() pay success and auth failed showPurchaseFailedDialog()!")
                    pay.showAuthFailDialog(pay.activityRef?.get()) {
                        // retry
                        pay.handlePayCallback(
                            orderId,
                            hmsPayIsReceiptPurchases,
                            hmsPayPriceType,
                            false,
                            hmsPayInAppPurchaseDataList,
                            null
                        )
                    }
                    return@post
                }
                WelderexLogApi.nLog("startPay() pay success and auth success [payCallback] and showPurchaseSuccessDialog()")
                if (hmsPayPriceType != 2) {
                    pay.payResultCallback?.let {
                        it(
                            AppPurchaseResultInfo(orderId, true).apply {
                                hasShowPurchasedDialog = false
                            }
                        )
                    }
                } else {
                    val context = pay.activityRef?.get()

                    if (context == null ||
                        honorPurchaseProductInfo.hasProductInfo()
                    ) {
                        WelderexLogApi.eLog("${pay.TAG}->handlePayCallback() context=$context is null or inAppPurchaseInfo=$honorPurchaseProductInfo is null")
                    } else {
                        // The date shown comes from cancelTime parsed as a long, using 0 when it
                        // is missing or not numeric. The price is passed through as given, without
                        // the division and formatting used for Huawei.
                        WelderexAppUiApi.showWelderexCommonDialog(
                            context,
                            context.getString(R.string.hub_title_has_subscription),
                            context.getString(
                                R.string.hub_context_has_subscription,
                                honorPurchaseProductInfo.productName,
                                WelderexAppEnvApi.getDateFormat(
                                    honorPurchaseProductInfo.cancelTime?.toLongOrNull() ?: 0L,
                                    "yyyy\u5e74MM\u6708dd\u65e5"
                                ),
                                honorPurchaseProductInfo.price
                            ),
                            context.getString(R.string.hub_action_i_known),
                            {
                            },
                            context.getString(R.string.hub_action_manage),
                            {
                            }
                        )
                    }
                    // As in the Huawei branch, the callback fires with hasShowPurchasedDialog true
                    // whichever way the check above went.
                    pay.payResultCallback?.let {
                        it(
                            AppPurchaseResultInfo(orderId, true).apply {
                                hasShowPurchasedDialog = true
                            }
                        )
                    }
                }
            } else {
                if (payReceiptNotifyBean?.state == 8
                    && hmsPayPriceType != 2
                ) {
                    val context = pay.activityRef?.get()
                    if (context == null) {
                        WelderexLogApi.eLog("${pay.TAG}->handlePayCallback() context is null")
                        return@post
                    }
                    WelderexAppUiApi.showWelderexCommonDialog(
                        context,
                        context.getString(R.string.hub_title_friendly_tips),
                        "${payReceiptNotifyBean!!.msg}\n${payReceiptNotifyBean!!.acc_str}",
                        context.getString(R.string.hub_action_i_known),
                        {
                        },
                        null
                    )
                    return@post
                }
                if (!WelderexAppAuthApi.isAuthorize(authenticationGrant, false)) {
                    WelderexLogApi.nLog("startPay() pay success and auth failed showPurchaseFailedDialog()!")
                    pay.showAuthFailDialog(pay.activityRef?.get()) {
                        // retry
                        pay.handlePayCallback(
                            orderId,
                            hmsPayIsReceiptPurchases,
                            hmsPayPriceType,
                            false,
                            hmsPayInAppPurchaseDataList,
                            null
                        )
                    }
                    return@post
                }
                WelderexLogApi.nLog("startPay() pay success and auth success [payCallback] and showPurchaseSuccessDialog()")
                // Other pay types have no price-type split, so success is always reported with
                // hasShowPurchasedDialog false.
                pay.payResultCallback?.let {
                    it(
                        AppPurchaseResultInfo(orderId, true).apply {
                            hasShowPurchasedDialog = false
                        }
                    )
                }
            }
        }
    }
}
