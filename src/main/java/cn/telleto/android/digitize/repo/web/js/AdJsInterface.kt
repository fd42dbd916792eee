/*
 * Bridges an ad or coupon web page to native code. Page script calls the @JavascriptInterface
 * methods with JSON strings, which are parsed with org.json. Replies go back through the inherited
 * callJsMethod to a JS function whose name the page supplies as "successCallback". The inherited
 * context is the hosting activity, and several actions only act when it is an AdWebDetailActivity.
 * The host sets needPageBackControlListener and onActiveDialogActionCallback before the page sends
 * messages to tellNative, which dispatches on the message's "type".
 */
package cn.telleto.android.digitize.repo.web.js

import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.auth.ui.AdWebDetailActivity
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.repo.database.api.DBResourceApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppMarketApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.repo.db.pojo.AppSpreadingInfo
import com.welderex.log.api.WelderexLogApi
import welderex.callback.MixedHelpers
import org.json.JSONException
import org.json.JSONObject

class AdJsInterface(context: BaseActivity?) : BaseJsInterface(context) {
    companion object {
        /**
         * The lazily computed simple class name is the tag for every log call here.
         */
        private val TAG by lazy { AdJsInterface::class.java.simpleName }
    }

    /**
     * tellNative calls this with true when the page sends type "needpageback". If it is null, that
     * message is ignored.
     */
    var needPageBackControlListener: WebNeedPageBackControlListener? = null
    /**
     * 需要处理的web url前缀
     */
    var urlPrefixReplacement: String? = null

    /**
     * tellNative invokes this when it gets type "active_dialog". If it is null, nothing happens.
     */
    var onActiveDialogActionCallback: (()->Unit)? = null

    fun interface WebNeedPageBackControlListener {
        /**
         * @param need: true "开启WebView的返回"
         */
        fun needPageBack(need: Boolean)
    }

    /**
     * 领取优惠券的结果
     */
    @JavascriptInterface
    fun adviceCouponResult(cdata: String, callback: (String) -> Any?) {
        // The payload is logged at error level even on success. An empty payload never reaches the
        // callback.
        WelderexLogApi.error(TAG, "adviceCouponResult():$cdata")
        if (cdata.isEmpty()) {
            return
        }
        callback(cdata)
    }

    fun brigeGetData(data: String) {
        if (data.isEmpty()) {
            return
        }
        try {
            callJsMethod("brigeGetData", data)
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    @JavascriptInterface
    fun closeCouponRulePage() {
        WelderexLogApi.error(TAG, "closeCouponRulePage()")
        // The value is copied to a local so the type check below can smart-cast it.
        val context = context
        if (context is AdWebDetailActivity) {
            context.finishActivity()
        }
    }

    @JavascriptInterface
    fun closeCurrentActivity(cdata: String) {
        WelderexLogApi.error(TAG, "closeCurrentActivity():$cdata")
        val context = context
        // The cdata argument is only logged. Whatever the host activity is, it finishes.
        context?.finish()
    }

    /**
     * 打开推广应用
     * @param cdata {"data":{"package":"","scheme":"","url":"","linkUrl":""}}
     */
    @JavascriptInterface
    fun getAppPage(cdata: String) {
        if (cdata.isEmpty()) {
            return
        }
        WelderexLogApi.error(TAG, "getAppPage():$cdata")
        // Parsing errors land in onFailure and are only logged. These include a missing key,
        // because getString throws, and a missing "data" object, which fails on the first
        // getString.
        runCatching {
            val data = JSONObject(cdata)
            val jo = data.optJSONObject("data")
            val pkg = jo.getString("package")
            val scheme = jo.getString("scheme")
            val apkDUrl = jo.getString("url")
            val tipsUrl = jo.getString("linkUrl")
            val appSpreadingInfo = AppSpreadingInfo()
            appSpreadingInfo.pkgname = pkg
            appSpreadingInfo.apk_durl = apkDUrl
            appSpreadingInfo.tips_url = tipsUrl
            // spread_type is always set to 3 for page-requested promotions. The parsed scheme is
            // not stored.
            appSpreadingInfo.spread_type = 3
            // Without a context the promotion is not opened.
            context?.let {
                WelderexAppMarketApi.openPromotionApp(it, appSpreadingInfo)
            }
        }.onFailure {
            WelderexLogApi.exception(TAG, it)
        }
    }

    /**
     * js交互: 获取优惠券的规则
     * @param cdata: {"type":"","successCallback":""}
     */
    @JavascriptInterface
    fun getCouponRule(cdata: String) {
        WelderexLogApi.error(TAG, "getCouponRule():$cdata")
        if (cdata.isEmpty()) {
            return
        }

        try {
            val data = JSONObject(cdata)
            // Both "type" and "successCallback" are required. If either is missing, JSONException
            // is thrown and only logged.
            val type = data.getString("type")
            val successCallback = data.getString("successCallback")
            val context = context
            if (context is AdWebDetailActivity) {
                // Rules are looked up under the activity's noticeId with the key "rules". In other
                // hosts, the page gets no reply.
                val ruleContent = DBResourceApi.getResourceData(context.noticeId.toString(), "rules")
                if (ruleContent != null) {
                    // The stored bytes are decoded as UTF-8.
                    val dataStr = String(ruleContent)
                    // The reply has the shape {"type": echoed type, "data": rule text}. If no rule
                    // data exists, the callback is never called.
                    val jo = JSONObject()
                    jo.put("type", type)
                    jo.put("data", dataStr)

                    callJsMethod(successCallback, jo)
                }
            }
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * 获取登录信息
     */
    @JavascriptInterface
    fun getLogin(cdata: String) {
        WelderexLogApi.error(TAG, "getLogin():$cdata")
        if (cdata.isEmpty()) {
            return
        }
        try {
            val cdataObj = JSONObject(cdata)
            val successCallback: String = cdataObj.getString("successCallback")
            val callbackObj = JSONObject()
            // state
            callbackObj.put("state", if (WelderexAppAccountApi.isLogin()) 1 else 0)
            if (WelderexAppAccountApi.isLogin()) {
                callbackObj.put("uid", WelderexAppAccountApi.getCurrentLoginUserUid())
                val userInfo = WelderexAppAccountApi.getLoginUserInfo()
                var auth: String? = null
                if (userInfo != null) {
                    auth = userInfo.auth
                }
                // org.json's put with a null value leaves the key out, so a missing user info
                // omits "auth".
                callbackObj.put("auth", auth)
            }
            // dtype and atype are fixed values sent with every reply, along with the request cid.
            callbackObj.put("dtype", 10035)
            callbackObj.put("atype", 10010)
            callbackObj.put("cid", WelderexAppRequestApi.getCid())

            callJsMethod(successCallback, callbackObj)
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    override fun release() {
        // Only the web view is released, and only if there is one.
        webView?.release()
    }

    @Throws(JSONException::class)
    @JavascriptInterface
    fun tellNative(cdata: String?) {
        MixedHelpers.logError("tellNative cdata = ", cdata, WelderexLogApi, TAG)
        // Only null input is filtered here. Unlike the other bridge methods, malformed JSON throws
        // JSONException out of this method.
        if (null == cdata) {
            return
        }
        val jsonb = JSONObject(cdata)
        val type = jsonb.optString("type")
        // optString returns a non-null string even for a missing key. Such a type matches no
        // branch, so the message is ignored.
        if (type != null) {
            when (type) {
                "needpageback" -> needPageBackControlListener?.needPageBack(true)
                "jumplinkUrl" -> {
                    val uri = Uri.parse(jsonb.optString("url"))
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    // The new-task flag is needed because the intent is started from the
                    // application rather than an activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    BaseApplication.getApplication2().startActivity(intent)
                }
                "login" -> {
                    BaseApplication.getApplication2().openAccountModule(context, null, null, null)
                }

                "download" -> {
                    val dtype = jsonb.optString("dtype")
                    val durl = jsonb.optString("durl")
                    val scheme = jsonb.optString("scheme")
                    val pkgname = jsonb.optString("pkgname")
                    // If the package is installed, its launch intent is started. If the package
                    // has no launch intent, nothing opens. If it is not installed, the market page
                    // is opened. The dtype, durl and scheme values are read but not used.
                    if (WelderexAppMarketApi.isOtherAppInstalled(pkgname)) {
                        //直接打开
                        WelderexLogApi.uLog(String.format("[APP导流直接打开][%s]", pkgname))
                        context?.packageManager?.getLaunchIntentForPackage(pkgname)?.also {
                            it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            context?.startActivity(it)
                        }
                    } else {
                        //应用商店
                        WelderexAppMarketApi.openMarket(pkgname)
                    }
                }
                "active_dialog" ->{
                    onActiveDialogActionCallback?.let {
                        it.invoke()
                    }
                }
            }
        }
    }
}
