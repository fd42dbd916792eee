/*
 * Connects JavaScript running in a WelderexWebView to native app services. Each
 * @JavascriptInterface method takes an optional JSON string, reads named fields, calls an app API
 * and, where the page names a "successCallback", replies through callJsMethod, which posts a
 * "javascript:" URL onto the web view. Replies reach the page only after the owner assigns
 * webView; until then they are dropped. Work that touches the UI is either posted, run via
 * runOnUiThread, or launched in the activity's coroutine scope, because bridge calls arrive on a
 * WebView background thread. getStorage, setStorage and deleteStorage share one key-value store,
 * and the companion turns a named drawable into PNG bytes.
 */
package com.welderex.framework.repo.web.js

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.text.TextUtils
import android.util.Base64
import android.webkit.JavascriptInterface
import com.welderex.account.api.WelderexAccountModuleApi
import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppMarketApi
import com.welderex.framework.api.WelderexAppPermissionApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppShareApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.db.api.AppDBResourceApi
import com.welderex.framework.repo.db.impl.AppDaoResourceImpl
import com.welderex.framework.repo.extension.getFileNameWithoutExtension
import com.welderex.framework.repo.lexicon.dao.DaoAppLocalDict
import com.welderex.framework.repo.operation.api.AppPromotionApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.js.WelderexBaseInterface
import com.welderex.web.view.WelderexWebView
import java.io.ByteArrayOutputStream
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * js接口类
 */
open class AppBaseJsInterface(protected val activity: AppDispatcherActivity?) : WelderexBaseInterface() {

    companion object {
        val TAG by lazy { "AppBaseJsInterface" }

        /**
         * Returns null when no drawable or mipmap has that name or when any step throws, so
         * callers must handle null rather than an empty array.
         */
        @JvmStatic
        fun getDrawableBytes(fileName: String): ByteArray? {
            var bytes: ByteArray?
            try {
                // The extension is dropped so that "logo.png" is looked up as "logo".
                val name = fileName.getFileNameWithoutExtension()
                var drawableId = 0
                try {
                    // Drawables are tried first, and mipmaps only when the drawable lookup gives
                    // no positive id. A lookup that throws counts as "not found".
                    drawableId = WelderexAppResApi.getDrawableIdByName(name)
                    if (drawableId <= 0) drawableId = WelderexAppResApi.getMipmapIdByName(name)
                } catch (e: Exception) {
                    drawableId = 0
                }
                val resources = AppBaseApplication.getInstance().resources
                if (drawableId > 0) {
                    val opt = BitmapFactory.Options()
                    // This first decode only fills in the image bounds on opt and returns no
                    // bitmap. Its result is not used by the later decode.
                    opt.inJustDecodeBounds = true
                    BitmapFactory.decodeResource(resources, drawableId, opt)
                    // A sample size of 2 halves each side, so a 200x100 resource becomes a 100x50
                    // bitmap, a quarter of the pixels.
                    opt.inSampleSize = 2
                    opt.inJustDecodeBounds = false
                    val bitmap = BitmapFactory.decodeResource(resources, drawableId, opt)
                    val os = ByteArrayOutputStream()
                    // PNG is lossless, so the quality value 100 has no effect. If decodeResource
                    // returned null, this call throws and the outer catch turns that into a null
                    // result.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)
                    bytes = os.toByteArray()
                } else {
                    bytes = null
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
                bytes = null
            }

            return bytes
        }
    }

    /**
     * Resolved once, on first access, and then reused for the lifetime of this interface.
     */
    protected val resLexicon: DaoAppLocalDict? by lazy {
        WelderexAppLexiconApi.getBaseUiResLexicon()
    }

    /**
     * Must be assigned by whoever attaches this interface. While it is null, callJsMethod does
     * nothing and every reply is lost.
     */
    var webView: WelderexWebView? = null

    /**
     * Builds a call such as "javascript:onDone({"status":"1"})" from the JSONObject's text. A null
     * data argument becomes the literal argument null.
     */
    fun callJsMethod(name: String, data: JSONObject?) {
        // 在主线程回调 js 方法
        webView?.post {
            webView?.loadUrl("javascript:$name($data)")
        }
    }

    @JavascriptInterface
    fun closeCurrentActivity() {
        WelderexLogApi.error(TAG, "closeCurrentActivity")
    }

    @JavascriptInterface
    fun closeLoadingPanel() {
        WelderexLogApi.error(TAG, "closeLoadingPanel")
        // Dismissal runs in the activity's coroutine scope and happens only when the activity is
        // an AppBaseActivity. Otherwise the call only logs.
        activity?.launch {
            (activity as? AppBaseActivity)?.dismissLoadingDialog()
        }
    }

    @JavascriptInterface
    fun commitLogs(cdata: String?) {
        WelderexLogApi.error(TAG, "commitLogs():$cdata")
        // Expects {"type": ..., "log": ...}. Empty input, a missing or JSON-null field, or an
        // empty string in either field ends the call without logging the message.
        if (TextUtils.isEmpty(cdata))
            return

        try {
            val json: JSONObject = JSONObject(cdata!!)
            if (json.isNull("type") || json.isNull("log"))
                return

            val level: String = json.optString("type")
            val message: String = json.optString("log")
            if (TextUtils.isEmpty(level) || TextUtils.isEmpty(message))
                return

            // "error" and "debug" go to their own log levels. Any other type, for example "info",
            // goes to uLog.
            when {
                (level == "error") -> {
                    WelderexLogApi.eLog(message)
                }
                (level == "debug") -> {
                    WelderexLogApi.dLog(message)
                }
                else -> {
                    WelderexLogApi.uLog(message)
                }
            }

        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
            return
        }

    }

    @JavascriptInterface
    fun consoleLog(cdata: String?) {
        WelderexLogApi.error(TAG, "consoleLog():$cdata")
        if (TextUtils.isEmpty(cdata))
            return

        try {
            // Only the "log" field is used. Malformed JSON is logged as an exception and nothing
            // else happens.
            val json = JSONObject(cdata!!)
            val log = json.optString("log")
            if (!TextUtils.isEmpty(log)) {
                WelderexLogApi.error(TAG, log)
            }
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    @JavascriptInterface
    fun deleteStorage(cdata: String?) {
        WelderexLogApi.error(TAG, "deleteStorage():$cdata")
        if (cdata == null || cdata.isEmpty())
            return

        try {
            val json = JSONObject(cdata)
            val jsonData = json.optJSONObject("data")
            val successCallback = json.optString("successCallback")

            // Only the keys of the "data" object matter, and their values are ignored. For
            // example, {"data":{"a":1,"b":0}} deletes both "a" and "b".
            if (jsonData != null) {
                val iterator = jsonData.keys()
                iterator?.let {
                    while (it.hasNext()) {
                        val key = it.next()
                        // Each deletion holds the AppDBResourceApi object's monitor, so it cannot
                        // interleave with other code that synchronizes on the same object.
                        synchronized(AppDBResourceApi) {
                            AppDaoResourceImpl.deleteResource(key)
                        }
                    }
                }
            }

            // The reply {"status":"1"} is sent only when a callback name is given. It is sent even
            // if "data" was missing.
            if (successCallback.isNotEmpty()) {
                val resData = JSONObject()
                resData.put("status", "1")
                callJsMethod(successCallback, resData)
            }
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    @JavascriptInterface
    fun exitApp() {
        WelderexLogApi.error(TAG, "exitApp")
        // Delegates the shutdown to the application object, and the page gets no reply.
        AppBaseApplication.getInstance().exitApplication()
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun getAppVersion(cdata: String?) {
        WelderexLogApi.error(TAG, "getAppVersion():$cdata")
        // Malformed JSON is not caught here, so the JSONException leaves the bridge method and the
        // page gets no reply.
        if (cdata == null || cdata.isEmpty()) {
            return
        }

        val json = JSONObject(cdata)
        val successCallback = json.optString("successCallback")
        json.optString("failedCallback")
        if (successCallback.isNotEmpty()) {
            val resData = JSONObject()
            resData.put("appVersion", WelderexAppEnvApi.getVersion())
            callJsMethod(successCallback, resData)
        }
    }

    /* 获取环境变量 */
    @JavascriptInterface
    fun getEnvironmentVariable(cdata: String?) {
        WelderexLogApi.error(TAG, "getEnvironmentVariable():$cdata")
        try {
            val resData = JSONObject()
            var os = Build.VERSION.RELEASE
            try {
                // The OS release string is URL-encoded. A plain value such as "13" is unchanged,
                // while spaces or other reserved characters become escapes.
                os = URLEncoder.encode(os, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                WelderexLogApi.exception(TAG, e)
            }
            resData.put("os", os)
            resData.put("cid", WelderexAppEnvApi.getClientId())
            resData.put("ver", WelderexAppEnvApi.getVersion())
            // "ADID" is always sent as an empty string.
            resData.put("ADID", "")
            resData.put("atype", WelderexAppEnvApi.getAtypeId())
            resData.put("mod", Build.MODEL)
            resData.put("chn", WelderexAppEnvApi.getChannel())
            // The delta is server time minus device time in milliseconds. If the server clock is
            // 1500 ms ahead of the device, delta is 1500.
            resData.put("delta", WelderexAppEnvApi.getServertime() - System.currentTimeMillis())

            WelderexAppAccountApi.getLoginUserInfo()?.let {
                // "uid" is added only for a logged-in user whose id is non-empty and not "0".
                // Otherwise the field is absent.
                if (!it.uid.isNullOrEmpty() && it.uid != "0") {
                    resData.put("uid", it.uid)
                }
            }

            // "bought_grant" is added only when at least one grant exists. The page sees no key at
            // all, not an empty array, when there are none.
            val authGrants = WelderexAppAuthApi.getUserOrderGrants(false)
            val jsonArray = JSONArray()
            if (!authGrants.isNullOrEmpty()) {
                authGrants.forEach {
                    jsonArray.put(it)
                }
                resData.put("bought_grant", jsonArray)
            }

            // The environment is gathered even without cdata, but it is only sent when cdata
            // parses and names a success callback. Unparseable cdata ends in the catch with no
            // reply.
            if (cdata != null && !cdata.isEmpty()) {
                val json = JSONObject(cdata)
                val successCallback = json.optString("successCallback")
                json.optString("failedCallback")
                if (successCallback.isNotEmpty()) {
                    callJsMethod(successCallback, resData)
                }
            }
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    @JavascriptInterface
    fun getStorage(cdata: String?) {
        WelderexLogApi.error(TAG, "getStorage():$cdata")
        if (cdata == null || cdata.isEmpty())
            return

        try {
            val json = JSONObject(cdata)
            val successCallback = json.optString("successCallback")
            val resData = JSONObject()

            // Two request shapes are handled: {"data":[key,...]} returns one field per key, and
            // {"key":k} returns {"key":k,"value":v}. A request with neither gets an empty object.
            if (json.has("data")) {
                val jsonArray = json.optJSONArray("data")
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (i in 0 until jsonArray.length()) {
                        val resKey = jsonArray.optString(i)
                        val resValue = when (resKey) {
                            "isAuthority" -> {
                                // Both flags test the same membership grant and differ only in the
                                // boolean passed to isAuthorize. The result is "1" or "0".
                                if (WelderexAppAuthApi.isAuthorize(
                                        WelderexAppEnvApi.getAppMembershipGrant(),
                                        true
                                    )
                                ) "1" else "0"
                            }
                            "isVip" -> {
                                if (WelderexAppAuthApi.isAuthorize(
                                        WelderexAppEnvApi.getAppMembershipGrant(),
                                        false
                                    )
                                ) "1" else "0"
                            }
                            "cur_version", "last_version" -> {
                                // Version keys are returned as stored, without the JSON check that
                                // other keys get.
                                AppDBResourceApi.getString("web", resKey)
                            }
                            else -> {
                                // Every other stored value must be empty or a JSON object's text.
                                // The parse result is thrown away, but invalid text raises
                                // JSONException and cancels the whole reply, not just this key.
                                // The stored text is what gets returned.
                                val result = AppDBResourceApi.getString("web", resKey)

                                // 非法 JSON 会抛出 JSONException
                                if (!result.isNullOrEmpty()) {
                                    JSONObject(result)
                                } else {
                                    JSONObject()
                                }
                                result
                            }
                        }

                        // With org.json, putting a null value removes the name, so a key with no
                        // stored value is left out of the reply.
                        resData.put(resKey, resValue)
                    }
                }
            } else if (json.has("key")) {
                val key = json.optString("key")
                val value = AppDBResourceApi.getString("web", key)
                resData.put("key", key)
                resData.put("value", value)
            }
            // The reply is sent for either request shape, using whatever callback name was read.
            callJsMethod(successCallback, resData)
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun getTimeShift(cdata: String?) {
        WelderexLogApi.error(TAG, "getServerTime():$cdata")
        if (cdata == null || cdata.isEmpty()) {
            return
        }

        // As in getAppVersion, malformed JSON propagates out uncaught. Otherwise delta follows the
        // same server-minus-device rule as getEnvironmentVariable.
        val json = JSONObject(cdata)
        val successCallback = json.optString("successCallback")
        json.optString("failedCallback")

        if (successCallback.isNotEmpty()) {
            val resData = JSONObject()
            resData.put("delta", WelderexAppEnvApi.getServertime() - System.currentTimeMillis())
            callJsMethod(successCallback, resData)
        }
    }

    /**
     * 跳转到购买页面
     */
    @JavascriptInterface
    fun getvip(cdata: String?) {
        WelderexLogApi.error(TAG, "getvip() cdata=$cdata")
        try {
            if (activity != null) {
                // setPackage limits the implicit intent to this app's own components, so only an
                // activity of this app that handles the action can open. The membership grant
                // travels as the extra.
                val intent = Intent()
                intent.setPackage(activity.packageName)
                intent.action = "action.dict.purchase"
                intent.putExtra(
                    "extra_key_grant", WelderexAppEnvApi.getAppMembershipGrant()
                )
                activity.startActivity(intent)
            }
        } catch (throwable: Throwable) {
            WelderexLogApi.exception(TAG, throwable)
        }
    }

    @JavascriptInterface
    fun isOtherAppInstalled(cdata: String?) {
        WelderexLogApi.error(TAG, "isOtherAppInstalled $cdata")
        if (cdata == null || cdata.isEmpty())
            return

        try {
            val json = JSONObject(cdata)
            val appID = json.optString("appId")
            val successCallback = json.optString("successCallback")
            // The reply status is the number 1 when the app with the given id is installed and 0
            // otherwise, and it is always sent.
            val res = if (WelderexAppMarketApi.isOtherAppInstalled(appID)) 1 else 0
            val resData = JSONObject()
            resData.put("status", res)
            callJsMethod(successCallback, resData)
        } catch (throwable: Throwable) {
            WelderexLogApi.exception(TAG, throwable)
        }
    }

    @JavascriptInterface
    fun onPressBack() {
        WelderexLogApi.error(TAG, "onPressBack()")
        // Back handling must run on the UI thread, so the call is moved there. Nothing happens
        // without an activity.
        activity?.run { runOnUiThread { onBackPressed() } }
    }

    /**
     * H5 dialog show
     */
    @JavascriptInterface
    fun onWebDialogShow(cdata: String?) {
        WelderexLogApi.error(TAG, "onWebDialogShow $cdata")
    }

    /**
     * 打开小程序
     */
    @JavascriptInterface
    fun openApplets(cdata: String?) {
        WelderexLogApi.error(TAG, "openApplets cdata=$cdata")
        if (cdata == null || cdata.isEmpty()) {
            return
        }

        try {
            val json = JSONObject(cdata)
            val appId = json.optString("appletId")
            // 兼容 miniProgramPath / miniProgramType 字段名
            var miniProgramPath = json.optString("path")
            if (miniProgramPath.isEmpty()) {
                miniProgramPath = json.optString("miniProgramPath")
            }
            var miniProgramVersion = json.optString("miniprogramType")
            if (miniProgramVersion.isEmpty()) {
                miniProgramVersion = json.optString("miniProgramType")
            }
            // The query is passed as the object's JSON text. It is null when "query" is absent or
            // is not a JSON object.
            var priMiniProgramQuery: String? = try {
                json.optJSONObject("query")?.toString()
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
                json.optString("query")
            }
            AppPromotionApi.openApplets2(
                appId,
                miniProgramPath,
                miniProgramVersion,
                priMiniProgramQuery
            )
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }


    @JavascriptInterface
    fun openMarket(cdata: String?) {
        WelderexLogApi.error(TAG, "openMarket $cdata")
        try {
            // No input, or input without a non-empty "packageName", opens the default market
            // entry. Otherwise the market page for that package opens.
            if (cdata == null || cdata.isEmpty()) {
                WelderexAppMarketApi.openMarket()
            } else {
                val json = JSONObject(cdata)
                val pkg = json.optString("packageName")
                if (pkg.isNotEmpty()) {
                    WelderexAppMarketApi.openMarket(pkg)
                } else {
                    WelderexAppMarketApi.openMarket()
                }
            }
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    @JavascriptInterface
    fun openNativeActivity(cdata: String?) {
        WelderexLogApi.error(TAG, "openNativeActivity $cdata")
        try {
            // Null cdata throws here and is caught below like any parse error.
            val json = JSONObject(cdata!!)

            val clickType = json.optString("clickType")
            // Nothing is dispatched without a "clickType". Every other field with a non-empty name
            // and value is copied as text, so {"clickType":"2","url":"","id":5} becomes
            // {clickType=2, id=5}.
            if (clickType.isNotEmpty()) {
                val map = hashMapOf<String, String>()
                json.keys().forEach {
                    if (!TextUtils.isEmpty(it)) {
                        val value = json.optString(it)
                        if (!TextUtils.isEmpty(value)) {
                            map[it] = value
                        }
                    }
                }
                AppPromotionApi.dispatchPromotionEvents2(activity, map)
            }

        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }

    }

    /**
     * 请求登录
     */
    @JavascriptInterface
    fun requestLogin(cdata: String?) {
        WelderexLogApi.error(TAG, "requestLogin() cdata=$cdata")
        // An already logged-in user gets no login screen and no reply.
        if (WelderexAppAccountApi.isLogin()) {
            return
        }

        try {
            // The account module is reached by reflection. invoke with a null receiver works only
            // if openWelderexAccountModule(Activity) is static. Any lookup or invocation failure
            // is only logged.
            WelderexAccountModuleApi::class.java
                .getMethod("openWelderexAccountModule", Activity::class.java)
                .invoke(null, activity)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    @JavascriptInterface
    fun requestNativePay(cdata: String?) {
        WelderexLogApi.error(TAG, "requestNativePay $cdata")

        activity?.launch {
            val json = JSONObject(cdata!!)

            json.optString("grant")
            json.optString("quantity")
        }
    }

    @JavascriptInterface
    fun savePicture(cdata: String?) {
        WelderexLogApi.error(TAG, "savePicture $cdata")
        // The first parse here only checks that the input is valid JSON before any permission
        // request. Malformed input is logged by the outer catch, and the user is never asked for
        // permission.
        if (cdata == null || cdata.isEmpty() || activity == null)
            return

        try {
            val json = JSONObject(cdata)
            json.optString("imgData")
            json.optString("imgUrl")
            // The block runs only once storage write permission is available. The number 1000 is
            // the request code passed along with the request.
            WelderexAppPermissionApi.doSomethingWithCheckPermissionInActivity(
                activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                1000,
                {
                    activity.launch {
                        (activity as? AppBaseActivity)?.showLoading(R.string.hub_prompt_loading)

                        try {
                            val json = JSONObject(cdata)
                            val imgBaseData = json.optString("imgData")
                            val imgUrl = json.optString("imgUrl")

                            // Decoding and downloading run on the IO dispatcher, off the main
                            // thread. Inline "imgData" takes priority over "imgUrl".
                            val imgBitmap = withContext(Dispatchers.IO) {
                                if (imgBaseData.isNotEmpty()) {
                                    // A data URL such as "data:image/png;base64,AAAA" is reduced
                                    // to the text after "base64,". Text without that marker is
                                    // decoded as it is, using the DEFAULT flag 0.
                                    val index = imgBaseData.indexOf("base64,")
                                    val base64Content = if (index >= 0) imgBaseData.substring(index + "base64,".length) else imgBaseData
                                    val bytes = Base64.decode(base64Content, 0)
                                    BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                                } else if (imgUrl.isNotEmpty()) {
                                    val bytes =
                                        WelderexAppRequestApi.downloadFileRequest(imgUrl)
                                    if (bytes != null && bytes.isNotEmpty())
                                        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                                    else null
                                } else {
                                    null
                                }
                            }

                            // When both sources are empty, no toast is shown. Otherwise a toast
                            // reports failure for a missing bitmap or a failed save, and success
                            // when the bitmap is saved to the gallery.
                            if (imgBaseData.isNotEmpty() || imgUrl.isNotEmpty()) {
                                when {
                                    imgBitmap == null -> WelderexAppUiApi.showToast(R.string.feedback_save_to_gallery_fail)
                                    WelderexAppUiApi.saveImageToGallery(imgBitmap) ->
                                        WelderexAppUiApi.showToast(R.string.feedback_save_to_gallery_success)
                                    else -> WelderexAppUiApi.showToast(R.string.feedback_save_to_gallery_fail)
                                }
                            }
                        } catch (e: Exception) {
                            WelderexLogApi.exception(TAG, e)
                        }

                        (activity as? AppBaseActivity)?.dismissLoadingDialog()
                    }
                }
            )
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    @JavascriptInterface
    fun setStorage(cdata: String?) {
        WelderexLogApi.error(TAG, "setStorage():$cdata")
        if (cdata == null || cdata.isEmpty())
            return

        try {
            val json = JSONObject(cdata)

            val successCallback = json.optString("successCallback")

            // Like getStorage, this accepts either a "data" object of many pairs or a single
            // "key"/"value" pair. Both write to the "web" namespace read by getStorage.
            if (json.has("data")) {
                val jsonData = json.optJSONObject("data")
                if (jsonData != null) {
                    val iterator = jsonData.keys()
                    iterator?.let {
                        while (it.hasNext()) {
                            val key = it.next()
                            // state, 2: 修改过数据
                            val value = if (key.startsWith("kc_")) {
                                val scanData = jsonData.optJSONObject(key)
                                scanData?.apply {
                                    put("state", 2)
                                    put("modify_time", WelderexAppEnvApi.getTs())
                                }
                                scanData?.toString() ?: jsonData.optString(key)
                            } else {
                                // optString turns non-string values into text, so the number 5 is
                                // stored as "5".
                                jsonData.optString(key)
                            }
                            value?.let {
                                AppDBResourceApi.putString("web", key, value, null)
                            }
                        }
                    }
                }
            } else if (json.has("key")) {
                val key = json.optString("key")
                val value = json.optString("value")
                AppDBResourceApi.putString("web", key, value, null)
            }

            // Success is reported only after every write. A JSONException during the loop leaves
            // earlier keys written and sends no reply.
            if (successCallback.isNotEmpty()) {
                val resData = JSONObject()
                resData.put("status", "1")
                callJsMethod(successCallback, resData)
            }
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    @JavascriptInterface
    fun sharePage(cdata: String?) {
        WelderexLogApi.error(TAG, "sharePage():$cdata")
        if (cdata == null || cdata.isEmpty())
            return

        try {
            val json = JSONObject(cdata)
            val pageLink = json.optString("url")
            val shareTitle = json.optString("title")
            val shareSummary = json.optString("desc")
            val imgUrl = json.optString("img")
            if (activity != null) {
                activity.launch {
                    // The share image is fetched on the IO dispatcher. A failed or empty download
                    // gives a null bitmap, and the share still goes ahead without an image.
                    val imgBitmap = async(Dispatchers.IO) {
                        val bytes =
                            WelderexAppRequestApi.downloadFileRequest(imgUrl)
                        if (bytes != null && bytes.isNotEmpty())
                            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                        else null
                    }.await()

                    // The share target is the fixed string "wechat_friends", whatever the page
                    // asks for.
                    WelderexAppShareApi.shareWebPage(
                        "wechat_friends",
                        activity,
                        shareTitle,
                        pageLink,
                        shareSummary,
                        imgBitmap
                    )
                }
            }
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    @JavascriptInterface
    fun sharePicture(cdata: String?) {
        WelderexLogApi.error(TAG, "sharePicture()")
        if (TextUtils.isEmpty(cdata))
            return

        if (activity == null)
            return

        activity.launch {
            if (activity is AppBaseActivity) {
                (activity as AppBaseActivity).showLoading(R.string.hub_prompt_loading)
            }

            try {
                // Decoding follows the same rules as savePicture: "imgData" wins over "imgUrl",
                // and a "base64," prefix is stripped.
                val json = JSONObject(cdata!!)
                val imgBaseData = json.optString("imgData")
                val imgUrl = json.optString("imgUrl")

                val imgBitmap = withContext(Dispatchers.IO) {
                    if (imgBaseData.isNotEmpty()) {
                        val index = imgBaseData.indexOf("base64,")
                        val base64Content = if (index >= 0) imgBaseData.substring(index + "base64,".length) else imgBaseData
                        val bytes = Base64.decode(base64Content, 0)
                        BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                    } else if (imgUrl.isNotEmpty()) {
                        val bytes =
                            WelderexAppRequestApi.downloadFileRequest(imgUrl)
                        if (bytes != null && bytes.isNotEmpty())
                            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                        else null
                    } else {
                        null
                    }
                }

                // With both sources empty, nothing is shared and no error is shown. A source that
                // fails to decode or download gives a share-error toast.
                if (imgBaseData.isNotEmpty() || imgUrl.isNotEmpty()) {
                    if (imgBitmap == null) {
                        WelderexAppUiApi.showToast(R.string.hub_share_error)
                    } else {
                        WelderexAppShareApi.shareImage("wechat_friends", activity, imgBitmap)
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }

            (activity as? AppBaseActivity)?.dismissLoadingDialog()
        }
    }

    @JavascriptInterface
    fun showLoadingPanel(cdata: String?) {
        WelderexLogApi.error(TAG, "showLoadingPanel $cdata")

        activity?.launch {
            // The dialog text comes from "message". Null or malformed input makes JSONObject
            // throw, so the text falls back to the default loading string.
            var title = try {
                JSONObject(cdata ?: "").optString("message")
            } catch (e: JSONException) {
                ""
            }
            // A dialog is shown only when the activity is an AppBaseActivity. Other activities get
            // neither the default title nor a dialog.
            if (activity is AppBaseActivity) {
                if (title.isEmpty()) {
                    title = activity.getString(R.string.hub_prompt_loading)
                }

                (activity as? AppBaseActivity)?.showLoadingDialog(title, true)
            }
        }
    }

    @JavascriptInterface
    fun showNativeToast(cdata: String?) {
        WelderexLogApi.error(TAG, "showNativeToast():$cdata")
        if (TextUtils.isEmpty(cdata))
            return

        try {
            val json = JSONObject(cdata!!)
            val message = json.optString("message")
            // A toast appears only for a non-empty "message". Malformed JSON is logged instead.
            if (!TextUtils.isEmpty(message)) {
                WelderexAppUiApi.showToast(message)
            }
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    @JavascriptInterface
    @Throws(IllegalAccessException::class, InstantiationException::class)
    fun updateAppVersion() {
        WelderexLogApi.error(TAG, "updateAppVersion()")
        // The update is delegated with no input and no reply to the page.
        WelderexAppRequestApi.update()
    }

    @JavascriptInterface
    fun updateDialogDimAmount(cdata: String?) {
        WelderexLogApi.error(TAG, "updateDialogDimAmount $cdata")
        activity?.launch {
            JSONObject(cdata!!).optString("dimAmount")
        }
    }

}
