/*
 * Runs one in-app payment at a time by creating an order in a background task and then sending it
 * to a provider flow chosen by the ctype string: Alipay, WeChat, Huawei IAP, Honor IAP, vivo union
 * pay or a QR dialog. The current payment lives in mutable fields, which startPay and
 * startPayForGoods clear and then refill before they queue order creation. The provider start
 * methods and result handlers read orderNo from those fields. Results parsed here end in
 * handlePayCallback, which notifies a callback and queues server-side handling or order
 * cancellation. onPayServiceStart sets up whichever vendor SDK the device supports.
 */
package com.welderex.pay.dao

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.alipay.sdk.app.PayTask
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppMarketApi
import com.welderex.framework.api.WelderexAppThreadApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.framework.repo.pay.impl.AppPayImpl
import com.welderex.framework.repo.pay.pojo.AppPurchaseResultInfo
import com.welderex.log.api.WelderexLogApi
import com.welderex.pay.R
import com.welderex.pay.pojo.WxPayContentInfo
import com.welderex.pay.ui.DialogQrPay
import com.welderex.plugin.honor.honorapi.HonorIapRequestHelper
import com.welderex.plugin.vivo.util.VivoUnionHelper
import com.welderex.plugin.zhy.huaweiapi.IapRequestHelper
import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.IapClient
import com.huawei.hms.iap.entity.InAppPurchaseData
import com.huawei.hms.iap.entity.IsEnvReadyResult
import com.huawei.hms.iap.entity.IsSandboxActivatedReq
import com.huawei.hms.iap.entity.IsSandboxActivatedResult
import com.huawei.hms.jos.AppParams
import com.huawei.hms.jos.JosApps
import com.huawei.hms.support.account.request.AccountAuthParams
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.vivo.unionsdk.open.VivoPayInfo
import welderex.hub.VivoPayCallbackAdapter
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference
import org.json.JSONArray
import org.json.JSONObject

class DaoAppPay() : AppPayImpl {

    /**
     * Lazily resolves to the class's simple name and is used as the tag for every exception logged
     * here.
     */
    val TAG: String by lazy { DaoAppPay::class.java.simpleName }
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread; it is created
     * only on first access.
     */
    val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * A soft reference, so the activity can still be reclaimed under memory pressure; get() then
     * returns null, and code reading it must cope with that.
     */
    var activityRef: SoftReference<FragmentActivity>? = null
    /**
     * Order number of the payment in progress. Both start methods null it first, and every result
     * path passes it to handlePayCallback for reporting or cancellation.
     */
    var orderNo: String? = null
    /**
     * Single-grant form of the request; startPay stores whichever of grant or grants the caller
     * passed, so either may be null.
     */
    var grant: String? = null
    var grants: List<String>? = null
    var payType:String?=null;
    //商城订单处理结果回调
    var mallOrderCallback: ((AppPurchaseResultInfo) -> Unit)? = null
    /**
     * Set only by startPay and cleared by both start methods. handlePayCallback invokes it
     * directly only on failure.
     */
    var payResultCallback: ((AppPurchaseResultInfo) -> Unit)? = null
    /**
     * Replaced on every WeChat start with a freshly built API object.
     */
    var wxApi: IWXAPI? = null

    /**
     * Handles activity results forwarded from the Huawei purchase screen. Only request code 4002
     * is parsed; every other code only logs and notifies the application.
     */
    override fun onHuaweiPayCallBack(requestCode: Int, resultCode: Int, intent: Intent?) {
        WelderexLogApi.nLog("onHuaweiPayCallBack() requestCode=${requestCode} resultCode=${resultCode}")
        try {
            WelderexLogApi.nLog("[华为支付] onHuaweiPayCallBack() requestCode=$requestCode")
            // Runs before the request-code check, so the application is notified for every result
            // delivered here, including ones that are then ignored.
            AppBaseApplication.application.onPayCallback()
            if(requestCode == 4002){
                if(intent == null){
                    WelderexLogApi.eLog("[华为支付] onHuaweiPayCallBack() resultCode=$resultCode data is null")
                    return
                }
                // Parses through an IapClient built from the stored activity, which may already
                // have been reclaimed.
                val purchaseResultInfo = Iap.getIapClient(activityRef?.get()).parsePurchaseResultInfoFromIntent(intent)
                WelderexLogApi.nLog("[华为支付] onHuaweiPayCallBack() returnCode=${purchaseResultInfo.getReturnCode()}")
                // Only 0 and 60051 lead to success. For 0 the purchase state must also be 0, and
                // the raw purchase JSON is passed on with needConsume true. 60051, logged as a
                // repeat purchase, succeeds without consume data. Every other code goes down the
                // failure path.
                when (purchaseResultInfo.getReturnCode()) {
                    0 -> {
                        WelderexLogApi.nLog("[华为支付]->支付成功 inAppPurchaseData=${purchaseResultInfo.getInAppPurchaseData()}")
                        try {
                            // If the purchase JSON cannot be parsed, the exception is only logged
                            // and no callback runs for this order.
                            val inAppPurchaseData = InAppPurchaseData(purchaseResultInfo.getInAppPurchaseData())
                            // 0: purchased
                            if (inAppPurchaseData.getPurchaseState() == 0) {
                                handlePayCallback(orderNo, true, null, true, listOf(purchaseResultInfo.getInAppPurchaseData()!!))
                            }

                        } catch (e: Exception) {
                            WelderexLogApi.exception(TAG, e)
                        }

                    }
                    60000 -> {
                        WelderexLogApi.nLog("[华为支付]->取消支付")
                        // The user therefore sees two toasts: this cancel message, then the
                        // generic failure toast from handlePayCallback.
                        WelderexAppUiApi.showToast(R.string.pay_module_order_cancle)
                        handlePayCallback(orderNo, false)
                    }
                    -1 -> {
                        WelderexLogApi.nLog("[华为支付]->支付失败")
                        handlePayCallback(orderNo, false)
                    }
                    60003 -> {
                        WelderexLogApi.nLog("[华为支付]->支付产品错误")
                        handlePayCallback(orderNo, false)
                    }
                    60051 -> {
                        WelderexLogApi.nLog("[华为支付]->重复购买")
                        handlePayCallback(orderNo, true)
                    }
                    else -> {
                        WelderexLogApi.nLog("[华为支付]->returnCode exception=${purchaseResultInfo.getReturnCode()}")
                        handlePayCallback(orderNo, false)
                    }
                }
            }

        }catch (ex:Exception){
            WelderexLogApi.nLog("[华为支付] onHuaweiPayCallBack()->exception()")
            WelderexLogApi.exception(TAG, ex)
        }

    }

    /**
     * Only a PayResp is handled; any other or null data is ignored without a callback. ERR_OK is
     * the sole success, and a user cancel differs from other errors only by its extra cancel
     * toast.
     */
    override fun onWeixinPayCallBack(data: Any?) {
       try {
           if(data != null && data is PayResp){
               when (data.errCode) {
                   BaseResp.ErrCode.ERR_OK ->{
                       handlePayCallback(orderNo,true);
                   }
                   BaseResp.ErrCode.ERR_USER_CANCEL ->{
                       WelderexAppUiApi.showToast(R.string.pay_module_order_cancle)
                       handlePayCallback(orderNo,false);
                   }

                   BaseResp.ErrCode.ERR_AUTH_DENIED ->{
                       handlePayCallback(orderNo,false);
                   }
                   BaseResp.ErrCode.ERR_UNSUPPORT ->{
                       handlePayCallback(orderNo,false);
                   }
                   else->{
                       handlePayCallback(orderNo,false);
                   }
               }
               // Logged after dispatch, so a callback that throws skips this line and goes to the
               // catch below.
               WelderexLogApi.nLog("onWxPayStart() onWeixinPayCallBack() errCode=${data.errCode} extData=${data.extData}")
           }

       }catch (e:Exception){
           WelderexLogApi.exception(TAG, e)
       }
    }

    /**
     * Checks vendor support in a fixed order (Huawei, then vivo, then Honor) and initialises only
     * the first supported SDK. The isDebug preference, read through a delegate with default false,
     * only decides whether a diagnostic toast appears.
     */
    override fun onPayServiceStart(activity: FragmentActivity) {
        val isDebug by AppSharedPreferenceApi("0050", false)
        val isSupportHuaweiHms = WelderexAppEnvApi.isSupportHuaweiHms()
        val isSupportVivoHms = WelderexAppEnvApi.isSupportVivoHms()
        val isSupportHonorHms = WelderexAppEnvApi.isSupportHonorHms()
        WelderexLogApi.nLog("onPayServiceStart() activity=$activity huaweiHms=$isSupportHuaweiHms vivoHms=$isSupportVivoHms honorHms=$isSupportHonorHms")
        if (isSupportHuaweiHms) {
            if (isDebug) {
                WelderexAppUiApi.showToast(R.string.pay_module_support_huawei_pays)
            }
            WelderexLogApi.nLog("[华为支付][启动华为移动服务] onPayServiceStart() context=$activity")
            val params = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM
            // Initialises the Huawei app client with the default account auth parameters; success
            // or failure is only logged.
            JosApps.getJosAppsClient(activity).init(AppParams(params))
                .addOnSuccessListener { WelderexLogApi.nLog("[华为支付] init()->onSuccess()") }
                .addOnFailureListener { WelderexLogApi.nLog("[华为支付] init()->onFailure() error=${Log.getStackTraceString(it)}") }
            WelderexAppThreadApi.executeTask(DaoAppPayOnPayServiceStart3)
            // Queries update, environment and sandbox status after init has been requested,
            // without waiting for the init result.
            checkHuaweiHmsStatus(activity)
        }
        else if (isSupportVivoHms) {
            if (isDebug) {
                WelderexAppUiApi.showToast(R.string.pay_module_support_vivo_pays)
            }
            WelderexLogApi.nLog("[vivo支付] activity=$activity initSdk() context=$activity")
            // Initialised with the application context rather than the activity.
            VivoUnionHelper.initSdk(AppBaseApplication.application)
        }
        else if (isSupportHonorHms) {
            if (isDebug) {
                WelderexAppUiApi.showToast(R.string.pay_module_support_honor_pays)
            }
            WelderexLogApi.nLog("[荣耀支付][启动荣耀移动服务] onPayServiceStart() context=$activity")
            HonorIapRequestHelper.initHonorAMJointSdk(activity)
            WelderexAppThreadApi.executeTask(DaoAppPayOnPayServiceStart4)
        }

    }

    /**
     * Starts a mall goods order. It resets per-payment state, rejects a null activity or an empty
     * goodsId or ctype, and stores the activity and the mall callback. It then queues the
     * order-creation task, which receives this instance. addressId and quantity are passed on
     * without checks.
     */
    override fun startPayForGoods(activity: FragmentActivity?, goodsId: String, quantity: Int, addressId: String,ctype: String, callback: ((AppPurchaseResultInfo) -> Unit)?) {
        WelderexLogApi.nLog("startPayForGoods() activity=${activity?.localClassName} goodsId=$goodsId quantity=$quantity addressId=$addressId ctype=$ctype")
        orderNo = null
        grant = null
        grants = null
        payResultCallback = null
        activityRef?.clear()
        // The raw diagnostic message, parameters included, is shown to the user as a toast as well
        // as logged.
        if (activity == null || goodsId.isEmpty() || ctype.isEmpty()) {
            val msg = "startPayForGoods() create order params error activity=$activity goodsId=$goodsId ctype=$ctype!"
            WelderexLogApi.eLog(msg)
            WelderexAppUiApi.showToast(msg)
            return
        }
        activityRef = SoftReference(activity)
        mallOrderCallback = callback
        WelderexAppUiApi.showToast(R.string.pay_module_order_create)
        WelderexAppThreadApi.executeTask(DaoAppPayStartPayForGoods1(goodsId, quantity, addressId, ctype, this, activity))
    }

    /**
     * Single-grant entry point: passes grants as null so startPay validates and uses only grant.
     */
    override fun startPayByGrant(activity: FragmentActivity?, grant: String?, ctype: String?, price: String?, quantity: String?, unlimited: Boolean?, coupons: JSONArray?, usePoint: Boolean, payChannel: String?, upcouponCert: String?, callback: ((AppPurchaseResultInfo) -> Unit)?) {
        startPay(activity, grant, null, ctype, price, quantity, unlimited, coupons, usePoint, payChannel, upcouponCert, callback)
    }

    /**
     * Multi-grant entry point: passes grant as null, which also means a "qrpay" ctype will be
     * refused in startPay.
     */
    override fun startPayByGrants(activity: FragmentActivity?, grants: List<String>?, ctype: String?, price: String?, quantity: String?, unlimited: Boolean?, coupons: JSONArray?, usePoint: Boolean, payChannel: String?, upcouponCert: String?, callback: ((AppPurchaseResultInfo) -> Unit)?) {
        startPay(activity, null, grants, ctype, price, quantity, unlimited, coupons, usePoint, payChannel, upcouponCert, callback)
    }

    /**
     * Central result sink. On success a mall order only invokes mallOrderCallback, while other
     * orders queue HandlePayCallbackAction with the consume flag, purchase data, priceType and
     * extra. On failure it toasts, invokes payResultCallback and queues CancelOrderAction.
     * Example: a Huawei success arrives with needConsume true and a one-element list holding the
     * purchase JSON.
     */
    fun handlePayCallback(orderNo: String?, isSuccess: Boolean, priceType: Int? = null, needConsume: Boolean = false, purchaseDataList: List<String>? = null, extra: Any? = null) {
        if (isSuccess) {
            if (WelderexAppEnvApi.isWelderexMallOrder(orderNo)) {
                mallOrderCallback?.invoke(AppPurchaseResultInfo(orderNo, true))
                return
            }
            // The server-side follow-up runs on a worker thread, so this method returns before the
            // payment is finalised.
            WelderexAppThreadApi.executeTask(HandlePayCallbackAction(this, needConsume, purchaseDataList, orderNo, extra, priceType))
            return
        }
        WelderexAppUiApi.showToast(R.string.pay_module_pay_failed)
        payResultCallback?.invoke(AppPurchaseResultInfo(orderNo, false))
        // Cancellation is queued even when orderNo is null; what the action does with null is
        // decided there.
        WelderexAppThreadApi.executeTask(CancelOrderAction(orderNo))
    }

    /**
     * payV2 blocks until the Alipay payment UI finishes, and its map result is read for the
     * resultStatus entry.
     */
    fun onAliPayStart(activity: FragmentActivity, orderJson: JSONObject) {
        try {
            val content = orderJson.optString("content")
            val result = PayTask(activity).payV2(content, true)
            if (result == null) {
                handlePayCallback(orderNo, false)
                return
            }
            var resultStatus: String? = null
            // Equivalent to a direct lookup of "resultStatus"; it stays null when the key is
            // absent, which falls to the else branch.
            for (key in result.keys) {
                if ("resultStatus" == key) {
                    resultStatus = result[key]
                }
            }
            WelderexLogApi.nLog("onAliPayStart() resultStatus=$resultStatus")
            // "4000" fails and adds a cancel toast after the failure toast. "6001" fails with only
            // the failure toast. "6004", "8000" and "9000" are treated as success. Any other
            // value, including null, fails.
            when (resultStatus) {
                "4000" -> {
                    handlePayCallback(orderNo, false)
                    WelderexAppUiApi.showToast(R.string.pay_module_order_cancle)
                }
                "6001" -> handlePayCallback(orderNo, false)
                "6004", "8000", "9000" -> handlePayCallback(orderNo, true)
                else -> handlePayCallback(orderNo, false)
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
            handlePayCallback(orderNo, false)
        }
    }

    /**
     * Delegates parsing to the Honor helper, passing the current orderNo and a handler that wraps
     * this instance so outcomes can reach it.
     */
    fun onHonorPayCallBack(requestCode: Int, resultCode: Int, intent: Intent?) {
        WelderexLogApi.nLog("onHonorPayCallBack() requestCode=$requestCode resultCode=$resultCode")
        HonorIapRequestHelper.onHonorPayCallBack(orderNo, requestCode, resultCode, intent, HonorPayCallBackHandler(this))
    }

    /**
     * Needs non-empty content and orderNo; otherwise it only toasts that order creation failed and
     * no failure callback runs. priceType defaults to 1 when absent. Each of 0, 1 and 2 uses its
     * own callback class, while any other value returns silently. A malformed content string
     * throws and takes the failure path.
     */
    fun onHonorPayStart(activity: FragmentActivity, orderJson: JSONObject) {
        try {
            val content = orderJson.optString("content")
            if (!content.isNullOrEmpty() && !orderNo.isNullOrEmpty()) {
                (activity as? AppDispatcherActivity)?.activityResultCallback = HonorPayStartResultHandler(this)
                val contentJson = JSONObject(content)
                val productId = contentJson.optString("productId")
                val developerPayload = contentJson.optString("developerPayload")
                val priceType = contentJson.optInt("priceType", 1)
                when (priceType) {
                    0 -> HonorIapRequestHelper.queryHonorPurchases(activity, priceType, productId, orderNo!!, developerPayload, null, HonorPayStartCallbackB(this))
                    1 -> HonorIapRequestHelper.queryHonorPurchases(activity, priceType, productId, orderNo!!, developerPayload, null, HonorPayStartCallbackA(this))
                    2 -> HonorIapRequestHelper.queryHonorPurchases(activity, priceType, productId, orderNo!!, developerPayload, null, DaoAppPayOnHonorPayStart4(this))
                }
                return
            }
            WelderexAppUiApi.showToast(R.string.pay_module_order_create_failed)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
            handlePayCallback(orderNo, false)
        }
    }

    /**
     * Mirrors the Honor flow with the Huawei IapClient: it installs the activity-result handler
     * and chooses a continuation by priceType (default 1). queryHuaweiPurchases first lists owned
     * purchases and then runs that continuation. A priceType outside 0 to 2 does nothing.
     */
    fun onHuaweiPayStart(activity: FragmentActivity, orderJson: JSONObject) {
        try {
            val content = orderJson.optString("content")
            if (!content.isNullOrEmpty() && !orderNo.isNullOrEmpty()) {
                (activity as? AppDispatcherActivity)?.activityResultCallback = DaoAppPayOnHuaweiPayStart1(this)
                val contentJson = JSONObject(content)
                val productId = contentJson.optString("productId")
                val developerPayload = contentJson.optString("developerPayload")
                val priceType = contentJson.optInt("priceType", 1)
                val iapClient = Iap.getIapClient(activity)
                when (priceType) {
                    0 -> queryHuaweiPurchases(iapClient, priceType, DaoAppPayOnHuaweiPayStart3(activity, iapClient, productId, developerPayload, priceType, this))
                    1 -> queryHuaweiPurchases(iapClient, priceType, DaoAppPayOnHuaweiPayStart2(activity, iapClient, productId, developerPayload, priceType, this))
                    2 -> queryHuaweiPurchases(iapClient, priceType, DaoAppPayOnHuaweiPayStart4(activity, iapClient, productId, developerPayload, priceType, this))
                }
                return
            }
            WelderexAppUiApi.showToast(R.string.pay_module_order_create_failed)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
            handlePayCallback(orderNo, false)
        }
    }

    /**
     * Builds a vivo pay request from the order content. A missing "content" yields an empty
     * string, whose JSONObject parse throws and ends in the failure path. An empty object "{}" has
     * length 0 and fails directly. Absent fields become empty strings. The outcome is delivered to
     * VivoPayCallbackAdapter, not to this class.
     */
    fun onVivoPayStart(activity: FragmentActivity?, ctype: String?, orderJson: JSONObject) {
        try {
            val content = orderJson.optString("content")
            val orderContentJson = JSONObject(content)
            if (orderContentJson.length() <= 0) {
                handlePayCallback(orderNo, false)
                return
            }
            val orderAmount = orderContentJson.optString("orderAmount")
            val appId = orderContentJson.optString("appId")
            val cpOrderNumber = orderContentJson.optString("cpOrderNumber")
            val productName = orderContentJson.optString("productName")
            val productDesc = orderContentJson.optString("productDesc")
            val extuid = orderContentJson.optString("extuid")
            val notifyUrl = orderContentJson.optString("notifyUrl")
            val vivoSignature = orderContentJson.optString("vivoSignature")
            val vivoPayInfo = VivoPayInfo.Builder().setAppId(appId).setCpOrderNo(cpOrderNumber).setNotifyUrl(notifyUrl)
                .setOrderAmount(orderAmount).setProductDesc(productDesc).setProductName(productName)
                .setVivoSignature(vivoSignature).setExtUid(extuid).build()
            // 1: WeChat, 2: Alipay
            val vivoPayType = if ("vivowxpay" == ctype) 1 else 2
            VivoUnionHelper.payNowV2(activity, vivoPayInfo, VivoPayCallbackAdapter(), vivoPayType)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
            handlePayCallback(orderNo, false)
        }
    }

    /**
     * Decodes the content with Moshi; a decode error is logged and turned into null. A null result
     * only logs and returns without a callback. If WeChat is missing, only a toast is shown.
     * Otherwise the request is sent, and the outcome arrives later through onWeixinPayCallBack.
     */
    fun onWxPayStart(activity: FragmentActivity, orderJson: JSONObject) {
        try {
            val content = orderJson.optString("content")
            val wxPayContentInfo: WxPayContentInfo? = if (content.isNullOrEmpty()) {
                null
            } else {
                runCatching {
                    WelderexAppJsonApi.moshi.adapter(WxPayContentInfo::class.java).nullSafe().fromJson(content)
                }.onFailure {
                    WelderexLogApi.exception("WelderexAppJsonApi", it, "fromJson() jsonStr=$content type=${WxPayContentInfo::class.java}")
                }.getOrNull()
            }
            if (wxPayContentInfo == null) {
                WelderexLogApi.eLog("$TAG->onWxPayStart() wxPayContentInfo is null content=$content")
                return
            }
            val req = PayReq()
            req.appId = wxPayContentInfo.appid
            req.partnerId = wxPayContentInfo.partnerid
            req.prepayId = wxPayContentInfo.prepayid
            req.packageValue = wxPayContentInfo.packagevalue
            req.nonceStr = wxPayContentInfo.noncestr
            // The request field is a string, so the decoded timestamp is converted with toString.
            req.timeStamp = wxPayContentInfo.timestamp.toString()
            req.sign = wxPayContentInfo.sign
            wxApi = AppResourceBuilder.initWechatApi()
            if (wxApi?.isWXAppInstalled() == true) {
                // sendReq returning false, or wxApi being null, counts as an immediate failure;
                // true only means the request was handed to WeChat.
                if (wxApi?.sendReq(req) != true) {
                    handlePayCallback(orderNo, false)
                }
            } else {
                WelderexAppUiApi.showToast(R.string.pay_module_weixin_not_install)
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
            handlePayCallback(orderNo, false)
        }
    }

    /**
     * Resets per-payment state, then validates. Because && binds tighter than ||, the request is
     * rejected when the activity is null, when grant and grants are both empty, or when ctype is
     * empty. Example: grant "" with grants ["a"] passes. On success it stores the activity,
     * callback, grant and grants before choosing a flow.
     */
    fun startPay(activity: FragmentActivity?, grant: String?, grants: List<String>?, ctype: String?, price: String?, quantity: String?, unlimited: Boolean?, coupons: JSONArray?, usePoint: Boolean, payChannel: String?, upcouponCert: String?, callback: ((AppPurchaseResultInfo) -> Unit)?) {
        WelderexLogApi.nLog("startPay() activity=${activity?.localClassName} grant=$grant grants=$grants ctype=$ctype quantity=$quantity unlimited=$unlimited coupons=$coupons upcouponCert=$upcouponCert")
        orderNo = null
        this.grant = null
        this.grants = null
        payResultCallback = null
        activityRef?.clear()
        if (activity == null || grant.isNullOrEmpty() && grants.isNullOrEmpty() || ctype.isNullOrEmpty()) {
            val msg = "startPay() create order params error activity=$activity grant=$grant grants=$grants ctype=$ctype!"
            WelderexLogApi.eLog(msg)
            WelderexAppUiApi.showToast(msg)
            return
        }
        activityRef = SoftReference(activity)
        payResultCallback = callback
        this.grant = grant
        this.grants = grants
        // The QR flow works only with a single grant; it opens a dialog carrying the grant and,
        // when given, the price and quantity.
        if ("qrpay" == ctype) {
            if (!grant.isNullOrEmpty()) {
                val dialog = DialogQrPay()
                val bundle = Bundle()
                bundle.putString("extra_pay_grant", grant)
                price?.let { bundle.putString("extra_pay_price", it) }
                quantity?.let { bundle.putString("extra_pay_quantity", it) }
                dialog.arguments = bundle
                dialog.callback = DaoAppPayOnQrPayStart1(this)
                dialog.show(activity.supportFragmentManager, "DialogQrPay")
            } else {
                WelderexAppUiApi.showToast(R.string.pay_module_not_support)
            }
        }
        else if (("vivoalipay" == ctype || "vivowxpay" == ctype) && !WelderexAppMarketApi.isOtherAppInstalled("com.vivo.sdkplugin")) {
            WelderexAppUiApi.showToast(R.string.pay_module_vivo_sdk_plugin)
        }
        else if ("vivowxpay" == ctype && !WelderexAppMarketApi.isOtherAppInstalled("com.tencent.mm")) {
            WelderexAppUiApi.showToast(R.string.pay_module_wechat_not_install)
        }
        else if (("huaweipay" == ctype || "huawei_agreement" == ctype) && !WelderexAppEnvApi.isSupportHuaweiHms()) {
            WelderexAppUiApi.showToast(R.string.pay_module_not_support)
        }
        else if (("honorpay" == ctype || "honor_agreement" == ctype) && !WelderexAppEnvApi.isSupportHonorHms()) {
            WelderexAppUiApi.showToast(R.string.pay_module_not_support)
        }
        else {
            WelderexAppUiApi.showToast(R.string.pay_module_order_create)
            // Only requests passing every check reach order creation, which runs as a background
            // task with the request, this instance and the activity.
            WelderexAppThreadApi.executeTask(DaoAppPayStartPay1(grant, ctype, quantity, unlimited, coupons, usePoint, payChannel, upcouponCert, grants, this, activity))
        }
    }

    /**
     * Starts an app update check and queries IAP environment readiness and sandbox status; each
     * outcome is only logged or handled by its callback, and nothing here waits for them.
     */
    fun checkHuaweiHmsStatus(activity: FragmentActivity) {
        val iapClient = JosApps.getAppUpdateClient(activity)
        val activityRef = WeakReference(activity)
        iapClient.checkAppUpdate(activity, HuaweiHmsStatusCallback())
        val client = Iap.getIapClient(activity)
        client.isEnvReady().addOnSuccessListener { logEnvReady(it) }.addOnFailureListener { logEnvReadyFailure(it) }
        client.isSandboxActivated(IsSandboxActivatedReq()).addOnSuccessListener { logSandboxStatus(it) }
            .addOnFailureListener { WelderexLogApi.nLog("[华为支付] isSandboxActivated()->onFailure() error=${Log.getStackTraceString(it)}") }
    }

    /**
     * Wraps the optional continuation in a callback for the owned-purchases query, passing null as
     * the third argument.
     */
    fun queryHuaweiPurchases(client: IapClient, priceType: Int, block: (() -> Unit)?) {
        IapRequestHelper.obtainOwnedPurchases(client, priceType, null, DaoAppPayQueryHuaweiPurchases1(block))
    }

    /**
     * Shows a native dialog whose title, message and button text come from resources; clicking the
     * button ignores the dialog arguments and runs block.
     */
    fun showAuthFailDialog(activity: FragmentActivity?, block: () -> Unit) {
        WelderexAppUiApi.showNativeCommonDialog(activity, AppBaseApplication.application.getString(R.string.pay_module_important_tip), AppBaseApplication.application.getString(R.string.pay_module_get_auth_fail), AppBaseApplication.application.getString(R.string.pay_module_commit_again), { _, _ -> block() })
    }

    /**
     * Logging helpers used as listeners in checkHuaweiHmsStatus; being inline, their bodies are
     * copied into each calling lambda.
     */
    companion object {

        @JvmStatic
        inline fun logEnvReady(result: IsEnvReadyResult) {
            val carrierId = result.getCarrierId()
            WelderexLogApi.nLog("[华为支付] isEnvReady()->onSuccess() carrierId=$carrierId")
        }

        internal inline fun logEnvReadyFailure(e: Exception) {
            WelderexLogApi.nLog("[华为支付] onHuaweiPayStart()->isEnvReady()->onFailure() error=${Log.getStackTraceString(e)}")
        }

        @JvmStatic
        inline fun logSandboxStatus(result: IsSandboxActivatedResult) {
            // Read into a local first so the log line includes the message next to the sandbox
            // flags and return code.
            val errMsg = result.getErrMsg()
            WelderexLogApi.nLog("[华为支付] isSandboxActivated()->onSuccess() isSandboxApk=${result.getIsSandboxApk()} isSandboxUser=${result.getIsSandboxUser()} returnCode=${result.getReturnCode()} errMsg=$errMsg")
        }

    }

}
