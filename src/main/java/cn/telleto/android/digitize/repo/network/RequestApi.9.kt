package cn.telleto.android.digitize.repo.network

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.repo.database.api.DBCommonDictationApi
import cn.telleto.android.digitize.repo.database.api.DBCommonStarApi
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
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.repo.network.api.AppRequestApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import org.json.JSONObject

class RequestApi {

    companion object {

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
            // Every failure inside is caught and only logged, including JSON parse errors, a
            // non-numeric uid in toInt(), and a key the server left out. A throw partway through
            // the save loop leaves the items before it saved and skips the rest.
            try {
                val userInfo = WelderexAppAccountApi.getLoginUserInfo()

                //构建参数
                val jobj = JSONObject()
                // With no logged-in user, or a uid that is empty or "0", nothing is sent and
                // neither broadcast fires.
                if (userInfo == null) {
                    return
                }
                if (userInfo.uid.isNullOrEmpty() || userInfo.uid == "0") {
                    return
                }
                jobj.put("uid", userInfo.uid)
                jobj.put("auth", userInfo.auth)

                val cid = WelderexAppRequestApi.cid
                // Without a cid nothing is sent either.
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
                // The version string k is the key for an item in both the request and the
                // response. The loop at 173 must derive k the same way for each item. Repeating an
                // item code overwrites its entry, because put replaces the key. Codes not listed
                // in the when are ignored.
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
                            // uid already passed the check at 59, so the ?: 0 fallback is not
                            // reached. A uid that is not a number throws here and ends the sync.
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
                            jArray.put(k, DaoReviewPlanImpl.getReviewPlanSet(userInfo.uid!!, k))
                        }
                        16 -> {
                            //用户课程学习记录
                            val k = DBSyncVersionApi.getSyncVersion("lessonuserdata")
                            jArray.put(k, DBLessonStudyApi.assembleSyncData2(userInfo.uid!!, k))
                        }
                        17 -> {
                            //听写模块用户学习课程信息记录记录
                            val k = DBSyncVersionApi.getSyncVersion("dictation_lesson_record")
                            jArray.put(k, DBCommonDictationImpl.getDictationLessonRecordSetForSync2(userInfo.uid!!, k))
                        }
                        18 -> {
                            //听写模块用户学习句子记录
                            val k = DBSyncVersionApi.getSyncVersion("dictation_word_record")
                            jArray.put(k, DBCommonDictationImpl.getDictationWordRecordSetForSync2(userInfo.uid!!, k))
                        }
                        19 -> {
                            //听写模块用户学习课程
                            val k = DBSyncVersionApi.getSyncVersion("dictation_lesson")
                            jArray.put(k, DBCommonDictationImpl.getDictationLessonSetForSync2(userInfo.uid!!, k))
                        }
                        20 -> {
                            //听写模块句子
                            val k = DBSyncVersionApi.getSyncVersion("dictation_word")
                            jArray.put(k, DBCommonDictationImpl.getDictationWordSetForSync2(userInfo.uid!!, k))
                        }
                        21 -> {
                            //用户收藏的句子
                            val k = DBSyncVersionApi.getSyncVersion("star_statement")
                            jArray.put(k, DBCommonStarImpl.getStarCountByDtype2(userInfo.uid!!, k))
                        }
                    }
                }
                WelderexLogApi.error(getTag() + "learningData: ", jArray.toString())
                jobj.put("cdata", jArray)
                // The start broadcast goes out before the request. It is still sent when the
                // request is skipped or fails, and in those cases no second broadcast follows.
                val intent = Intent("cn.dict.android.digitize.10010.sync.start.data.receiver")
                LocalBroadcastManager.getInstance(BaseApplication.getApplication2()).sendBroadcast(intent)
                val url = RequestUrlFactory.buildDatacenterUrl("user.php?", WelderexAppEnvApi.getTs())
                val cdata = jobj.toString()
                //请求服务端数据
                var sdata: String? = null
                if (!url.isNullOrEmpty()) {
                    // A rate-limited url sends nothing, so sdata stays null and the method returns
                    // at 164.
                    if (!AppRequestApi.onApiCallLimitedCheck(url)) {
                        WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$url")
                    } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                        val response = WelderexRequestClient.requestNetData(url, cdata, true, true)
                        // An empty response is not counted as a successful call.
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
                // optInt gives 0 when "state" is absent, and 0 matches neither branch, so nothing
                // is saved.
                val state = jobj2.optInt("state")
                // isNull is true both for a missing "sdata" key and for a JSON null value.
                if (state == 1 && !jobj2.isNull("sdata")) {
                    val sdataObj = jobj2.getJSONObject("sdata")
                    if (null != sdataObj) {
                        WelderexLogApi.error(getTag() + "sdata: ", sdataObj.toString())
                        // Items are saved in itemArray order using the same keys. getJSONObject(k)
                        // throws if the server omitted an item's key, which skips the remaining
                        // items and the broadcast at 239.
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
                                    DaoReviewPlanImpl.saveReviewPlanSync(userInfo.uid!!, k, sdataObj.getJSONObject(k))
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
                    // This completion broadcast is only reached when state is 1 and every save
                    // above returned normally.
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
    }

}
