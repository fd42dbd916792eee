package cn.telleto.android.digitize.repo.network

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.BaseRequestBean
import cn.telleto.android.digitize.pojo.PaperBookUrlBean
import cn.telleto.android.digitize.repo.database.api.DBLessonApi
import cn.telleto.android.digitize.repo.database.api.DBResourceApi
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.repo.user.UserAuthApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.repo.db.api.AppDBAccountApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.framework.repo.db.pojo.AppOrderInfo
import com.welderex.framework.repo.lexicon.dao.DaoAppLocalDict
import com.welderex.framework.repo.network.api.AppRequestApi
import com.welderex.log.api.WelderexLogApi
import org.json.JSONArray
import org.json.JSONObject

class RequestApi {
    companion object {
        val TAG: String by lazy { RequestApi::class.java.simpleName }

        /**
         * 获取权限
         */
        fun requestExchangeGrant(check: Boolean): BaseRequestBean? {
            try {
                val loginData: AppAccountInfo? = WelderexAppAccountApi.getLoginUserInfo()
                val jsonObj = JSONObject()
                // A uid of "0" counts as not logged in. uid and auth are sent only together, for a
                // real login.
                if (loginData?.uid?.isNotEmpty() == true && loginData?.uid != "0") {
                    jsonObj.put("uid", loginData.uid)
                    jsonObj.put("auth", loginData.auth)
                }
                val cid: String? = WelderexAppRequestApi.getCid()
                if (cid.isNullOrEmpty()) {
                    return BaseRequestBean(-17, BaseApplication.getApplication2().getString(R.string.no_network))
                }
                jsonObj.put("cid", cid)
                if (check) {
                    jsonObj.put("action", "check")
                }
                RequestUrlFactory.addCommonParams(jsonObj)
                val url: String? = RequestUrlFactory.getGrantUrl("exchangegrant.php?", WelderexAppEnvApi.getTs())
                val jsonStr: String? = AppRequestApi.requestServerData<String>(url, jsonObj.toString())
                if (!jsonStr.isNullOrEmpty()) {
                    val jsonData = JSONObject(jsonStr)
                    if (!jsonData.isNull("state")) {
                        val status = jsonData.optInt("state")
                        val msg: String? = jsonData.optString("msg")
                        val servertime: String? = jsonData.optString("servertime")
                        when (status) {
                            1 -> {
                                return BaseRequestBean(1, null)
                            }
                            -1 -> {
                                // The clock is resynced and logged, but nothing is retried here.
                                // The when ends without a return, so the caller gets the -17
                                // no-network result below.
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
            // Shared fallback for a missing or empty response, a missing or null "state", state
            // -1, and any exception.
            return BaseRequestBean(-17, BaseApplication.getApplication2().getString(R.string.no_network))
        }

        /**
         * 首先加载本地资源图片，若没有就网络请求图片
         */
        fun loadImage(imageName: String, path: String?, needAuth: Boolean): PaperBookUrlBean? {
            try {
                if (needAuth) {
                    // A purchased authorization is checked first. The free trial is consulted only
                    // when that fails, and "6" is returned when both fail.
                    var isAuth = WelderexAppAuthApi.isAuthorize("2562560", true)
                    // 先查找授权信息，再进行试用信息处理
                    if (!isAuth) {
                        isAuth = UserAuthApi.canUseFreeTrial(140, "sw_gjxhdzd_10010", null)
                    }
                    if (!isAuth) {
                        return PaperBookUrlBean("6")
                    }
                }
                // The local dictionary is keyed by path plus ".png", while the database and the
                // server use imageName. A null path gives "null.png".
                val filename = "$path.png"
                val dict: DaoAppLocalDict? = ResourceBuilder.getInstance().findDict(".image")
                var buffer: ByteArray? = dict?.searchByKeyForBuffer2(filename)
                if (buffer != null) {
                    return PaperBookUrlBean(buffer)
                }

                // Same key that saveProductResource writes after a download, so a downloaded image
                // is served from the database on later calls.
                buffer = DBResourceApi.getResourceData("10010", "images/$imageName")
                if (buffer != null) {
                    return PaperBookUrlBean(buffer)
                } else if (!WelderexAppRequestApi.isNetworkAvailable(BaseApplication.getApplication2())) {
                    return PaperBookUrlBean("-1")
                }
                val jsonObj = JSONObject()
                // The env client id is preferred, with the request cid as the fallback. "-1" is
                // returned when neither exists.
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
                // With an order cert, the request goes to payimg.php on the item URL and carries
                // the cert. Without one, it goes to centerimg.php on the CGI URL.
                val orderInfo: AppOrderInfo? = if (grant.isNullOrEmpty()) null else WelderexAppAuthApi.getOrderInfo(grant)
                val cert: String? = orderInfo?.cert
                val url =
                    if (cert.isNullOrEmpty()) RequestUrlFactory.getCgiUrl("centerimg.php?", WelderexAppEnvApi.getTs()) else {
                        jsonObj.put("cert", cert)
                        RequestUrlFactory.getItemUrl("payimg.php?", WelderexAppEnvApi.getTs())
                    }
                val paperBookUrlBean: PaperBookUrlBean? =
                    AppRequestApi.requestServerData<PaperBookUrlBean>(url, jsonObj.toString())
                if (paperBookUrlBean != null) {
                    if (paperBookUrlBean.state < 0) {
                        if (!paperBookUrlBean.servertime.isNullOrEmpty()) {
                            WelderexAppEnvApi.setServertime((paperBookUrlBean.servertime?.toLong())
                                    ?: WelderexAppEnvApi.getServertime())
                        }
                        // A negative state means the server rejected the local clock. Its
                        // servertime is stored and the whole lookup runs again from the top,
                        // including the auth, local dictionary and database checks. A non-numeric
                        // servertime makes toLong throw, so the catch below ends in "-1".
                        return loadImage(imageName, path, needAuth)
                    } else if (paperBookUrlBean.state != 1) {
                        // Any other non-negative state is handed back as its string code.
                        return PaperBookUrlBean("${paperBookUrlBean.state}")
                    } else {
                        buffer = WelderexAppRequestApi.downloadFileRequest(paperBookUrlBean.img_url)
                        // A null download falls through to the "-1" at the end.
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
            try {
                val jsonObj = JSONObject()
                val loginData: AppAccountInfo? = WelderexAppAccountApi.getLoginUserInfo()
                jsonObj.put("dtype", dtype)
                if (loginData?.uid?.isNotEmpty() == true && loginData.uid != "0") {
                    jsonObj.put("uid", loginData.uid)
                    jsonObj.put("auth", loginData.auth)
                }
                val cid: String? = WelderexAppRequestApi.getCid()
                // Without a cid nothing is requested and the rank data stays as it is.
                if (cid.isNullOrEmpty()) {
                    return
                }
                jsonObj.put("cid", cid)
                jsonObj.put("uids", uids)
                jsonObj.put("action", "mget")
                RequestUrlFactory.addCommonParams(jsonObj)
                val url = RequestUrlFactory.getUcUrl(WelderexAppEnvApi.getTs())
                val jsonArrayStr: String? = AppRequestApi.requestServerData<String>(url, jsonObj.toString())
                jsonArrayStr?.let {
                    val jsonData = JSONObject(it)
                    // Results are written to the database rather than returned. States other than
                    // 1 and -1 are ignored.
                    when (jsonData.optInt("state")) {
                        1 -> {
                            if (jsonData.isNull("sdata")) {
                                return
                            }
                            val jsInfo: JSONObject = jsonData.optJSONObject("sdata")
                            val iter: MutableIterator<String> = jsInfo.keys()
                            while (iter.hasNext()) {
                                val uid = iter.next() as String
                                val jsonStr = jsInfo.getString(uid)
                                // Entries with an empty uid or empty payload are skipped. The rest
                                // update name and head image for this dtype.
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
    }
}
