/*
 * Bridges the game's H5 page to native code: the page calls the @JavascriptInterface methods with
 * JSON strings, and replies go back through callJsMethod, which posts to webView so the JavaScript
 * call runs on the view's thread. Several requests name a successCallback in their JSON, and the
 * reply is sent to that function. Grades, wrong-word sets and key–value storage are read and
 * written through the local lesson and web-storage databases, keyed by domain, or by module id
 * 10010 when domain is null. The ranking request goes to the network, replaces the stored rankings
 * for the fragment's dtype and answers from the database. webView must be assigned before the page
 * calls in, or every reply is dropped.
 */
package cn.telleto.android.digitize.repo.web.js

import android.util.Base64
import android.webkit.JavascriptInterface
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.FragmentFallibilityGameLayoutBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.lesson.ui.FallibilityGameFragment
import cn.telleto.android.digitize.module.lesson.ui.StudyGameCenterActivity
import cn.telleto.android.digitize.pojo.BaseRequestBean
import cn.telleto.android.digitize.pojo.RankInfo
import cn.telleto.android.digitize.repo.database.api.DBLessonApi
import cn.telleto.android.digitize.repo.database.api.DBWebStorageApi
import cn.telleto.android.digitize.repo.database.impl.DaoLessonImpl
import cn.telleto.android.digitize.repo.network.RequestApi
import cn.telleto.android.digitize.repo.network.RequestParser
import cn.telleto.android.digitize.repo.network.RequestUrlFactory
import cn.telleto.android.digitize.repo.share.ShareApi
import cn.telleto.android.digitize.repo.system.BitmapApi
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welderex.account.api.WelderexAccountModuleApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.framework.repo.network.api.AppRequestApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import com.welderex.web.js.WelderexBaseInterface
import com.welderex.web.view.WelderexWebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * context may be null; every call made through context?. is then skipped, including coroutines and
 * dialogs launched from it, while gameFragment is required.
 */
class FallibilityGameJsInterface(
    private val context: BaseActivity?,
    val gameFragment: FallibilityGameFragment
) : WelderexBaseInterface() {

    /**
     * Null until the owner assigns it; while null, each reply posted through it is dropped without
     * error.
     */
    var webView: WelderexWebView? = null
    /**
     * Module id for every database and storage access below; each use falls back to 10010 when it
     * is null.
     */
    var domain: String? = null //调用域名

    /**
     * h5查词典
     */
    @JavascriptInterface
    fun lookDictionary(data: String) {
        // An empty payload is ignored rather than parsed, since JSONObject throws on empty text.
        if (data.isEmpty()) {
            return
        }
        try {
            // Malformed JSON is caught below and logged; a missing uwid key yields an empty string
            // from optString, which is still handed to openWordByUwid.
            val json = JSONObject(data)
            val uwid = json.optString("uwid")
            if (uwid != null) {
                gameFragment.openWordByUwid(uwid)
            }
        } catch (e: JSONException) {
            WelderexLogApi.exception(gameFragment.getLogTag(), e)
        }
    }

    /**
     * h5退出游戏
     */
    @JavascriptInterface
    fun exitGame() {
        // Exiting is left entirely to the fragment; no reply goes back to the page.
        gameFragment.exitGame()
    }


    /**
     * h5关闭闪屏页面
     */
    @JavascriptInterface
    fun closeSplashPage() {
        (gameFragment.dataBinding as FragmentFallibilityGameLayoutBinding).gameImage.post { gameFragment.closeSplashPage() }
    }

    /**
     * h5分享
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun shareApp(data: String?) {
        // Null or empty data returns before parsing.
        if (data == null || data.isEmpty()) {
            return
        }
        // Malformed JSON throws here; the method declares it instead of catching, so the exception
        // goes back to the bridge caller.
        val jsonObject = JSONObject(data)
        // Payloads without writingType never reach the share dialog.
        if (jsonObject.has("writingType")) {
            val writingType = jsonObject.optString("writingType") //分享游戏成绩
            jsonObject.optString("unitKey") //单元编号
            val problemKey = jsonObject.optString("problemKey")
            if (writingType == null || writingType.isEmpty()) {
                return
            }
            // Integer.valueOf throws NumberFormatException for non-numeric text; values other than
            // 1, 2 and 3 skip the text branches but still reach the share dialog below.
            when (Integer.valueOf(writingType)) {
                3 -> {

                    // Each branch picks the special string when problemKey is non-empty, formatted
                    // with the intro title only, and otherwise the plain string with the title and
                    // the common share url; every branch requires context to be a
                    // StudyGameCenterActivity.
                    if (problemKey.isEmpty()) {
                        context?.getString(
                            R.string.game_share_content_0,
                            (context as StudyGameCenterActivity).getIntroTitle(),
                            ShareApi.getShareCommonUrl(context)
                        )
                    }else{
                        context?.getString(
                            R.string.game_share_content_0_special,
                            (context as StudyGameCenterActivity).getIntroTitle()
                        )
                    }
                }

                1 -> {
                    if (problemKey.isEmpty()) {
                        context?.getString(
                            R.string.game_share_content_1,
                            (context as StudyGameCenterActivity).getIntroTitle(),
                            ShareApi.getShareCommonUrl(context)
                        )
                    } else {
                        gameFragment.getString(
                            R.string.game_share_content_1_special,
                            (context as StudyGameCenterActivity).getIntroTitle()
                        )
                    }
                }

                2 -> {
                    if (problemKey.isEmpty()) {
                        context?.getString(
                            R.string.game_share_content_2,
                            (context as StudyGameCenterActivity).getIntroTitle(),
                            ShareApi.getShareCommonUrl(context)
                        )
                    } else {
                        context?.getString(
                            R.string.game_share_content_2_special,
                            (context as StudyGameCenterActivity).getIntroTitle()
                        )
                    }
                }
            }
            // Capturing the bitmap touches the view hierarchy, so it runs on the UI thread; the
            // dialog gets the capture of webView and the fixed type "6".
            context?.runOnUiThread {
                val shareBitmap = BitmapApi.captureViewBitmap(webView)
                DialogFactory.showBitmapShareDialog(
                    context,
                    "6",
                    shareBitmap
                )
            }
        }
    }


    /**
     * requestLoginInfo：请求登录基本信息
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun requestLoginInfo(data: String?) {
        // Null or empty data is ignored; a missing successCallback makes getString throw, which is
        // declared rather than caught.
        if (data != null && data.isNotEmpty()) {
            val jsonObj = JSONObject(data)
            val method = jsonObj.getString("successCallback")
            if (method == null || method.isEmpty()) {
                return
            }
            try {
                val jsonObj2 = JSONObject()
                //用户登陆
                if (WelderexAppAccountApi.isLogin()) {
                    // 头像url、binary文件数据、用户是否已经登录
                    val userInfo: AppAccountInfo? = WelderexAppAccountApi.getLoginUserInfo()
                    // Both logged-in branches send url and logon "1"; an absent or empty icon url
                    // sends url "" and skips the download entirely.
                    var imgUrl: String? = userInfo?.iconUrl
                    if (imgUrl == null || imgUrl.isEmpty()) {
                        imgUrl = ""
                        jsonObj2.put("url", imgUrl)
                        jsonObj2.put("logon", "1")
                        callJsMethod(method, jsonObj2)
                    } else {
                        // A logged-in user with an avatar gets the callback once, with the url.
                        // It follows the blocking download and adds the Base64 image as binaryData.
                        jsonObj2.put("url", imgUrl)
                        jsonObj2.put("logon", "1")
                        // This download blocks the bridge thread until it returns. A null result
                        // means the callback carries no binaryData.
                        val responseByte: ByteArray? =
                            WelderexAppRequestApi.downloadFileRequest(imgUrl)
                        if (responseByte != null) {
                            jsonObj2.put(
                                "binaryData",
                                String(Base64.encode(responseByte, Base64.DEFAULT))
                            )
                        }
                        callJsMethod(method, jsonObj2)
                    }
                } else {
                    // Logged-out users get logon "0" and an empty url, never binaryData.
                    jsonObj2.put("logon", "0")
                    jsonObj2.put("url", "")
                    callJsMethod(method, jsonObj2)
                }
            } catch (e: JSONException) {
                WelderexLogApi.exception(TAG, e)
            }
        }
    }

    //客户端传值给h5
    fun callJsMethod(name: String, jsonObject: JSONObject) {

        // JavascriptInterface methods are invoked off the UI thread, so the call is posted;
        // webView is read again inside the runnable, so a field cleared in between drops the
        // reply.
        webView?.post {
            webView?.callJsMethod(name, jsonObject)
        }
    }

    //客户端传值给h5
    fun callJsMethod(name: String, json: String) {
        // Same posting as above, passing JSON that is already serialized to a string.
        webView?.post {
            webView?.callJsMethod(name, json)
        }
    }

    //客户端传值给h5
    fun callJsMethod(name: String) {
        // Same posting, calling the function with no argument.
        webView?.post {
            webView?.callJsMethod(name)
        }
    }

    /**
     * popupActivatePanel：弹出激活面板
     */
    @JavascriptInterface
    fun popupActivatePanel(data: String?) {
        // The raw JSON text goes to the fragment unparsed.
        if (data == null || data.isEmpty()) {
            return
        }
        gameFragment.popupActivatePanel(data)
    }

    /**
     * requestActiveState：请求激活状态
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun requestActiveState(data: String?) {
        if (data != null && data.isNotEmpty()) {
            val jsonObj = JSONObject(data)
            // getString sits outside the try, so a missing successCallback throws to the caller.
            val method = jsonObj.getString("successCallback")
            if (method == null || method.isEmpty()) {
                return
            }
            val jsonObj2 = JSONObject()
            try {
                val grant: String? = gameFragment.grant
                // isAuthorize with the fragment's grant decides the flag, sent as the string "1"
                // or "0".
                jsonObj2.put("isActive", if (WelderexAppAuthApi.isAuthorize(grant, true)) "1" else "0")
            } catch (e: JSONException) {
                WelderexLogApi.exception(TAG, e)
            }
            // The callback is sent even if put failed, then with an empty object.
            callJsMethod(method, jsonObj2)
        }
    }

    /**
     * 打开账号登录模块
     */
    @JavascriptInterface
    fun changeUserState(data: String) {
        // Any non-empty payload opens the account module; its content is never read.
        if (data.isNotEmpty()) {
            BaseApplication.getApplication()
            WelderexAccountModuleApi.openWelderexAccountModule(gameFragment.activity, null, null, null, true)
        }
    }

    /**
     * requestRankingListData：请求排行榜数据
     */
    @JavascriptInterface
    fun requestRankingListData(data: String) {
        if (data.isEmpty()) {
            return
        }
        // The network request runs synchronously on the bridge thread, so the page's call does not
        // return until the request finishes.
        val response = getFallibilityRankingData("${gameFragment.dtype}")
        // State -17 shows the network error dialog and sends nothing to the page; state 1 sends
        // the stored list; any other state, such as the -10 for an unusable server reply, sends
        // null.
        when (response.state) {
            -17 -> DialogFactory.showNetworkErrorDialog(
                gameFragment.activity
            )

            1 -> gameFragment.sendRankData(data, response.sdata as MutableList<RankInfo>?)

            else -> gameFragment.sendRankData(data, null)
        }
    }

    /**
     * 从服务器获取排行榜数据并保存到本地
     */
    private fun getFallibilityRankingData(dtype: String): BaseRequestBean {
        // Result states: -17 when there is no cid, no response, or any exception; -10 when the
        // server replied without state 1 and an sdata object; 1 with the list read back from the
        // database otherwise.
        try {
            val account: AppAccountInfo? = WelderexAppAccountApi.getLoginUserInfo()
            val json = JSONObject()
            json.put("dtype", dtype)
            json.put("atype", 10010)
            // uid and auth are added only for an account whose uid is non-empty and not "0";
            // otherwise the request goes without them.
            if (account != null) {
                val uid = account.uid
                if (uid != null && uid.isNotEmpty() && account.uid != "0") {
                    json.put("uid", account.uid)
                    json.put("auth", account.auth)
                }
            }
            val cid = WelderexAppRequestApi.getCid()
            // Without a cid the method returns -17 before building any url.
            if (cid == null || cid.isEmpty()) {
                return BaseRequestBean(-17, BaseApplication.getApplication().getString(R.string.no_network))
            }
            json.put("cid", cid)
            json.put("action", "getranking")
            json.put("tag", "total")
            RequestUrlFactory.addCommonParams(json)
            val apiMethods =
                RequestUrlFactory.buildDatacenterUrl("general.php?", WelderexAppEnvApi.getTs())
            val cdata = json.toString()

            var jsonString: String? = null
            if (apiMethods != null && apiMethods.isNotEmpty()) {
                // The request runs only when the call limiter allows this url and the privacy
                // protocol has been agreed; either refusal is logged and leaves jsonString null,
                // which ends in -17 at the bottom.
                if (!AppRequestApi.onApiCallLimitedCheck(apiMethods)) {
                    WelderexLogApi.wLog("[free] onApiCallLimitedCheck() failed url=$apiMethods")
                } else if (WelderexAppEnvApi.isAgreeWelderexProtocol()) {
                    val netData: String? = WelderexRequestClient.requestNetData(
                        apiMethods,
                        cdata, true, true
                    )
                    if (netData != null && netData.isNotEmpty()) {
                        jsonString = netData
                    }
                    // The call is recorded against the limiter only when a non-empty response
                    // arrived.
                    if (jsonString != null) {
                        AppRequestApi.recordApiCall(apiMethods)
                    }
                } else {
                    WelderexLogApi.wLog("[protocol] user has not agreed to the welderex privacy policy. url=$apiMethods")
                }
            }
            if (jsonString != null) {
                val jsonObject = JSONObject(jsonString)
                val state = jsonObject.optInt("state")
                val sdata = jsonObject.optJSONObject("sdata")
                if (state == 1 && sdata != null) {
                    val profileList = sdata.optJSONArray("rank")
                    AppResourceBuilder.getInstance()
                    val gson = Gson()
                    if (profileList != null && profileList.length() > 0) {
                        val rankInfos = arrayListOf<RankInfo>()
                        for (i in 0 until profileList.length()) {
                            val profileStr = profileList[i].toString()
                            val profileBean =
                                gson.fromJson<RankInfo>(profileStr, object : TypeToken<RankInfo>() {}.type) as RankInfo
                            // seat is the 1-based position in the server's array: the element at
                            // index 2 gets seat 3.
                            profileBean.seat = i + 1
                            profileBean.current_uid = account?.uid
                            profileBean.type = 4
                            profileBean.score_type = 7
                            rankInfos.add(profileBean)
                        }
                        // Old rows for this dtype are deleted before the new list is saved; when
                        // the server sends an empty or missing rank array this is skipped, so the
                        // previously stored rows stay and are returned.
                        DBLessonApi.deleteRankInfos(dtype)
                        DBLessonApi.saveRankInfos(dtype, rankInfos)
                    }
                    val rankArray = JSONArray()
                    // The uids of the stored rankings are collected and passed with the dtype to
                    // fetchLessonInfos before the final read.
                    val rankinglist = DBLessonApi.queryRankInfos(dtype, false)
                    if (!rankinglist.isNullOrEmpty()) {
                        for (rankBean in rankinglist) {
                            rankArray.put(rankBean.uid)
                        }
                    }
                    if (rankArray.length() > 0) {
                        RequestApi.fetchLessonInfos(dtype, rankArray)
                    }

                    // The final query passes true where the uid query passed false; its rows
                    // become sdata.
                    val rankinfo = DBLessonApi.queryRankInfos(dtype, true)

                    val result = BaseRequestBean()
                    result.state = 1
                    result.sdata = rankinfo
                    return result
                }
                // State -1 syncs the local clock from servertime but does not retry here; the
                // caller still gets -10.
                if (state == -1) {
                    // "-1" 表示本地时间差异较大时，校准时间
                    val serverTime = jsonObject.optString("servertime")
                    RequestParser.syncServerTime(serverTime)
                    WelderexLogApi.nLog("本地时间偏差较大，校准时间重新请求")
                }
                return BaseRequestBean(-10, null)
            }
        } catch (e: Exception) {
            // Any exception, including a malformed server reply, is logged and turned into -17.
            WelderexLogApi.exception(RequestApi.TAG, e)
        }
        return BaseRequestBean(-17, BaseApplication.getApplication().getString(R.string.no_network))
    }

    /**
     * 提交用户成绩
     */
    @JavascriptInterface
    fun commitUserGrade(data: String) {
        if (data.isEmpty()) {
            return
        }
        // The raw JSON text is passed on; parsing happens only after the login check.
        commitUserGradeLocal(data)
    }

    /**
     * 请求用户成绩
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun requestUserGrade(data: String?) {
        WelderexLogApi.error(TAG, "requestUserGrade: $data")
        if (data == null || data.isEmpty()) {
            return
        }
        val jsonObj = JSONObject(data)
        // A missing successCallback throws to the caller, since this parse is not wrapped.
        val method = jsonObj.getString("successCallback")
        if (method == null || method.isEmpty()) {
            return
        }
        assembleUserGradeData(method)
    }

    /**
     * 组合用户成绩数据
     */
    private fun assembleUserGradeData(data: String) {
        //第一步先同步成绩数据
        context?.launch(Dispatchers.Main) {
            // The grade sync with arrayOf(2) runs on the IO dispatcher, and the coroutine resumes
            // on Main only after it finishes, so the query below sees the synced rows; with a null
            // context the coroutine never starts and no callback is sent.
            withContext(Dispatchers.IO) {
                RequestApi.syncDataByType(domain ?: "10010", arrayOf(2))
            }

            // The database query itself runs on the main dispatcher.
            val gradeQueryData = DBLessonApi.queryLessonResults(domain ?: "10010")
            val jsonData = JSONObject()
            try {
                jsonData.put("gradeData", gradeQueryData)
                // Already on Main, so the view is called directly instead of through the posting
                // callJsMethod.
                webView?.callJsMethod(data, jsonData)
            } catch (e: JSONException) {
                WelderexLogApi.exception(TAG, e)
            }
        }
    }

    /**
     * 本地保存用户成绩；未登录时提示登录
     */
    private fun commitUserGradeLocal(data: String) {

        // Logged out: nothing is saved; the loading dialog is dismissed and a dialog offers to log
        // in.
        if (!WelderexAppAccountApi.isLogin()) {
            context?.dismissLoadingDialog()
            DialogFactory.showOptionalTitleDialog(context, R.string.save_score_tip, R.string
                .notice_save_game_tip, R.string.dialog_sure, {
                // This callback tells the fragment the commit failed for want of a login.
                gameFragment.notifyCommitGradeLoginFailed()
            }) { dis ->
                dis?.dismiss()
                // The raw grade payload is kept in the fragment's uid field before the account
                // module opens.
                gameFragment.uid = data
                BaseApplication.getApplication()
                WelderexAccountModuleApi.openWelderexAccountModule(context, null, null, null, true)
            }
            return
        }
        // The raw text is saved before it is parsed, so a JSONException below skips only the sync,
        // not the save.
        DBLessonApi.saveGradeData(data, domain ?: "10010")
        WelderexLogApi.error(TAG, "commitGradeDataSuccessCallBack")

        try {
            val jsonData = JSONObject(data)
            val callbackMethod = jsonData.optString("successCallback")
            val dType = jsonData.optString("dtype")

            // The fragment receives the dtype and callback name and runs the sync and the reply to
            // the page.
            gameFragment.syncUserStudyData(dType, callbackMethod)
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }


    /**
     * 保存错词列表
     */
    @JavascriptInterface
    fun saveWrongSet(data: String) {
        WelderexLogApi.error(TAG, "saveWrongSet:$data")
        if (data.isEmpty()) {
            return
        }
        // Saving, re-reading and the reply all happen synchronously on the bridge thread.
        saveWrongSetLocal(data)
    }

    /**
     * 获取用户的错词列表
     */
    @JavascriptInterface
    fun requestWrongSet(data: String?) {
        WelderexLogApi.error(TAG, "requestWrongSet:$data")
        if (data == null || data.isEmpty()) {
            return
        }
        //第一步先同步错词
        context?.launch(Dispatchers.Main) {
            // The wrong-set sync with arrayOf(3) finishes on IO before the list is read; data is
            // parsed only after that, so malformed JSON still costs a sync.
            withContext(Dispatchers.IO) {
                RequestApi.syncDataByType(
                    domain ?: "10010",
                    arrayOf(3)
                )
            }
            try {
                val jsonObj = JSONObject(data)
                val callBackMethod = jsonObj.optString("successCallback")
                val jsonData = JSONObject()
                jsonData.put(
                    "wrongSet",
                    DBLessonApi.queryWrongSetInfos(domain ?: "10010")
                )
                // callJsMethod posts to the view even though this already runs on Main.
                callJsMethod(callBackMethod, jsonData)
            } catch (ex: JSONException) {
                WelderexLogApi.exception(TAG, ex)
            }
        }
    }

    /**
     * 本地存储新的错词列表
     */
    private fun saveWrongSetLocal(data: String) {
        try {
            val jsonData = JSONObject(data)
            val wrongSet = jsonData.optString("wrongSet")
            val callBack = jsonData.optString("successCallback")
            // The page's wrongSet text is saved as-is; the reply carries the whole stored list
            // re-read from the database, not the submitted text.
            DBLessonApi.saveWrongSetData(domain ?: "10010", wrongSet)
            //第二步调用jsInterface的回调错词列表方法
            val jsonObj = JSONObject()
            jsonObj.put(
                "wrongSet",
                DBLessonApi.queryWrongSetInfos(domain ?: "10010")
            )
            callJsMethod(callBack, jsonObj)
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * 删除错词
     */
    @JavascriptInterface
    fun deleteWrongSet(data: String) {
        WelderexLogApi.error(TAG, "deleteWrongSet:$data")
        if (data.isEmpty()) {
            return
        }
        deleteWrongSetLocal(data)
    }

    /**
     * 从本地错词列表中删除uwidList中的错词
     */
    private fun deleteWrongSetLocal(data: String?) {
        val moduleId = domain ?: "10010"
        if (data == null || data.isEmpty()) {
            return
        }
        try {
            // uwidList is read as text and parsed by Gson as a string array, so ["w1","w2"] yields
            // two ids; an empty array removes nothing.
            val uwidListStr = JSONObject(data).getString("uwidList")
            if (uwidListStr != null && uwidListStr.isNotEmpty()) {
                AppResourceBuilder.getInstance()
                val uwidList: List<String>? =
                    Gson().fromJson(uwidListStr, object : TypeToken<List<String>>() {}.type)
                if (!uwidList.isNullOrEmpty()) {
                    // Items are removed only for the current login uid and this module.
                    DaoLessonImpl.removeWrongSetItems(WelderexAppAccountApi.getCurrentLoginUserUid(), moduleId, uwidList)
                }
            }
        } catch (e: JSONException) {
            WelderexLogApi.exception(DBLessonApi.TAG, e)
        }
    }

    /**
     * 存储一个值
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun setStorage(data: String?) {
        if (data == null || data.isEmpty()) {
            return
        }

        // Unlike getStorage, this does not check the key before writing, and it sends no reply.
        val jsonObj = JSONObject(data)
        val key = jsonObj.optString("key")
        val value = jsonObj.optString("value")
        val moduleId = domain ?: "10010"
        DBWebStorageApi.putItem(moduleId, key, value)
    }

    /**
     * 获取存储的值
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun getStorage(data: String?) {
        if (data == null || data.isEmpty()) {
            return
        }
        val jsonObj = JSONObject(data)
        val key = jsonObj.optString("key")
        val successCallback = jsonObj.optString("successCallback")
        val failCallback = jsonObj.optString("failedCallback")
        if (key == null || key.isEmpty()) {
            return
        }
        // A null or empty stored value counts as a miss and goes to failedCallback with an empty
        // object; a hit sends key and value to successCallback; if the matching callback name is
        // empty, nothing is sent.
        val storageValue = DBWebStorageApi.getItem(domain ?: "10010",key)
        val jsonData = JSONObject()
        try {
            jsonData.put("key", key)
            jsonData.put("value", storageValue)
            if (storageValue.isNullOrEmpty()) {
                //失败回调
                if (failCallback != null && failCallback.isNotEmpty()) {
                    webView?.post { webView?.callJsMethod(failCallback, JSONObject()) }
                    return
                }
            } else {
                //成功回调
                if (successCallback != null && successCallback.isNotEmpty()) {
                    webView?.post { webView?.callJsMethod(successCallback, jsonData) }
                    return
                }
            }
        } catch (ex: JSONException) {
            WelderexLogApi.exception(TAG, ex)
        }
    }

    /**
     * 过关成功后弹出应用市场支持对话框
     */
    @JavascriptInterface
    fun passLevelSuccessMsg(levelID: String) {
        // Runs in context's coroutine scope; with a null context no dialog appears.
        context?.launch {
            DialogFactory.showMarketSupportDialog(true, context)
        }
    }

    /** The share capture that shareApp runs on the UI thread. */
    internal fun onPostedRun() = DialogFactory.showBitmapShareDialog(context, "6", BitmapApi.captureViewBitmap(webView))

    /**
     * Delegates teardown to the view; the webView field itself is not cleared.
     */
    fun release() {
        webView?.release()
    }

    /**
     * 检测应用是否有更新
     */
    @JavascriptInterface
    fun updateVersion() {
        WelderexLogApi.error(TAG, "updateVersion")

        // as? yields null when the fragment's activity is not a BaseActivity, and that null is
        // passed on to checkUpdate.
        RequestApi.checkUpdate(gameFragment.activity as? BaseActivity)
    }

    companion object {
        /**
         * Log tag for this bridge's own messages; some handlers log under RequestApi, DBLessonApi
         * or the fragment's tag instead.
         */
        val TAG by lazy { "FallibilityGameJsInterface" }
    }
}
