/*
 * Serves resource requests from web pages and builds JSON payloads for them. openResource maps a
 * localhost URL to bytes from local files, font assets, a PHP endpoint or a generated login-state
 * reply. If any step throws, it falls back to the local lookups. handleAction and fetchRequestBean
 * deliver their results to observers through noticeLiveData and requestLiveData, using postValue
 * so they can run off the main thread. handleAction writes fields into the caller's initData
 * object before wrapping it.
 */
package welderex.hub

import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.BaseRequestBean
import cn.telleto.android.digitize.repo.network.Api
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class WebResourceViewModel :
    BaseRepository() {
    /**
     * Receives the result of fetchRequestBean, which may be null.
     */
    val requestLiveData = MutableLiveData<BaseRequestBean?>()
    /**
     * Receives each JSON payload built by handleAction.
     */
    val noticeLiveData = MutableLiveData<JSONObject?>()

    private var couponTag: Any by PreferenceDelegate3("red_point_notice_my_coupon", false)
    private var hongbaoTag: Any by PreferenceDelegate3("red_point_notice_my_hongbao", false)

    private var pendingData: JSONObject? = null
    /**
     * Resolves the resource for a web request and returns null when the URL is null or empty, or
     * when nothing is found.
     */
    fun openResource(
        url: String?,
        reqId: String?,
        domain: String
    ): InputStream? {

        if (url == null || url.isEmpty()) {
            return null
        }

        var data: ByteArray? = null
        var inStream: InputStream? = null
        var reqUrl = url
        try {
            // ad_detail.html is read straight from local files for the domain, without rewriting
            // the URL.
            if (reqUrl.endsWith("ad_detail.html")) {
                data = LocalServer.readResource(domain, "ad_detail.html")
            } else {
                reqUrl = if (reqId == null || reqId.isEmpty()) {
                    reqUrl.replace("https://localhost/", "")
                } else {
                    reqUrl.replace("https://localhost/", reqId)
                }

                if (reqUrl.endsWith(".ttf")) {
                    // Keeps everything after the first slash, so res/a.ttf opens the asset
                    // font/a.ttf. With no slash, indexOf returns -1 and the whole path is kept.
                    val fontPath = reqUrl.substring(reqUrl.indexOf("/") + 1)
                    inStream =
                        BaseApplication.getInstance().resources.assets.open("font/$fontPath")
                } else {
                    // Lookup order is local files, then getDictBytes under .ui_resources, then a
                    // PHP call or a generated API reply.
                    data = LocalServer.readResource(domain, reqUrl)
                    if (data == null) {
                        data = getDictBytes(reqUrl, ".ui_resources")
                    }
                    if (data == null) {
                        if (reqUrl.contains(".php")) {
                            // A null PHP result throws here and lands in the catch, which retries
                            // the local lookups.
                            var phpResult = Api.requestWebPhp(reqUrl)!!
                            data = phpResult.toByteArray()
                            inStream = ByteArrayInputStream(data)
                        } else {
                            // The API name is the text after the first slash, cut at "?". For
                            // example, api/getloginState?x=1 gives getloginState.
                            var apiName = reqUrl.substring(reqUrl.indexOf("/") + 1)
                            if (apiName.contains("?")) {
                                apiName = apiName.substring(0, apiName.indexOf("?"))
                            }

                            //这是请求的接口
                            var retJson = JSONObject()
                            retJson.put("state", 1)
                            retJson.put("msg", "查询成功")
                            var outData = JSONObject()

                            // Only getloginState is answered. Any other name leaves data and
                            // inStream null, so the empty-resource log fires and null is returned.
                            when (apiName) {
                                "getloginState" -> {
                                    if (WelderexAppAccountApi.isLogin()) {
                                        val user = WelderexAppAccountApi.getLoginUserInfo()
                                        // A logged-in account with no user info still yields state
                                        // 1, with an empty data object.
                                        if (user != null) {
                                            var auth = 0
                                            // auth becomes 1 only when FreeTrialQuota authorizes
                                            // the given code.
                                            if (FreeTrialQuota.quota.isAuthorized(
                                                    "2562560",
                                                    true
                                                )
                                            ) {
                                                auth = 1
                                            }
                                            outData.put("islogin", 1)
                                            outData.put("login", 1)
                                            retJson.put("login", 1)
                                            outData.put("auth", auth)
                                            outData.put("uid", user.uid)
                                        }
                                    } else {
                                        // A logged-out reply carries islogin 0 and auth 0, with no
                                        // top-level login flag.
                                        outData.put("islogin", 0)
                                        outData.put("auth", 0)
                                    }
                                    retJson.put("data", outData)
                                    data = retJson.toString().toByteArray()
                                    inStream = ByteArrayInputStream(data)
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any failure above, including a missing font asset, retries the local file and
            // dictionary lookups and drops any stream already opened.
            data = LocalServer.readResource(domain, reqUrl)

            if (data == null) {
                data = getDictBytes(reqUrl, ".ui_resources")
            }
            inStream = null
        }

        // This is logged only when both are null; an empty byte array is not logged.
        if (data == null && inStream == null) {
            WelderexLogApi.error(BaseRepository.getTag(), "empty resource: $reqUrl")
        }
        // Non-empty bytes take priority over inStream; empty bytes with no stream give null.
        return if (data != null && data.isNotEmpty()) {
            ByteArrayInputStream(data)
        } else inStream
    }

    /**
     * Builds a page payload for a known action and posts it to noticeLiveData. A null or unknown
     * action posts nothing.
     */
    fun handleAction(
        action: String?,
        initData: JSONObject,
        spotPrice: String?,
        grant: ArrayList<String>?,
        bufferData: String?,
        domain: String
    ) {
        if (action != null) {
            try {
                when (action) {
                    "notice_data" -> {
                        // Wraps initData as serverData inside the combined payload from
                        // assembleAdDetailData3.
                        val assRetData = assembleAdDetailData3(domain, initData)
                        noticeLiveData.postValue(assRetData)
                    }
                    "hongbao_list" -> {
                        // List pages get pageType and the server time written into initData, which
                        // is then posted under the key loadSearchHistoryWords.
                        initData.put("pageType", "hongbaoList")

                        initData.put("serverTime", WelderexAppEnvApi.Companion.ts)
                        val hbResult = JSONObject()
                        hbResult.put("loadSearchHistoryWords", initData)
                        noticeLiveData.postValue(hbResult)
                    }
                    "coupon_list" -> {
                        initData.put("pageType", "couponList")

                        initData.put("serverTime", WelderexAppEnvApi.Companion.ts)
                        val couponResult = JSONObject()
                        couponResult.put("loadSearchHistoryWords", initData)
                        noticeLiveData.postValue(couponResult)
                    }
                    "coupon_hongbao_list" -> {
                        initData.put("spotPrice", spotPrice)
                        val array = JSONArray()
                        // A null or empty grant list still writes an empty JSON array.
                        if (grant != null && grant.isNotEmpty()) {
                            for (x in grant) {
                                array.put(x)
                            }
                        }
                        initData.put("grant", array)
                        initData.put("pageType", "sel")
                        if (bufferData != null && bufferData.isNotEmpty()) {
                            // Malformed bufferData throws JSONException, which is caught below and
                            // logged. Nothing is posted, but initData keeps the fields already
                            // written.
                            initData.put("bufferData", JSONObject(bufferData))
                        }
                        initData.put("serverTime", WelderexAppEnvApi.Companion.ts)
                        val hbResult = JSONObject()
                        hbResult.put("loadSearchHistoryWords", initData)
                        noticeLiveData.postValue(hbResult)
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(BaseRepository.getTag(), e)
            }
        }
    }

    /**
     * Combines the domain's local data, the current uid, device and app environment fields, and
     * the server data into one object.
     */
    private fun assembleAdDetailData3(domain: String, serverData: JSONObject): JSONObject {
        WelderexLogApi.error(BaseRepository.getTag(), "assembleAdDetailData()")
        val retData = JSONObject()

        try {
            val flutterData = LessonStorage.readLocalData(domain)
            val userData = JSONObject()
            userData.put("uid", WelderexAppAccountApi.getCurrentLoginUserUid())

            val evnData = JSONObject()
            // URL-encodes the OS release, falling back to the raw string if UTF-8 is reported as
            // unsupported.
            val osVersion = try {
                URLEncoder.encode(Build.VERSION.RELEASE, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                WelderexLogApi.exception(BaseRepository.getTag(), e)
                Build.VERSION.RELEASE
            }
            evnData.put("os", osVersion)
            evnData.put("cid", Api.cid)
            evnData.put("ver", AppVersion.getTrueIncr())
            // A new random UUID is made on each call, so ADID differs every time a payload is
            // built.
            evnData.put("ADID", UUID.randomUUID().toString())
            evnData.put("atype", 10010)
            evnData.put("mod", Build.MODEL)
            evnData.put("chn", WelderexAppEnvApi.Companion.channel)

            retData.put("localData", flutterData)
            retData.put("userData", userData)
            retData.put("evnData", evnData)
            retData.put("serverData", serverData)
        } catch (e: JSONException) {
            // On JSONException, the partly filled object is still returned.
            WelderexLogApi.exception(BaseRepository.getTag(), e)
        }
        return retData
    }

    /**
     * Does nothing when salt is null. Otherwise it runs the two downloads and then the
     * personal-data request, in order on the IO dispatcher, and posts the request result.
     */
    fun fetchRequestBean(classCd: String, initData: String, salt: String?) {
        if (salt == null) {
            return
        }

        viewModelScope.launch {
            requestLiveData.postValue(
                withContext(Dispatchers.IO) {
                    Api.downloadProductResources2(classCd)
                    Api.downloadProductResources3("sw_gjxhdzd_10010")
                    val reqRet = Api.requestPersonalData(initData, salt)
                    reqRet
                })
        }
    }
}
