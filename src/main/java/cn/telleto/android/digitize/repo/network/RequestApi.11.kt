package cn.telleto.android.digitize.repo.network

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.BaseRequestBean
import cn.telleto.android.digitize.repo.database.impl.DaoDictationImpl
import cn.telleto.android.digitize.repo.database.impl.DaoLessonImpl
import cn.telleto.android.digitize.repo.database.impl.DaoSyncDataVersionImpl
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.repo.network.api.AppRequestApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import org.json.JSONObject

// Sync routines of RequestApi's companion object: they push local learning data to the server,
// apply the server's answer, and build a no-network result.
class RequestApi {

    companion object {
        val TAG: String by lazy { RequestApi::class.java.simpleName }

        /**
         * Both synchronized routines lock the companion object, so syncIfLoggedIn and
         * trySyncResult never overlap; syncDataByType takes no lock.
         */
        @Synchronized @JvmStatic
        fun syncIfLoggedIn() {
            try {
                val cid = WelderexAppRequestApi.cid
                // A sync needs both a non-empty cid and a logged-in account; either one missing
                // skips it silently.
                val login = !cid.isNullOrEmpty() && WelderexAppAccountApi.isLogin
                if (login) {
                    syncCollection()
                    syncLearningData(intArrayOf(13, 12, 10, 9, 15, 16, 17, 18, 19, 20, 21))
                }
            } catch (e: Exception) {
                // Failures are only logged, so callers never see an exception from the sync.
                WelderexLogApi.exception(TAG, e)
            }
            BaseRequestBean(-17, BaseApplication.application.getString(R.string.no_network))
        }

        @Synchronized @JvmStatic
        fun trySyncResult(): BaseRequestBean {
            try {
                val cid = WelderexAppRequestApi.cid
                val login = !cid.isNullOrEmpty() && WelderexAppAccountApi.isLogin
                if (login) {
                    syncCollection()
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            // The -17 no-network result is returned on every path, whether the sync ran, was
            // skipped or failed.
            return BaseRequestBean(-17, BaseApplication.application.getString(R.string.no_network))
        }

        fun syncDataByType(dtypeId: String, types: Array<Int>) {
            val dictationDao = DaoDictationImpl
            try {
                // No request is sent without a logged-in user whose uid is non-empty and not "0".
                val loginUserInfo = WelderexAppAccountApi.loginUserInfo ?: return
                val uid = loginUserInfo.uid
                if (uid.isNullOrEmpty() || loginUserInfo.uid == "0") {
                    return
                }
                val requestJson = JSONObject()
                requestJson.put("uid", loginUserInfo.uid)
                requestJson.put("auth", loginUserInfo.auth)
                val cid = WelderexAppRequestApi.cid
                if (cid.isNullOrEmpty()) {
                    return
                }
                requestJson.put("cid", cid)
                requestJson.put("action", "mixsync")
                RequestUrlFactory.addCommonParams(requestJson)
                requestJson.put("dtype", dtypeId)
                // post数据
                val cdata = JSONObject()
                // Only types 1, 2 and 3 add data; other values are ignored. Each block is keyed by
                // the version id from getUserTag, and the reply is read back under the same keys.
                // A repeated type overwrites its own key.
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
                            // toInt() throws on a non-numeric uid; the outer catch then aborts the
                            // whole sync.
                            cdata.put(versionId, dictationDao.getHistoryJson(loginUserInfo.uid!!.toInt(), dtypeId, versionId))
                            val versionId2 = DaoSyncDataVersionImpl.getUserTag("word_tx_$dtypeId")
                            cdata.put(versionId2, dictationDao.getWordScoreJson(loginUserInfo.uid!!.toInt(), dtypeId, versionId2))
                            val versionId3 = DaoSyncDataVersionImpl.getUserTag("tx_$dtypeId")
                            cdata.put(versionId3, dictationDao.getHomeWorkJson(loginUserInfo.uid!!.toInt(), dtypeId, versionId3))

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
                    // The call is recorded against the limit only after a non-empty response, so
                    // refused or empty requests do not count.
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

                // result stays null when the url is empty, the limit refuses, consent is missing
                // or the reply is empty; nothing is parsed then.
                if(result != null) {
                    val resultJson = JSONObject(result)
                    // A missing state reads as 0, which matches neither branch, so the reply is
                    // ignored.
                    val state = resultJson.optInt("state")
                    // 同步成功，状态为1，批量处理回传的数据
                    if (state == 1 && !resultJson.isNull("sdata")) {
                        val sdata: JSONObject? = resultJson.optJSONObject("sdata")
                        if (sdata != null) {
                            for (type in types) {
                                when (type) {
                                    3 -> {
                                        val versionId = DaoSyncDataVersionImpl.getUserTag("wrongset_$dtypeId")
                                        // getJSONObject throws when the reply lacks this version
                                        // id. Types imported earlier in the loop stay saved, and
                                        // later ones are skipped.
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
                                        dictationDao.saveTaskHistory(dtypeId, loginUserInfo.uid, sdata.getJSONObject(versionId), versionId)
                                        val versionId2 = DaoSyncDataVersionImpl.getUserTag("word_tx_$dtypeId")
                                        dictationDao.saveWordScore(dtypeId, loginUserInfo.uid, sdata.getJSONObject(versionId2), versionId2)
                                        val versionId3 = DaoSyncDataVersionImpl.getUserTag("tx_$dtypeId")
                                        dictationDao.saveHomeWork(dtypeId, loginUserInfo.uid, sdata.getJSONObject(versionId3), versionId3)
                                    }
                                }
                            }

                        }

                    } else if (state == -1) {
                        // 本地时间与服务器时间偏差较大，服务器返回当前时间，
                        val severTime = resultJson.optString("servertime")
                        // Only the local clock offset is corrected here. This method sends no
                        // second request, so a later sync has to carry the data again.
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
