/*
 * Bridges a promotion page in a WebView to the app: the page calls login and getCode, and the app
 * pushes initial page data back through pushInitData, which sends its payload to the page's
 * loadInitData. The three nullable String fields hold callback names between a page call and later
 * work that finishes outside that call. The companion helpers serve WebView resource requests.
 * handleWebViewRequest2 chooses a source by URL shape, and it hands URLs that contain both
 * "welderex" and "php" to handlerWelderexRequest2, which turns the URL's query into a server
 * request.
 */
package com.welderex.framework.ui.js

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.JavascriptInterface

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppPermissionApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.db.api.AppDBResourceApi
import com.welderex.framework.repo.db.impl.AppDaoResourceImpl
import com.welderex.framework.repo.web.js.AppBaseJsInterface
import com.welderex.log.api.WelderexLogApi

import java.io.ByteArrayInputStream
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 推广页面注入H5的Js代码
 */
internal class AppPromotionPageJsInterface : AppBaseJsInterface {

    /**
     * Holds the successCallback name from the latest getCode call. It is set before the camera
     * permission check, so it is stored even if scanning never starts.
     */
    var getCodeCallback: String? = null

    /**
     * Holds the successCallback name from a login call made while no user was logged in; an
     * already logged-in user is answered at once and does not change this field.
     */
    var loginCallback: String? = null

    var pendingCallback: String? = null

    constructor(activity: AppDispatcherActivity?) : super(activity)

    /**
     * 网页需要调用登录
     * args = JSONObject = {
     *  "isLogin" : 是否已登录
     * }
     */
    @JavascriptInterface
    fun login(cdata: String) {
        WelderexLogApi.dLog(TAG + "->login() cdata=" + cdata);
        try {

            // cdata must be JSON object text; anything else throws and is only logged at the
            // catch, so the page gets no callback. optString yields "" when successCallback is
            // missing.
            val oC = JSONObject(cdata)
            val successCB = oC.optString("successCallback")

            // A logged-in user gets {"isLogin":"1"} right away. Otherwise the account module is
            // opened and the callback name is kept for later instead of being answered here.
            if (WelderexAppAccountApi.isLogin()) {
                val loginResult = JSONObject()
                loginResult.put("isLogin", "1")
                callJsMethod(successCB, loginResult)

            } else {
                AppBaseApplication.getInstance().openWelderexAccountModule2(
                    activity
                )
                loginCallback = successCB

            }


        } catch (throwable: Throwable) {


            WelderexLogApi.exception(TAG, throwable);
        }
    }


    /**
     * 网页需要调用获取code
     * 需要返回数据 = JSONObject = {
     * }
     */
    @JavascriptInterface
    fun getCode(cdata: String) {
        WelderexLogApi.dLog(TAG + "->getCode() cdata=" + cdata);
        try {
            val oC = JSONObject(cdata);
            getCodeCallback = oC.optString("successCallback")


            // Both request codes are local to this call: 1002 identifies the scanner result and
            // 1004 the camera permission request.
            val TAKE_QR_CODE_REQUEST_CODE = 1002

            val PERMISSION_CAMERA_REQUEST_CODE = 1004
            //权限检测
            activity?.let {
                // The lambda that starts the scanner is handed to the permission helper, which
                // decides whether and when it runs; the last argument is null.
                WelderexAppPermissionApi.doSomethingWithCheckPermissionInActivity(
                    it,
                    Manifest.permission.CAMERA,
                    PERMISSION_CAMERA_REQUEST_CODE,
                    {
                        val i = Intent()
                        // Setting the package limits the intent to components of this app that
                        // handle the scanning action.
                        i.setPackage(activity!!.packageName)
                        i.action = "action.dict.qrcode.scanning"
                        activity!!.startActivityForResult(i, TAKE_QR_CODE_REQUEST_CODE)
                    },
                    null
                )
            }


        } catch (throwable: Throwable) {
            WelderexLogApi.error(TAG, "getCode: onFailure " + throwable)
        }

    }


    /**
     * 推送主进程中的数据
     * triggerEvent : 调用页面的主逻辑事件名
     * serverData2 ： 服务器返回的原始数据
     */
    fun pushInitData(
        triggerEvent: String?, serverData2: JSONObject, spotPrice: String?,
        utillData: ArrayList<String>?, bufferData: String?, domain: String
    ) {
        // Declared outside the try so the finally block can read it; an unknown or null
        // triggerEvent matches no branch, leaves it null and pushes nothing.
        var callHolder: JSONObject? = null;
        try {
            var serverData: JSONObject?
            when (triggerEvent) {



                "coupon_hongbao_list" -> {

                    // serverData is the same object as serverData2, so the caller's JSONObject is
                    // changed in place by every put below.
                    serverData = serverData2


                    // With org.json, putting a null spotPrice removes the key instead of storing
                    // null.
                    serverData.put("spotPrice", spotPrice)

                    // grant is always present, as an empty array when utillData is null or empty.
                    val grant = JSONArray()
                    if (utillData != null && utillData.isNotEmpty()) {
                        for (s in utillData) {
                            grant.put(s)
                        }

                    }
                    serverData.put("grant", grant)


                    serverData.put("pageType", "sel")


                    if (bufferData != null && bufferData.isNotEmpty()) {


                        // bufferData must be JSON object text; otherwise the JSONException is
                        // thrown before callHolder is assigned, so the catch logs it and nothing
                        // is pushed.
                        serverData.put("bufferData", JSONObject(bufferData))


                    }

                    serverData.put("serverTime", WelderexAppEnvApi.getTs())

                    callHolder = JSONObject()
                    callHolder.put("loadSearchHistoryWords", serverData)

                }


                "notice_data" -> callHolder = assembleAdDetailData3(serverData2)


                "hongbao_list" -> {
                    serverData = serverData2
                    serverData.put("pageType", "hongbaoList")

                    serverData.put("serverTime", WelderexAppEnvApi.getTs())
                    callHolder = JSONObject()
                    callHolder.put("loadSearchHistoryWords", serverData)
                }


                "coupon_list" -> {
                    serverData = serverData2
                    serverData.put("pageType", "couponList")

                    serverData.put("serverTime", WelderexAppEnvApi.getTs())

                    callHolder = JSONObject()
                    callHolder.put("loadSearchHistoryWords", serverData)
                }

            }
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e);
        } finally {
            // 已组装的数据在出错时也推送给页面
            if (callHolder != null)
                callJsMethod("loadInitData", callHolder);
        }
    }


    companion object {

        /**
         * Only JSONException is caught here. Any other exception propagates, and from pushInitData
         * it reaches that method's catch. On a JSON failure the object is returned with only the
         * keys added so far.
         */
        fun assembleAdDetailData3(serverData: JSONObject?): JSONObject {

            WelderexLogApi.error(
                TAG,
                "assembleAdDetailData()"
            )
            val callHolder = JSONObject()
            try {

                val localData = AppDaoResourceImpl.getGroupResourceForJson()

                // "userData" : 用户的相关信息
                val userData = JSONObject()
                // userData stays an empty object when no user is logged in.
                if (WelderexAppAccountApi.isLogin(WelderexAppAccountApi.getLoginUserInfo())) {
                    userData.put("uid", WelderexAppAccountApi.getCurrentLoginUserUid())
                }


                // "evnData" : 手机的相关信息
                val evnData = JSONObject()
                val os: String = try {
                    // The release string is URL-encoded; a plain value such as "13" is unchanged.
                    URLEncoder.encode(Build.VERSION.RELEASE, "UTF-8")
                } catch (e: UnsupportedEncodingException) {
                    WelderexLogApi.exception(
                        TAG,
                        e
                    )
                    Build.VERSION.RELEASE
                }
                evnData.put("os", os)

                evnData.put("cid", WelderexAppEnvApi.getClientId())
                evnData.put("ver", WelderexAppEnvApi.getVersion())
                evnData.put("ADID", WelderexAppEnvApi.getWelderexDeviceUUID())
                evnData.put("atype", WelderexAppEnvApi.getAtypeId())
                evnData.put("mod", Build.MODEL)
                evnData.put("chn", WelderexAppEnvApi.getChannel())

                // 组装最终需要交给JS处理的内容
                callHolder.put("localData", localData)
                callHolder.put("userData", userData)
                callHolder.put("evnData", evnData)
                // A null serverData adds no serverData key, because org.json put removes the
                // mapping for null.
                callHolder.put("serverData", serverData)
            } catch (e: JSONException) {
                WelderexLogApi.exception(TAG, e)
            }

            return callHolder
        }

        /**
         * Lookup order: ad_detail.html from the DB; .php is not served; other welderex php URLs go
         * to the server; fonts come from assets; anything else comes from the DB, then the
         * dictionary, then the network.
         */
        fun handleWebViewRequest2(url: String?, data: String?, domain: String): InputStream? {

            // A null or empty URL yields null without touching any store.
            if (url == null || url.isEmpty())
                return null

            var pageData: ByteArray? = null
            var inputStream: InputStream? = null

            // Shadows the parameter so the localhost prefix can be rewritten below; the catch also
            // uses the rewritten value.
            var url = url
            try {
                if (url.endsWith("ad_detail.html")) {
                    pageData = AppDBResourceApi.getBytes(domain, "ad_detail.html")


                } else if (url.endsWith(".php")) {

                    // Checked before the welderex branch, so that branch only sees URLs where
                    // "php" is not the ending, e.g. ".../list.php?a=1".
                    return null

                } else if (url.contains("welderex") && url.contains("php")) {

                    inputStream = handlerWelderexRequest2(url)

                } else {


                    if (data != null && data.isNotEmpty()) {

                        url = url.replace("https://localhost/", data)

                    } else {
                        url = url.replace("https://localhost/", "")
                    }

                    if (url.endsWith(".ttf")) {

                        // "css/icon.ttf" gives fontName "icon.ttf", opened as asset
                        // "font/icon.ttf". A missing asset throws and falls into the catch, which
                        // retries the DB and dictionary.
                        val index = url.lastIndexOf("/")

                        val fontName = url.substring(index + 1)


                        inputStream = AppBaseApplication.getInstance().getResources().getAssets()
                            .open("font/" + fontName)

                    } else {



                        // The DB is keyed by domain plus the rewritten URL, the same key used when
                        // a download is stored.
                        pageData = AppDBResourceApi.getBytes(domain, url)

                        if (pageData == null) {
                            // The dictionary is named after the atype plus ".ui_resources"; if
                            // getADict returns null, the safe call leaves pageData null.
                            pageData = WelderexAppLexiconApi.getADict(
                                WelderexAppEnvApi.getAtypeName() + ".ui_resources"
                            )?.searchByKeyForBuffer2(url)
                        }

                        if (pageData == null) {
                            if (!url.startsWith("https://localhost")) {
                                val okHttpResponse =
                                    WelderexAppRequestApi.downloadFileRequest(url)
                                if (okHttpResponse != null) {
                                    pageData = okHttpResponse
                                    if (pageData != null) {
                                        AppDBResourceApi.putBytes(domain, url, pageData)
                                    }
                                }
                            }
                        }


                    }
                }
            } catch (e: Exception) {

                // Any exception falls back to the DB and then the dictionary, with no network
                // attempt.
                pageData = AppDBResourceApi.getBytes(domain, url)

                if (pageData == null) {
                    pageData = WelderexAppLexiconApi.getADict(
                        WelderexAppEnvApi.getAtypeName() + ".ui_resources"
                    )?.searchByKeyForBuffer2(url)
                }


            }


            if (pageData == null && inputStream == null) {


                WelderexLogApi.error(
                    TAG,
                    "handleWebViewRequest() url=$url data is null!"
                )

            }

            // An empty byte array counts as no data. A stream already opened for a font or a
            // welderex request is returned as is.
            if (pageData != null && pageData.size > 0) {
                inputStream = ByteArrayInputStream(pageData)
            }
            return inputStream
        }


        /**
         * 处理远程请求
         */
        fun handlerWelderexRequest2(url: String?): ByteArrayInputStream? {
            WelderexLogApi.debug(TAG, "handlerWelderexRequest() url=" + url)

            if (url == null || url.isEmpty())
                return null


            var pageData: ByteArray?
            var inputStream: ByteArrayInputStream? = null
            try {
                val uri = Uri.parse(url)

                var api = ""
                val domain = uri.pathSegments.get(0) + "."
                val lastPathSegment = uri.lastPathSegment
                if (lastPathSegment != null) {
                    // position is the first place the segment's text appears anywhere in the URL
                    // string.
                    val position = url.indexOf(lastPathSegment, 0)
                    // This takes the segment plus the character after it, "list?" in the example.
                    // With nothing after the segment, the segment and a "?" are taken.
                    val end = position + lastPathSegment.length + 1
                    api = if (end <= url.length) url.substring(position, end) else url.substring(position) + "?"
                }
                WelderexLogApi.debug(
                    TAG, "handlerWelderexRequest() domain=" + domain
                            + " api=" + api + " pathSegment=" + uri.pathSegments.joinToString(" ") + "}"
                )
                // Despite its name, this holds the query parameter names, e.g. {a} for the URL
                // above.
                val pathSegments = uri.queryParameterNames

                val serverData = WelderexAppRequestApi.stringRequest(
                    domain, api
                ) { jsonObject ->
                    for (key in pathSegments) {
                        // getQueryParameter returns only the first value, so a repeated parameter
                        // contributes only its first value.
                        jsonObject.put(key, uri.getQueryParameter(key))
                    }
                    jsonObject.put("ts", WelderexAppEnvApi.getTs())
                }

                if (serverData != null) {
                    // A null server reply becomes an empty body rather than null.
                    pageData = serverData.toByteArray()
                } else {
                    pageData = ByteArray(0)
                }

                inputStream = ByteArrayInputStream(pageData)


            } catch (e: Exception) {

                WelderexLogApi.exception(TAG, e)
            }


            // This method returns null only for a null or empty URL. Any failure after that still
            // yields an empty stream.
            if (inputStream == null) {

                WelderexLogApi.error(
                    TAG,
                    "handlerWelderexRequest() url=$url data is null!"
                )
                pageData = ByteArray(0)
                inputStream = ByteArrayInputStream(pageData)
            }

            return inputStream
        }

    }

}
