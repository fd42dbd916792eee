/*
 * Connects a search and suggestion web page to the native screens. Methods marked
 * @JavascriptInterface are called from page script with a JSON string. They parse it and then open
 * an activity, edit the search field, or reply through callJsMethod using a callback name the page
 * supplied. The plain methods are called from native code and push data into the page: suggestion
 * requests, authorization state, dictionary switches and collected sentences. All of them go
 * through the inherited context, baseViewModel and callJsMethod, and the host sets the two
 * listener fields to receive page events.
 */
package cn.telleto.android.digitize.repo.web.js

import android.content.Intent
import android.text.TextUtils
import android.webkit.JavascriptInterface

import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.config.AppConfigConstant
import cn.telleto.android.digitize.databinding.ActivityWordSearchBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.dict.ui.SentenceSearchActivity
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.module.fulu.ui.FuluContentWebActivity
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.module.home.vm.StudyViewModel
import cn.telleto.android.digitize.module.set.ui.WebShowActivity
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.database.api.DBDailyWordStudyApi
import cn.telleto.android.digitize.repo.database.api.DBHomeModuleApi
import cn.telleto.android.digitize.repo.database.api.DBWebStorageApi
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import cn.telleto.android.digitize.repo.user.UserAuthApi

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi

import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class SuggestJsInterface(
    context: BaseActivity?,
    val studyViewModel: StudyViewModel
) : BaseJsInterface(context) {

    companion object {
        /**
         * Lazy only so the string is built on first log call; every method in this class logs
         * under it.
         */
        private val TAG: String by lazy { "SuggestJsInterface" }
        const val INDEX_HTML = "index.html"
        const val URI_SENTENCE = "lanmu/chaju/chaju.html"
        const val URI_SENTENCE_DEFAULT = "lanmu/chaju/default.html"
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun tellNative(cdata: String?) {
        WelderexLogApi.error(TAG, "tellNative cdata: $cdata")
        if (cdata.isNullOrEmpty())
            return

        // Malformed JSON throws JSONException out of the method, as declared, instead of being
        // caught like in the other handlers.
        val data = JSONObject(cdata)
        // Acts only on {"type":"dialog"} messages with a non-empty "switch" value; the value
        // itself is not read further.
        if ("dialog" == data.optString("type")) {
            val tag = data.optString("switch")
            if (tag.isNullOrEmpty())
                return

            val controller = context
            // Any other host activity ignores the message silently.
            if (controller is WordSearchActivity) {
                controller.showBookSelectDialog()
            }
        }
    }

    @JavascriptInterface
    fun findWordByUwid(cdata: String) {
        WelderexLogApi.error(TAG, "searchText cdata: $cdata")
        if (cdata.isEmpty())
            return

        try {
            val obj = JSONObject(cdata)
            val parentUwid = obj.optString("parentUwid")
            // The parent id wins when present: {"parentUwid":"12","uwid":"34"} opens word 12 and
            // passes 34 as auto_uwid, while {"uwid":"34"} opens 34 with auto_uwid left null.
            val uwid = if (!parentUwid.isNullOrEmpty()) {
                parentUwid
            } else {
                obj.optString("uwid")
            }

            var auto_uwid: String? = null
            if (!parentUwid.isNullOrEmpty()) {
                auto_uwid = obj.optString("uwid")
            }
            // optString returns an empty string for missing keys, so these values are never null.
            val dtype = obj.optString("dtype")
            val aimsense = obj.optString("aimsense")
            val gtype = obj.optString("type")
            val extArguDict = obj.optJSONObject("extArgu")

            // Guards both branches, so the digit check at 117 never sees an empty id.
            if (!TextUtils.isEmpty(uwid)) {
                // Only "bx" requests go through the authorization check; every other type opens
                // without one.
                if (gtype == "bx") {
                    context?.launch {
                        // Trimmed numeric ids are looked up in categoryIds, e.g. " 42 " becomes
                        // 42; non-numeric ids become 0.
                        var isLoyal = AppConfigConstant.categoryIds.contains(uwid.trim().toIntOrNull() ?: 0)
                        if (!isLoyal) {
                            // Consulted only when the id is not in categoryIds; a missing view
                            // model counts as not authorized.
                            isLoyal = baseViewModel?.checkAuthorized(context, 114, "sw_gjxhdzd_10010", null) ?: false
                        }
                        if (isLoyal) {
                            val intent = Intent(context, FuluContentWebActivity::class.java).apply {
                                putExtra("extra_word_uwid", uwid)
                                putExtra("extra_page_type", 811)
                                putExtra("extra_page_title", context.getString(R.string.word_bianxi_title))
                                putExtra("extra_page_dtype", "107")
                                putExtra("extra_word_auto_uwid", auto_uwid)
                            }
                            context.startActivity(intent)
                            // Runs only after the page has been started, so the daily count rises
                            // only when content is actually opened.
                            UserAuthApi.incrementDailyCount(114, "sw_gjxhdzd_10010")
                        }
                    }
                } else {
                    context?.launch {
                        // A numeric id is treated as a word and opened in the word pages; anything
                        // else, e.g. "abc", is passed to WebShowActivity as a site, with auto_uwid
                        // as the search key.
                        if (TextUtils.isDigitsOnly(uwid)) {
                            val intent = Intent(context, WordPagesActivity::class.java)
                            val info = WordExtraInfo(uwid).apply {
                                this.auto_uwid = auto_uwid
                                this.aimsense = aimsense
                                activeDtype = dtype
                                this.gtype = "10035"
                            }

                            // The pad host receives the info directly instead of stacking a new
                            // activity on top of itself.
                            if (context is MainPadActivity) {
                                (context as MainPadActivity).sendWordExtraInfo(info)
                            } else {
                                intent.putExtra("extra_data", info)
                                context.startActivity(intent)
                            }
                        } else {
                            val intent = Intent(context, WebShowActivity::class.java).apply {
                                putExtra("extra_web_site", uwid)
                                putExtra("extra_search_key", auto_uwid)
                            }
                            context.startActivity(intent)
                        }
                    }
                }
            }
        } catch (e: JSONException) {
            // Only JSON errors are caught here; other exceptions from the parsing code propagate
            // to the caller.
            WelderexLogApi.exception(TAG, e)
        }

    }

    @JavascriptInterface
    fun searchjukuByKey(cdata: String?) {
        WelderexLogApi.info(TAG, "searchjukuByKey cdata = $cdata")
        if (cdata != null) {
            try {
                val obj = JSONObject(cdata)
                val gtype = obj.optString("type")
                // Requests whose type is not "juku" are ignored.
                if ("juku" == gtype) {
                    val key = obj.optString("key")

                    val activity = context
                    // Needs a SentenceSearchActivity whose homeFragment exists; the fragment's
                    // binding is assumed to be an ActivityWordSearchBinding, so any other binding
                    // throws a ClassCastException, which the catch below logs.
                    if (activity is SentenceSearchActivity) {
                        val fragment = activity.homeFragment
                        if (fragment != null && key != null) {
                            val binding =
                                fragment.dataBinding as ActivityWordSearchBinding
                            // The field is edited on the UI thread because this method is entered
                            // from the page's script call.
                            activity.runOnUiThread {
                                binding.searchView.setText(key)
                                // Places the cursor after the inserted text, e.g. at 3 for "abc".
                                binding.searchView.setSelection(key.length)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }

        }
    }

    @JavascriptInterface
    fun getLocalData(cdata: String?) {
        WelderexLogApi.nLog("getLocalData() cdata = $cdata")
        if (cdata != null) {
            try {
                val obj = JSONObject(cdata)
                val data = obj.optJSONObject("data")
                // The page names its own callback, and the reply is sent to that function.
                val successCallback = obj.optString("successCallback")

                val type = data.optString("type")
                // optInt yields 0 when "count" is absent, so the limit comes straight from the
                // page.
                val count = data.optInt("count")
                val dataObj = JSONObject()

                if (type == "collection_sentence") {
                    val uids = DBCollectionApi.getRecentWordUids(count)

                    val dataArray = JSONArray()
                    // Each uid becomes a one-key object, e.g. uids ["7","9"] give
                    // [{"7":{...}},{"9":{}}]; an empty or missing example string becomes an empty
                    // object.
                    uids.forEach { uid ->
                        val item = JSONObject()
                        val json = baseViewModel?.getCikuStringByUwid(uid, ".example")

                        val jjson = if (json.isNullOrEmpty()) {
                            JSONObject()
                        } else {
                            JSONObject(json)
                        }
                        item.put(uid, jjson)
                        dataArray.put(item)
                    }

                    // State 1 carries the array, while state 5 omits the "data" key entirely,
                    // unlike refreshLocalData.
                    if (dataArray.length() > 0) {
                        dataObj.put("state", 1)
                        dataObj.put("msg", "查询成功")
                        dataObj.put("data", dataArray)
                    } else {
                        dataObj.put("state", 5)
                        dataObj.put("msg", "暂无内容")
                    }

                    callJsMethod(successCallback, dataObj)
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }

        }
    }

    /**
     * Called natively, this mirrors getLocalData with a fixed limit of 50 and the fixed callback
     * onGetLocalDataSuccess, and it always includes "data", even when that array is empty.
     */
    fun refreshLocalData() {
        WelderexLogApi.nLog("refreshLocalData()")
        try {
            val dataObj = JSONObject()
            val uids = DBCollectionApi.getRecentWordUids(50)
            val dataArray = JSONArray()
            uids.forEach { uid ->
                val item = JSONObject()
                val json = baseViewModel?.getCikuStringByUwid(uid, ".example")

                val jjson = if (json.isNullOrEmpty()) {
                    JSONObject()
                } else {
                    JSONObject(json)
                }
                item.put(uid, jjson)
                dataArray.put(item)
            }

            if (dataArray.length() > 0) {
                dataObj.put("state", 1)
                dataObj.put("msg", "查询成功")
                dataObj.put("data", dataArray)
            } else {
                dataObj.put("state", 5)
                dataObj.put("msg", "暂无内容")
                dataObj.put("data", dataArray)
            }

            callJsMethod("onGetLocalDataSuccess", dataObj)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }

    }

    /**
     * 列表点击事件
     * @param cdata
     */
    @JavascriptInterface
    fun onListTouched(cdata: String?) {
        // Null or empty input is dropped before logging.
        if (cdata == null || cdata.isEmpty())
            return
        WelderexLogApi.error(TAG, "onListTouched : $cdata")
        try {
            val obj = JSONObject(cdata)
            // Only the value "1" triggers onTouch; other values and a missing key do nothing.
            val touched = obj.optString("touched")

            // The listener is checked before the launch, so with no listener nothing is scheduled.
            if (onWebLoadingListener != null) {
                context?.launch {
                    if (touched == "1") {
                        onWebLoadingListener!!.onTouch()
                    }
                }
            }
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }

    }

    /**
     * Sends the typed text to the page's requestSugg function with the user's grade and a language
     * code; empty text sends nothing. The vvip parameter is not read.
     */
    fun updataSearchText(searchText: String?, vvip: Boolean = false) {
        if (searchText == null || searchText.isEmpty())
            return

        WelderexLogApi.error(TAG, "updataSearchText : $searchText")
        try {
            val data = JSONObject()
            data.put("input", searchText)

            // Grade is added only for a logged-in user with a non-empty grade.
            if (WelderexAppAccountApi.isLogin()) {
                val info = WelderexAppAccountApi.getLoginUserInfo()
                if (!info?.grade.isNullOrEmpty()) {
                    data.put("grade", info?.grade)
                }
            }

            // The preference stored under "072" defaults to 1. The mapping is 0 to "ecn", 1 to
            // "cn", and any other value, e.g. 2, to "en".
            val briefInterpretation: Int by SharedPreferenceApi("072", 1)
            val language = when (briefInterpretation) {
                0 -> "ecn"
                1 -> "cn"
                else -> "en"
            }

            data.put("lang", language)

            callJsMethod("requestSugg", data)

            WelderexLogApi.error(TAG, "requestSugg() data: $data")
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }

    }

    /**
     * Reports authorization to the page as the string "1" or "0", not as a boolean.
     */
    fun requestAuthorityState() {
        val data = JSONObject()
        data.put("isAuthority", if (WelderexAppAuthApi.isAuthorize("2562561", true)) "1" else "0")
        callJsMethod("requestAuthorityState", data)
    }

    var onWebLoadingListener: OnWebJsLoadingListener? = null

    var onWebContentPopupListener: OnWebContentPopupListener? = null

    /**
     * Within this class only onTouch is invoked; the other two callbacks are left to other
     * callers.
     */
    interface OnWebJsLoadingListener {

        fun onLoad(loading: Boolean)

        fun onFeedback(query: String)

        fun onTouch()
    }

    interface OnWebContentPopupListener {
        @Throws(JSONException::class)
        fun onPopupContentPanel(data: String?)
    }

    /**
     * Triggers the page's directSearchFirst with an empty payload.
     */
    fun directSearchFirst() {
        callJsMethod("directSearchFirst", JSONObject())
    }

    /**
     * Packs the dictionary name, dtype and content array into a single "clickDict" call; put can
     * throw JSONException, which is declared rather than caught.
     */
    @Throws(JSONException::class)
    fun changeDictDtype(dictName: String, dtype: String, dictCon: JSONArray) {
        val data = JSONObject().apply {
            put("dictName", dictName)
            put("dtype", dtype)
            put("dictCon", dictCon)
        }
        callJsMethod("clickDict", data)
    }

    @JavascriptInterface
    fun getEvaluateScore(cdata: String?) {
        WelderexLogApi.info(TAG, "getEvaluateScore cdata = $cdata")
        if (cdata == null)
            return
        try {
            val data = JSONObject(cdata)
            // A missing "data" object makes the next line throw, and that exception is caught and
            // logged, so no callback is sent.
            val dataObj = data.optJSONObject("data")

            val type = dataObj.optString("type")
            val uwid = dataObj.optString("uwid")
            val successCallback = data.optString("successCallback")

            val returnData = JSONObject()

            // The key is built from the uwid, e.g. "88" becomes "key_word_recoder_score_88".
            val score = DBWebStorageApi.getItem("sw_gjxhdzd_10010", "key_word_recoder_score_%s".format(uwid))
            // The score is omitted when nothing is stored, but the uwid is always echoed so the
            // page can match the reply.
            if (!score.isNullOrEmpty()) {
                returnData.put("score", score)
            }

            returnData.put("uwid", uwid)

            callJsMethod(successCallback, returnData)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }

    }

    @JavascriptInterface
    fun refreshSentence(cdata: String?) {
        WelderexLogApi.nLog("getLocalData() cdata = $cdata")
        if (cdata != null) {
            try {
                // Read through the SharedPreferenceApi delegate with 0 as the default, so a first
                // run always passes the once-a-day check below.
                var remindTime: Long by SharedPreferenceApi("study_remind_user_time_", 0L)
                val isVipOk = WelderexAppAuthApi.isAuthorize("2562561", true)
                if (isVipOk) {
                    // Counts study entries for module 102; the toast appears from 10 onward, but
                    // the sentence is refreshed either way.
                    val state = DBDailyWordStudyApi.getDailyWordStudyCount("102".toInt())
                    if (state >= 10) {
                        //上次提示早于今天零点时才提示，每天只提示一次
                        if (remindTime < WelderexAppEnvApi.getZeroTime()) {
                            WelderexAppUiApi.showToast(R.string.refresh_sentence_limit)
                            // Assignment goes through the same delegate that is read on the next
                            // call, which makes the next check compare against this moment.
                            remindTime = WelderexAppEnvApi.getSystemTime()
                        }
                    }
                    // Loads the intro info and turns its parent and key into the recommended
                    // sentence id; a null info passes nulls to recommendLessonUwid.
                    val info = DBHomeModuleApi.loadIntroInfo("102", studyViewModel.gson)
                    val id = studyViewModel.recommendLessonUwid(info?.parent, info?.key)
                    val returnData = JSONObject()
                    returnData.put("sentenceid", id)
                    callJsMethod("onRefreshSentenceSuccess", returnData)
                } else {
                    // Users who are not authorized see a purchase dialog; if showPurchaseDialog
                    // returns null, no dismiss action is set and the page gets no refresh.
                    val dialog = DialogFactory.showPurchaseDialog(context, 999)
                    dialog?.dismissAction = {
                        //会员弹窗消失后刷新句子
                        val info2 = DBHomeModuleApi.loadIntroInfo("102", studyViewModel.gson)
                        val id2 = studyViewModel.recommendLessonUwid(info2?.parent, info2?.key)
                        val returnData2 = JSONObject()
                        returnData2.put("sentenceid", id2)
                        callJsMethod("onRefreshSentenceSuccess", returnData2)
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }

        }
    }

    override fun release() {
        // Copied into a local so that the null check and the release call act on the same
        // reference.
        val webView = webView
        webView?.release()
    }
}
