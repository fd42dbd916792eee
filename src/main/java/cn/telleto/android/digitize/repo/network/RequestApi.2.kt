package cn.telleto.android.digitize.repo.network

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.BaseRequestBean
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.pojo.HomeModuleStructInfo
import cn.telleto.android.digitize.repo.database.api.DBHomeModuleApi
import cn.telleto.android.digitize.repo.system.DBOpenPreferenceApi
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.framework.repo.network.api.AppRequestApi
import com.welderex.framework.repo.network.api.AppRequestUrlApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import com.squareup.moshi.JsonAdapter
import welderex.callback.HubUtils
import org.json.JSONObject
import unnamed.ComposeNodeHelpers

class RequestApi {

    companion object {

        val TAG: String by lazy { RequestApi::class.java.simpleName }

        /**
         * 获取项目结构更新
         */
        fun updateHomeModuleStructInfo(): Boolean {
            // Returns true only when the server answers with state 1. Lesson and reading headers
            // and the per-module intro data are stored only in that case.
            WelderexLogApi.info(TAG, "updateHomeModuleStructInfo()")
            val params = { _: JSONObject ->
            }
            val url = HubUtils.buildUrl(
                WelderexAppEnvApi.Companion,
                AppRequestUrlApi.Companion,
                "cms.",
                "combine_update.php?"
            )
            var homeStructInfo: HomeModuleStructInfo? = null
            try {
                WelderexLogApi.debug(
                    AppRequestApi.TAG,
                    "jsonBeanRequest() T::class.java=" + HomeModuleStructInfo::class.java +
                            " must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                )
                val loginUserInfo: AppAccountInfo? = WelderexAppAccountApi.getLoginUserInfo()
                val cdataJson = JSONObject()
                if (loginUserInfo != null) {
                    val uid = loginUserInfo.uid
                    // A uid of "0" counts as not logged in, so uid, auth and mob are sent only for
                    // a real account.
                    if (!uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                        cdataJson.put("uid", loginUserInfo.uid)
                        cdataJson.put("auth", loginUserInfo.auth)
                        cdataJson.put("mob", loginUserInfo.mobile)
                    }
                }
                val cid = AppRequestApi.getCid()
                // Without a cid no request is sent and homeStructInfo stays null.
                if (!cid.isNullOrEmpty()) {
                    cdataJson.put("cid", cid)
                    AppRequestUrlApi.putCommonParams(cdataJson)
                    params(cdataJson)
                    val cdata = cdataJson.toString()
                    var bean: HomeModuleStructInfo? = null
                    if (!url.isNullOrEmpty()) {
                        if (!AppRequestApi.onApiCallLimitedCheck(url)) {
                            WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                        } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                            val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                            if (!sdata.isNullOrEmpty()) {
                                try {
                                    // A parse error is caught here and only logged, leaving bean
                                    // null. Because the adapter is nullSafe, a literal JSON null
                                    // also yields null.
                                    val jsonResult = runCatching {
                                        val adapter: JsonAdapter<HomeModuleStructInfo> = WelderexAppJsonApi.getMoshi()
                                            .adapter(HomeModuleStructInfo::class.java).nullSafe()
                                        adapter.fromJson(sdata)
                                    }
                                    jsonResult.exceptionOrNull()?.let {
                                        WelderexLogApi.exception(
                                            "WelderexAppJsonApi",
                                            it,
                                            "fromJson() jsonStr=" + sdata + " type=" + HomeModuleStructInfo::class.java
                                        )
                                    }
                                    bean = jsonResult.getOrNull()
                                } catch (exception: Exception) {
                                    WelderexLogApi.eLog(
                                        AppRequestApi.TAG + "->requestServerData() url=" + url + " sdata=" + sdata
                                    )
                                    WelderexLogApi.exception(AppRequestApi.TAG, exception)
                                }
                            }
                            // The call is recorded only after a response has parsed into a bean,
                            // so empty or unparseable replies do not count against the call limit.
                            if (bean != null) {
                                AppRequestApi.recordApiCall(url)
                            }
                        } else {
                            WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                        }
                    }
                    if (bean != null) {
                        // A state of -1 means the server judged the local clock wrong, so only its
                        // servertime is applied and the bean is dropped; the method then returns
                        // false. A missing or unparseable servertime is passed on as 0.
                        if (bean.state != -1) {
                            homeStructInfo = bean
                        } else {
                            // 服务器判定本地时间异常时，用服务器时间校准
                            WelderexAppEnvApi.setServertime(bean.servertime?.toLongOrNull() ?: 0L)
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                        }
                    }
                }
            } catch (exception: Exception) {
                // Any exception above falls through to the -17 fallback below.
                HubUtils.logRequestException(AppRequestApi.Companion, WelderexLogApi, exception)
            }
            // Every failure path (no cid, empty url, call limit hit, protocol not agreed, empty or
            // bad response, any exception) ends here with state -17 and the no-network message.
            // newInstance needs a public no-argument constructor on HomeModuleStructInfo.
            val requestBean = homeStructInfo ?: HomeModuleStructInfo::class.java.newInstance().apply {
                state = -17
                msg = AppBaseApplication.getInstance()
                    .getString(com.welderex.framework.R.string.hub_prompt_no_network)
            }
            // Only state 1 saves anything and returns true. Every other state, including the -17
            // fallback, leaves stored data untouched and returns false.
            if (requestBean.state == 1) {
                val gson: Gson = ComposeNodeHelpers.getGson()
                //保存主页结构文件序数据
                if (requestBean.lesson != null) {
                    val dhs_header = gson.toJson(requestBean.lesson)
                    if (!dhs_header.isNullOrEmpty()) {
                        DBOpenPreferenceApi.putPreferenceValueOrEmpty(
                            dhs_header,
                            "data_home_struct_id"
                        )
                    }
                }
                if (requestBean.reading != null) {
                    val dhs_header = gson.toJson(requestBean.reading)
                    if (!dhs_header.isNullOrEmpty()) {
                        DBOpenPreferenceApi.putPreferenceValueOrEmpty(
                            dhs_header,
                            "data_home_struct_reading"
                        )
                    }
                }

                if (requestBean.items != null && requestBean.items!!.isNotEmpty()) {
                    val mapJson: MutableMap<String, String> = HashMap()
                    val mapPermission: MutableMap<String, Any?> = HashMap()
                    var intro: HomeModuleInfo.HomeModuleIntroInfo?
                    for (key in requestBean.items!!.keys) {
                        intro = requestBean.items!![key]
                        // An entry with no dtype is skipped completely: no download, no lexicon
                        // deletion, and it is not saved.
                        if (intro != null && !intro.dtype.isNullOrEmpty()) {
                            //如果存在空的，必不执行
                            when (intro.category) {
                                "0", "1" -> {
                                    intro.dlurl?.let {
                                        if (it.isNotEmpty()) {
                                            try {
                                                val dt =
                                                    WelderexAppRequestApi.downloadFileRequest(intro.dlurl)
                                                WelderexLogApi.nLog("updateHomeModuleStructInfo() find new version dtype=" + intro.dtype + " dlurl=" + intro.dlurl + " status=" + (dt != null))
                                                if (dt != null) {
                                                    // The key ends in the entry's dtype, so dtype "abc"
                                                    // is stored under
                                                    // "data_home_lesson_resource_list_abc". If the
                                                    // download returns null or throws, the entry is
                                                    // still saved below.
                                                    DBOpenPreferenceApi.putPreferenceValueOrEmpty(
                                                        String(dt, Charsets.UTF_8),
                                                        String.format(
                                                            "data_home_lesson_resource_list_%s",
                                                            intro.dtype
                                                        )
                                                    )
                                                }
                                            } catch (exception: Exception) {
                                                WelderexLogApi.exception(TAG, exception)
                                            }

                                        }
                                    }
                                }
                                "7" -> {
                                    //如果是词库，则删除本地词典
                                    WelderexAppLexiconApi.deleteInstalledLexicon(intro.id + ".reading")
                                }
                            }

                            // mapJson and mapPermission are always filled under the same key, so
                            // the two maps keep matching key sets.
                            mapJson[key] = gson.toJson(intro)
                            mapPermission[key] = intro.grant

                        }
                    }
                    // Nothing is saved when every entry was skipped.
                    if (mapJson.size > 0) {
                        WelderexLogApi.nLog("updateHomeModuleStructInfo() saveModuleIntroInfo key=" + mapJson.keys)
                        DBHomeModuleApi.saveIntroInfos(mapPermission, mapJson)
                    }
                }
                return true
            } else {
                return false
            }
        }

        /**
         * The result is never null. It carries the server state, msg and client_data, or state -17
         * with the no-network message on any failure.
         */
        fun requestPersonalData(action: String, noticeId: String): BaseRequestBean {
            try {
                //请求参数
                val loginUserInfo: AppAccountInfo? = WelderexAppAccountApi.getLoginUserInfo()
                val params = JSONObject()
                if (loginUserInfo != null) {
                    val uid = loginUserInfo.uid
                    if (!uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                        params.put("uid", loginUserInfo.uid)
                        params.put("auth", loginUserInfo.auth)
                    }
                }
                val cid = WelderexAppRequestApi.getCid()
                // Without a cid, -17 is returned before any request is built.
                if (cid.isNullOrEmpty()) return BaseRequestBean(
                    -17,
                    BaseApplication.getInstance().getString(R.string.no_network)
                )
                params.put("cid", cid)
                params.put("atype", 10010)
                params.put("dtype", 10010)
                params.put("action", action)
                // An empty noticeId or "0" means no notice, so the field is left out.
                if (noticeId.isNotEmpty() && noticeId != "0") params.put(
                    "notice",
                    noticeId
                )

                RequestUrlFactory.putCommonParams(params)
                val url = RequestUrlFactory.buildPayUrl(
                    "personal_data.php?",
                    WelderexAppEnvApi.getTs()
                )
                //请求并返回数据
                val cdata = params.toString()
                var sdata: String? = null
                if (!url.isNullOrEmpty()) {
                    if (!AppRequestApi.onApiCallLimitedCheck(url)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                    } else if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                    } else {
                        val data = WelderexRequestClient.requestNetData(url, cdata, true, true)
                        if (!data.isNullOrEmpty()) {
                            sdata = data
                        }
                        // sdata is set only for a non-empty reply, so only such replies are
                        // recorded against the call limit.
                        if (sdata != null) {
                            AppRequestApi.recordApiCall(url)
                        }
                    }
                }
                if (!sdata.isNullOrEmpty()) {
                    val json = JSONObject(sdata)
                    // A reply with no state, or a null state, falls through to the -17 result. A
                    // missing client_data becomes an empty string through optString.
                    if (!json.isNull("state")) {
                        val bean = BaseRequestBean(json.optInt("state"), json.optString("msg"))
                        bean.sdata = json.optString("client_data")
                        return bean
                    }
                }
            } catch (exception: Exception) {
                // Reply text that is not valid JSON also ends up here and returns -17.
                WelderexLogApi.exception(TAG, exception)
            }
            return BaseRequestBean(
                -17,
                ComposeNodeHelpers.getAppString(BaseApplication.Companion, R.string.no_network)
            )
        }

        /**
         * 文本文件直接下载并保存
         */
        fun downloadFileText(dlurl: String?, save: String?): String? {
            // A null or empty url or save path returns null without a request. Exceptions are
            // logged and also give null.
            if (dlurl.isNullOrEmpty() || save.isNullOrEmpty()) return null
            try {
                return WelderexAppRequestApi.downloadFileRequest(dlurl, save)
            } catch (exception: Exception) {
                WelderexLogApi.exception(TAG, exception)
            }
            return null
        }

        fun downloadFileBytes(dlurl: String?): ByteArray? {
            // Unlike downloadFileText, no exception is caught here, so the caller must handle
            // download errors.
            return if (dlurl.isNullOrEmpty()) null else WelderexAppRequestApi.downloadFileRequest(dlurl)
        }
    }
}
