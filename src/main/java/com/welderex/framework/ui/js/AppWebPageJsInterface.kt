/*
 * Bridges a web page to the native app: a request hook serves chosen page URLs with data fetched
 * natively, and methods exposed to JavaScript open native screens or report login state. URLs for
 * recitewords.php are handled as check-in camp status and grade changes. A grade change that
 * alters the list id clears review data and pushes fresh progress to the page through
 * callJsMethod. Every other URL is split into a domain, an api name and its query parameters for a
 * generic string request. The JavaScript methods start activities by intent action inside the
 * app's own package and keep callback names in two mutable fields.
 */
package com.welderex.framework.ui.js

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.webkit.JavascriptInterface
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppLearningApi
import com.welderex.framework.api.WelderexAppPermissionApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.extension.toJsonObject
import com.welderex.framework.repo.io.api.AppStatisticBuilder
import com.welderex.framework.repo.web.js.AppBaseJsInterface
import com.welderex.log.api.WelderexLogApi
import java.io.ByteArrayInputStream
import org.json.JSONObject

/**
 * js与web交互
 */
class AppWebPageJsInterface(activity: AppDispatcherActivity) : AppBaseJsInterface(activity) {

    /**
     * Returns the response body as a stream for the web view to serve in place of the network
     * response. It returns null only for a null or empty url. Any other url gets a stream, which
     * is empty when the request fails, throws or has an unknown action. domainInfo is passed on
     * unchanged to the check-in camp requests only.
     */
    fun interceptWelderexRequest(
        url: String?,
        domainInfo: String?
    ): ByteArrayInputStream? {
        WelderexLogApi.debug(TAG, "interceptWelderexRequest() url=$url")
        var inputStream: ByteArrayInputStream? = null
        if (!url.isNullOrEmpty()) {
            try {
                // Matching is by substring on the whole url, so these checks match the text
                // anywhere in it. Each inner branch assigns inputStream, and the block ends by
                // yielding it.
                inputStream = if(url.contains("recitewords.php")) {
                    if(url.contains("action=getstatus")) {
                        // A null status result becomes an empty body rather than a null stream.
                        inputStream = ByteArrayInputStream(WelderexAppRequestApi.checkInCampRequestRegisterData(domainInfo)?.toByteArray() ?:byteArrayOf())
                    } else if(url.contains("action=updatelistId")) {
                        val uri = Uri.parse(url)
                        val grade = uri.getQueryParameter("grade")
                        // The list id is read before the grade update so it can be compared with
                        // the id the server returns.
                        val oldListId = WelderexAppLearningApi.getCheckInCampRegisterInfo()?.optString("list_id")
                        val rawResponse = WelderexAppRequestApi.checkInCampUpdateGrade(domainInfo, grade ?: "")
                        var responseJson:JSONObject? = null
                        //收到正确的返回后，才能处理。
                        if(rawResponse != null && rawResponse.toJsonObject()?.also { responseJson = it}?.optInt("state") == 1) {
                            //切换id
                            val newListId = responseJson?.optString("list_id")
                            // optString gives an empty string for a missing key, so a success
                            // reply without list_id differs from any stored id and still triggers
                            // the reset. With no stored register info, oldListId is null and every
                            // reply differs.
                            if (newListId != oldListId) {
                                //清除打卡营复习数据
                                WelderexAppLearningApi.clearUserCheckinCampReviewData()
                                //刷新UI
                                val jsonObj = JSONObject()
                                var todaytimes = 0
                                var todaymax = 0
                                // Progress is stored as times and max joined by an underscore.
                                // "2_5" gives todaytimes 2 and todaymax 5. A value without an
                                // underscore leaves both at 0, and "x_5" gives 0 and 5.
                                WelderexAppLearningApi.getUserCheckinCampProgress()?.takeIf { it.contains("_") }
                                    ?.split("_")?.run {
                                    //0_4
                                    todaytimes = getOrNull(0)?.toIntOrNull() ?: 0
                                    todaymax = getOrNull(1)?.toIntOrNull() ?: 0
                                }
                                jsonObj.put("todaytimes", todaytimes)
                                jsonObj.put("todaymax", todaymax)
                                callJsMethod("refreshHtml", jsonObj)
                                //切换年级的统计
                                AppStatisticBuilder.getInstance().addLabel2("app_80_$grade")
                            }
                        }
                        // The raw reply goes to the page whatever its state, so the page also sees
                        // failures. Only the native side effects above depend on state 1.
                        inputStream = ByteArrayInputStream(rawResponse?.toByteArray() ?:byteArrayOf())
                    } else {
                        // Other recitewords.php actions get an empty body.
                        inputStream = ByteArrayInputStream(byteArrayOf())
                    }
                    inputStream
                }else{
                    val uri: Uri = Uri.parse(url)
                    var api: String? = ""
                    val lastPathSegment = uri.lastPathSegment
                    var domainPieces = arrayOf<String>()
                    uri.pathSegments?.takeIf { it.size>0 }?.also {
                        domainPieces = it.toTypedArray()
                    }
                    // The first path segment names the domain. With no path segments the array
                    // stays empty, this index throws, and the catch leads to the empty-stream
                    // fallback.
                    val domain = domainPieces[0] + "."
                    if (lastPathSegment != null) {
                        val i = url.indexOf(lastPathSegment)
                        // This keeps one character past the segment. For ".../user/info.php?a=1"
                        // the domain is "user." and api is "info.php?". A url that ends with the
                        // segment gets the segment and a "?", as the api is followed by parameters.
                        val end = i + lastPathSegment.length + 1
                        api = if (end <= url.length) url.substring(i, end) else url.substring(i) + "?"
                    }
                    WelderexLogApi.debug(TAG, "interceptWelderexRequest() domain=$domain api=$api pathSegment=${domainPieces.joinToString(" ")}}")
                    val paramNames: Set<String?> = uri.queryParameterNames
                    // Every query parameter is copied under its own name. For a name repeated in
                    // the url, getQueryParameter returns only the first value, so only that one is
                    // sent.
                    val rawResponse = WelderexAppRequestApi.stringRequest(domain, api ?: "") {
                        for (paramName in paramNames) {
                            it.put(paramName, uri.getQueryParameter(paramName))
                        }
                        //全部拼好再加ts，避免被覆盖
                        it.put("ts", WelderexAppEnvApi.getTs())
                    }
                    inputStream = ByteArrayInputStream(rawResponse?.toByteArray() ?: byteArrayOf())
                    inputStream
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            // Null here means an exception was thrown before a stream was assigned, and the page
            // then gets an empty body.
            if (inputStream == null) {
                WelderexLogApi.error(TAG,"handlerWelderexRequest() url=$url data is null!")
                inputStream = ByteArrayInputStream(byteArrayOf())
            }
        }
        return inputStream
    }

    /**
     * Opens the check-in camp exam overview for the registered list id. Nothing happens when no
     * list id is registered, when the camp's new words are already learned, or when the activity
     * is gone. cdata is only logged.
     */
    @JavascriptInterface
    fun clockin(cdata: String?) {
        try {
            // 打卡营登记信息里的textbookId
            val textbookId = WelderexAppLearningApi.getCheckInCampRegisterInfo()?.optString("list_id")
            WelderexLogApi.error(TAG,"clockin() cdata=$cdata textbookId=$textbookId")
            if(!textbookId.isNullOrEmpty()) {
                //新词已学完，不跳转。
                if (WelderexAppLearningApi.isCheckinCampNewWordsLearned()) {
                    WelderexLogApi.uLog("[bdc] clockin() isCheckinCampNewWordsLearned=true")
                    return
                }
                val currentActivity = this.activity
                if (currentActivity != null) {
                    val intent = Intent()
                    intent.setPackage(currentActivity.packageName)
                    intent.setAction("action.dict.bdc.exam.overview")
                    intent.putExtra("extra_textbook_id",textbookId)
                    currentActivity.startActivity(intent)
                }
            }
        } catch (e: Throwable) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * Expects cdata as JSON holding a successCallback name. A logged-in user gets that callback at
     * once with isLogin "1". Otherwise the account module opens and the name is stored in
     * loginCallback instead of being called here. Invalid JSON is logged and ignored.
     */
    @JavascriptInterface
    fun login(cdata: String) {
        WelderexLogApi.dLog("${TAG}->login() cdata=$cdata")
        try {
            val jsonObject = JSONObject(cdata)
            val successCallback = jsonObject.optString("successCallback")
            if(WelderexAppAccountApi.isLogin()) {
                val dataObj = JSONObject()
                dataObj.put("isLogin","1")
                callJsMethod(successCallback, dataObj)
            } else {
                AppBaseApplication.getInstance().openWelderexAccountModule2(activity)
                this.loginCallback = successCallback
            }
        } catch (e: Throwable) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * Stores the callback name before asking for the camera permission, so it is already set when
     * the scan activity, started for result with request code 1002, returns. 1004 is the code
     * given to the permission check. The scan is launched from the lambda passed to that check,
     * and null is passed as its last argument.
     */
    @JavascriptInterface
    fun getCode(cdata: String) {
        WelderexLogApi.dLog("${TAG}->getCode() cdata=$cdata")
        try {
            val jsonObject = JSONObject(cdata)
            this.getCodeCallback = jsonObject.optString("successCallback")
            val currentActivity = this.activity
            if (currentActivity != null) {
                WelderexAppPermissionApi.doSomethingWithCheckPermissionInActivity(currentActivity, Manifest.permission.CAMERA, 1004,{
                    val intent = Intent()
                    intent.setPackage(currentActivity.packageName)
                    intent.setAction("action.dict.qrcode.scanning")
                    currentActivity.startActivityForResult(intent, 1002)
                }, null)
            }
        } catch (e: Throwable) {
            WelderexLogApi.error(TAG, "getCode: onFailure $e")
        }
    }

    /**
     * Opens the app's home screen with the create extra set to 1. cdata is only logged.
     */
    @JavascriptInterface
    fun gocreate(cdata: String?) {
        WelderexLogApi.error(TAG, "gocreate() cdata=$cdata")
        try {
            val currentActivity = this.activity
            if (currentActivity != null) {
                val intent = Intent()
                intent.setPackage(currentActivity.packageName)
                intent.setAction("action.dict.home")
                intent.putExtra("action.dict.compose.ai.create",1)
                currentActivity.startActivity(intent)
            }
        } catch (e: Throwable) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * Opens the feedback input screen. cdata is only logged.
     */
    @JavascriptInterface
    fun feedback(cdata: String?) {
        WelderexLogApi.error(TAG, "feedback() cdata=$cdata")
        try {
            val currentActivity = this.activity
            if (currentActivity != null) {
                val intent = Intent()
                intent.setPackage(currentActivity.packageName)
                intent.setAction("action.dict.feedback.input")
                currentActivity.startActivity(intent)
            }
        } catch (e: Throwable) {
            WelderexLogApi.exception(TAG, e)
        }
    }


    /**
     * getCode overwrites this on every call, storing an empty string when successCallback is
     * missing.
     */
    var getCodeCallback: String? = null
    /**
     * Only set when login is called while logged out. A later call of that kind replaces the
     * stored name.
     */
    var loginCallback: String? = null
}
