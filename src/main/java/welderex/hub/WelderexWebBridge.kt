/*
 * Serves a WebView's resource requests and exchanges data with its H5 pages. handleWebViewRequest
 * resolves a URL to a stream from the local resource store, the repository, the lexicon
 * dictionary, bundled fonts or a download, and hands URLs containing both "welderex" and "php" to
 * handlerWelderexRequest, which replays them as string requests. sendInitData builds a page's
 * startup JSON, using assembleAdDetailData for notice pages, and pushes it through callJsMethod.
 * The getCode and login JavaScript entry points store the page's callback names in getCodeCallback
 * and loginCallback before starting the scanner or the account module.
 */
package welderex.hub

import android.Manifest
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.webkit.JavascriptInterface
import androidx.annotation.WorkerThread
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppPermissionApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.base.AppDispatcherActivity
import com.welderex.framework.repo.web.js.AppBaseJsInterface
import com.welderex.log.api.WelderexLogApi
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import com.welderex.framework.repo.db.api.AppDBApi

/**
 * JS 桥
 */
class WelderexWebBridge(activity: AppDispatcherActivity?) : AppBaseJsInterface(activity) {
    companion object {
        /**
         * Computed on first use; every log call in the class reads its value.
         */
        private val tagLazy = lazy { WelderexWebBridge::class.java.simpleName }

        @JvmStatic
        @WorkerThread
        fun handleWebViewRequest(url: String?, orgDirPrefix: String?, domain: String): InputStream? {
            // Returns null right away for a null or empty URL, before any source is tried.
            if (url.isNullOrEmpty()) {
                return null
            }

            // urlFixed starts as the raw URL and is rewritten only in the final branch; the catch
            // block and the error log use whatever value it holds when they run.
            var urlFixed: String = url
            var data: ByteArray? = null
            // Only the ttf and welderex-php branches set inputStream; the other branches fill
            // data.
            var inputStream: InputStream? = null
            try {

                // Checked before the generic php rule, so ad_detail.html is always read from
                // ResourceStore, even when the URL also contains "welderex" and "php".
                if (url.endsWith("ad_detail.html")) {
                    data = ResourceStore.readResource(domain, "ad_detail.html")
                } else if (url.endsWith(".php")) {
                    // Other URLs ending in .php get null here, so only php URLs that don't end
                    // with .php, such as ones with a query string like "x.php?id=1", reach the
                    // welderex branch.
                    return null
                } else if (url.contains("welderex") && url.contains("php")) {
                    inputStream = handlerWelderexRequest(url)
                } else {
                    urlFixed = if (orgDirPrefix.isNullOrEmpty()) {
                        url.replace("https://localhost/", "")
                    } else {
                        url.replace("https://localhost/", orgDirPrefix)
                    }

                    if (urlFixed.endsWith(".ttf")) {
                        // Keeps only the file name after the last slash, so ".../fonts/x/b.ttf"
                        // opens "font/b.ttf" from the app assets; the stream is returned at once,
                        // skipping the null-data log.
                        val substring = urlFixed.substring(urlFixed.lastIndexOf("/") + 1)

                        inputStream = AppBaseApplication.requireApplication().resources.assets.open("font/${substring}")
                        return inputStream
                    }

                    // Lookup order: repository first, then the ui_resources dictionary of the
                    // current atype, then the network.
                    data = ResourceRepository.getResource(domain, urlFixed)
                    if (data == null) {
                        data = WelderexAppLexiconApi.getADict("${WelderexAppEnvApi.getAtypeName()}.ui_resources")
                            ?.getBytes(urlFixed)
                    }
                    if (data == null && !urlFixed.startsWith("https://localhost")) {
                        data = WelderexAppRequestApi.downloadFileRequest(url = urlFixed)
                        if (data != null) {
                            //保存资源
                            ResourceRepository.save(domain, urlFixed, data)
                        }
                    }
                }
            } catch (e: Exception) {
                // An exception from any lookup falls back to ResourceStore and then the
                // dictionary, keyed by urlFixed as far as it had been rewritten.
                data = ResourceStore.readResource(domain, urlFixed)
                if (data == null) {
                    data = WelderexAppLexiconApi.getADict("${WelderexAppEnvApi.getAtypeName()}.ui_resources")
                        ?.getBytes(urlFixed)
                }
            }

            if (data == null && inputStream == null) {
                WelderexLogApi.error(
                    tag = tagLazy.value,
                    msg = "handleWebViewRequest() url=$urlFixed data is null!"
                )
            }

            // A non-empty byte array wins; an empty one is treated as absent and the stream,
            // possibly null, is returned instead.
            return if (data != null && data.isNotEmpty()) {
                ByteArrayInputStream(data)
            } else {
                inputStream
            }
        }

        @JvmStatic
        fun handlerWelderexRequest(url: String?): ByteArrayInputStream? {
            WelderexLogApi.debug(tagLazy.value, "handlerWelderexRequest() url=$url")
            if (url.isNullOrEmpty()) {
                return null
            }

            var byteArrayInputStream: ByteArrayInputStream? = null
            try {
                val parse = Uri.parse(url)
                val api = parse.lastPathSegment
                var apiStr = ""
                // The first path segment plus a dot becomes the domain; a URL with no path makes
                // pathSegments[0] throw, which the catch logs.
                val domain = "${parse.pathSegments[0]}."
                if (api != null) {
                    val apiIndex = url.indexOf(api)
                    apiStr = url.substring(apiIndex, apiIndex + api.length + 1)
                }
                WelderexLogApi.debug(
                    tagLazy.value,
                    "handlerWelderexRequest() domain=$domain api=$apiStr pathSegment=${parse.pathSegments.joinToString(separator = " ")}}"
                )

                val queryArr = parse.queryParameterNames
                val data = WelderexAppRequestApi.stringRequest(domain,
                    apiStr,
                    object : WelderexAppRequestApi.OnParamsAppendListener {
                        // Copies every query parameter into the request params; orEmpty turns a
                        // null value into an empty string.
                        override fun append(params: HashMap<String, String>) {
                            queryArr?.forEach {
                                params[it] = parse.getQueryParameter(it).orEmpty()
                            }
                        }
                    })

                // A null response becomes an empty stream; the body is encoded with Kotlin's
                // default UTF-8.
                byteArrayInputStream = ByteArrayInputStream(data?.toByteArray() ?: byteArrayOf())
            } catch (e: Exception) {
                WelderexLogApi.exception(tagLazy.value, e)
            }

            if (byteArrayInputStream == null) {
                WelderexLogApi.error(
                    tag = tagLazy.value,
                    msg = "handlerWelderexRequest() url=$url data is null!"
                )
                // Past the null-URL check the result is never null: any failure gives an empty
                // stream instead.
                byteArrayInputStream = ByteArrayInputStream(byteArrayOf())
            }

            return byteArrayInputStream
        }

        @JvmStatic
        fun assembleAdDetailData(serverData: JSONObject): JSONObject {
            WelderexLogApi.error(tagLazy.value, "assembleAdDetailData()")

            val data = JSONObject()
            val localData = JSONObject()
            // Reads every res_key/res_value row of group "web" into localData; a failing query is
            // logged and localData keeps whatever rows were read, still included in the result.
            try {
                //localData
                val cursor: Cursor? = AppDBApi.getDatabase(false)?.rawQuery(
                    "SELECT res_key,res_value FROM table_app_resource_info WHERE res_group=?;",
                    arrayOf("web")
                )
                WelderexAppDBApi.safeQuery(cursor) { cursorAccessor, _ ->
                    localData.put(
                        cursorAccessor.getString("res_key"),
                        cursorAccessor.getString("res_value")
                    )
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(ResourceStore.tag, e)
            }

            try {
                //userData
                val userData = JSONObject().apply {
                    // uid is added only for a logged-in user; otherwise userData stays empty.
                    if (WelderexAppAccountApi.isLogin(WelderexAppAccountApi.getLoginUserInfo())) {
                        put("uid", WelderexAppAccountApi.getCurrentLoginUserUid())
                    }
                }
                //evnData
                val evnData = JSONObject().apply {
                    // The release string is URL-encoded as UTF-8, falling back to the raw value if
                    // encoding throws.
                    val os = try {
                        URLEncoder.encode(Build.VERSION.RELEASE, "UTF-8")
                    } catch (e: UnsupportedEncodingException) {
                        WelderexLogApi.exception(tagLazy.value, e)
                        Build.VERSION.RELEASE
                    }
                    put("os", os)
                    put("cid", WelderexAppEnvApi.getClientId())
                    put("ver", WelderexAppEnvApi.getVersion())
                    put("ADID", WelderexAppEnvApi.getWelderexDeviceUUID())
                    put("atype", WelderexAppEnvApi.getAtypeId())
                    put("mod", Build.MODEL)
                    put("chn", WelderexAppEnvApi.getChannel())
                }

                // The result has four keys: localData, userData, evnData and the caller's
                // serverData unchanged; a JSONException before these puts returns an object
                // missing some of them.
                data.put("localData", localData)
                data.put("userData", userData)
                data.put("evnData", evnData)
                data.put("serverData", serverData)
            } catch (e: JSONException) {
                WelderexLogApi.exception(tagLazy.value, e)
            }

            return data
        }
    }

    /**
     * 加载H5所需数据
     * */
    fun sendInitData(
        srcPage: String?,
        bundle: JSONObject,
        spotPrice: String?,
        defaultGift: ArrayList<String>?,
        resultInfo: String?,
        domain: String
    ) {
        // jsonObject is what gets sent; a non-null jsonObjectCallback marks list pages whose
        // bundle must be wrapped.
        var jsonObject: JSONObject? = null
        var jsonObjectCallback: JSONObject? = null

        try {
            // An empty or unrecognised srcPage sets neither object, so no JS call is made.
            srcPage.takeIf { !it.isNullOrEmpty() }?.also {
                when (it) {
                    "notice_data" -> {
                        // Notice pages get the assembled ad detail object directly, without the
                        // wrapper.
                        jsonObject = assembleAdDetailData(bundle)
                    }
                    "coupon_list" -> {
                        // The list branches modify the caller's bundle in place before it is
                        // wrapped.
                        bundle.put("pageType", "couponList")
                        bundle.put("serverTime", WelderexAppEnvApi.getTs())

                        jsonObjectCallback = JSONObject()
                    }
                    "hongbao_list" -> {
                        bundle.put("pageType", "hongbaoList")
                        bundle.put("serverTime", WelderexAppEnvApi.getTs())

                        jsonObjectCallback = JSONObject()
                    }
                    "coupon_hongbao_list" -> {
                        bundle.put("spotPrice", spotPrice)

                        val jsonArray = JSONArray()
                        if (!defaultGift.isNullOrEmpty()) {
                            for (value in defaultGift) {
                                jsonArray.put(value)
                            }
                        }

                        bundle.put("grant", jsonArray)
                        bundle.put("pageType", "sel")
                        if (resultInfo != null && resultInfo.isNotEmpty()) {
                            // resultInfo must be a JSON object string; a parse failure here
                            // happens before jsonObjectCallback is set, so nothing is sent.
                            bundle.put("bufferData", JSONObject(resultInfo))
                        }
                        bundle.put("serverTime", WelderexAppEnvApi.getTs())

                        jsonObjectCallback = JSONObject()
                    }
                }
                // List pages send a new object whose only key, loadSearchHistoryWords, holds the
                // bundle.
                jsonObjectCallback?.also {
                    jsonObject = it
                    it.put("loadSearchHistoryWords", bundle)
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(tagLazy.value, e)
        } finally {
            // Runs even after an exception, sending whatever jsonObject was assigned before it.
            jsonObject?.also { callJsMethod("loadInitData", it) }
        }
    }

    @JavascriptInterface
    fun getCode(cdata: String) {
        WelderexLogApi.dLog("${tagLazy.value}->getCode() cdata=$cdata")
        try {
            val jsonObject = JSONObject(cdata)
            // The callback name is stored instead of being called here; optString gives an empty
            // string when the key is missing.
            getCodeCallback = jsonObject.optString("successCallback")
            // With no activity the permission check and scanner are skipped, though the callback
            // name is still stored.
            activity?.also { act ->
                WelderexAppPermissionApi.doSomethingWithCheckPermissionInActivity(
                    context = act,
                    permission = Manifest.permission.CAMERA,
                    requestCode = 1004,
                    permissionGrantCallBack = {
                        val intent = Intent()
                        intent.setPackage(act.packageName)
                        intent.action = "action.dict.qrcode.scanning"
                        act.startActivityForResult(intent, 1002)
                    },
                    null
                )
            }
        } catch (e: Throwable) {
            // Catches Throwable, so malformed cdata only logs an error.
            WelderexLogApi.error(tagLazy.value, "getCode: onFailure $e")
        }
    }

    @JavascriptInterface
    fun login(cdata: String) {
        WelderexLogApi.dLog("${tagLazy.value}->login() cdata=$cdata")
        try {
            val jsonObject = JSONObject(cdata)
            val successCallback = jsonObject.optString("successCallback")
            // Already logged in: the callback gets {"isLogin":"1"} at once and loginCallback is
            // left unchanged.
            if (WelderexAppAccountApi.isLogin()) {
                //已经登录则立即回调JS方法
                val obj = JSONObject()
                obj.put("isLogin", "1")

                callJsMethod(successCallback, obj)
            } else {
                // Not logged in: the account module opens and the callback name is stored in
                // loginCallback, replacing any earlier one.
                AppBaseApplication.requireApplication().openWelderexAccountModule2(activity)
                loginCallback = successCallback
            }
        } catch (e: Throwable) {
            WelderexLogApi.exception(tagLazy.value, e)
        }
    }

    var baseUrl: String? = null
    var getCodeCallback: String? = null
    /**
     * Starts as an empty string, unlike getCodeCallback, which starts as null.
     */
    var loginCallback: String? = ""
}
