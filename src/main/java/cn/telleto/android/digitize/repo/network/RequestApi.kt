/*
 * Companion-object routines that exchange JSON with the server and apply the answers locally. Most
 * of them build a body from the logged-in account (uid and auth only when the uid is non-empty and
 * not "0"), the client id and the common parameters. They then pass the same gates before the
 * network call: a non-empty URL, AppRequestApi's per-URL call-limit check, and the
 * privacy-agreement flag. A successful reply is recorded back through AppRequestApi. Reply state 1
 * means success, while -1 means the server rejected the local clock, so its servertime goes to
 * calibration and no data is applied. Several methods turn failures into a bean with state -17 and
 * the no-network message, and the sync methods read user tables under a lock on a DAO object
 * before posting them.
 */
package cn.telleto.android.digitize.repo.network

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.pojo.HomeModulePriceRequestInfo
import cn.telleto.android.digitize.pojo.UpdateBean
import cn.telleto.android.digitize.repo.database.api.DBHomeModuleApi
import cn.telleto.android.digitize.repo.system.DBOpenPreferenceApi
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.framework.repo.network.api.AppRequestApi
import com.welderex.framework.repo.network.api.AppRequestUrlApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import org.json.JSONObject
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.BaseRequestBean
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.pojo.HomeModuleStructInfo
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.squareup.moshi.JsonAdapter
import welderex.callback.HubUtils
import unnamed.ComposeNodeHelpers
import android.database.Cursor
import android.text.TextUtils
import cn.telleto.android.digitize.pojo.CikuBaoBean
import cn.telleto.android.digitize.pojo.ProductResourceInfo
import cn.telleto.android.digitize.repo.database.api.DBOfflinePackageApi
import cn.telleto.android.digitize.repo.database.api.DBResourceApi
import cn.telleto.android.digitize.repo.database.impl.DaoOfflinePackageInfoImpl
import cn.telleto.android.digitize.repo.database.impl.DaoProductImpl
import cn.telleto.android.digitize.repo.system.VersionApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.repo.db.api.AppDBApi
import cn.telleto.android.digitize.pojo.PaperBookUrlBean
import cn.telleto.android.digitize.repo.database.api.DBLessonApi
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.repo.user.UserAuthApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.repo.db.api.AppDBAccountApi
import com.welderex.framework.repo.db.pojo.AppOrderInfo
import com.welderex.framework.repo.lexicon.dao.DaoAppLocalDict
import org.json.JSONArray
import cn.telleto.android.digitize.pojo.LimitBean
import cn.telleto.android.digitize.pojo.SvgDataBean
import cn.telleto.android.digitize.repo.database.api.DBCommonStarApi
import cn.telleto.android.digitize.utils.UrlParse
import com.welderex.framework.repo.db.api.AppDBPromotionApi
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean
import com.welderex.framework.repo.operation.api.AppPromotionApi
import cn.telleto.android.digitize.pojo.PricePageBean
import cn.telleto.android.digitize.pojo.DictData
import cn.telleto.android.digitize.pojo.OffLineCiku
import cn.telleto.android.digitize.pojo.PkgdlBean
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.database.api.DBDictWordApi
import cn.telleto.android.digitize.repo.download.api.DownloadBuilder
import cn.telleto.android.digitize.repo.download.api.DsdDownloadParser
import org.json.JSONException
import android.os.Build
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.database.impl.DaoCollectionImpl
import cn.telleto.android.digitize.repo.database.impl.DaoSyncDataVersionImpl
import cn.telleto.android.digitize.repo.tool.StringTool
import cn.telleto.android.digitize.upgrade.DataBaseUpgradeUtil
import java.net.URLEncoder
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.telleto.android.digitize.repo.database.api.DBCommonDictationApi
import cn.telleto.android.digitize.repo.database.api.DBLessonStudyApi
import cn.telleto.android.digitize.repo.database.api.DBSyncVersionApi
import cn.telleto.android.digitize.repo.database.impl.DBCommonDictationImpl
import cn.telleto.android.digitize.repo.database.impl.DBCommonStarImpl
import cn.telleto.android.digitize.repo.database.impl.DaoBookMarkImpl
import cn.telleto.android.digitize.repo.database.impl.DaoClipBoardImpl
import cn.telleto.android.digitize.repo.database.impl.DaoGroupInfoImpl
import cn.telleto.android.digitize.repo.database.impl.DaoReviewPlanImpl
import cn.telleto.android.digitize.repo.database.impl.DaoRobotChatInfoImpl
import cn.telleto.android.digitize.repo.database.impl.DaoStudyBookImpl
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import java.io.UnsupportedEncodingException
import cn.telleto.android.digitize.repo.database.impl.DaoDictationImpl
import cn.telleto.android.digitize.repo.database.impl.DaoLessonImpl

/**
 * Private constructor, so the class is never instantiated; every entry point lives in the
 * companion object and is called as RequestApi.method().
 */
class RequestApi private constructor() {
    companion object {
        /**
         * Log tag taken once, on first access, from the class's simple name; getTag() hands out
         * the same value to callers and to the catch blocks below.
         */
        val TAG: String by lazy { RequestApi::class.java.simpleName }

        /**
         * @desc 获取升级信息
         */
        fun checkUpdate(activity: BaseActivity?) {
            // The whole request runs on the calling thread and blocks until the network call
            // returns; every exception, including parse and network failures, ends in the catch at
            // the bottom, so the caller gets no result or error signal.
            try {
                val loginUserInfo = WelderexAppAccountApi.loginUserInfo
                val json = JSONObject()
                // The account fields are only sent for a real login: a null account, an empty uid
                // or the uid "0" leave uid and auth out, and the update check goes out without
                // them.
                if (null != loginUserInfo && !loginUserInfo.uid.isNullOrEmpty() && "0" != loginUserInfo.uid) {
                    json.put("uid", loginUserInfo.uid)
                    json.put("auth", loginUserInfo.auth)
                }
                val cid = WelderexAppRequestApi.getCid()
                // Without a client id nothing is requested and nothing is handled; the method
                // simply returns, so a later call must retry.
                if (cid.isNullOrEmpty()) {
                    return
                }
                json.put("cid", cid)
                // Common parameters are merged after the cid, so they are part of the body string
                // taken at the next step, before the URL is built from the current timestamp.
                RequestUrlFactory.addCommonParams(json)
                val url = RequestUrlFactory.buildUrl("update.php?", WelderexAppEnvApi.ts)
                val cdata = json.toString()
                var result: UpdateBean? = null
                if (!url.isNullOrEmpty()) {
                    // The call-limit check runs before the agreement check; if either fails,
                    // result stays null and the block at the end does nothing.
                    if (!AppRequestApi.onApiCallLimitedCheck(url)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=" + url)
                    } else if (!WelderexAppEnvApi.isAgreeWelderexProtocol) {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=" + url)
                    } else {
                        if (UpdateBean::class.java == ByteArray::class.java) {
                            val buffer: Any? = WelderexRequestClient.requestNetBuffer(url, cdata, true, true)
                            result = buffer as? UpdateBean
                        } else {
                            val data = WelderexRequestClient.requestNetData(url, cdata, true, true)
                            if (!data.isNullOrEmpty() && UpdateBean::class.java != String::class.java) {
                                try {
                                    if (data.isNotEmpty()) {
                                        // runCatching keeps a malformed reply from throwing: the
                                        // parse error is logged with the raw text and the result
                                        // becomes null, so the outer catch only sees other
                                        // failures.
                                        val parsed = runCatching {
                                            WelderexAppJsonApi.moshi.adapter(UpdateBean::class.java).nullSafe().fromJson(data)
                                        }
                                        parsed.exceptionOrNull()?.let { e ->
                                            WelderexLogApi.exception("WelderexAppJsonApi", e,
                                                "fromJson() jsonStr=" + data + " type=" + UpdateBean::class.java)
                                        }
                                        result = parsed.getOrNull()
                                    }
                                } catch (e: Exception) {
                                    WelderexLogApi.eLog(AppRequestApi.TAG + "->requestServerData() url=" + url + " sdata=" + data)
                                    WelderexLogApi.exception(AppRequestApi.TAG, e)
                                }
                            }
                        }
                        // The call is counted against the limit only when a bean was parsed; an
                        // empty or unparseable reply is not recorded.
                        if (result != null) {
                            AppRequestApi.recordApiCall(url)
                        }
                    }
                }
                result?.let {
                    // State 1 hands the bean and the activity, which may be null, to
                    // RequestParser.handlerUpdateData. State -1 passes the server time on for
                    // calibration without retrying here. Any other state is ignored.
                    if (it.state == 1) {
                        RequestParser.handlerUpdateData(activity, it)
                    } else if (it.state == -1) {
                        RequestParser.syncServerTime(it.servertime)
                        WelderexLogApi.nLog("\u672c\u5730\u65f6\u95f4\u504f\u5dee\u8f83\u5927\uff0c\u6821\u51c6\u65f6\u95f4\u91cd\u65b0\u8bf7\u6c42")
                    }
                }
            } catch (e: Exception) {
                // Logged and swallowed; no caller sees the failure.
                WelderexLogApi.exception(TAG, e)
            }
        }

        /**
         * @desc 更新首页模块的价格
         */
        fun updateHomeModulePrice2() {
            // Method flow: the labeled run block produces either a usable price bean or a fallback
            // with state -17, and only a bean with state 1 changes local data (price infos,
            // pay-support flags, md5).
            WelderexLogApi.debug(TAG, "updateHomeModulePrice()")
            // Property delegated to SharedPreferenceApi under key "090" with an empty default; it
            // is read when the body is built and assigned at the end after a successful save.
            var dataMd5 by SharedPreferenceApi("090", String())
            // Extra-parameter hook invoked after the common parameters, adding the md5 of the last
            // stored price data so the reply can be matched to what the device already has.
            val homeModulePriceInfo: (JSONObject) -> Unit = { json ->
                json.put("md5", dataMd5)
            }
            val url = AppRequestUrlApi.buildApiUrl("pay.", "price_details.php?", WelderexAppEnvApi.ts)
            // Labeled block: return@request leaves it early with a server bean whose state is not
            // -1; every other path falls through to the fallback bean at the bottom.
            val info = run request@{
                try {
                    WelderexLogApi.debug(AppRequestApi.TAG,
                        "jsonBeanRequest() T::class.java=" + HomeModulePriceRequestInfo::class.java
                                + " must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]")
                    val loginUserInfo = WelderexAppAccountApi.loginUserInfo
                    val json = JSONObject()
                    // Unlike checkUpdate, this body also carries the mobile number of the
                    // logged-in account.
                    if (null != loginUserInfo && !loginUserInfo.uid.isNullOrEmpty() && "0" != loginUserInfo.uid) {
                        json.put("uid", loginUserInfo.uid)
                        json.put("auth", loginUserInfo.auth)
                        json.put("mob", loginUserInfo.mobile)
                    }
                    val cid = AppRequestApi.getCid()
                    // An empty cid skips the request and the rest of the block, so the method ends
                    // with the fallback bean and saves nothing.
                    if (!cid.isNullOrEmpty()) {
                        json.put("cid", cid)
                        AppRequestUrlApi.putCommonParams(json)
                        homeModulePriceInfo(json)
                        val cdata = json.toString()
                        var result: HomeModulePriceRequestInfo? = null
                        if (!url.isNullOrEmpty()) {
                            if (!AppRequestApi.onApiCallLimitedCheck(url)) {
                                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=" + url)
                            } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
                                if (HomeModulePriceRequestInfo::class.java == ByteArray::class.java) {
                                    val buffer: Any? = WelderexRequestClient.requestNetBuffer(url, cdata, true, true)
                                    result = buffer as? HomeModulePriceRequestInfo
                                } else {
                                    val data = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                    if (!data.isNullOrEmpty() && HomeModulePriceRequestInfo::class.java != String::class.java) {
                                        try {
                                            if (data.isNotEmpty()) {
                                                val parsed = runCatching {
                                                    WelderexAppJsonApi.moshi.adapter(HomeModulePriceRequestInfo::class.java)
                                                        .nullSafe().fromJson(data)
                                                }
                                                parsed.exceptionOrNull()?.let { e ->
                                                    WelderexLogApi.exception("WelderexAppJsonApi", e,
                                                        "fromJson() jsonStr=" + data + " type=" + HomeModulePriceRequestInfo::class.java)
                                                }
                                                result = parsed.getOrNull()
                                            }
                                        } catch (e: Exception) {
                                            WelderexLogApi.eLog(AppRequestApi.TAG + "->requestServerData() url=" + url + " sdata=" + data)
                                            WelderexLogApi.exception(AppRequestApi.TAG, e)
                                            // Any exception while parsing leaves result null,
                                            // which means no call is recorded and the fallback
                                            // bean is used.
                                            result = null
                                        }
                                    }
                                }
                                if (result != null) {
                                    AppRequestApi.recordApiCall(url)
                                }
                            } else {
                                WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=" + url)
                            }
                        }
                        if (result != null) {
                            // A reply with state -1 is not returned: its servertime becomes the
                            // environment's server time (0 when missing or not numeric), and
                            // control falls through to the fallback bean.
                            if (result.state != -1) {
                                return@request result
                            }
                            // Server rejected the request because of the local clock; calibrate it
                            WelderexAppEnvApi.servertime = result.servertime?.toLongOrNull() ?: 0L
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=" + url + ").")
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(AppRequestApi.TAG, e)
                }
                // Fallback bean reporting that no usable response was received
                val defaultBean = HomeModulePriceRequestInfo::class.java.newInstance()
                defaultBean.state = -17
                defaultBean.msg = AppBaseApplication.instance.getString(com.welderex.framework.R.string.hub_prompt_no_network)
                defaultBean
            }
            // Only state 1 writes anything; server errors and the fallback leave the stored
            // prices, flags and md5 unchanged, so the next call sends the old md5 again.
            if (info.state == 1) {
                val purchasableItems = info.purchasable_items
                if (null != purchasableItems && purchasableItems.isNotEmpty()) {
                    // The map is created lazily so savePriceInfos runs only when at least one
                    // entry has a non-null price object; an all-null map saves nothing.
                    var map: HashMap<String, String>? = null
                    val tags = HashMap<String, String?>()
                    val gson = AppResourceBuilder.gson
                    // Each non-null entry is stored as its Gson JSON under its key, with its dtype
                    // kept separately under the same key. For example, key "vip" with dtype "d1"
                    // gives map["vip"] = its JSON and tags["vip"] = "d1".
                    info.purchasable_items!!.keys.forEach { key ->
                        val priceInfo = info.purchasable_items!![key]
                        if (priceInfo != null) {
                            if (null == map) {
                                map = HashMap()
                            }
                            map?.put(key, gson.toJson(priceInfo))
                            tags.put(key, priceInfo.dtype)
                        }
                    }
                    map?.let {
                        DBHomeModuleApi.savePriceInfos(tags, it)
                    }
                }
                info.ctypes?.let {
                    if (it.isNotEmpty()) {
                        // The wx pay flag is true when any of the three listed ctypes is present,
                        // and the QR flag when "qrpay" is present. Both flags are written, false
                        // included, so a ctype the server stops listing switches support off. An
                        // empty or null ctypes leaves both flags as they were.
                        val isWxPaySupport = it.contains("wxpay") || it.contains("nowwxpay") || it.contains("vivowxpay")
                        DBOpenPreferenceApi.putPreferenceValueOrEmpty(isWxPaySupport, "wx_pay_support")
                        val isQrPaySupport = it.contains("qrpay")
                        DBOpenPreferenceApi.putPreferenceValueOrEmpty(isQrPaySupport, "qr_pay_support")
                    }
                }
                // The md5 is stored last, after prices and flags have been saved; a null md5 is
                // stored as an empty string, so the next request sends an empty md5.
                dataMd5 = info.md5 ?: ""
            }
        }

        /**
         * 获取项目结构更新
         */
        fun updateHomeModuleStructInfo(): Boolean {
            // Returns true only when a bean with state 1 arrived. In that case the lesson and
            // reading headers and every item with a dtype are saved, and some items trigger a
            // download or a lexicon delete first. Any other outcome returns false and writes
            // nothing.
            WelderexLogApi.info(TAG, "updateHomeModuleStructInfo()")
            // Extra-parameter hook that adds nothing, so the body holds only account fields, cid
            // and common parameters.
            val params = { _: JSONObject ->
            }
            // The URL comes from HubUtils with the "cms." prefix; a null or empty URL skips the
            // request and leads to the fallback bean.
            val url = HubUtils.buildRequestUrl(
                WelderexAppEnvApi.Companion,
                AppRequestUrlApi.Companion,
                "cms.",
                "combine_update.php?"
            )
            // Set only for a parsed reply whose state is not -1; it stays null on every failure
            // path and is then replaced by the fallback bean.
            var homeStructInfo: HomeModuleStructInfo? = null
            try {
                WelderexLogApi.debug(
                    AppRequestApi.TAG,
                    "jsonBeanRequest() T::class.java=" + HomeModuleStructInfo::class.java +
                            " must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                )
                // The mobile number is sent together with uid and auth, under the same rule:
                // non-null account, non-empty uid, uid not "0".
                val loginUserInfo: AppAccountInfo? = WelderexAppAccountApi.getLoginUserInfo()
                val cdataJson = JSONObject()
                if (loginUserInfo != null) {
                    val uid = loginUserInfo.uid
                    if (!uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                        cdataJson.put("uid", loginUserInfo.uid)
                        cdataJson.put("auth", loginUserInfo.auth)
                        cdataJson.put("mob", loginUserInfo.mobile)
                    }
                }
                val cid = AppRequestApi.getCid()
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
                                    val jsonResult = runCatching {
                                        val adapter: JsonAdapter<HomeModuleStructInfo> = WelderexAppJsonApi.moshi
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
                                    // A parse failure was already logged inside runCatching and
                                    // yields null here, so no call is recorded and the fallback is
                                    // used.
                                    bean = jsonResult.getOrNull()
                                } catch (exception: Exception) {
                                    WelderexLogApi.eLog(
                                        AppRequestApi.TAG + "->requestServerData() url=" + url + " sdata=" + sdata
                                    )
                                    WelderexLogApi.exception(AppRequestApi.TAG, exception)
                                }
                            }
                            if (bean != null) {
                                AppRequestApi.recordApiCall(url)
                            }
                        } else {
                            WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                        }
                    }
                    if (bean != null) {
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
                HubUtils.logRequestException(AppRequestApi.Companion, WelderexLogApi, exception)
            }
            // Fallback for every path without a usable reply: state -17 with the framework's
            // no-network text, which makes the method return false.
            val requestBean = homeStructInfo ?: HomeModuleStructInfo::class.java.newInstance().apply {
                state = -17
                msg = AppBaseApplication.getInstance()
                    .getString(com.welderex.framework.R.string.hub_prompt_no_network)
            }
            if (requestBean.state == 1) {
                val gson: Gson = ComposeNodeHelpers.getGson()
                //保存主页结构文件序数据
                if (requestBean.lesson != null) {
                    // The lesson and reading parts are stored as Gson JSON under fixed preference
                    // keys; a null part or an empty serialization leaves the earlier stored value
                    // in place.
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

                // Each item is saved by its key. Entries without a dtype are skipped entirely, so
                // they are neither downloaded nor saved.
                if (requestBean.items != null && requestBean.items!!.isNotEmpty()) {
                    val mapJson: MutableMap<String, String> = HashMap()
                    val mapPermission: MutableMap<String, Any?> = HashMap()
                    var intro: HomeModuleInfo.HomeModuleIntroInfo?
                    for (key in requestBean.items!!.keys) {
                        intro = requestBean.items!![key]
                        if (intro != null && !intro.dtype.isNullOrEmpty()) {
                            //如果存在空的，必不执行
                            when (intro.category) {
                                "0", "1" -> {
                                    // Categories "0" and "1" fetch the resource list at dlurl on
                                    // this thread and store it as UTF-8 text under a key built
                                    // from the dtype; for example, dtype "12" is stored under
                                    // "data_home_lesson_resource_list_12". A failed or null
                                    // download is only logged, and the item is still saved below.
                                    intro.dlurl?.let {
                                        if (it.isNotEmpty()) {
                                            try {
                                                val dt =
                                                    WelderexAppRequestApi.downloadFileRequest(intro.dlurl)
                                                WelderexLogApi.nLog("updateHomeModuleStructInfo() find new version dtype=" + intro.dtype + " dlurl=" + intro.dlurl + " status=" + (dt != null))
                                                if (dt != null) {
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

                            // Every kept item is written as Gson JSON, and its grant is collected
                            // separately under the same key; both maps are handed to
                            // saveIntroInfos together.
                            mapJson[key] = gson.toJson(intro)
                            mapPermission[key] = intro.grant

                        }
                    }
                    // saveIntroInfos runs only when at least one item qualified; an empty result
                    // leaves the stored intro infos untouched.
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
         * Sends the given action to the pay host and returns a bean built from the reply's state
         * and msg, with client_data as sdata. Without a cid, without a state field, or on any
         * failure, the result has state -17 and the no-network message.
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
                // Returns at once with state -17 when there is no client id, before any URL is
                // built.
                if (cid.isNullOrEmpty()) return BaseRequestBean(
                    -17,
                    BaseApplication.getInstance().getString(R.string.no_network)
                )
                params.put("cid", cid)
                params.put("atype", 10010)
                params.put("dtype", 10010)
                params.put("action", action)
                // The notice id is only sent when it is non-empty and not "0".
                if (noticeId.isNotEmpty() && noticeId != "0") params.put(
                    "notice",
                    noticeId
                )

                RequestUrlFactory.addCommonParams(params)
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
                        // The raw reply text is kept as it is and parsed only after the gates,
                        // below.
                        val data = WelderexRequestClient.requestNetData(url, cdata, true, true)
                        if (!data.isNullOrEmpty()) {
                            sdata = data
                        }
                        if (sdata != null) {
                            AppRequestApi.recordApiCall(url)
                        }
                    }
                }
                if (!sdata.isNullOrEmpty()) {
                    val json = JSONObject(sdata)
                    // A reply without a non-null state falls through to the -17 bean. optString
                    // gives an empty string when client_data is absent, and a non-JSON reply
                    // throws and is caught below.
                    if (!json.isNull("state")) {
                        val bean = BaseRequestBean(json.optInt("state"), json.optString("msg"))
                        bean.sdata = json.optString("client_data")
                        return bean
                    }
                }
            } catch (exception: Exception) {
                WelderexLogApi.exception(TAG, exception)
            }
            // The same -17 result, with the no-network text fetched through ComposeNodeHelpers.
            return BaseRequestBean(
                -17,
                ComposeNodeHelpers.getAppString(BaseApplication.Companion, R.string.no_network)
            )
        }

        /**
         * 文本文件直接下载并保存
         */
        fun downloadFileText(dlurl: String?, save: String?): String? {
            // A null or empty URL or save path returns null without any request.
            if (dlurl.isNullOrEmpty() || save.isNullOrEmpty()) return null
            try {
                // Returns whatever the download call yields for the URL and save path; exceptions
                // are logged and turn into null.
                return WelderexAppRequestApi.downloadFileRequest(dlurl, save)
            } catch (exception: Exception) {
                WelderexLogApi.exception(TAG, exception)
            }
            return null
        }

        fun downloadFileBytes(dlurl: String?): ByteArray? {
            // A null or empty URL returns null; exceptions from the download are not caught here
            // and reach the caller.
            return if (dlurl.isNullOrEmpty()) null else WelderexAppRequestApi.downloadFileRequest(dlurl)
        }

        /**
         * 请求词库宝
         */
        fun fetchCikuBao(): CikuBaoBean {
            // Flow: the run block yields a server bean whose state is not -1, or a fallback with
            // state -17. Only a state-1 bean with packages then updates the offline-package table
            // and may set a reminder flag, and the bean is returned in every case.
            val url = HubUtils.buildRequestUrl(WelderexAppEnvApi, AppRequestUrlApi, "cms.", "cikubao.php?")
            val bean: CikuBaoBean = run {
                try {
                    WelderexLogApi.debug(
                        AppRequestApi.TAG,
                        "jsonBeanRequest() T::class.java=${CikuBaoBean::class.java}" +
                            " must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                    )
                    val loginUserInfo = WelderexAppAccountApi.loginUserInfo
                    val cdataJson = JSONObject()
                    if (loginUserInfo != null) {
                        val uid = loginUserInfo.uid
                        if (!uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                            cdataJson.put("uid", loginUserInfo.uid)
                            cdataJson.put("auth", loginUserInfo.auth)
                            cdataJson.put("mob", loginUserInfo.mobile)
                        }
                    }
                    val cid = AppRequestApi.getCid()
                    if (!cid.isNullOrEmpty()) {
                        cdataJson.put("cid", cid)
                        AppRequestUrlApi.putCommonParams(cdataJson)
                        val cdata = cdataJson.toString()
                        // The response comes from one if-chain: a null URL, a failed limit check
                        // or a missing agreement each yield null; only the agreed path performs
                        // the request.
                        val response: CikuBaoBean? = if (url.isNullOrEmpty()) {
                            null
                        } else if (!AppRequestApi.onApiCallLimitedCheck(url)) {
                            WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                            null
                        } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
                            val result: CikuBaoBean? =
                                if (CikuBaoBean::class.java.equals(ByteArray::class.java)) {
                                    val bytes = WelderexRequestClient.requestNetBuffer(url, cdata, true, true)
                                    bytes as? CikuBaoBean
                                } else {
                                    val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                    // A parse error is logged inside runCatching and gives null;
                                    // any other exception in this block is logged with the request
                                    // and reply text, and also gives null.
                                    if (!sdata.isNullOrEmpty() && !CikuBaoBean::class.java.equals(String::class.java)) {
                                        try {
                                            if (sdata.isNotEmpty()) {
                                                val parsed = runCatching {
                                                    WelderexAppJsonApi.moshi.adapter(CikuBaoBean::class.java)
                                                        .nullSafe()
                                                        .fromJson(sdata)
                                                }
                                                parsed.exceptionOrNull()?.let {
                                                    WelderexLogApi.exception(
                                                        "WelderexAppJsonApi",
                                                        it,
                                                        "fromJson() jsonStr=$sdata type=${CikuBaoBean::class.java}"
                                                    )
                                                }
                                                parsed.getOrNull()
                                            } else {
                                                null
                                            }
                                        } catch (e: Exception) {
                                            WelderexLogApi.eLog(
                                                AppRequestApi.TAG + "->requestServerData() url=" + url +
                                                    " cdata=" + cdata + " sdata=" + sdata
                                            )
                                            WelderexLogApi.exception(AppRequestApi.TAG, e)
                                            null
                                        }
                                    } else {
                                        null
                                    }
                                }
                            // Only a parsed reply is counted against the call limit.
                            if (result != null) {
                                AppRequestApi.recordApiCall(url)
                            }
                            result
                        } else {
                            WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                            null
                        }
                        if (response != null) {
                            // A reply with state -1 is not returned: its servertime calibrates the
                            // clock (0 when missing or not numeric) and control falls through to
                            // the fallback.
                            if (response.state != -1) {
                                return@run response
                            }
                            // 本地时间异常时以服务器时间校准
                            WelderexAppEnvApi.servertime = response.servertime?.toLongOrNull() ?: 0L
                            WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=$url).")
                        }
                    }
                } catch (e: Exception) {
                    // Exceptions go to HubUtils' logging helper and the fallback bean is returned.
                    HubUtils.logRequestException(AppRequestApi, WelderexLogApi, e)
                }
                // 请求失败时返回无网络提示
                CikuBaoBean::class.java.newInstance().apply {
                    state = -17
                    msg = AppBaseApplication.getInstance().getString(com.welderex.framework.R.string.hub_prompt_no_network)
                }
            }

            //非已知正常时返回
            if (bean.state != 1) return bean

            //非离线包时返回
            if (bean.packages.isNullOrEmpty()) return bean
            // Only a state-1 bean with a non-empty package list gets here; the elvis return is a
            // second null guard that lets the compiler use the list as non-null.
            val packages = bean.packages ?: return bean

            //更新数据库中的ver属性值
            synchronized(DaoOfflinePackageInfoImpl) {
                // The table updates run under a lock on DaoOfflinePackageInfoImpl, with one
                // transaction covering all packages.
                if (packages.isNotEmpty()) {
                    BaseApplication.getInstance()
                    // The database may be null; then every ?. call is skipped and nothing is
                    // written, while the reminder loop below still runs.
                    val database = AppDBApi.getDatabase(true)
                    var cursor: Cursor? = null
                    try {
                        database?.beginTransaction()
                        for (info in packages) {
                            // Packages without an id or package name are neither inserted nor
                            // updated.
                            if (info.id.isNullOrEmpty() || info.packagename.isNullOrEmpty()) continue
                            cursor = database?.rawQuery(
                                "select * from table_offline_package_info where id=? and packagename=?;",
                                arrayOf(info.id!!, info.packagename!!)
                            )
                            // An unknown package is inserted with the server version as ver and
                            // "1.0.0" as localver. A known one only has ver replaced, so localver,
                            // word, summary and size keep their stored values.
                            if (!WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                                database?.execSQL(
                                    "insert into table_offline_package_info (id,packagename,word,summary,ver,localver,size) values (?,?,?,?,?,?,?);",
                                    arrayOf(
                                        info.id, info.packagename, info.word,
                                        info.summary, info.v, "1.0.0", info.size
                                    )
                                )
                            } else {
                                database?.execSQL(
                                    "update table_offline_package_info set ver=? where id=? and packagename=?;",
                                    arrayOf(info.v, info.id, info.packagename)
                                )
                            }
                            // Each iteration closes its cursor; the finally block closes the last
                            // one again.
                            WelderexAppDBApi.closeCursor(cursor)
                        }
                        // The transaction is marked successful only when the loop finishes; after
                        // an exception it is only logged, and commitTransaction still runs in
                        // finally.
                        database?.setTransactionSuccessful()
                    } catch (e: Exception) {
                        WelderexLogApi.exception(DaoOfflinePackageInfoImpl.TAG, e)
                    } finally {
                        WelderexAppDBApi.closeCursor(cursor)
                        WelderexAppDBApi.commitTransaction(database)
                    }
                }
            }

            // 是否需要提醒用户更新离线包：
            // 本地已下载离线包，且服务端的最新版>本地用户已下载的离线包版本时，
            // 再与已记录的更新提醒版本比较，服务器最新版本>已记录的提醒版本则提醒
            for (info in packages) {
                // Reminder check: a package qualifies only when its file exists locally, both
                // versions are known, and the server version is newer than the local one.
                if (info.packagename.isNullOrEmpty() || info.id.isNullOrEmpty()) continue
                if (!DBOfflinePackageApi.hasPackageFile(info.packagename!!)) continue
                val localVer = DBOfflinePackageApi.getLocalVer(info.id!!, info.packagename!!)
                if (TextUtils.isEmpty(info.v) || TextUtils.isEmpty(localVer) || info.v == null || localVer == null) {
                    continue
                }
                //服务端的离线包最新版<=本地用户已下载的离线包版本，不会更新
                if (VersionApi.compareVersion(info.v!!, localVer) <= 0) continue

                // Preference delegate keyed by package id; for example, id "7" reads and writes
                // "offline_pkg_version_7", with an empty string meaning no reminder was recorded.
                var packageUpdateVersion by DBOpenPreferenceApi("offline_pkg_version_${info.id}", String())
                //提醒列表中已有这条记录，且最新版不比记录的版本高时不提醒
                if (packageUpdateVersion.isNotEmpty() &&
                    VersionApi.compareVersion(info.v!!, packageUpdateVersion) <= 0
                ) {
                    // This package is skipped and the loop goes on with the later packages.
                    // Example: server 2.1.0, local 2.0.0, recorded 2.1.0 gives no reminder for
                    // it.
                    continue
                }
                //设置是否更新离线词包的更新值
                SharedPreferenceApi.saveValue("086_1", true)
                //最新版提醒时记录
                packageUpdateVersion = info.v!!
                // The first qualifying package sets the "086_1" flag, records its server version
                // and ends the method, so later packages are not checked in this call. For
                // example, server 2.2.0, local 2.0.0 and recorded 2.1.0 set the flag and store
                // 2.2.0.
                return bean
            }
            return bean
        }

        /**
         * 下载相应产品相应的资源文件
         *
         * @param dtypeId 产品类型id
         */
        fun downloadProductResources3(dtypeId: String) {
            // Collects every "others" and "images" path of the product's stored resource record,
            // then downloads each one that has no non-empty copy in the resource table. It runs
            // synchronously, one file after another.
            val gson = ComposeNodeHelpers.getGson()
            val list: ArrayList<String> = ArrayList()

            // A missing product record or an empty data field leaves the list empty, so nothing is
            // downloaded.
            val productInfo = DaoProductImpl.getProductResourceByDtype(dtypeId)

            // 把数据放到列表里
            if (productInfo != null && !TextUtils.isEmpty(productInfo.data)) {
                val productResources = gson.fromJson<ProductResourceInfo>(
                    productInfo.data,
                    ProductResourceInfo::class.java
                )
                if (productResources != null) {
                    // 遍历下载其他资源
                    if (productResources.others != null && productResources.others!!.isNotEmpty()) {
                        for (key in productResources.others!!) {
                            // Tags join dtype and path with "####"; for example, dtype "10010" and
                            // path "images/a.png" give "10010####images/a.png".
                            val resourceTag = dtypeId + "####" + key
                            list.add(resourceTag)
                        }
                    }

                    // 遍历下载图片资源
                    if (productResources.images != null && productResources.images!!.isNotEmpty()) {
                        for (key in productResources.images!!) {
                            val resourceTag = dtypeId + "####" + key
                            list.add(resourceTag)
                        }

                    }
                }
            }
            WelderexLogApi.error(TAG, "downloadProductResources size: " + list.size)

            for (key in list) {
                if (!key.contains("####"))
                    continue

                // The tag is split again in the second loop; a path that itself contains "####"
                // splits into more than two parts and is skipped.
                val keyArr = key.split("####")

                if (keyArr.size != 2)
                    continue

                // This local value shadows the parameter with the same text taken from the tag.
                val dtypeId = keyArr[0]
                val imageUrl = keyArr[1]

                // Resources already stored with non-empty data are not fetched again.
                val data = DBResourceApi.getResourceData(dtypeId, imageUrl)
                if (data == null || data.isEmpty()) {
                    // downloadFileBytes does not catch exceptions, and neither does this method,
                    // so a throwing download ends the loop and reaches the caller.
                    val downImgBytes = downloadFileBytes(imageUrl)

                    if (downImgBytes != null && downImgBytes.isNotEmpty()) {
                        DBResourceApi.saveProductResource(dtypeId, imageUrl, downImgBytes)
                    } else {
                        // A null or empty download is logged and the loop goes on with the next
                        // path; nothing is stored for it.
                        WelderexLogApi.uLog("资源更新失败:$imageUrl")
                        val tip = "$imageUrl : download failed"
                        WelderexLogApi.error(TAG, tip)
                    }
                }
            }
        }

        /**
         * 获取权限
         */
        fun requestExchangeGrant(check: Boolean): BaseRequestBean {
            // Asks the grant host about the exchange grant; with check set, the body also carries
            // action "check". Returns state 1 with no message on success, the server's state and
            // message for other states, and -17 with the no-network text for -1, missing data or
            // failures.
            try {
                val loginData: AppAccountInfo? = WelderexAppAccountApi.getLoginUserInfo()
                val jsonObj = JSONObject()
                // The uid test is null-safe, so a null account leaves uid and auth out.
                if (loginData?.uid?.isNotEmpty() == true && loginData?.uid != "0") {
                    jsonObj.put("uid", loginData.uid)
                    jsonObj.put("auth", loginData.auth)
                }
                val cid: String? = WelderexAppRequestApi.getCid()
                // No client id means -17 at once, without any request.
                if (cid.isNullOrEmpty()) {
                    return BaseRequestBean(-17, BaseApplication.getApplication2().getString(R.string.no_network))
                }
                jsonObj.put("cid", cid)
                if (check) {
                    jsonObj.put("action", "check")
                }
                RequestUrlFactory.addCommonParams(jsonObj)
                val url: String? = RequestUrlFactory.getGrantUrl("exchangegrant.php?", WelderexAppEnvApi.getTs())
                // The reply string is fetched through AppRequestApi.requestServerData; a null or
                // empty string falls through to the -17 result.
                val jsonStr: String? = AppRequestApi.requestServerData<String>(url, jsonObj.toString())
                if (!jsonStr.isNullOrEmpty()) {
                    val jsonData = JSONObject(jsonStr)
                    if (!jsonData.isNull("state")) {
                        val status = jsonData.optInt("state")
                        val msg: String? = jsonData.optString("msg")
                        val servertime: String? = jsonData.optString("servertime")
                        // State 1 gives (1, null). State 4 and every other state except -1 return
                        // the code with the server message. State -1 passes servertime to
                        // calibration, then ends in the -17 result below.
                        when (status) {
                            1 -> {
                                return BaseRequestBean(1, null)
                            }
                            -1 -> {
                                RequestParser.syncServerTime(servertime)
                                WelderexLogApi.nLog("本地时间偏差较大，校准时间重新请求")
                            }
                            4 -> {
                                return BaseRequestBean(4, msg)
                            }
                            else -> {
                                return BaseRequestBean(status, msg) //默认其他错误
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            // Reached for -1, for replies without a state, for empty replies and after exceptions.
            return BaseRequestBean(-17, BaseApplication.getApplication2().getString(R.string.no_network))
        }

        /**
         * 首先加载本地资源图片，若没有就网络请求图片
         */
        fun loadImage(imageName: String, path: String?, needAuth: Boolean): PaperBookUrlBean? {
            // Looks up an image in order: the local ".image" dictionary by "<path>.png", the
            // resource table under "images/<imageName>", then the server. Results carry the image
            // bytes or a code string: "6" without authorization or trial, "-1" without network,
            // client id or usable data, or the server's state.
            try {
                if (needAuth) {
                    // The trial check only runs when the authorization check fails; if both fail,
                    // "6" is returned before any lookup.
                    var isAuth = WelderexAppAuthApi.isAuthorize("2562560", true)
                    // 先查找授权信息，再进行试用信息处理
                    if (!isAuth) {
                        isAuth = UserAuthApi.canUseFreeTrial(140, "sw_gjxhdzd_10010", null)
                    }
                    if (!isAuth) {
                        return PaperBookUrlBean("6")
                    }
                }
                // For example, path "book/p1" makes the dictionary key "book/p1.png".
                val filename = "$path.png"
                val dict: DaoAppLocalDict? = ResourceBuilder.getInstance().findDict(".image")
                var buffer: ByteArray? = dict?.searchByKeyForBuffer2(filename)
                if (buffer != null) {
                    return PaperBookUrlBean(buffer)
                }

                // The database key uses imageName, not path; a hit returns at once without
                // network.
                buffer = DBResourceApi.getResourceData("10010", "images/$imageName")
                if (buffer != null) {
                    return PaperBookUrlBean(buffer)
                } else if (!WelderexAppRequestApi.isNetworkAvailable(BaseApplication.getApplication2())) {
                    return PaperBookUrlBean("-1")
                }
                val jsonObj = JSONObject()
                // The client id from the environment is preferred, and getCid() is the second
                // source; both empty gives "-1".
                var clientId: String? = WelderexAppEnvApi.getClientId()
                if (clientId.isNullOrEmpty()) {
                    clientId = WelderexAppRequestApi.getCid()
                }
                if (clientId.isNullOrEmpty()) {
                    return PaperBookUrlBean("-1")
                }
                jsonObj.put("cid", clientId)
                val loginData: AppAccountInfo = AppDBAccountApi.getAccountInfo()
                if (loginData.uid?.isNotEmpty() == true && loginData.uid != "0") {
                    jsonObj.put("uid", loginData.uid)
                    jsonObj.put("auth", loginData.auth)
                }
                jsonObj.put("q", imageName)
                RequestUrlFactory.addCommonParams(jsonObj)

                val grant: String? = WelderexAppEnvApi.getAppGrant()
                // With a cert from the order info of the app grant, the cert joins the body and
                // the payimg URL is used; otherwise the centerimg URL, without cert.
                val orderInfo: AppOrderInfo? = if (grant.isNullOrEmpty()) null else WelderexAppAuthApi.getOrderInfo(grant)
                val cert: String? = orderInfo?.cert
                val url =
                    if (cert.isNullOrEmpty()) RequestUrlFactory.getCgiUrl("centerimg.php?", WelderexAppEnvApi.getTs()) else {
                        jsonObj.put("cert", cert)
                        RequestUrlFactory.getItemUrl("payimg.php?", WelderexAppEnvApi.getTs())
                    }
                // Parsed by AppRequestApi.requestServerData into a PaperBookUrlBean; a null bean
                // falls through to "-1".
                val paperBookUrlBean: PaperBookUrlBean? =
                    AppRequestApi.requestServerData<PaperBookUrlBean>(url, jsonObj.toString())
                if (paperBookUrlBean != null) {
                    if (paperBookUrlBean.state == -1) {
                        if (!paperBookUrlBean.servertime.isNullOrEmpty()) {
                            WelderexAppEnvApi.setServertime((paperBookUrlBean.servertime?.toLong())
                                    ?: WelderexAppEnvApi.getServertime())
                        }
                        // State -1 means the server rejected the local clock. Its
                        // servertime is stored and the whole lookup runs again from the top,
                        // including the auth, local dictionary and database checks. A non-numeric
                        // servertime makes toLong throw, so the catch below ends in "-1".
                        return loadImage(imageName, path, needAuth)
                    } else if (paperBookUrlBean.state != 1) {
                        // Any other state is handed back as its string code.
                        return PaperBookUrlBean("${paperBookUrlBean.state}")
                    } else {
                        // State 1 downloads img_url and stores the bytes under the same key read
                        // above, so the next call finds them in the database; a null download
                        // falls through to "-1".
                        buffer = WelderexAppRequestApi.downloadFileRequest(paperBookUrlBean.img_url)
                        buffer?.let {
                            DBResourceApi.saveProductResource("10010", "images/$imageName", it)
                            paperBookUrlBean.imageBuffer = it
                            return PaperBookUrlBean(it)
                        }
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            return PaperBookUrlBean("-1")
        }

        /**
         * 更新排行榜GID用户信息
         */
        fun fetchLessonInfos(dtype: String?, uids: JSONArray?) {
            // Posts the given uids with action "mget" and writes each returned name and head image
            // into the rank info for dtype. It returns nothing, and every failure is only logged.
            try {
                val jsonObj = JSONObject()
                val loginData: AppAccountInfo? = WelderexAppAccountApi.getLoginUserInfo()
                // JSONObject.put with a null value removes the key, so a null dtype or uids list
                // is simply absent from the body.
                jsonObj.put("dtype", dtype)
                if (loginData?.uid?.isNotEmpty() == true && loginData.uid != "0") {
                    jsonObj.put("uid", loginData.uid)
                    jsonObj.put("auth", loginData.auth)
                }
                val cid: String? = WelderexAppRequestApi.getCid()
                if (cid.isNullOrEmpty()) {
                    return
                }
                jsonObj.put("cid", cid)
                jsonObj.put("uids", uids)
                jsonObj.put("action", "mget")
                RequestUrlFactory.addCommonParams(jsonObj)
                val url = RequestUrlFactory.getUcUrl(WelderexAppEnvApi.getTs())
                val jsonArrayStr: String? = AppRequestApi.requestServerData<String>(url, jsonObj.toString())
                // A null reply does nothing; a reply that is not JSON throws and is logged below.
                jsonArrayStr?.let {
                    val jsonData = JSONObject(it)
                    when (jsonData.optInt("state")) {
                        1 -> {
                            if (jsonData.isNull("sdata")) {
                                return
                            }
                            // sdata maps uid to a JSON string. For example,
                            // {"42":"{\"name\":\"A\",\"head\":\"h\"}"} calls updateRankInfo(dtype,
                            // "42", "A", "h"); entries with an empty uid or value are skipped.
                            val jsInfo: JSONObject = jsonData.optJSONObject("sdata")
                            val iter: MutableIterator<String> = jsInfo.keys()
                            while (iter.hasNext()) {
                                val uid = iter.next() as String
                                val jsonStr = jsInfo.getString(uid)
                                if (uid.isNotEmpty() && !jsonStr.isNullOrEmpty()) {
                                    val itemInfo = JSONObject(jsonStr)
                                    val nameInfo = itemInfo.optString("name")
                                    val headImgInfo = itemInfo.optString("head")
                                    DBLessonApi.updateRankInfo(dtype, uid, nameInfo, headImgInfo)
                                }
                            }
                        }
                        -1 -> {
                            val servertime = jsonData.optString("servertime")
                            RequestParser.syncServerTime(servertime)
                            WelderexLogApi.nLog("本地时间偏差较大，校准时间重新请求")
                        }
                        else -> {}
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
        }

        /**
         * Same value as TAG.
         */
        fun getTag(): String {
            return TAG
        }

        /**
         * 获取SVG图形数据,本地已有且不强制刷新时直接使用本地数据
         */
        fun getSvgData(resId: String?, refresh: Boolean): String? {
            // Returns the stored SVG for resId, or the server's newer one. The server is asked
            // only when nothing non-empty is stored or refresh is set, and a state-1 reply with
            // svg text replaces the stored copy.
            var result: String? = null
            if (resId == null) return null
            try {
                // The stored pair is (md5, svg text), kept under "svgs/<resId>"; the same key is
                // written below.
                val originSvgPair: Pair<String?, String?>? = DBHomeModuleApi.loadProductResource("svgs/${resId}")
                val originMd5 = originSvgPair?.first
                result = originSvgPair?.second
                // A stored, non-empty SVG is returned without any request unless refresh is set.
                if (!result.isNullOrEmpty() && !refresh) return result
                // The stored md5, which may be null and then is left out, is sent with the name so
                // the server can tell which version the device has.
                val svgDataParams: (JSONObject) -> Unit = { cdataJson ->
                    cdataJson.put("md5", originMd5)
                    cdataJson.put("name", resId)
                }
                val url = AppRequestUrlApi.buildApiUrl("cms.", "getsvg.php?", WelderexAppEnvApi.ts)
                var response: Any? = null
                // 请求成功且服务端时间正常时为true,否则使用无网络的默认结果
                var received = false
                try {
                    WelderexLogApi.debug(
                        AppRequestApi.tag,
                        "jsonBeanRequest() T::class.java=${SvgDataBean::class.java}" +
                                " must be child of [com.welderex.framework.repo.network.pojo.AppBaseRequestBean]"
                    )
                    val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                    val cdataJson = JSONObject()
                    if (loginUserInfo != null) {
                        if (!loginUserInfo.uid.isNullOrEmpty() && loginUserInfo.uid != "0") {
                            cdataJson.put("uid", loginUserInfo.uid)
                            cdataJson.put("auth", loginUserInfo.auth)
                            cdataJson.put("mob", loginUserInfo.mobile)
                        }
                    }
                    val cid = AppRequestApi.getCid()
                    if (!cid.isNullOrEmpty()) {
                        cdataJson.put("cid", cid)
                        AppRequestUrlApi.putCommonParams(cdataJson)
                        svgDataParams(cdataJson)
                        val cdata = cdataJson.toString()
                        if (!url.isNullOrEmpty()) {
                            if (!AppRequestApi.onApiCallLimitedCheck(url)) {
                                WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=${url}")
                            } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
                                if (SvgDataBean::class.java.equals(ByteArray::class.java)) {
                                    val buffer = WelderexRequestClient.requestNetBuffer(url, cdata, true, true)
                                    response = buffer as? SvgDataBean
                                } else {
                                    val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                                    if (!sdata.isNullOrEmpty() && !SvgDataBean::class.java.equals(String::class.java)) {
                                        response = try {
                                            val parsed = runCatching {
                                                WelderexAppJsonApi.moshi.adapter(SvgDataBean::class.java).nullSafe()
                                                    .fromJson(sdata)
                                            }
                                            parsed.exceptionOrNull()?.let {
                                                WelderexLogApi.exception(
                                                    "WelderexAppJsonApi", it,
                                                    "fromJson() jsonStr=${sdata} type=${SvgDataBean::class.java}"
                                                )
                                            }
                                            parsed.getOrNull()
                                        } catch (e: Exception) {
                                            WelderexLogApi.eLog(
                                                "${AppRequestApi.tag}->requestServerData() url=${url} sdata=${sdata}"
                                            )
                                            WelderexLogApi.exception(AppRequestApi.tag, e)
                                            null
                                        }
                                    }
                                }
                                if (response != null) {
                                    // This path records success through onApiCallSuccess rather
                                    // than recordApiCall.
                                    AppRequestApi.onApiCallSuccess(url)
                                }
                            } else {
                                WelderexLogApi.wLog("[protocol] user has not agreed to the examplesoft privacy policy. url=${url}")
                            }
                        }
                        // Any parsed bean whose state is not -1 counts as received; -1 calibrates
                        // the clock, with 0 when servertime is missing or not numeric.
                        val baseBean = response as? AppBaseRequestBean
                        if (baseBean != null) {
                            if (baseBean.state != -1) {
                                received = true
                            } else {
                                WelderexAppEnvApi.servertime = baseBean.servertime?.toLongOrNull() ?: 0L
                                WelderexLogApi.nLog("abnormal local time and calibrationTime(request() url=${url}).")
                            }
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(AppRequestApi.tag, e)
                }
                // Without a received bean the response becomes a fresh SvgDataBean with state -17,
                // so the state-1 test below fails and the stored copy stays.
                if (!received) {
                    val fallback = SvgDataBean::class.java.newInstance() as AppBaseRequestBean
                    fallback.state = -17
                    fallback.msg = AppBaseApplication.getInstance().getString(com.welderex.framework.R.string.hub_prompt_no_network)
                    response = fallback
                }
                val bean = response as SvgDataBean
                // Only state 1 with non-empty svg text overwrites the stored resource and the
                // result. Otherwise result keeps the stored text, which may be null; for example,
                // refresh with a failed request still returns the old SVG.
                if (bean.state == 1 && !bean.svg.isNullOrEmpty()) {
                    DBHomeModuleApi.saveProductResource("svgs/${resId}", bean.md5, bean.svg!!.toByteArray())
                    result = bean.svg
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            return result
        }

        /**
         * 请求网页使用的PHP接口数据
         */
        fun getWebPhpRequest(remainUrl: String): String {
            // Forwards a web page's PHP call: the last path segment becomes the endpoint, and the
            // query parameters, or some local counts when there are none, become the body. Returns
            // the reply text, or "" on null or failure.
            try {
                WelderexLogApi.info(TAG, "getWebPhpRequest:${remainUrl}")
                // For example, "x/y/hdapplottery.php?params={}" gives "hdapplottery.php"; only
                // that endpoint uses the "coupon." host, and all others use "datacenter.".
                var url = remainUrl.substring(remainUrl.lastIndexOf("/") + 1)
                // 去掉URL的参数部分
                if (url.contains("?")) url = url.substring(0, url.indexOf("?"))
                val paramsMap: MutableMap<String, String> = UrlParse.parseUrlParams(remainUrl)
                // A "params" query value is parsed as a JSON object and used as the base body; a
                // value that is not JSON throws and the method returns "".
                val paramJson = if (paramsMap.isNotEmpty()) {
                    val params = paramsMap["params"]
                    if (params != null) JSONObject(params) else JSONObject()
                } else JSONObject()
                val url2 = if (url == "hdapplottery.php") {
                    "coupon."
                } else "datacenter."
                // With no query parameters the star count and total check-in days are sent.
                // Otherwise every query parameter is copied as a string, "params" itself included,
                // overwriting base keys with the same name.
                if (paramsMap.isEmpty()) {
                    paramJson.put("starNum", DBCommonStarApi.getStarTotalCount2()) //我的星标数量
                    paramJson.put("signDay", WelderexAppEnvApi.getTotalCheckInDays()) // 累计签到天数
                } else {
                    val keys = paramsMap.keys
                    for (key in keys) {
                        paramJson.put(key, paramsMap[key])
                    }
                }
                // The nid of promotion 9 is added; a null promotion puts null, which removes the
                // key.
                val sp = AppPromotionApi.getAppShowPromotion(9)
                paramJson.put("nid", sp?.nid)
                // The hook copies every collected key into the request body that stringRequest
                // builds.
                val httpResult = WelderexAppRequestApi.stringRequest(url2, "${url}?") { cdataJson: JSONObject ->
                    val paramKeys = paramJson.keys()
                    while (paramKeys.hasNext()) {
                        val key = paramKeys.next()
                        cdataJson.put(key, paramJson.opt(key))
                    }
                }
                return httpResult ?: ""
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            return ""
        }

        /**
        获取限制信息
         */
        fun requestLimits() {
            // Fetches the limit list for the fixed dtype and applies it; it returns nothing, and
            // all outcomes other than state 1 and -1 are dropped.
            try {
                val paramJson = JSONObject()
                WelderexAppAccountApi.getLoginUserInfo()?.run {
                    // return@run only leaves the account block: a missing uid just omits uid and
                    // auth, and the request still goes out.
                    if (uid.isNullOrEmpty() || uid == "0") return@run
                    paramJson.put("uid", uid)
                    paramJson.put("auth", auth)
                }
                val cidTemp = WelderexAppRequestApi.getCid()
                if (cidTemp.isNullOrEmpty()) return
                paramJson.put("cid", cidTemp)
                paramJson.put("dtype", 10035)
                RequestUrlFactory.addCommonParams(paramJson)
                val ts = WelderexAppEnvApi.ts
                val url = RequestUrlFactory.buildGrantUrl("limits.php?", ts)
                val cdata = paramJson.toString()
                var response: Any? = null
                if (!url.isNullOrEmpty()) {
                    if (!AppRequestApi.onApiCallLimitedCheck(url)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=${url}")
                    } else if (!WelderexAppEnvApi.isAgreeWelderexProtocol) {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the examplesoft privacy policy. url=${url}")
                    } else {
                        if (LimitBean::class.java.equals(ByteArray::class.java)) {
                            val buffer = WelderexRequestClient.requestNetBuffer(url, cdata, true, true)
                            response = buffer as? LimitBean
                        } else {
                            val sdata = WelderexRequestClient.requestNetData(url, cdata, true, true)
                            if (!sdata.isNullOrEmpty() && !LimitBean::class.java.equals(String::class.java)) {
                                try {
                                    val parsed = runCatching {
                                        WelderexAppJsonApi.moshi.adapter(LimitBean::class.java).nullSafe().fromJson(sdata)
                                    }
                                    parsed.exceptionOrNull()?.let {
                                        WelderexLogApi.exception(
                                            "WelderexAppJsonApi", it,
                                            "fromJson() jsonStr=${sdata} type=${LimitBean::class.java}"
                                        )
                                    }
                                    // Only a successful parse is stored; a failed one was logged
                                    // above and leaves the response null.
                                    if (parsed.isSuccess) {
                                        response = parsed.getOrNull()
                                    }
                                } catch (e: Exception) {
                                    WelderexLogApi.eLog(
                                        "${AppRequestApi.tag}->requestServerData() url=${url} sdata=${sdata}"
                                    )
                                    WelderexLogApi.exception(AppRequestApi.tag, e)
                                }
                            }
                        }
                        if (response != null) {
                            AppRequestApi.onApiCallSuccess(url)
                        }
                    }
                }
                // A null response, from the gates, an empty reply or a failed parse, ends the
                // method without any change.
                val bean = response as LimitBean?
                if (bean == null) return
                // State 1 applies the limited list and stores is_ext under preference "118".
                if(bean.state == 1) {
                    RequestParser.applyLimitInfo(bean.limited_list)
                    SharedPreferenceApi.saveValue("118", bean.is_ext)
                    return
                }
                // State -1 calibrates the clock and stops; other states are ignored.
                if (bean.state == -1) {
                    val servertimeTemp = bean.servertime
                    RequestParser.syncServerTime(servertimeTemp)
                    WelderexLogApi.nLog("本地时间偏差较大，校准时间重新请求")
                    return
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
        }

        /**
         * 下载对应页面产品所需的图片资源数据
         */
        fun downloadProductResources(pageType: String?) {
            // Maps the page type to product ids, asks for the price page, then downloads each
            // product's resources in turn, all on the calling thread.
            if (pageType == null) return
            val dtypeIds = ArrayList<String>()
            // "hongbaopages" and "pages" each add one fixed id, "npages" adds one id per stored
            // ad, and any other type adds none, while the price request below still runs with an
            // empty list.
            when(pageType) {
                "hongbaopages" ->{
                    dtypeIds.add("1")
                }
                "pages" ->{
                    dtypeIds.add("10010")
                }
                "npages" ->{
                    AppDBPromotionApi.loadAllAdInfos()?.forEach {
                        // An ad's mainnid wins when it is above 0, and its nid is used otherwise;
                        // for example, mainnid 5 and nid 9 give "5", while mainnid 0 gives "9".
                        if ((it.condition?.mainnid ?: 0) > 0){
                            dtypeIds.add(it.condition!!.mainnid.toString())
                        }else{
                            dtypeIds.add(it.nid.toString())
                        }
                    }
                }
            }
            // The price-page request completes before any download starts, because both run in
            // sequence on this thread.
            requestPricePage(pageType, dtypeIds)
            // 逐个下载所需的资源数据
            dtypeIds.forEach {typeId ->
                WelderexLogApi.error(TAG, "downloadProductResources() dtype=${typeId}")
                // Each id goes through downloadProductResources3, which downloads only the missing
                // resources of that product.
                downloadProductResources3(typeId)
            }
        }

        /**
         * 价格页请求
         * @param pageType 资源类型
         * @param pages 需要校验 md5 的资源列表
         */
        fun requestPricePage(pageType: String, pages: List<String>) {
            // Sends the md5 of each listed page so the server can answer with changed price pages;
            // state 1 hands the bean to RequestParser.saveResourcePages and -1 calibrates the
            // clock.
            try {
                val jkt = JSONObject()
                val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                if (loginUserInfo != null) {
                    if(loginUserInfo.uid != null && loginUserInfo.uid!!.isNotEmpty() && loginUserInfo.uid != "0") {
                        jkt.put("uid", loginUserInfo.uid)
                        jkt.put("auth", loginUserInfo.auth)
                    }
                }

                val cid = WelderexAppRequestApi.getCid()
                if (cid == null || cid.isEmpty()) {
                    //为空则直接中断后续操作
                    return
                }
                jkt.put("cid", cid)

                //加入已有的页面信息及其 md5，数据库中没有时从本地词典中读取
                val pagesJson = JSONObject()
                pages.forEach {
                    // The md5 comes from the product table first; without a record it is read from
                    // the local ".purchases" dictionary under "<id>_md5" as UTF-8, and an empty
                    // string is sent when neither has it.
                    val productInfo = DaoProductImpl.getProductResourceByDtype(it)
                    if(productInfo == null) {
                        val dotAny = ResourceBuilder.getInstance()
                        val dot = dotAny.findDict(".purchases")
                        val md5Key = "${it.toString()}_md5"
                        val md5Value = dot?.searchByKeyForBuffer2(md5Key)
                        pagesJson.put(it, md5Value?.let { value -> String(value, Charsets.UTF_8) } ?: "")
                    } else {
                        pagesJson.put(it, productInfo.md5 ?: "")
                    }
                }
                // The page map goes under the pageType key; for example, pageType "pages" with one
                // id gives {"pages":{"10010":"<md5>"}}.
                jkt.put(pageType, pagesJson)
                RequestUrlFactory.addCommonParams(jkt)

                //请求后台地址
                val reqUrl = RequestUrlFactory.buildPricePageUrl("price_page.php?", WelderexAppEnvApi.getTs())
                val text = jkt.toString()
                var resp: PricePageBean? = null
                if (!reqUrl.isNullOrEmpty()) {
                    if (!AppRequestApi.onApiCallLimitedCheck(reqUrl)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$reqUrl")
                    } else if (!WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$reqUrl")
                    } else {
                        val result = WelderexRequestClient.requestNetData(reqUrl, text, true, true)
                        if (!result.isNullOrEmpty()) {
                            try {
                                val parsed = runCatching {
                                    WelderexAppJsonApi.moshi.adapter(PricePageBean::class.java).nullSafe().fromJson(result)
                                }
                                val error = parsed.exceptionOrNull()
                                if (error != null) {
                                    WelderexLogApi.exception("WelderexAppJsonApi", error,
                                        "fromJson() jsonStr=" + result + " type=" + PricePageBean::class.java.toString())
                                }
                                // A failed parse was logged inside runCatching and leaves resp
                                // null, so nothing is recorded or saved.
                                resp = parsed.getOrNull()
                            } catch (e: Exception) {
                                WelderexLogApi.eLog(AppRequestApi.tag + "->requestServerData() url=" + reqUrl
                                        + " sdata=" + result)
                                WelderexLogApi.exception(AppRequestApi.tag, e)
                            }
                        }
                        if (resp != null) {
                            AppRequestApi.recordApiCall(reqUrl)
                        }
                    }
                }
                if(resp != null) {
                    if(resp.state == 1) {
                        RequestParser.saveResourcePages(resp)
                    } else if(resp.state == -1) { //本地时差太大，同步服务器时间
                        RequestParser.syncServerTime(resp.servertime)
                        WelderexLogApi.nLog("本地时间偏差较大，校准时间重新请求")
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(getTag(), e)
            }
        }

        /**
         * 查重鉴文请求
         * @param domain 领域
         * @param resultType type类型
         * @param question 文本内容
         * @param questions 分段文本内容
         * @return ByteArray? 服务器返回数据
         */
        fun requestChajuStatistic(domain: String?, resultType: String?, question: String?, questions:ArrayList<String?>): ByteArray? {
            // Sends text for the statistic check and returns the raw reply bytes, or null without
            // a cid, when a gate fails, or on any exception. The reply is not inspected, so its
            // state is left to the caller.
            try {
                val jkt = JSONObject()
                val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                if (loginUserInfo != null) {
                    if(loginUserInfo.uid != null && loginUserInfo.uid!!.isNotEmpty() && loginUserInfo.uid != "0") {
                        jkt.put("uid", loginUserInfo.uid)
                        jkt.put("auth", loginUserInfo.auth)
                    }
                }

                val cid = WelderexAppRequestApi.getCid()
                if (cid == null || cid.isEmpty()) {
                    //为空则直接中断后续操作
                    return null
                }
                jkt.put("cid", cid)
                // A null domain sends the number 10010 instead of a string.
                jkt.put("dtype", domain ?: 10010)
                // A non-empty questions list is sent as the "qs" array, null entries included, and
                // then "q" is left out; otherwise the single question goes as "q".
                if(questions.isNotEmpty()) {
                    val questionsJson = JSONArray()
                    questions.forEach {
                        questionsJson.put(it)
                    }
                    jkt.put("qs", questionsJson)
                } else {
                    jkt.put("q", question)
                }
                jkt.put("type", resultType)
                RequestUrlFactory.addCommonParams(jkt)

                //请求后台地址
                val reqUrl = RequestUrlFactory.buildRequestUrl("getchajustatistic.php?", WelderexAppEnvApi.getTs())
                val text = jkt.toString()
                var result: ByteArray? = null
                if (!reqUrl.isNullOrEmpty()) {
                    if (!AppRequestApi.onApiCallLimitedCheck(reqUrl)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$reqUrl")
                    } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                        // The reply is requested as a byte buffer; any non-null buffer, even an
                        // empty one, is recorded and returned.
                        result = WelderexRequestClient.requestNetBuffer(reqUrl, text, true, true)
                        if (result != null) {
                            AppRequestApi.recordApiCall(reqUrl)
                        }
                    } else {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$reqUrl")
                    }
                }
                return result
            } catch (e: Exception) {
                WelderexLogApi.exception(getTag(), e)
            }
            return null
        }

        /**
         * 点击单词统计接口（用于统计 PC网页、APP webview 内 用户点击相关词/热词 详情）
         * @param dtype 领域
         * @param uwid 当前单词ID
         * @param previd 前一个单词ID
         * @param nextid 下一个单词ID
         * @return ByteArray? 服务器返回数据
         */
        fun requestClickWord(dtype:String?, uwid:String?, previd:String?, nextid:String?): ByteArray? {
            // Same flow as the statistic request: word ids and the fixed "appwebview" environment
            // are posted, and the raw reply bytes or null are returned without any state check.
            try {
                val jkt = JSONObject()
                val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                if (loginUserInfo != null) {
                    if(loginUserInfo.uid != null && loginUserInfo.uid!!.isNotEmpty() && loginUserInfo.uid != "0") {
                        jkt.put("uid", loginUserInfo.uid)
                        jkt.put("auth", loginUserInfo.auth)
                    }
                }

                val cid = WelderexAppRequestApi.getCid()
                if (cid == null || cid.isEmpty()) {
                    //为空则直接中断后续操作
                    return null
                }
                jkt.put("cid", cid)
                jkt.put("env", "appwebview")
                // Null ids remove their keys, because JSONObject.put drops null values.
                jkt.put("uwid", uwid)
                jkt.put("prev", previd)
                jkt.put("next", nextid)
                jkt.put("dtype", dtype)
                RequestUrlFactory.addCommonParams(jkt)

                //请求后台地址
                val reqUrl = RequestUrlFactory.buildRequestUrl("getclickword.php?", WelderexAppEnvApi.getTs())
                val text = jkt.toString()
                var result: ByteArray? = null
                if (!reqUrl.isNullOrEmpty()) {
                    if (!AppRequestApi.onApiCallLimitedCheck(reqUrl)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$reqUrl")
                    } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                        result = WelderexRequestClient.requestNetBuffer(reqUrl, text, true, true)
                        if (result != null) {
                            AppRequestApi.recordApiCall(reqUrl)
                        }
                    } else {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$reqUrl")
                    }
                }
                return result
            } catch (e: Exception) {
                WelderexLogApi.exception(getTag(), e)
            }
            return null
        }

        /**
         * 热词请求的suggest接口，服务器返回 state==-1 时按返回的 servertime 校准时间
         * @param lwsuper 查询的单词
         * @param dtype 搜索类型
         * @return ByteArray? 服务器返回数据
         */
        fun requestSearchSuggest(lwsuper: String?, dtype: String?): ByteArray? {
            // Unlike the two byte requests above, the reply is read as text and its state is
            // checked before the bytes are handed back.
            try {
                val jkt = JSONObject()
                val loginUserInfo = WelderexAppAccountApi.getLoginUserInfo()
                if (loginUserInfo != null) {
                    if(loginUserInfo.uid != null && loginUserInfo.uid!!.isNotEmpty() && loginUserInfo.uid != "0") {
                        jkt.put("uid", loginUserInfo.uid)
                        jkt.put("auth", loginUserInfo.auth)
                    }
                }

                val cid = WelderexAppRequestApi.getCid()
                if (cid == null || cid.isEmpty()) {
                    //为空则直接中断后续操作
                    return null
                }
                jkt.put("cid", cid)
                jkt.put("dtype", "10035")
                jkt.put("env", "appwebview")
                jkt.put("q", lwsuper)
                // The search type is only sent when it is non-empty.
                if(dtype != null && dtype.isNotEmpty()) {
                    jkt.put("searchtype", dtype)
                }
                RequestUrlFactory.addCommonParams(jkt)

                //请求后台地址
                val reqUrl = RequestUrlFactory.buildRequestUrl("paywebsugg.php?", WelderexAppEnvApi.getTs())
                val text = jkt.toString()
                var result: String? = null
                if (!reqUrl.isNullOrEmpty()) {
                    if (!AppRequestApi.onApiCallLimitedCheck(reqUrl)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$reqUrl")
                    } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                        val response = WelderexRequestClient.requestNetData(reqUrl, text, true, true)
                        if (!response.isNullOrEmpty()) {
                            result = response
                        }
                        if (result != null) {
                            AppRequestApi.recordApiCall(reqUrl)
                        }
                    } else {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$reqUrl")
                    }
                }
                // State -1 calibrates the clock and returns null; every other state, errors
                // included, returns the full reply as UTF-8 bytes, and a reply that is not JSON
                // throws and ends in null.
                if (result != null && result.isNotEmpty()) {
                    // 解析 JSON 并取出状态码
                    val json = JSONObject(result)
                    val state = json.optInt("state")
                    val servertime = json.optString("servertime")

                    return if (state == -1) {
                        // 状态码为 -1 时需要校准时间戳
                        RequestParser.syncServerTime(servertime)
                        null
                    } else {
                        // 其他状态返回 result 的字节数组
                        result.toByteArray(Charsets.UTF_8)
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(getTag(), e)
            }
            return null
        }

    /**
     * 请求翻译数据(动态)
     */
    @JvmStatic
    fun requestWord(info: WordExtraInfo): BaseRequestBean? {
      // Looks up the cached entry for the word's uwid, with an empty uid when it is null; a valid,
      // non-empty cache is returned with state 1 and no request.
      val wordData = DBDictWordApi.queryWordData(info.word_uwid ?: "", "10010")
      var cacheDataMd5: String? = null
      //本地缓存数据有效就直接返回
      wordData?.let {
        // The cached md5 is kept even for an overdue entry, so the server can answer "unchanged"
        // without sending the detail again.
        cacheDataMd5 = it.md5
        WelderexLogApi.nLog("缓存查词:${info.word_uwid} md5:${it.md5}")
        if (!it.cacheDataOverdue && !it.wordData.isNullOrEmpty()) {
          it.state = 1
          return it
        }
      }
      //请求网络
      val requestApi = WelderexAppRequestApi
      var resultStr: BaseRequestBean? = null
      // Without network, or without a cid, the method goes straight to the -17 result at the end.
      if (requestApi.isNetworkAvailable(BaseApplication.getApplication2())) {
        //请求参数
        val accountInfo = WelderexAppAccountApi.getLoginUserInfo()
        val cdata = JSONObject()
        accountInfo?.let {
          if (!it.uid.isNullOrEmpty() && !it.uid.equals("0")) {
            cdata.put("uid", accountInfo.uid)
            cdata.put("auth", accountInfo.auth)
          }
        }
        val cid = requestApi.getCid()
        if (cid != null && cid.isNotEmpty()) {
          cdata.put("cid", cid)
          cdata.put("q", info.word_uwid)
          cdata.put("dtype", "10010")
          cdata.put("style", "dict")
          if (!TextUtils.isEmpty(cacheDataMd5)) {
            cdata.put("md5", cacheDataMd5)
          }
          val authApi = WelderexAppAuthApi
          val wordOrderInfo = authApi.getOrderInfo("2562560")
          // An authorized order adds grant and cert to the body and selects the paydict URL;
          // otherwise the centerdict URL is used without them.
          val hasValidWordOrderInfo = authApi.isAuthorize(wordOrderInfo, true)
          var url: String? = null
          if (hasValidWordOrderInfo) {
            WelderexLogApi.nLog("有权限网络查词(多字):${info.word_uwid}")
            cdata.put("grant", "2562560")
            cdata.put("cert", wordOrderInfo!!.cert)
          } else {
            WelderexLogApi.nLog("无权限网络查词(多字):${info.word_uwid}")
          }
          RequestUrlFactory.addCommonParams(cdata)
          val envApi = WelderexAppEnvApi
          url = if (hasValidWordOrderInfo) {
            RequestUrlFactory.buildCmsUrl("paydict.php?", envApi.ts)
          } else {
            RequestUrlFactory.buildCcmsUrl("centerdict.php?", envApi.ts)
          }
          val cdataString = cdata.toString()
          //请求服务器数据（受调用限次与隐私协议约束）
          var sdata: String? = null
          if (!url.isNullOrEmpty()) {
            if (!AppRequestApi.onApiCallLimitedCheck(url)) {
              WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
            } else if (envApi.isAgreeWelderexProtocol()) {
              val netData = WelderexRequestClient.requestNetData(url, cdataString, true, true)
              if (!netData.isNullOrEmpty()) {
                sdata = netData
                // The call is recorded as soon as non-empty text arrives, before it is parsed.
                AppRequestApi.recordApiCall(url)
              }
            } else {
              WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
            }
          }
          if (sdata != null && sdata.isNotEmpty()) {
            try {
              val jsonObject = JSONObject(sdata)
              val md5 = jsonObject.optString("md5")
              val state = jsonObject.optInt("state")
              val detail = jsonObject.optJSONObject("detail")
              val msg = jsonObject.optString("msg")
              val servertime = jsonObject.optString("servertime")
              // State 1 may update the daily free limit, then returns fresh detail or the
              // unchanged cache. States 2 to 6 map to -12 to -16; for example, 3 gives -13 with
              // the server message. State -1 and unlisted states end in -17.
              when (state) {
                // 查询结果数据
                1 -> {
                  //用户每天查词限次如果设置了，就更新限次
                  if (jsonObject.has("daily_limits")) {
                    val dailyLimit = jsonObject.optInt("daily_limits")
                    UserAuthApi.setFreeLimit(103, dailyLimit)
                  }
                  // Fresh detail is saved as a new entry with empty key and dataVer and the
                  // reply's md5, then returned with state 1.
                  if (detail != null && detail.length() > 0) {
                    val detailStr = detail.toString()
                    val dictData = DictData()
                    dictData.wordData = detailStr
                    dictData.uwid = info.word_uwid
                    dictData.key = ""
                    dictData.dataVer = ""
                    dictData.md5 = md5
                    dictData.dtypeId = info.gtype
                    DBDictWordApi.saveWordData(dictData)
                    if (!TextUtils.isEmpty(dictData.wordData)) {
                      dictData.state = 1
                      return dictData
                    }
                  } else {
                    // With no detail, a cached entry whose md5 equals the reply's md5 is saved
                    // again and returned; for example, cache md5 "abc" and reply md5 "abc" return
                    // the cached data.
                    wordData?.let {
                      if (it.md5 != null && it.md5 == md5) {
                        val dictData = it
                        DBDictWordApi.saveWordData(dictData)
                        val cacheWordData = dictData.wordData
                        if (cacheWordData != null && cacheWordData.isNotEmpty()) {
                          dictData.wordData = cacheWordData
                          dictData.state = 1
                          return dictData
                        }
                      }
                    }
                  }
                }
                2 -> {
                  resultStr = BaseRequestBean(-12, msg)
                  return resultStr
                }
                3 -> {
                  resultStr = BaseRequestBean(-13, msg)
                  return resultStr
                }
                4 -> {
                  resultStr = BaseRequestBean(-14, msg)
                  return resultStr
                }
                5 -> {
                  resultStr = BaseRequestBean(-15, msg)
                  return resultStr
                }
                6 -> {
                  resultStr = BaseRequestBean(-16, msg)
                  return resultStr
                }
                -1 -> {
                  RequestParser.syncServerTime(servertime)
                  WelderexLogApi.nLog("本地时间偏差较大，校准时间重新请求")
                }
              }
            } catch (e: JSONException) {
              WelderexLogApi.exception(TAG, e)
            }
          }
        }
      }
      // Every path that reaches this point gives state -17 with the no-network text, because all
      // state-specific results return earlier.
      if (resultStr == null) {
        resultStr = BaseRequestBean(-17, BaseApplication.getApplication2().getString(R.string.no_network))
      }
      return resultStr
    }

    /**
     * 请求包下载
     *
     * @pkgId 包ID
     * @packageName 包名
     * @dataVer 数据版本
     */
    @JvmStatic
    fun requestPackageDownload(dtypeId: String, pkgId: String, packageName: String?, dataVer: String?, filePackageType: Int): BaseRequestBean {
      // Requests a download description for one package and, on state 1, queues the download and
      // returns (1, null); every other outcome returns -17 with the no-network text.
      var baseRequestBean: BaseRequestBean? = null
      try {
        // Type 0 clears the package's local version and type 5 deletes the installed
        // "<packageName>.game" (for example "abc.game"). Both happen before the request, so they
        // stay done even when the request fails.
        when(filePackageType) {
          0 -> {
            DBOfflinePackageApi.clearLocalVer(packageName, pkgId)
          }
          //游戏包
          5 -> {
            val fileName = packageName + ".game"
            WelderexAppLexiconApi.deleteInstalledLexicon(fileName)
          }
        }
        val accountInfo = WelderexAppAccountApi.getLoginUserInfo()
        val cdata = JSONObject()
        accountInfo?.let {
          if(!accountInfo.uid.isNullOrEmpty() && !accountInfo.uid.equals("0")) {
            cdata.put("uid", accountInfo.uid)
            cdata.put("auth", accountInfo.auth)
          }
        }
        val cid = WelderexAppRequestApi.getCid()
        if(cid == null || cid.isEmpty()){
          baseRequestBean = BaseRequestBean(-17, BaseApplication.getApplication2().getString(R.string.no_network))
          return baseRequestBean
        }
        cdata.put("cid", cid)
        cdata.put("grant", "2562560")
        val packageOrderInfo = WelderexAppAuthApi.getOrderInfo("2562560")
        // A missing order or cert puts null, which leaves the key out.
        cdata.put("cert", packageOrderInfo?.cert)
        cdata.put("pkg", pkgId)
        if(!dataVer.isNullOrEmpty()) {
          cdata.put("dataVer", dataVer)
        }
        RequestUrlFactory.addCommonParams(cdata)
        // dtype is set after the common parameters, so it replaces any dtype they added.
        cdata.put("dtype", dtypeId)
        val url = RequestUrlFactory.buildCmsUrl("pkgdl.php?", WelderexAppEnvApi.ts)
        val cdataString = cdata.toString()
        //请求服务器数据并解析为PkgdlBean（受调用限次与隐私协议约束）
        var pkgDlRequestBean: PkgdlBean? = null
        if (!url.isNullOrEmpty()) {
          if (!AppRequestApi.onApiCallLimitedCheck(url)) {
            WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
          } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
            val sdata = WelderexRequestClient.requestNetData(url, cdataString, true, true)
            if (!sdata.isNullOrEmpty()) {
              try {
                val result = runCatching {
                  WelderexAppJsonApi.moshi.adapter(PkgdlBean::class.java).nullSafe().fromJson(sdata)
                }
                result.exceptionOrNull()?.let {
                  WelderexLogApi.exception("WelderexAppJsonApi", it, "fromJson() jsonStr=$sdata type=${PkgdlBean::class.java}")
                }
                pkgDlRequestBean = result.getOrNull()
              } catch (e: Exception) {
                WelderexLogApi.eLog("${AppRequestApi.TAG}->requestServerData() url=$url sdata=$sdata")
                WelderexLogApi.exception(AppRequestApi.TAG, e)
              }
            }
            if (pkgDlRequestBean != null) {
              AppRequestApi.recordApiCall(url)
            }
          } else {
            WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
          }
        }
        if (pkgDlRequestBean != null) {
          val state = pkgDlRequestBean.state
          when (state) {
          1 -> {
            // The dsd data is parsed for the package type; a null result falls through to the -17
            // result.
            val dsdBean = DsdDownloadParser.parse(filePackageType, pkgDlRequestBean.dsd, pkgId)
            if (dsdBean != null) {
              // Game packages get the file name "<pkgId>.game.adgz"; for example, pkgId "g1" gives
              // "g1.game.adgz".
              if(filePackageType == 5){
                dsdBean.fileName = pkgId + ".game.adgz"
              }
              val offlineCiku = OffLineCiku()
              offlineCiku.package_name = dsdBean.fileName
              offlineCiku.id = pkgId
              offlineCiku.name = offlineCiku.package_name
              // A non-numeric dtypeId throws here, is logged below and leads to -17.
              offlineCiku.dtypeId = dtypeId.toInt()
              offlineCiku.size = dsdBean.length.toString()
              offlineCiku.package_type = filePackageType
              offlineCiku.dsdBean = dsdBean
              val isGameFile:Boolean = offlineCiku.package_type == 5
              // The state is refreshed before the package joins the download queue.
              DownloadBuilder.refreshCikuState(offlineCiku, isGameFile)
              //加入下载队列
              DownloadBuilder.enqueueDownLoad(offlineCiku)
              baseRequestBean = BaseRequestBean(1, null)
              return baseRequestBean
            }
          }
        //服务器时间误差太大，校准时间重新请求
        -1 -> {
          val servertime = pkgDlRequestBean.servertime
          RequestParser.syncServerTime(servertime)
          WelderexLogApi.nLog("本地时间偏差较大，校准时间重新请求")
        }
      }
        }
      } catch (e: Exception) {
        WelderexLogApi.exception(TAG, e)
      }
      if (baseRequestBean == null) {
        baseRequestBean = BaseRequestBean(-17, BaseApplication.getApplication2().getString(R.string.no_network))
      }
      return baseRequestBean
    }

        /**
         * Gathers local category, word and familiar data into JSON, posts it to the
         * scb sync service and applies the server's reply.
         */
        fun syncScb(info: AppAccountInfo, cid: String?, channel: String, oref: String, phoneModel: String?, adId: String?): Boolean {
            val osVersion = Build.VERSION.RELEASE
            val uid3 = AppDBAccountApi.getUid2()

            // The body is built under a lock on DaoCollectionImpl. A missing database or category
            // cursor yields null, and an exception yields whatever had been collected so far.
            val postData: JSONObject? = synchronized(DaoCollectionImpl) {
                val syncObject = JSONObject()
                try {
                    BaseApplication.getInstance()
                    val database = AppDBApi.getDatabase(true)
                    var scbObject: JSONObject? = null
                    if (database == null) return@synchronized null
                    val cursor = database.rawQuery("select * from table_scb_categoery_new where uid=?;", arrayOf(uid3))
                        ?: return@synchronized null

                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor.moveToFirst()
                        while (!cursor.isAfterLast) {
                            val fid = cursor.getInt(cursor.getColumnIndex("fid"))
                            var name: String? = cursor.getString(cursor.getColumnIndex("name"))
                            val modifyTime = cursor.getLong(cursor.getColumnIndex("modify_time"))
                            val state = cursor.getInt(cursor.getColumnIndex("state"))
                            val type = cursor.getInt(cursor.getColumnIndex("type"))
                            // Type-5 category names get the "#50006" suffix once; for example,
                            // "Mine" becomes "Mine#50006", and a name already ending with it is
                            // left as it is.
                            if (type == 5 && name != null && !name.endsWith("#50006")) {
                                name = name + "#50006"
                            }

                            val categoryObject = JSONObject()
                            // Each category carries the sync version stored under the key of its
                            // prefix and fid.
                            categoryObject.put(
                                "ver",
                                DaoSyncDataVersionImpl.getSyncDataVersion(
                                    DaoSyncDataVersionImpl.formatKey(DBCollectionApi.getSyncPrefix(0) + "_" + fid),
                                    uid3
                                ).version
                            )
                            // States 1 and 2 send the update time and name, state 3 sends only
                            // deleted_at, and other states send only the version.
                            when (state) {
                                1 -> {
                                    categoryObject.put("nupdated_at", modifyTime)
                                    categoryObject.put("name", name)
                                }
                                2 -> {
                                    categoryObject.put("nupdated_at", modifyTime)
                                    categoryObject.put("name", name)
                                }
                                3 -> categoryObject.put("deleted_at", modifyTime)
                            }

                            // For example, ts 1000 with rows (day 2, state 1) and (day 3, state 2)
                            // gives "1000|17,26", since (2 << 3) + 1 = 17 and (3 << 3) + 2 = 26.
                            // Rows in state 3 add no entry.
                            if (fid == 50005) {
                                // Review progress: per word, the server ts followed by (day << 3) + state entries
                                val ts = WelderexAppEnvApi.ts
                                val uwidCursor = database.rawQuery(
                                    "select uwid from table_review_progress where uid=? and state!=? group by uwid;",
                                    arrayOf(uid3, 0.toString())
                                )
                                if (WelderexAppDBApi.isCursorNotEmpty(uwidCursor)) {
                                    uwidCursor.moveToFirst()
                                    var buffer = StringBuffer()
                                    while (!uwidCursor.isAfterLast) {
                                        val uwid = uwidCursor.getString(0)
                                        val progressCursor = database.rawQuery(
                                            "select uwid,day,state,modify_time,state from table_review_progress where uid=? and uwid=? and state!=? order by modify_time desc",
                                            arrayOf(uid3, uwid, 0.toString())
                                        )
                                        if (WelderexAppDBApi.isCursorNotEmpty(progressCursor)) {
                                            progressCursor.moveToFirst()
                                            while (!progressCursor.isAfterLast) {
                                                val day = progressCursor.getInt(1)
                                                val progressState = progressCursor.getInt(2)
                                                val rowState = progressCursor.getInt(4)
                                                if (buffer.length == 0) {
                                                    buffer.append(ts)
                                                    buffer.append("|")
                                                }
                                                if (rowState != 3) {
                                                    buffer.append((day shl 3) + progressState)
                                                    buffer.append(",")
                                                }
                                                progressCursor.moveToNext()
                                            }
                                            if (buffer.length > 0) {
                                                // The trailing comma is removed before the string is
                                                // stored under the uwid, and the buffer is then
                                                // emptied so the next word starts with a fresh
                                                // timestamp.
                                                val trimmed = buffer.deleteCharAt(buffer.length - 1)
                                                categoryObject.put(uwid, trimmed.toString())
                                                buffer = trimmed.delete(0, trimmed.length)
                                            }
                                        }
                                        WelderexAppDBApi.closeCursor(progressCursor)
                                        uwidCursor.moveToNext()
                                    }
                                }
                                WelderexAppDBApi.closeCursor(uwidCursor)
                            } else {
                                // Categories 50001 and 50006 send their name whatever their state.
                                if (fid == 50001 || fid == 50006) {
                                    categoryObject.put("name", name)
                                }
                                val wordCursor = database.rawQuery(
                                    "select * from table_scb_word_new where uid=? and fid=? and state!=?;",
                                    arrayOf(uid3, fid.toString(), 0.toString())
                                )
                                if (WelderexAppDBApi.isCursorNotEmpty(wordCursor)) {
                                    wordCursor.moveToFirst()
                                    while (!wordCursor.isAfterLast) {
                                        // Each word becomes "modify_time|flag", where flag is "1"
                                        // for state 3 and "0" otherwise; for example, time 1700 in
                                        // state 3 gives "1700|1".
                                        categoryObject.put(
                                            wordCursor.getString(wordCursor.getColumnIndex("uwid")),
                                            wordCursor.getLong(wordCursor.getColumnIndex("modify_time")).toString() +
                                                "|" +
                                                (if (wordCursor.getInt(wordCursor.getColumnIndex("state")) == 3) "1" else "0")
                                        )
                                        wordCursor.moveToNext()
                                    }
                                }
                                WelderexAppDBApi.closeCursor(wordCursor)
                            }

                            if (scbObject == null) {
                                scbObject = JSONObject()
                            }
                            // Categories are keyed by fid as a string, and the "scb" key is only
                            // added when at least one category row exists.
                            scbObject.put(fid.toString(), categoryObject)
                            cursor.moveToNext()
                        }
                    }
                    WelderexAppDBApi.closeCursor(cursor)
                    if (scbObject != null) {
                        syncObject.put("scb", scbObject)
                    }

                    // The familiar data carries its own version and maps each uwid to
                    // "modify_time|level"; for example, time 1700 and level 2 give "1700|2".
                    val memoObject = JSONObject()
                    memoObject.put(
                        "ver",
                        DaoSyncDataVersionImpl.getSyncDataVersion(
                            DaoSyncDataVersionImpl.formatKey(DBCollectionApi.getSyncPrefix(3) + "_50004"),
                            uid3
                        ).version
                    )
                    val familiarCursor = database.rawQuery(
                        "select * from table_familiar where uid=? and state!=?;",
                        arrayOf(uid3, 0.toString())
                    )
                    if (WelderexAppDBApi.isCursorNotEmpty(familiarCursor)) {
                        familiarCursor.moveToFirst()
                        while (!familiarCursor.isAfterLast) {
                            memoObject.put(
                                familiarCursor.getString(familiarCursor.getColumnIndex("uwid")),
                                familiarCursor.getLong(familiarCursor.getColumnIndex("modify_time")).toString() + "|" +
                                    familiarCursor.getInt(familiarCursor.getColumnIndex("level"))
                            )
                            familiarCursor.moveToNext()
                        }
                    }
                    WelderexAppDBApi.closeCursor(familiarCursor)
                    syncObject.put("memo", memoObject)
                    syncObject.put("dtype", 10010)
                } catch (e: Exception) {
                    WelderexLogApi.exception(DaoCollectionImpl.TAG, e)
                }
                syncObject
            }
            WelderexLogApi.error(TAG, "sync post data: $postData")

            // The parameters travel in the URL. auth, postdata, phone model, ad id and OS version
            // are URL-encoded, while uid, cid, channel and oref are appended as they are; a null
            // body is sent as the text "null".
            val buffer = StringBuilder()
            buffer.append("action=syncScb")
            buffer.append("&uid=").append(info.uid)
            buffer.append("&auth=").append(URLEncoder.encode(info.auth, "UTF-8"))
            // The token is built from the cid and the stored account's auth, or "-1" without one.
            buffer.append("&token=").append(DataBaseUpgradeUtil.buildKey(cid.toString(), AppDBAccountApi.getAccountInfo().auth ?: "-1"))
            buffer.append("&cid=").append(cid)
            buffer.append("&postdata=").append(URLEncoder.encode(postData.toString(), "UTF-8"))
            buffer.append("&chn=").append(channel)
            buffer.append("&version=").append(WelderexAppEnvApi.version)
            buffer.append("&oref=").append(oref)
            buffer.append("&PMOD=").append(URLEncoder.encode(phoneModel ?: "null", "utf-8"))
            buffer.append("&MID=").append(URLEncoder.encode("null", "utf-8"))
            buffer.append("&ADID=").append(URLEncoder.encode(adId ?: "null", "utf-8"))
            buffer.append("&OSV=").append(URLEncoder.encode(osVersion ?: "null", "utf-8"))
            buffer.append("&LT=").append(WelderexAppEnvApi.servertime)

            // The sync host is a setting (hd.sync.host), the named host its default.
            val syncHost = System.getProperty("hd.sync.host") ?: "api.wordbook.example"
            val url = (if (!TextUtils.isEmpty("")) "http://$syncHost/" else "https://$syncHost/") +
                "scb/sync.php?" + buffer.toString()
            // The sync request takes the full URL and returns the body text; an empty body leaves
            // the result false.
            val body = WelderexAppRequestApi.request(url, false, false)
            var result = false
            if (!TextUtils.isEmpty(body)) {
                var resultJObject: JSONObject? = null
                val jObject = JSONObject(body)
                val scbObject = jObject.optJSONObject("scb")
                if (scbObject != null) {
                    // The result becomes true when scb has a verify value, when the status is OK
                    // without a result object, or when the result object has names; syncCollection
                    // uses it to decide whether to verify.
                    if (!scbObject.isNull("verify")) {
                        result = true
                    }
                    val status = scbObject.optString("status")
                    if (!TextUtils.isEmpty(status) && status == "OK") {
                        resultJObject = scbObject.optJSONObject("result")
                        if (resultJObject == null) {
                            result = true
                        }
                    }
                }

                if (resultJObject != null) {
                    val namesJArray = resultJObject.names()
                    if (namesJArray != null) {
                        val size = namesJArray.length()
                        result = true
                        for (index in 0 until size) {
                            val fidString = namesJArray.getString(index)
                            val objectFid = resultJObject.getJSONObject(fidString)
                            // Only numeric fids with an object are applied, and 50005, the
                            // review-progress category, is never applied from the reply.
                            if (TextUtils.isEmpty(fidString) || !WelderexAppStringApi.isNumber(fidString) || objectFid == null) {
                                continue
                            }

                            val dictType = Integer.parseInt(fidString)
                            if (dictType == 50005) continue
                            DBCollectionApi.syncCategoryData(dictType, objectFid)
                        }
                    }
                }

                // Reset so that the familiar part is applied only from memo's own OK result.
                resultJObject = null
                val memo = jObject.optJSONObject("memo")
                if (memo != null) {
                    val status = memo.optString("status")
                    if (!TextUtils.isEmpty(status) && status == "OK") {
                        resultJObject = memo.optJSONObject("result")
                    }
                }
                // The familiar result is applied on its own and does not change the return value.
                if (resultJObject != null) {
                    DBCollectionApi.syncFamiliarData(resultJObject)
                }
            }

            WelderexAppEnvApi.ts
            return result
        }

        /**
         * Sync learning data.
         *
         * @param itemArray the data items to sync
         *
         * Supported data items:
         * 4  : user group information
         * 9  : user clipboard
         * 10 : user robot chat info
         * 11 : user bookmarks
         * 12 : user study materials
         * 13 : user word review plan
         * 16 : user lesson learning
         * 17 : dictation lesson records
         * 18 : dictation word records
         * 19 : dictation lesson info
         * 20 : dictation word info
         * 21 : user starred statements
         */
        fun syncLearningData(itemArray: IntArray) {
            // Pushes the selected data sets of the logged-in user to the datacenter in one
            // "mixsync" call and feeds the returned sets back into the DAOs. Sync start and finish
            // are announced through local broadcasts.
            try {
                val userInfo = WelderexAppAccountApi.getLoginUserInfo()

                //构建参数
                val jobj = JSONObject()
                // Without an account, with an empty uid, with uid "0" or without a cid, nothing is
                // sent and no broadcast goes out.
                if (userInfo == null) {
                    return
                }
                if (userInfo.uid.isNullOrEmpty() || userInfo.uid == "0") {
                    return
                }
                jobj.put("uid", userInfo.uid)
                jobj.put("auth", userInfo.auth)

                val cid = WelderexAppRequestApi.getCid()
                if (cid.isNullOrEmpty()) {
                    return
                }
                jobj.put("cid", cid)
                //接口附带参数
                jobj.put("action", "mixsync")
                //公共参数
                RequestUrlFactory.addCommonParams(jobj)
                //获取同步应用标识符
                jobj.put("dtype", "10010")

                //传给服务端的数据
                val jArray = JSONObject()
                // Each supported number adds one entry, keyed by the sync version of its data set
                // and filled by the matching DAO; for example, 9 uses the key for "clipboard64".
                // Numbers without a branch add nothing here and are skipped again when the reply
                // is read.
                for (item in itemArray) {
                    when (item) {
                        4 -> {
                            //用户分组
                            val k = DBSyncVersionApi.getSyncVersion("")
                            jArray.put(k, DaoGroupInfoImpl.buildGroupInfo(userInfo.uid.toString(), k))
                        }
                        9 -> {
                            //用户剪切板
                            val k = DBSyncVersionApi.getSyncVersion("clipboard64")
                            jArray.put(k, DaoClipBoardImpl.getClipBoardSet(userInfo.uid!!, k))
                        }
                        10 -> {
                            //用户机器人聊天
                            val k = DBSyncVersionApi.getSyncVersion("robotchat")
                            jArray.put(k, DaoRobotChatInfoImpl.buildChatInfoJson(userInfo.uid!!, k))
                        }
                        11 -> {
                            //用户书签
                            val k = DBSyncVersionApi.getSyncVersion("bookmark")
                            jArray.put(k, DaoBookMarkImpl.getBookMarkSet(userInfo.uid?.toInt() ?: 0, k))
                        }
                        12 -> {
                            //用户学习资料
                            val k = DBSyncVersionApi.getSyncVersion("teachingmaterial")
                            jArray.put(k, DaoStudyBookImpl.getProductVersions(userInfo.uid!!.toInt(), k))
                        }
                        13 -> {
                            //用户单词复习计划
                            val k = DBSyncVersionApi.getSyncVersion("word_review_" + "10010")
                            jArray.put(k, DaoReviewPlanImpl.exportPlanData(userInfo.uid!!, k))
                        }
                        16 -> {
                            //用户课程学习记录
                            val k = DBSyncVersionApi.getSyncVersion("lessonuserdata")
                            jArray.put(k, DBLessonStudyApi.assembleSyncData2(userInfo.uid!!, k))
                        }
                        17 -> {
                            //听写模块用户学习课程信息记录记录
                            val k = DBSyncVersionApi.getSyncVersion("dictation_lesson_record")
                            jArray.put(k, DBCommonDictationImpl.getDictationLessonRecordSetForSync(userInfo.uid!!, k))
                        }
                        18 -> {
                            //听写模块用户学习句子记录
                            val k = DBSyncVersionApi.getSyncVersion("dictation_word_record")
                            jArray.put(k, DBCommonDictationImpl.getDictationWordRecordSetForSync(userInfo.uid!!, k))
                        }
                        19 -> {
                            //听写模块用户学习课程
                            val k = DBSyncVersionApi.getSyncVersion("dictation_lesson")
                            jArray.put(k, DBCommonDictationImpl.getDictationLessonSetForSync(userInfo.uid!!, k))
                        }
                        20 -> {
                            //听写模块句子
                            val k = DBSyncVersionApi.getSyncVersion("dictation_word")
                            jArray.put(k, DBCommonDictationImpl.getDictationWordSetForSync(userInfo.uid!!, k))
                        }
                        21 -> {
                            //用户收藏的句子
                            val k = DBSyncVersionApi.getSyncVersion("star_statement")
                            jArray.put(k, DBCommonStarImpl.getStarStatementSetForSync2(userInfo.uid!!, k))
                        }
                    }
                }
                WelderexLogApi.error(getTag() + "learningData: ", jArray.toString())
                jobj.put("cdata", jArray)
                // The start broadcast goes out before the request, so it is sent even when the
                // request later fails.
                val intent = Intent("cn.dict.android.digitize.10010.sync.start.data.receiver")
                LocalBroadcastManager.getInstance(BaseApplication.getApplication2()).sendBroadcast(intent)
                val url = RequestUrlFactory.buildDatacenterUrl("user.php?", WelderexAppEnvApi.getTs())
                val cdata = jobj.toString()
                //请求服务端数据
                var sdata: String? = null
                if (!url.isNullOrEmpty()) {
                    if (!AppRequestApi.onApiCallLimitedCheck(url)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                    } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                        val response = WelderexRequestClient.requestNetData(url, cdata, true, true)
                        if (!response.isNullOrEmpty()) {
                            sdata = response
                            AppRequestApi.onApiCallSuccess(url)
                        }
                    } else {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                    }
                }
                if (sdata.isNullOrEmpty()) {
                    return
                }
                val jobj2 = JSONObject(sdata)
                val state = jobj2.optInt("state")
                // State 1 reads each requested set back under the same key; a missing key makes
                // getJSONObject throw, which skips the remaining sets and the finish broadcast.
                if (state == 1 && !jobj2.isNull("sdata")) {
                    val sdataObj = jobj2.getJSONObject("sdata")
                    if (null != sdataObj) {
                        WelderexLogApi.error(getTag() + "sdata: ", sdataObj.toString())
                        for (item in itemArray) {
                            when (item) {
                                4 -> {
                                    //用户分组
                                    val k = DBSyncVersionApi.getSyncVersion("")
                                    DaoGroupInfoImpl.saveGroupInfo(userInfo.uid.toString(),
                                        k, sdataObj.getJSONObject(k))
                                }
                                9 -> {
                                    //用户剪切板
                                    val k = DBSyncVersionApi.getSyncVersion("clipboard64")
                                    DaoClipBoardImpl.saveClipBoardSync(userInfo.uid!!, k, sdataObj.getJSONObject(k))
                                }
                                10 -> {
                                    //用户机器人聊天
                                    val k = DBSyncVersionApi.getSyncVersion("robotchat")
                                    DaoRobotChatInfoImpl.saveRobotChatInfo(userInfo.uid!!, k, sdataObj.getJSONObject(k))
                                }
                                11 -> {
                                    //用户书签
                                    val k = DBSyncVersionApi.getSyncVersion("bookmark")
                                    DaoBookMarkImpl.saveBookMarkSync(userInfo.uid!!, k, sdataObj.getJSONObject(k))
                                }
                                12 -> {
                                    //用户学习资料
                                    val k = DBSyncVersionApi.getSyncVersion("teachingmaterial")
                                    DaoStudyBookImpl.saveSyncData(userInfo.uid!!, k, sdataObj.getJSONObject(k))
                                }
                                13 -> {
                                    //用户单词复习计划
                                    val k = DBSyncVersionApi.getSyncVersion("word_review_" + "10010")
                                    DaoReviewPlanImpl.importPlanData(userInfo.uid!!, k, sdataObj.getJSONObject(k))
                                }
                                16 -> {
                                    //用户课程学习记录
                                    val k = DBSyncVersionApi.getSyncVersion("lessonuserdata")
                                    DBLessonStudyApi.saveSyncData(userInfo.uid!!, k, sdataObj.getJSONObject(k))
                                }
                                17 -> {
                                    //听写模块用户学习课程信息记录记录
                                    val k = DBSyncVersionApi.getSyncVersion("dictation_lesson_record")
                                    DBCommonDictationApi.handlerDictationLessonRecordSetSyncData2(userInfo.uid!!, k, sdataObj.getJSONObject(k))
                                }
                                18 -> {
                                    //听写模块用户学习句子记录
                                    val k = DBSyncVersionApi.getSyncVersion("dictation_word_record")
                                    DBCommonDictationApi.handlerDictationWordRecordSetForSyncData2(userInfo.uid!!, k, sdataObj.getJSONObject(k))
                                }
                                19 -> {
                                    //听写模块用户学习课程
                                    val k = DBSyncVersionApi.getSyncVersion("dictation_lesson")
                                    DBCommonDictationApi.handlerDictationLessonSetForSyncData2(userInfo.uid!!, k, sdataObj.getJSONObject(k))
                                }
                                20 -> {
                                    //听写模块句子
                                    val k = DBSyncVersionApi.getSyncVersion("dictation_word")
                                    DBCommonDictationApi.handlerDictationWordSetForSyncData2(userInfo.uid!!, k, sdataObj.getJSONObject(k))
                                }
                                21 -> {
                                    //用户收藏的句子
                                    val k = DBSyncVersionApi.getSyncVersion("star_statement")
                                    DBCommonStarApi.handleStarSyncData(userInfo.uid!!, k, sdataObj.getJSONObject(k))
                                }
                            }
                        }
                    }
                    // The finish broadcast is sent only after a state-1 reply with sdata.
                    val intent1 = Intent("cn.dict.android.digitize.10010.sync.common.data.receiver")
                    LocalBroadcastManager.getInstance(BaseApplication.getApplication2()).sendBroadcast(intent1)
                } else if (state == -1) {
                    //同步失败
                    val servertime = jobj2.optString("servertime")
                    RequestParser.syncServerTime(servertime)
                    WelderexLogApi.nLog("本地时间偏差较大，校准时间重新请求")
                }
            } catch (e: java.lang.Exception) {
                WelderexLogApi.exception(getTag(), e)
            }
        }

        /**
         * 同步收藏
         */
        @Throws(UnsupportedEncodingException::class, JSONException::class)
        fun syncCollection() {
            // Runs only for a logged-in account. A first syncScb decides, together with the stored
            // verify time, whether a full verification is due; after a successful verification the
            // category updates are applied and syncScb runs again.
            val accountInfo = AppDBAccountApi.getAccountInfo()
            if (AppDBAccountApi.isLoggedIn()) {
                val channel = WelderexAppEnvApi.channel.toString()
                val oref = "c-sw_gjxhdzd-$channel"
                val brand = Build.BRAND
                val board = Build.BOARD
                val version = Build.VERSION.RELEASE
                // For example, brand "A", manufacturer "B" and board "C" give the model "A B C".
                val model = "$brand ${Build.MANUFACTURER} $board"
                val context = BaseApplication.getApplication()
                // The device id comes from the "DATA_BASE_PERSISTENCE" preferences, and a missing
                // value is sent as "null".
                val sp = context.getSharedPreferences("DATA_BASE_PERSISTENCE", 0)
                val androidId = sp.getString("android_id", null)
                val cid = WelderexAppRequestApi.getCid()
                val needVerify = syncScb(accountInfo, cid, channel, oref, model, androidId)
                var lastVerifyTime: Long by DBPreferenceApi("collection_verify_time", 0L)
                // Verification is repeated at the latest every 60 days (5184000000 ms)
                WelderexLogApi.error(TAG, "needVerify: $needVerify")
                WelderexLogApi.error(TAG, "lastVerifyTime: " + lastVerifyTime)
                WelderexLogApi.error(TAG, "lastVerifyTime + gap: " + (lastVerifyTime + 5184000000L))
                WelderexLogApi.error(TAG, "System.currentTimeMillis(): " + System.currentTimeMillis())
                // For example, with a last verification at 1,000,000 ms the next one is due once
                // the clock passes 5,185,000,000 ms; a value of 0 means it was never done and
                // forces it.
                if (needVerify ||
                    lastVerifyTime == 0L ||
                    lastVerifyTime + 5184000000L < System.currentTimeMillis()
                ) {
                    val cid = WelderexAppRequestApi.getCid()
                    val uid = AppDBAccountApi.getUid2()
                    // Collects every local category with its version, modify time and word ids;
                    // null when the database or the category query is unavailable
                    val postData: JSONObject? = synchronized(DaoCollectionImpl) {
                        // The verification body lists every category whose state is not 0, with
                        // its version, update time and its word ids joined by dots; for example,
                        // "u1.u2.u3".
                        val data = JSONObject()
                        try {
                            BaseApplication.getApplication()
                            val database = AppDBApi.getDatabase(true) ?: return@synchronized null
                            val cursor = database.rawQuery(
                                "select * from table_scb_categoery_new where uid=? and state!=?;",
                                arrayOf(uid, 0.toString())
                            ) ?: return@synchronized null
                            var scb: JSONObject? = null
                            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                                cursor.moveToFirst()
                                while (!cursor.isAfterLast) {
                                    val fid = cursor.getInt(cursor.getColumnIndex("fid"))
                                    val modifyTime = cursor.getLong(cursor.getColumnIndex("modify_time"))
                                    val category = JSONObject()
                                    val fatherTag = DBCollectionApi.getTypeName(0)
                                    category.put(
                                        "ver",
                                        DaoSyncDataVersionImpl.getSyncVersion(
                                            DaoSyncDataVersionImpl.getUserTag("${fatherTag}_$fid"), uid
                                        ).version
                                    )
                                    category.put("nupdated_at", modifyTime)
                                    val wordCursor = database.rawQuery(
                                        "select * from table_scb_word_new where uid=? and fid=? and state!=?;",
                                        arrayOf(uid, fid.toString(), 0.toString())
                                    )
                                    if (WelderexAppDBApi.isCursorNotEmpty(wordCursor)) {
                                        wordCursor.moveToFirst()
                                        val uwids = StringBuilder()
                                        while (!wordCursor.isAfterLast) {
                                            uwids.append(wordCursor.getString(wordCursor.getColumnIndex("uwid")))
                                            uwids.append(".")
                                            wordCursor.moveToNext()
                                        }
                                        if (uwids.length > 0) {
                                            category.put("uwids", uwids.substring(0, uwids.length - 1))
                                        }
                                    }
                                    WelderexAppDBApi.closeCursor(wordCursor)
                                    if (scb == null) {
                                        scb = JSONObject()
                                    }
                                    scb.put(fid.toString(), category)
                                    cursor.moveToNext()
                                }
                            }
                            WelderexAppDBApi.closeCursor(cursor)
                            if (scb != null) {
                                data.put("scb", scb)
                            }
                            data.put("dtype", "sw_gjxhdzd")
                        } catch (e: Exception) {
                            WelderexLogApi.exception(DaoCollectionImpl.TAG, e)
                        }
                        data
                    }
                    WelderexLogApi.error(TAG, "syncVerify post data: $postData")
                    val paramsBuilder = StringBuilder("action=syncVerify")
                        .append("&uid=").append(accountInfo.uid)
                        .append("&auth=").append(URLEncoder.encode(accountInfo.auth, "UTF-8"))
                        .append("&token=")
                        .append(DataBaseUpgradeUtil.buildKey(cid.toString(), AppDBAccountApi.getAccountInfo().auth ?: "-1"))
                        .append("&cid=").append(cid)
                        .append("&postdata=").append(URLEncoder.encode(postData.toString(), "UTF-8"))
                        .append("&chn=").append(channel)
                        .append("&version=").append(WelderexAppEnvApi.version)
                        .append("&oref=").append(oref)
                        .append("&PMOD=").append(URLEncoder.encode(model ?: "null", "utf-8"))
                        .append("&MID=").append(URLEncoder.encode("null", "utf-8"))
                        .append("&ADID=").append(URLEncoder.encode(androidId ?: "null", "utf-8"))
                        .append("&OSV=").append(URLEncoder.encode(version ?: "null", "utf-8"))
                        .append("&LT=").append(WelderexAppEnvApi.servertime)
                    val syncHost = System.getProperty("hd.sync.host") ?: "api.sync.example"
                    val serverLink = if (TextUtils.isEmpty("")) "https://$syncHost/" else "http://$syncHost/"
                    val result = WelderexAppRequestApi.request(serverLink + "scb/sync.php?" + paramsBuilder.toString(), false, false)
                    // An empty reply or "[]" changes nothing, so the verify time is not updated.
                    if (!TextUtils.isEmpty(result) && result != "[]") {
                        val json = JSONObject(result)
                        val scbData = json.optJSONObject("scb")
                        if (scbData != null) {
                            val status = scbData.optString("status")
                            if (!TextUtils.isEmpty(status) && status == "OK") {
                                val dataJson = scbData.optJSONObject("result")
                                if (dataJson != null) {
                                    // A result without names leaves the whole method, skipping
                                    // both the verify-time update and the second syncScb.
                                    val jsonNames = dataJson.names() ?: return
                                    val jsonLength = jsonNames.length()
                                    for (i in 0 until jsonLength) {
                                        val jsonNum = jsonNames.getString(i)
                                        val categoryData = dataJson.getJSONObject(jsonNum)
                                        if (TextUtils.isEmpty(jsonNum)) continue
                                        // Only numeric category ids with an object are applied,
                                        // and 50005 is excluded, as in syncScb.
                                        if (StringTool.matchesPattern(jsonNum) && categoryData != null) {
                                            val categoryId = jsonNum.toInt()
                                            if (categoryId != 50005) {
                                                DBCollectionApi.syncCategoryUpdate(categoryId, categoryData)
                                            }
                                        }
                                    }
                                }
                                // The verify time and the follow-up syncScb depend only on an OK
                                // status, whether or not a result object came back.
                                lastVerifyTime =
                                    System.currentTimeMillis() // 同步成功了才更新上次校验的时间
                                syncScb(
                                    accountInfo, WelderexAppRequestApi.getCid(), channel,
                                    oref, model, androidId
                                )
                            }
                        }
                    }
                }
            }
        }

        // Sync routines of RequestApi's companion object: they push local learning data to the server,
        // apply the server's answer, and build a no-network result.
        @Synchronized @JvmStatic
        fun syncIfLoggedIn() {
            // Syncing requires a cid and a logged-in account; the collection sync runs first, then
            // the learning data items in the listed order. Exceptions are logged and end the sync.
            try {
                val cid = WelderexAppRequestApi.getCid()
                val login = !cid.isNullOrEmpty() && WelderexAppAccountApi.isLogin
                if (login) {
                    syncCollection()
                    syncLearningData(intArrayOf(13, 12, 10, 9, 15, 16, 17, 18, 19, 20, 21))
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            BaseRequestBean(-17, BaseApplication.application.getString(R.string.no_network))
        }

        /**
         * Runs only the collection sync, under the same login rule; the returned bean carries -17
         * and the no-network text whether or not the sync ran or succeeded.
         */
        @Synchronized @JvmStatic
        fun trySyncResult(): BaseRequestBean {
            try {
                val cid = WelderexAppRequestApi.getCid()
                val login = !cid.isNullOrEmpty() && WelderexAppAccountApi.isLogin
                if (login) {
                    syncCollection()
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            return BaseRequestBean(-17, BaseApplication.application.getString(R.string.no_network))
        }

        /**
         * Pushes one dtype's wrong-set, game-summary and dictation data in one "mixsync" call and
         * imports what the server returns under the same tags.
         */
        fun syncDataByType(dtypeId: String, types: Array<Int>) {
            val dictationDao = DaoDictationImpl
            try {
                // No account, an empty uid, uid "0" or no cid ends the method without a request.
                val loginUserInfo = WelderexAppAccountApi.loginUserInfo ?: return
                val uid = loginUserInfo.uid
                if (uid.isNullOrEmpty() || loginUserInfo.uid == "0") {
                    return
                }
                val requestJson = JSONObject()
                requestJson.put("uid", loginUserInfo.uid)
                requestJson.put("auth", loginUserInfo.auth)
                val cid = WelderexAppRequestApi.getCid()
                if (cid.isNullOrEmpty()) {
                    return
                }
                requestJson.put("cid", cid)
                requestJson.put("action", "mixsync")
                RequestUrlFactory.addCommonParams(requestJson)
                requestJson.put("dtype", dtypeId)
                // post数据
                val cdata = JSONObject()
                // Type 3 sends the wrong set, type 2 the game summary, and type 1 three dictation
                // sets. Each tag comes from getUserTag with the dtype appended; for example, dtype
                // "7" and type 3 use the tag for "wrongset_7".
                for (type in types) {
                    when (type) {
                        3 -> {
                            val versionId = DaoSyncDataVersionImpl.getUserTag("wrongset_$dtypeId")
                            cdata.put(versionId, DaoLessonImpl.getWrongSetData(loginUserInfo.uid!!, dtypeId, versionId))
                        }

                        2 -> {
                            val versionId = DaoSyncDataVersionImpl.getUserTag("history_yx_$dtypeId")
                            cdata.put(versionId, DaoLessonImpl.getLessonSummary(loginUserInfo.uid!!, dtypeId, versionId))
                        }

                        1 -> {
                            val versionId = DaoSyncDataVersionImpl.getUserTag("history_tx_$dtypeId")
                            // The dictation DAO takes the uid as an Int, so a non-numeric uid
                            // throws and the sync is only logged.
                            cdata.put(versionId, dictationDao.getTaskHistory(loginUserInfo.uid!!.toInt(), dtypeId, versionId))
                            val versionId2 = DaoSyncDataVersionImpl.getUserTag("word_tx_$dtypeId")
                            cdata.put(versionId2, dictationDao.getWordScore(loginUserInfo.uid!!.toInt(), dtypeId, versionId2))
                            val versionId3 = DaoSyncDataVersionImpl.getUserTag("tx_$dtypeId")
                            cdata.put(versionId3, dictationDao.getHomework(loginUserInfo.uid!!.toInt(), dtypeId, versionId3))

                        }
                    }
                }
                requestJson.put("cdata", cdata)

                val ts = WelderexAppEnvApi.getTs()
                val url = RequestUrlFactory.buildDatacenterUrl("user.php?", ts)
                val requestData = requestJson.toString()
                // Request only while the call limit allows it and the user has agreed to the privacy protocol
                var result: String? = null
                if (!url.isNullOrEmpty()) {
                    if (!AppRequestApi.onApiCallLimitedCheck(url)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                    } else if (WelderexAppEnvApi.isAgreeWelderexProtocol) {
                        val response = WelderexRequestClient.requestNetData(url, requestData, true, true)
                        if (!response.isNullOrEmpty()) {
                            result = response
                        }
                        if (result != null) {
                            AppRequestApi.recordApiCall(url)
                        }
                    } else {
                        WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$url")
                    }
                }

                if(result != null) {
                    val resultJson = JSONObject(result)
                    val state = resultJson.optInt("state")
                    // 同步成功，状态为1，批量处理回传的数据
                    if (state == 1 && !resultJson.isNull("sdata")) {
                        val sdata: JSONObject? = resultJson.optJSONObject("sdata")
                        if (sdata != null) {
                            for (type in types) {
                                when (type) {
                                    3 -> {
                                        val versionId = DaoSyncDataVersionImpl.getUserTag("wrongset_$dtypeId")
                                        val wronglist: JSONObject = sdata.getJSONObject(versionId)
                                        DaoLessonImpl.importWrongSetItems(dtypeId, loginUserInfo.uid!!, wronglist, versionId)
                                    }

                                    2 -> {
                                        val versionId = DaoSyncDataVersionImpl.getUserTag("history_yx_$dtypeId")
                                        val summarylist: JSONObject = sdata.getJSONObject(versionId)
                                        DaoLessonImpl.importGameItems(dtypeId, loginUserInfo.uid!!, summarylist, versionId)
                                    }

                                    1 -> {
                                        val versionId = DaoSyncDataVersionImpl.getUserTag("history_tx_$dtypeId")
                                        dictationDao.saveTaskHistory(dtypeId, loginUserInfo.uid!!, sdata.getJSONObject(versionId), versionId)
                                        val versionId2 = DaoSyncDataVersionImpl.getUserTag("word_tx_$dtypeId")
                                        dictationDao.saveWordScore(dtypeId, loginUserInfo.uid!!, sdata.getJSONObject(versionId2), versionId2)
                                        val versionId3 = DaoSyncDataVersionImpl.getUserTag("tx_$dtypeId")
                                        dictationDao.saveHomework(dtypeId, loginUserInfo.uid!!, sdata.getJSONObject(versionId3), versionId3)
                                    }
                                }
                            }

                        }

                    } else if (state == -1) {
                        // 本地时间与服务器时间偏差较大，服务器返回当前时间，
                        val severTime = resultJson.optString("servertime")
                        // State -1 only calibrates the clock; no data is imported, and the sync is
                        // not repeated here.
                        RequestParser.syncServerTime(severTime)
                        WelderexLogApi.nLog("本地时间偏差较大，校准时间重新请求")
                    }
                }

            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
        }
    }
}
