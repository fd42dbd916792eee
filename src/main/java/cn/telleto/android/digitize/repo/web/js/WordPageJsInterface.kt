/*
 * Bridges a dictionary word page shown in a WebView with the native app in both directions.
 * Methods marked @JavascriptInterface take JSON text from page script and parse it. They then
 * notify host listeners, open activities or dialogs, read or download assets, check per-key
 * authorization through the view model, or answer by naming a JS callback for callJsMethod. The
 * remaining public methods push data or commands into the page through the same callJsMethod path.
 * State shared across calls is the host-assigned listener fields, the view model, and the context
 * and webView held by BaseJsInterface. Bridge methods run on the WebView's JavaScript bridge
 * thread, so UI work is wrapped in context.launch.
 */
package cn.telleto.android.digitize.repo.web.js

import android.Manifest
import android.content.Intent
import android.text.TextUtils
import android.webkit.JavascriptInterface
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.dict.ui.SentenceSearchActivity
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.module.dict.vm.WordSearchViewModel
import cn.telleto.android.digitize.module.fulu.ui.FuluContentWebActivity
import cn.telleto.android.digitize.module.home.ui.HomeModuleIdiomStoryWebActivity
import cn.telleto.android.digitize.module.home.ui.VideoPlayerActivity
import cn.telleto.android.digitize.module.home.ui.VideoPlayerActivity1
import cn.telleto.android.digitize.module.robot.ui.RobotChatActivity
import cn.telleto.android.digitize.module.sceneimage.ui.AppendixWebActivity
import cn.telleto.android.digitize.module.sceneimage.ui.DiscriminationWebActivity
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowPageActivity
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageWebActivity
import cn.telleto.android.digitize.pojo.VideoPlayExtraData
import cn.telleto.android.digitize.pojo.WordExtraInfo
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.database.api.DBHomeModuleApi
import cn.telleto.android.digitize.repo.database.impl.DaoSearchHistoryImpl
import cn.telleto.android.digitize.repo.io.FileStorageApi
import cn.telleto.android.digitize.repo.network.RequestApi
import cn.telleto.android.digitize.repo.network.RequestUrlFactory
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import cn.telleto.android.digitize.repo.user.UserAuthApi
import cn.telleto.android.digitize.widgets.GestureWebView
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import cn.telleto.android.digitize.widgets.dialog.DialogShare
import cn.telleto.android.digitize.widgets.dialog.DialogVoiceRecoder
import com.welderex.asr.impl.AppAudioPlayerImpl
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppPermissionApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi
import welderex.callback.MixedHelpers
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 释义页 JS 接口
 */
class WordPageJsInterface(internal val viewModel: WordSearchViewModel?, context: BaseActivity?) : BaseJsInterface(context) {

    /**
     * tellNative calls canVerticalScroll(false) while a page dialog is open and
     * canVerticalScroll(true) once it closes. The "pull" and "scrollX" messages also drive it.
     */
    interface OnWebViewScrollVerticalEnableListener {
        fun canVerticalScroll(enabled: Boolean)
    }

    /**
     * onWebDialogShow follows the page's hasDialog, "dialog" and "dialog_search" messages.
     * onWebScrollX follows hasDialog and "scrollX".
     */
    interface OnWebDialogShowListener {
        fun onWebDialogShow(show: Boolean)

        fun onWebScrollX(show: Boolean)
    }

    /**
     * Called by settingDone only after the new settings have been sent to the page and the view
     * model has been told.
     */
    interface OnWebThemeUpdateListener {
        fun onThemeUpdate()
    }

    interface OnFullTextSearchShowListener {
        fun onFullTextSearchShow(show: Boolean)
    }

    /**
     * Called from tellNative when a "word" message arrives with an empty uwid, so the host can
     * show something other than a word page.
     */
    interface OnNoUwidDetailListener {
        fun onDetail()
    }

    /**
     * The page's step events reach the first callbacks through stepPlayStart, stepPlayCompleted
     * and gobackLastStepCompleted.
     */
    interface OnStrokePlayListener {
        fun onSvgStepPlayStart(step: String)

        fun onSvgStepPlayComplete(step: String)

        fun onSvgPlayFinished(key: String)

        // 回到上一步完成
        fun onSvgStepBackComplete(step: String)

        fun onBSShare()

        fun onPopBSAnimatePanel()

        @Throws(JSONException::class)
        fun requestPermission(data: String?)
    }

    /**
     * tellNative passes the "switch" value of a "load" message as state, from inside
     * context.launch.
     */
    interface onWebDataLoadingListener {
        fun onLoad(state: Int)
    }

    /**
     * release pauses this player when it is set.
     */
    private var audioPlayer: AppAudioPlayerImpl? = null
    /**
     * When non-null, settingDone notifies it after each settings push.
     */
    private var onbWebThemeUpdateListener: OnWebThemeUpdateListener? = null
    /**
     * Internal so the evaluation flow started by beginEvaluating can keep the recorder dialog
     * here.
     */
    internal var voiceRecoderDialog: DialogVoiceRecoder? = null
    /**
     * The host assigns the listener fields. Every call site uses a null-safe call, so an event
     * with no listener set is dropped without error.
     */
    var onLoadingListener: onWebDataLoadingListener? = null
    var onWebViewScrollEnableListener: OnWebViewScrollVerticalEnableListener? = null
    var onWebDialogShowListener: OnWebDialogShowListener? = null
    var onStrokePlayListener: OnStrokePlayListener? = null
    var onNoUwidDetailListener: OnNoUwidDetailListener? = null

    companion object {
        /**
         * Lazy so the class name is looked up only on the first log call.
         */
        private val TAG: String by lazy { WordPageJsInterface::class.java.simpleName }
        /**
         * The three stroke page constants share one relative path and are named only by role.
         */
        const val WORD_STROKE_SHARE_HTML = "lanmu/gdhy/bihua/word.html"
        const val WORD_STROKE_HTML = "lanmu/gdhy/bihua/word.html"
        const val WORD_STROKE_FULLSCREEN_HTML = "lanmu/gdhy/bihua/word.html"
        /**
         * Page paths relative to the web asset root. The INDEX_MODULE_* values are directory
         * prefixes, not pages.
         */
        const val TONGJI_HTML = "lanmu/statistic/statistic.html"
        const val IMAGE_HTML = "tujie/tujie2.html"
        const val BIANXI_ENGLISH_HTML = "bianxi/bianxi.html"
        const val CHAJU_HTML = "chaju/chaju.html"
        const val FULU_HTML = "fulu/html/index.html"
        const val UPGRADE_INTRO = "upgrade/app.html"
        const val STATISTIC_HTML = "statistic.html"
        const val WORD_STROKE_STEP_HTML = "bishun/html/bishunStep.html"
        const val INDEX_MODULE_WORD_PATH = "dictpage/"
        const val INDEX_MODULE_TONGJI = "statistic/"
        const val INDEX_MODULE_BISHUN_PATH = "dictpage/bishun/"
        const val INDEX_MODULE_BIANXI_PATH = "dictpage/bianxi/"
        const val INDEX_MODULE_CHAJU = "chaju/"
        const val INDEX_MODULE_FULU = "fulu/"

        // 附录页面地址格式
        const val FULU_HTML_SUFFIX = "%sfulu/html/page%s.html?aim=%s"

        /**
         * Relative paths of two appendix pages.
         */
        const val FULU_CKXX_DLH = "fulu/dlh.html"
        const val FULU_CKXX_GCF = "fulu/gcf.html"

        const val RESOURCE_FAVICON_ICON = "favicon.ico"

        // 附录页面路径的正则
        const val FULU_HTML_REX = "fulu/html/page[0-9]+.html"
    }

    /**
     * Error codes used by requestAudioUrl: "1" for no context, no cached file or a failed
     * download, "2" for a file still missing after download, "3" for a denied authorization. The
     * payload is built inside the launched block, so nothing is sent while context is null, and
     * the surrounding try covers only the launch call itself.
     */
    private fun onAudioPlayFailed(errCode: String, type: String, uwid: String, extArgu: JSONObject?, msg: String?) {
        try {
            context?.launch {
                val data = JSONObject()
                data.put("errCode", errCode)
                data.put("msg", msg)
                data.put("type", type)
                data.put("uwid", uwid)
                data.put("extArgu", extArgu)
                callJsMethod("onRequestAudioUrlFailed", data)
            }
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * Unlike the failure path, this calls callJsMethod directly on the calling thread. The page
     * receives url, type, uwid and extArgu, and extArgu is echoed back so the page can match the
     * reply to its request.
     */
    private fun onAudioPlaySuccess(type: String, uwid: String, extArgu: JSONObject?, audioUrl: String) {
        try {
            val data = JSONObject()
            data.put("url", audioUrl)
            data.put("type", type)
            data.put("uwid", uwid)
            data.put("extArgu", extArgu)
            callJsMethod("onRequestAudioUrlSuccess", data)
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * 获取页面当前 id
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    override fun getPageData(cdata: String?) {
        // Expects {"data":{"currentid":...}} and posts currentid to viewModel.pendingData. Because
        // postValue is used, this is fine from the bridge thread. For example
        // {"data":{"currentid":"12"}} posts "12", and a missing currentid posts "" because
        // optString defaults to empty. Malformed JSON throws JSONException to the caller.
        MixedHelpers.logInfo("getPageData cdata = ", cdata, WelderexLogApi, TAG)
        if (cdata == null) {
            return
        }
        val sdata = JSONObject(cdata)
        val cidata = sdata.optJSONObject("data")
        val currentId = cidata.optString("currentid")
        viewModel?.pendingData?.postValue(currentId)
    }

    /**
     * 播放下一步笔顺动画
     */
    fun playSvgNextStep(key: String?) {
        // Sends {"key":key} to the page's playNextStep. A null key sends nothing.
        WelderexLogApi.error(TAG, "playSvgNextStep")
        if (key == null) {
            return
        }
        try {
            val data = JSONObject()
            data.put("key", key)
            callJsMethod("playNextStep", data)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * 回到上一步笔顺动画
     */
    fun gobackLastStep(key: String?) {
        // Same payload shape as playSvgNextStep, sent to the page's gobackLastStep. The page
        // answers through gobackLastStepCompleted.
        WelderexLogApi.error(TAG, "gobackLastStep")
        if (key == null) {
            return
        }
        try {
            val data = JSONObject()
            data.put("key", key)
            callJsMethod("gobackLastStep", data)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }


    /**
     * 重置笔顺动画
     */
    fun resetBishunAnimate(key: String?) {
        // Sends {"key":key} to resetBishunAnimate. A null key is ignored.
        WelderexLogApi.error(TAG, "resetBishunAnimate")
        if (key == null) {
            return
        }
        try {
            val data = JSONObject()
            data.put("key", key)
            callJsMethod("resetBishunAnimate", data)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * 播放状态复位
     */
    fun playStateReset() {
        // An empty JSON object is sent because the page function takes no fields.
        try {
            val data = JSONObject()
            callJsMethod("playStateReset", data)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * 获取字的svg数据，用于笔顺动画
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun getSvg(cdata: String?) {
        // Needs a top-level "data" object whose key is non-empty. The reply goes to the callback
        // named by top-level successCallback. For example
        // {"data":{"key":"k"},"successCallback":"cb"} calls cb with key, aniSpeedRate "2" as a
        // string, and the SVG text fetched synchronously on this thread. There is no failure
        // callback, so an empty SVG result is still sent as success.
        MixedHelpers.logError("getSvg cdata: ", cdata, WelderexLogApi, TAG)
        if (cdata == null || cdata.isEmpty()) {
            return
        }
        val sdata = JSONObject(cdata)
        if (sdata.has("data")) {
            val data = sdata.optJSONObject("data")
            val key = data.optString("key")
            val callbackMethod = sdata.optString("successCallback")
            if (!key.isNullOrEmpty()) {
                val caldata = JSONObject()

                caldata.put("key", key)
                caldata.put("aniSpeedRate", "2")
                caldata.put("svgText", RequestApi.getSvgData(key, true))
                callJsMethod(callbackMethod, caldata)
            }
        }
    }

    /**
     * 获取字的svg数据，成功或失败时回调对应的 JS 方法
     */
    @JavascriptInterface
    fun getBigSvg(data: String) {
        // Unlike getSvg, this needs both a key and successCallback. It picks failedCallback when
        // RequestApi.getSvgData returns null or empty; the failure payload holds only the key. Any
        // exception, including a missing "data" object, is caught and logged, so the page gets no
        // answer in that case.
        WelderexLogApi.error(TAG, "getBigSvg cdata: $data")
        try {
            val sdata = JSONObject(data)
            val key = sdata.optJSONObject("data").optString("key")
            val successCallback = sdata.optString("successCallback")
            val failedCallback = sdata.optString("failedCallback")
            if (!key.isNullOrEmpty() && !successCallback.isNullOrEmpty()) {
                val cdata = JSONObject()
                cdata.put("key", key)

                val svgText = RequestApi.getSvgData(key, true)
                if (svgText.isNullOrEmpty()) {
                    callJsMethod(failedCallback, cdata)
                } else {
                    cdata.put("svgText", svgText)
                    callJsMethod(successCallback, cdata)
                }
                WelderexLogApi.error(TAG, "getBigSvg sdata $cdata")
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }


    /**
     * 加载新的svg数据（用于笔顺分享）
     *
     * @param svgData String
     */
    fun loadNewSvgForShare(svgData: String?) {
        // Sends only svgText, with no key or playback flags, to the same loadNewSvg page function
        // used by loadNewSvg.
        try {
            val data = JSONObject()
            data.put("svgText", svgData)
            callJsMethod("loadNewSvg", data)
            WelderexLogApi.error(TAG, "loadNewSvgForShare loadNewSvg $data")
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }


    override fun release() {
        // The player is paused before the WebView is released, so audio stops before the page goes
        // away.
        if (audioPlayer != null) {
            audioPlayer!!.pause()
        }
        webView?.release()
    }

    /**
     * The string is forwarded as-is. An empty string sends nothing.
     */
    fun onGetPageDataSuccess(data: String) {
        if (data.isEmpty()) {
            return
        }
        try {
            callJsMethod("onGetPageDataSuccess", data)
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * Unlike onGetPageDataSuccess, the text is parsed into a JSONObject first. Invalid JSON is
     * caught and logged, and nothing is sent.
     */
    fun onGetBianxiPageDataSuccess(data: String) {
        if (data.isEmpty()) {
            return
        }
        try {
            callJsMethod("onGetPageDataSuccess", JSONObject(data))
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    @JavascriptInterface
    fun requestAudioUrl(cdata: String?) {
        // Reads uwid, lang, type, name and extArgu. Every exit path reports to the page through
        // onAudioPlaySuccess or onAudioPlayFailed, except a JSONException, which is only logged.
        MixedHelpers.logError("requestAudioUrl cdata: ", cdata, WelderexLogApi, TAG)
        if (cdata == null || cdata.isEmpty()) {
            return
        }
        try {
            val sdata = JSONObject(cdata)
            val uwid = sdata.optString("uwid")
            val lang = sdata.optString("lang")
            val type = sdata.optString("type")
            val name = sdata.optString("name")
            val extArgu = sdata.optJSONObject("extArgu")
            // With no context the failure still gets sent, but the message resolves to null.
            if (context == null) {
                onAudioPlayFailed("1", type, uwid, extArgu, context?.getString(R.string.sound_requesting_fail))
                return
            }
            // An empty name means the audio is looked up in local storage by uwid alone. This
            // branch neither checks authorization nor increments the daily count.
            if (TextUtils.isEmpty(name)) {
                val audioPath = FileStorageApi.getAudioPath(uwid)
                if (FileStorageApi.exists2(audioPath)) {
                    onAudioPlaySuccess(type, uwid, extArgu, audioPath)
                } else {
                    WelderexLogApi.info(TAG, "$audioPath not exist!")
                    onAudioPlayFailed("1", type, uwid, extArgu, context!!.getString(R.string.sound_requesting_fail))
                }
            } else {
                // gtype is only read when a view model exists. Otherwise gtype.toString() yields
                // "null" and becomes the file name prefix.
                val gtype: Int? = if (viewModel != null) WelderexAppEnvApi.getGtypeId() else null

                // Example: name "a/b/c.mp3" with gtype 5 gives filename "c.mp3" and cache name
                // "5c.mp3". With no view model the cache name is "nullc.mp3".
                val idx = name.lastIndexOf("/")
                val filename = name.substring(idx + 1)
                val filename2 = gtype.toString() + filename
                // The authorization key is the uwid joined with lang, for example "w1" and "en"
                // give "w1en". With an empty uwid it falls back to the gtype-prefixed file name.
                val auth_key = if (uwid.isNullOrEmpty()) filename2 else uwid + (lang ?: "")
                val audioPath1 = FileStorageApi.getFilePath(context, "audio/")
                var audioPath = audioPath1 + filename2
                // A name starting with "http" in any letter case is used as the URL directly. Any
                // other name is resolved against lang by RequestUrlFactory.
                val audioUrl = if (!name.startsWith("http", true)) {
                    RequestUrlFactory.getAudioUrl(lang, name)
                } else name
                // The download runs synchronously on the bridge thread. Its returned path replaces
                // the planned cache path, and an empty result fails with code "1".
                if (!FileStorageApi.exists2(audioPath)) {
                    WelderexLogApi.info(TAG, "$audioPath not exist!")
                    val downloadPath = RequestApi.downloadFileText(audioUrl, audioPath)
                    if (downloadPath.isNullOrEmpty()) {
                        onAudioPlayFailed("1", type, uwid, extArgu, context!!.getString(R.string.sound_requesting_fail))
                        return
                    }
                    audioPath = downloadPath
                }
                WelderexLogApi.info(TAG, "requestAudioUrl $audioPath is exist!")
                // Existence is checked again because the download may have returned a path that
                // still is not there. That case fails with code "2".
                if (!FileStorageApi.exists2(audioPath)) {
                    onAudioPlayFailed("2", type, uwid, extArgu, "")
                    return
                } else {
                    // checkAuthorized uses 104 as the category for audio. With no view model the
                    // result is null.
                    val canPlay = viewModel?.checkAuthorized(context, 104, auth_key, null)
                    WelderexLogApi.info(TAG, "requestAudioUrl canPlay = $canPlay!")
                    // Only an explicit false denies, with code "3". A null result from a missing
                    // view model goes on to play.
                    if (canPlay == false) {
                        onAudioPlayFailed("3", type, uwid, extArgu, "")
                    } else {
                        // The daily count for category 104 is incremented before success is
                        // reported, so every successful reply is counted once.
                        UserAuthApi.incrementDailyCount(104, auth_key)
                        onAudioPlaySuccess(type, uwid, extArgu, audioPath)
                    }
                }
            }
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * 检查权限并把结果回传给 JS 的回调方法
     */
    @JavascriptInterface
    fun requestPermission(data: String) {
        // Accepts both {"data":{"key":...}} and a flat {"key":...}, because a null or missing
        // "data" falls back to the top-level object. successCallback is always top-level. The
        // callback is called in both outcomes with permission 1 or 0.
        WelderexLogApi.error(TAG, "requestPermission cdata: $data")
        try {
            val sdata = JSONObject(data)
            val keyData = if (!sdata.isNull("data")) sdata.optJSONObject("data") else sdata
            val word_uwid = keyData.optString("key")
            val successCallback = sdata.optString("successCallback")
            if (!word_uwid.isNullOrEmpty() && !successCallback.isNullOrEmpty()) {
                val cdata = JSONObject()
                cdata.put("key", word_uwid)
                // Unlike requestAudioUrl, a null result from a missing view model counts as denied
                // and sends permission 0.
                val allow_request = viewModel?.checkAuthorized(context, 105, word_uwid, null)
                cdata.put("permission", if (allow_request == true) 1 else 0)
                if (allow_request == true) {
                    // Only a grant increments the daily count for category 105, and it does so
                    // before the callback fires.
                    UserAuthApi.incrementDailyCount(105, word_uwid)
                    callJsMethod(successCallback, cdata)
                } else {
                    callJsMethod(successCallback, cdata)
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * 检查权限并回调 JS，不计数
     */
    @JavascriptInterface
    fun requestPermission_big(data: String) {
        // Runs the same category 105 check as requestPermission but never increments the daily
        // count, so it can be called freely to query state. It needs a "data" object; without one
        // the exception is caught and logged, and no callback is made.
        WelderexLogApi.error(TAG, "requestPermission_big cdata: $data")
        try {
            val sdata = JSONObject(data)
            val dataObject = sdata.optJSONObject("data")
            val key_bishun_play = dataObject.optString("key")
            val callbackMethod = sdata.optString("successCallback")
            if (!key_bishun_play.isNullOrEmpty() && !callbackMethod.isNullOrEmpty()) {
                val cdata = JSONObject()
                cdata.put("key", key_bishun_play)
                val permission = if (viewModel?.checkAuthorized(context, 105, key_bishun_play, null) == true) 1 else 0
                cdata.put("permission", permission) //如果是 1，说明有权限，如果是 0表示无权限
                callJsMethod(callbackMethod, cdata)
                WelderexLogApi.error(TAG, "requestPermission_big sdata: $cdata")
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * hideReplay is always 0 here. autoPlay is passed through as given, so the caller chooses
     * whether the new SVG plays at once.
     */
    fun loadNewSvg(key: String?, autoPlay: Int, svgData: String?) {
        try {
            val data = JSONObject()
            data.put("key", key)
            data.put("autoPlay", autoPlay)
            data.put("svgText", svgData)
            data.put("hideReplay", 0)
            callJsMethod("loadNewSvg", data)
            WelderexLogApi.error(TAG, "loadNewSvg $data")
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * Called with no argument, unlike most calls here, which pass a string or JSON payload.
     */
    fun audioPause() {
        try {
            callJsMethod("audioPause")
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * Closes only the general mask. hideWebInsideDialog also closes the search mask.
     */
    fun hideFullTextSearch() {
        try {
            callJsMethod("hideMask", "")
            WelderexLogApi.error(TAG, "hideMask()")
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * Both masks are closed in sequence. If the first call throws, the second is skipped.
     */
    fun hideWebInsideDialog() {
        try {
            callJsMethod("hideMask", "")
            callJsMethod("hideMask_search", "")
            WelderexLogApi.error(TAG, "hideMask()")
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * Toggles the page's search text display; the page keeps the state.
     */
    fun toggleSearchText() {
        try {
            callJsMethod("toggleSearchText", "")
            WelderexLogApi.error(TAG, "toggleSearchText()")
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * Tells the page that a confirmed single tap was not taken by a word within 100 ms.
     */
    fun onPostSingleTapText(singleTap: Boolean) {
        // The boolean is sent as the text "true" or "false".
        try {
            callJsMethod("onPostSingleTapText", singleTap.toString())
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * The gap is sent as decimal text, for example 48 becomes "48".
     */
    fun brigeGetTop(topGap: Int) {
        try {
            callJsMethod("brigeGetTop", topGap.toString())
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * 让web显示遮盖层
     *
     */
    fun brigeShowMask() {
        // The page receives {"type":"fast"} and shows its mask.
        WelderexLogApi.error(TAG, "brigeShowMask()")
        try {
            val data = JSONObject()
            data.put("type", "fast")
            callJsMethod("brigeShowMask", data)
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * The raw string goes to brigeGetData without parsing. Null or empty data sends nothing.
     */
    fun setBianxiData(data: String?) {
        if (data == null || data.length == 0) return
        try {
            callJsMethod("brigeGetData", data)
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * Parses data and adds uwid, replacing any uwid already in it. For example {"img":"a"} with
     * "w" sends {"img":"a","uwid":"w"}. Invalid JSON is caught and nothing is sent.
     */
    fun setImageData(data: String?, uwid: String?) {
        try {
            val imageData = JSONObject(data)
            imageData.put("uwid", uwid)
            callJsMethod("brigeGetData", imageData)
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * The page font size is (size + 8) * 2. For example size 8 gives 32 and size 0 gives 16.
     */
    fun setTextSize(size: Int) {
        try {
            val data = JSONObject()
            data.put("font_size", (size + 8) * 2)
            callJsMethod("changeFontSize", data)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * 配置web字体大小，显示内容等
     *
     */
    fun settingDone(activedtype: String?) {
        // Settings are read fresh from the preference delegates on every call, so the page gets
        // the current stored values. The page is updated first, then the view model and then the
        // theme listener. The four "098_*" toggles are the keys pageSetting writes; each defaults
        // to "1" if never saved. The integer settings are sent as strings.
        try {
            WelderexLogApi.error(TAG, "settingDone()")
            val data = JSONObject()
            val wordThemeZici by SharedPreferenceApi("043_02", 0)
            val fontSize by DBPreferenceApi("word_font_size_eng", 20)
            data.put("fontSize", fontSize)
            val wordWebChineseConfig by SharedPreferenceApi("098_1", "1")
            val wordWebEnglishConfig by SharedPreferenceApi("098_2", "1")
            val wordWebExpConfig by SharedPreferenceApi("098_3", "1")
            val wordWebMeansConfig by SharedPreferenceApi("098_4", "1")
            val content = JSONObject()
            content.put("chinese", wordWebChineseConfig)
            content.put("english", wordWebEnglishConfig)
            content.put("exp", wordWebExpConfig)
            content.put("means", wordWebMeansConfig)
            data.put("content", content)
            val voiceSpeed by SharedPreferenceApi("057", "1")
            data.put("video_speed", voiceSpeed)
            val videoAuto by SharedPreferenceApi("055", 0)
            data.put("video_auto", videoAuto.toString())
            val videoPlayAgain by SharedPreferenceApi("056", 0)
            data.put("video_playAgain", videoPlayAgain.toString())
            val showContent by SharedPreferenceApi("053", 1)
            data.put("showContent", showContent.toString())
            callJsMethod("settingDone", data)
            viewModel?.onSettingsChanged()
            if (onbWebThemeUpdateListener != null) {
                onbWebThemeUpdateListener!!.onThemeUpdate()
            }
            WelderexLogApi.error(TAG, "settingDone() data: $data")
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * 处理网页发来的各类通知
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun tellNative(cdata: String?) {
        // The message is dispatched by which key is present, in a fixed order: hasDialog, then
        // shareBishun, toWrite and activeDtype, and only then type. A message that carries both
        // hasDialog and type is handled only as a dialog change.
        MixedHelpers.logError("tellNative cdata: ", cdata, WelderexLogApi, TAG)
        if (cdata == null || cdata.isEmpty()) {
            return
        }
        val sdata = JSONObject(cdata)
        if (sdata.has("hasDialog")) {
            // A non-empty value other than "1" closes the dialog: no dialog, no horizontal scroll,
            // vertical scroll on. "1" turns horizontal scroll on and vertical off, and reports a
            // dialog only for type "shuxie". An empty hasDialog changes nothing.
            val hasDialog = sdata.optString("hasDialog") // 1：有弹窗
            val type = sdata.optString("type")
            if (!hasDialog.isNullOrEmpty()) {
                if ("1" != hasDialog) {
                    onWebDialogShowListener?.onWebDialogShow(false)
                    onWebDialogShowListener?.onWebScrollX(false) // 停止横向滚动
                    onWebViewScrollEnableListener?.canVerticalScroll(true)
                } else {
                    onWebDialogShowListener?.onWebScrollX(true) // 支持横向滚动
                    onWebViewScrollEnableListener?.canVerticalScroll(false)
                    if ("shuxie" == type) {
                        onWebDialogShowListener?.onWebDialogShow(true)
                    }
                }
            }
        } else {
            // Only the presence of shareBishun matters, not its value. The share dialog is shown
            // inside context.launch and needs a non-empty key.
            if (sdata.has("shareBishun")) {
                val key = sdata.optString("key")
                if (!key.isNullOrEmpty() && context != null) {
                    context!!.launch { DialogFactory.showStrokeShareDialog(context, key) }
                }
            } else if (sdata.has("toWrite")) {
                // Unlike the share case, this shows the dialog directly on the calling thread and
                // does not check the key.
                val key = sdata.optString("key")
                DialogFactory.showSelfWriteDialog(context, key)
            } else if (sdata.has("activeDtype")) {
                // Updates the current user's history row for this uwid and the literal gtype in
                // the SQL arguments. It sets the active dtype, stamps modify_time with
                // WelderexAppEnvApi.getTs() and sets state to 2. The update is synchronized on
                // DaoSearchHistoryImpl, so it cannot interleave with other code locking that
                // object, and it runs only when a view model exists.
                val activeDtype = sdata.optString("activeDtype")
                val uwid = sdata.optString("uwid")
                if (viewModel != null) {
                    val gtype = WelderexAppEnvApi.getGtypeId().toString()
                    val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
                    synchronized(DaoSearchHistoryImpl) {
                        try {
                            BaseApplication.getInstance()
                            val db = AppDBApi.getDatabase(true)
                            db?.execSQL("update table_history set dtype=?, modify_time=?, state=? where uid=? and uwid=? and gtype=?;",
                                    arrayOf<Any?>(activeDtype, WelderexAppEnvApi.getTs(), 2, uid, uwid, "10010"))
                        } catch (e: Exception) {
                            WelderexLogApi.exception(DaoSearchHistoryImpl.tag, e)
                        }
                    }
                }
            } else {
                val type = sdata.optString("type")
                // Type values not listed below are ignored.
                if (type != null) {
                    when (type) {
                        "word" -> {
                            // The optional fields are copied into WordExtraInfo, with missing ones
                            // left as "". An empty uwid is handed to onNoUwidDetailListener.
                            val wordUid = sdata.optString("uwid")
                            val autoWordUid = sdata.optString("aimuwid")
                            val senseIndex = sdata.optString("senseindex")
                            val wordfinder = sdata.optString("wordfinder")
                            if (wordUid != null && !wordUid.isEmpty()) {
                                if (context is SceneImageWebActivity) {
                                    // 场景图中只在确认单击后打开释义
                                    if ((webView as? GestureWebView)?.singleTapConfirmed == true) {
                                        (webView as? GestureWebView)?.singleTapConfirmed = false
                                        // The flag is cleared before the page opens, so one
                                        // confirmed tap opens at most one word page. Any later
                                        // "word" messages are dropped until the view confirms
                                        // another tap.
                                        val info = WordExtraInfo(wordUid)
                                        info.auto_uwid = autoWordUid
                                        info.senseIndex = senseIndex
                                        info.wordfinder = wordfinder
                                        // The gtype text is "null" when there is no view model.
                                        info.gtype = (if (viewModel != null) WelderexAppEnvApi.getGtypeId() else null).toString()
                                        (context as SceneImageWebActivity).openWordPageWithInfo(info)
                                    }
                                } else {
                                    // When the message names the word already shown, the
                                    // activity's last keyword, search word and word uid are
                                    // updated first. The word page is opened whether or not they
                                    // match.
                                    if (context is WordPagesActivity) {
                                        if ((context as WordPagesActivity).currentUwid == wordUid) {
                                            (context as WordPagesActivity).lastKeyword = wordUid
                                            (context as WordPagesActivity).lastSearchWord = senseIndex
                                            (context as WordPagesActivity).lastWordUid = autoWordUid
                                        }
                                    }
                                    val info = WordExtraInfo(wordUid)
                                    info.auto_uwid = autoWordUid
                                    info.senseIndex = senseIndex
                                    info.wordfinder = wordfinder
                                    info.gtype = (if (viewModel != null) WelderexAppEnvApi.getGtypeId() else null).toString()
                                    context?.openWordPageWithInfo(info)
                                }
                            } else onNoUwidDetailListener?.onDetail()
                        }
                        "bx" -> {
                            // Opens FuluContentWebActivity with page type 811, dtype "107" and
                            // from 1. The activity starts only when a context exists.
                            val word_uwid = sdata.optString("uwid")
                            val intent = Intent(context, FuluContentWebActivity::class.java)
                            intent.putExtra("extra_word_uwid", word_uwid)
                            intent.putExtra("extra_page_type", 811)
                            intent.putExtra("extra_page_title", context?.getString(R.string.word_bianxi_title))
                            intent.putExtra("extra_page_dtype", "107")
                            intent.putExtra("extra_page_from", 1)
                            if (context != null) {
                                context!!.startActivity(intent)
                            }
                        }
                        "cygs" -> {
                            // Same launch shape as "bx" but with page type 822, dtype "228" and
                            // its own title.
                            val word_uwid = sdata.optString("uwid")
                            val intent = Intent(context, FuluContentWebActivity::class.java)
                            intent.putExtra("extra_word_uwid", word_uwid)
                            intent.putExtra("extra_page_type", 822)
                            intent.putExtra("extra_page_title", context?.getString(R.string.word_cygs_title))
                            intent.putExtra("extra_page_dtype", "228")
                            intent.putExtra("extra_page_from", 1)
                            if (context != null) {
                                context!!.startActivity(intent)
                            }
                        }
                        "shuxie" -> {
                            // context is captured into a local before launch, so the dialog gets
                            // the activity that was current when the message arrived.
                            val key = sdata.optString("key")
                            val uwid = sdata.optString("uwid")
                            val activity = context
                            activity?.launch { DialogFactory.showBihuaWebDialog(activity, uwid, key) }
                        }
                        "dialog" ->
                            if (1 == sdata.optInt("switch")) {
                                // "dialog" and "dialog_search" behave the same: switch 1 reports
                                // an open dialog and locks vertical scrolling. Any other value,
                                // including a missing switch read as 0, reopens scrolling.
                                onWebDialogShowListener?.onWebDialogShow(true)
                                onWebViewScrollEnableListener?.canVerticalScroll(false)
                            } else {
                                onWebDialogShowListener?.onWebDialogShow(false)
                                onWebViewScrollEnableListener?.canVerticalScroll(true)
                            }
                        "dialog_search" -> {
                            if (1 == sdata.optInt("switch")) {
                                onWebDialogShowListener?.onWebDialogShow(true)
                                onWebViewScrollEnableListener?.canVerticalScroll(false)
                            } else {
                                onWebDialogShowListener?.onWebDialogShow(false)
                                onWebViewScrollEnableListener?.canVerticalScroll(true)
                            }
                        }
                        "statistic" -> {
                            // Page type 820 is sent with the uwid and title, but with no dtype or
                            // from extra.
                            val uwid = sdata.optString("uwid")
                            val intent = Intent(context, FuluContentWebActivity::class.java)
                            intent.putExtra("extra_page_type", 820)
                            intent.putExtra("extra_word_uwid", uwid)
                            intent.putExtra("extra_page_title", context?.getString(R.string.word_tongji_title))
                            context?.startActivity(intent)
                        }
                        "chaju" -> {
                            // DiscriminationWebActivity gets page type 813 and the uwid.
                            val wordUid = sdata.optString("uwid")
                            val webIntent = Intent(context, DiscriminationWebActivity::class.java)
                            webIntent.putExtra("extra_page_type", 813)
                            webIntent.putExtra("extra_word_uwid", wordUid)
                            context?.startActivity(webIntent)
                        }
                        "fulu" -> {
                            // The suffix is filled with an empty base. For example fuluindex "3"
                            // and fulusubtitle "a2" give "fulu/html/page3.html?aim=a2", which
                            // FULU_HTML_REX matches only when the index is all digits.
                            val fuluindex = sdata.optString("fuluindex")
                            val fulusubtitle = sdata.optString("fulusubtitle")
                            context?.launch {
                                val startIntent = Intent(context, AppendixWebActivity::class.java)
                                startIntent.putExtra("extra_page_type", 816)
                                startIntent.putExtra("extra_fulu_suffix", String.format(FULU_HTML_SUFFIX, "", fuluindex, fulusubtitle))
                                context!!.startActivity(startIntent)
                            }
                        }
                        "scrollX"
                        -> if (1 == sdata.optInt("switch")) {
                            // Vertical scrolling is enabled in both branches; only horizontal
                            // scrolling follows the switch.
                            onWebDialogShowListener?.onWebScrollX(true) // 支持横向滚动
                            onWebViewScrollEnableListener?.canVerticalScroll(true)
                        } else {
                            onWebDialogShowListener?.onWebScrollX(false)
                            onWebViewScrollEnableListener?.canVerticalScroll(true)
                        }
                        "pull"
                        -> if (1 == sdata.optInt("switch")) {
                            // switch 1 allows vertical scrolling. Any other value, including a
                            // missing switch, blocks it.
                            onWebViewScrollEnableListener?.canVerticalScroll(true)
                        } else {
                            onWebViewScrollEnableListener?.canVerticalScroll(false)
                        }
                        "compPic" -> {
                            // The file name is the text after the last "/", for example
                            // "img/a/b.png" gives "b.png"; a missing imgurl gives "". The
                            // definition extra is added only when non-empty, and an empty uwid
                            // falls back to the view model's last query.
                            val word_uwid = sdata.optString("uwid")
                            val imgUrl = sdata.optString("imgurl")
                            val chsdefinition = sdata.optString("def")
                            val filename = imgUrl.substring(imgUrl.lastIndexOf("/") + 1)
                            val imageIntent = Intent(context, SceneImageShowPageActivity::class.java)
                            imageIntent.putExtra("extra_file_name", filename)
                            if (!chsdefinition.isNullOrEmpty()) imageIntent.putExtra("extra_chn_text", chsdefinition)
                            imageIntent.putExtra("extra_word_uwid", if (word_uwid.isNullOrEmpty()) viewModel?.lastQuery else word_uwid)
                            context?.startActivity(imageIntent)
                        }
                        "yfjj_fulu" -> {
                            // Page type 819 with FLAG_ACTIVITY_NEW_TASK added, unlike the other
                            // FuluContentWebActivity launches here.
                            val word_uwid = sdata.optString("uwid")
                            val intent = Intent(context, FuluContentWebActivity::class.java)
                            intent.putExtra("extra_word_uwid", word_uwid)
                            intent.putExtra("extra_page_type", 819)
                            intent.putExtra("extra_page_from", 1)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context?.startActivity(intent)
                        }
                        "video" -> {
                            // VideoPlayerActivity1 gets the video data with lesson id, dtype and
                            // uwid, plus EXTRA_PAGE marking the detail page.
                            val lessonId = sdata.optString("id")
                            val videoId = sdata.optString("videoid")
                            val dtype = sdata.optString("dtype")
                            val uwid = sdata.optString("uwid")
                            if (videoId != null) {
                                val videoData = VideoPlayExtraData(videoId)
                                videoData.lessonId = lessonId
                                videoData.dtype = dtype
                                videoData.uwid = uwid
                                val videoIntent = Intent(context, VideoPlayerActivity1::class.java)
                                videoIntent.putExtra("extra_data", videoData)
                                videoIntent.putExtra("EXTRA_PAGE", "extra_page_detail")
                                context?.startActivity(videoIntent)
                            }
                        }
                        "lesson" -> {
                            // The intro record for dtype is loaded through the base view model's
                            // Gson. Its id may be null when nothing is found or there is no view
                            // model, and that null is passed on as extra_id.
                            val lessonId = sdata.optString("id")
                            val dtype = sdata.optString("dtype")
                            if (lessonId != null) {
                                val basemodeldata = DBHomeModuleApi.loadIntroInfo(dtype, baseViewModel?.getGson())
                                val intent = Intent(context, HomeModuleIdiomStoryWebActivity::class.java)
                                intent.putExtra("extra_data", dtype)
                                intent.putExtra("extra_id", basemodeldata?.id)
                                intent.putExtra("extra_content_id", lessonId)
                                intent.putExtra("extra_page", "go_to_detail_page")
                                context?.startActivity(intent)
                            }
                        }
                        "load" -> {
                            // The listener is called inside context.launch, so nothing is reported
                            // while context is null.
                            var state = sdata.optInt("switch")
                            context?.launch { onLoadingListener?.onLoad(state) }
                        }
                        "ts_share" -> {
                            // The lookup runs before the uwid check. The share dialog gets share
                            // type "5", the uwid as app key and the record's key as title, which
                            // may be null.
                            val uwid = sdata.optString("uwid")
                            val record = viewModel?.lookupWordWithFallback(uwid)
                            if (!uwid.isNullOrEmpty() && context != null) {
                                context!!.launch {
                                    val activity = context
                                    val key = record?.key
                                    if (activity != null) {
                                        DialogShare().apply { shareType = "5"; appKey = uwid; soundTitle = key }.show(activity.supportFragmentManager, "DialogShare")
                                    }
                                }
                            }
                        }
                        "poly" -> {
                            // Only in WordPagesActivity. A cache entry for the uwid is created if
                            // missing, and its activeDtype is set before searchByUwid runs, so the
                            // search sees the chosen dtype.
                            val uwid = sdata.optString("uwid")
                            val type = sdata.optString("dtype")
                            if (!uwid.isNullOrEmpty() && context is WordPagesActivity) {
                                viewModel?.let {
                                    if (it.resultCache[uwid] == null) it.resultCache[uwid] = WordExtraInfo(uwid)
                                    val extraInfo = it.resultCache[uwid]
                                    extraInfo?.activeDtype = type
                                }
                                (context as WordPagesActivity).searchByUwid(uwid)
                            }
                        }
                    }
                }
            }
        }
    }

    @JavascriptInterface
    fun searchjukuByKey(cdata: String) {
        // Opens sentence search with the key. A missing key is sent as "".
        WelderexLogApi.nLog("searchjukuByKey() cdata = $cdata")
        try {
            val json = JSONObject(cdata)
            val type = json.optString("type")
            val key = json.optString("key")
            val intent = Intent(context, SentenceSearchActivity::class.java)
            intent.putExtra("extra_search_key", key)
            context?.startActivity(intent)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * The object is keyed by the uwid itself, with "1" when the word is collected and "0"
     * otherwise, for example {"w1":"1"}.
     */
    fun updateScbStatus(uwid: String) {
        try {
            val stutues = JSONObject()
            stutues.put(uwid, if (DBCollectionApi.isWordInCollection(uwid)) "1" else "0")
            callJsMethod("updateScbState", stutues)
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * 取消高亮显示和全文搜索
     */
    @JavascriptInterface
    fun hideSearchText(cdata: String) {
        // The payload is only logged. Posting -1 to pageIndex is how the view model learns that
        // highlighting and full-text search were dismissed.
        WelderexLogApi.info(TAG, "hideSearchText cdata = $cdata")
        viewModel?.pageIndex?.postValue(-1)
    }

    /**
     * 根据 uwid 打开字的详情页
     */
    @JavascriptInterface
    fun findWordByUwid(cdata: String?) {
        // Opens the word page with the uwid and dtype through the activity. Missing fields are
        // passed as "".
        if (cdata == null || cdata.isEmpty()) {
            return
        }
        WelderexLogApi.error(TAG, "findWordByUwid cdata: $cdata")
        val sdata: JSONObject
        try {
            sdata = JSONObject(cdata)
            val uwid = sdata.optString("uwid")
            val dtype = sdata.optString("dtype")
            context?.openWordPageWithActives(uwid, dtype)
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    @JavascriptInterface
    fun beginEvaluating(cdata: String?) {
        // Needs a non-empty uwid, a successCallback and a context, and does nothing otherwise. The
        // call inside the permission block is the two-argument beginEvaluating overload, not this
        // bridge method.
        MixedHelpers.logError("beginEvaluating cdata: ", cdata, WelderexLogApi, TAG)
        if (cdata == null || cdata.isEmpty()) {
            return
        }
        try {
            val json = JSONObject(cdata)
            val uwid = json.optString("uwid")
            val successData = json.optString("successCallback")
            if (uwid.isNullOrEmpty() || successData.isNullOrEmpty() || context == null) {
                return
            }
            context!!.launch {
                val activity = context
                if (activity != null) {
                    // 取得录音权限后弹出录音对话框
                    WelderexAppPermissionApi.doSomethingWithCheckPermissionInActivity(activity, Manifest.permission.RECORD_AUDIO, 1002, {
                        // The evaluation (BeginEvaluatingLambda.kt) shows the recorder dialog and
                        // keeps it in voiceRecoderDialog. It starts only after the record-audio
                        // permission is granted, using request code 1002.
                        beginEvaluating(uwid, successData)
                    })
                }
            }
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * 刷新网页中的收藏状态
     */
    fun reloadCollectionStautes(uwid: String?) {
        // The collection lookup runs on Dispatchers.IO. A null or empty uwid does nothing.
        if (!uwid.isNullOrEmpty()) {
            context?.launch(Dispatchers.IO) { updateScbStatus(uwid) }
        }
    }

    /**
     * 保存网页传来的页面显示设置
     */
    @JavascriptInterface
    fun pageSetting(cdata: String?) {
        // Only non-empty fields are saved, so a field the page leaves out keeps its stored value.
        // settingDone reads these keys back with "1" as the default.
        MixedHelpers.logError("searchText cdata: ", cdata, WelderexLogApi, TAG)
        if (cdata == null || cdata.isEmpty()) {
            return
        }
        try {
            val json = JSONObject(cdata)
            val sdata = json.optJSONObject("data")
            val wordWebChineseConfig = sdata.optString("chinese")
            val wordWebEnglishConfig = sdata.optString("english")
            val wordWebExpConfig = sdata.optString("exp")
            val wordWebMeansConfig = sdata.optString("means")
            if (!wordWebChineseConfig.isNullOrEmpty()) {
                SharedPreferenceApi.saveValue("098_1", wordWebChineseConfig)
            }
            if (!wordWebEnglishConfig.isNullOrEmpty()) {
                SharedPreferenceApi.saveValue("098_2", wordWebEnglishConfig)
            }
            if (!wordWebExpConfig.isNullOrEmpty()) {
                SharedPreferenceApi.saveValue("098_3", wordWebExpConfig)
            }
            if (!wordWebMeansConfig.isNullOrEmpty()) {
                SharedPreferenceApi.saveValue("098_4", wordWebMeansConfig)
            }
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * 相关词语跳转
     */
    @JavascriptInterface
    fun searchText(cdata: String?) {
        // Only the WordPagesActivity and RobotChatActivity hosts act; in any other context nothing
        // happens.
        MixedHelpers.logError("searchText cdata: ", cdata, WelderexLogApi, TAG)
        if (cdata == null || cdata.isEmpty()) {
            return
        }
        try {
            val json = JSONObject(cdata)
            val uwid = json.optString("uwid")
            val dtype = json.optString("dtype")
            val auto_uwid = json.optString("autoUwid")
            val extArgu = json.optJSONObject("extArgu")
            val connectWord = json.optJSONObject("connectWord")
            if (!TextUtils.isEmpty(uwid)) {
                if (context != null) {
                    context!!.launch {
                        // The local name shadows the property, so the smart casts below act on one
                        // stable value read when the coroutine runs.
                        val context = this@WordPageJsInterface.context
                        if (context is WordPagesActivity) {
                            viewModel?.let {
                                // The cache entry for the uwid gets the auto uwid, dtype and gtype
                                // before searchByUwid runs, so the search uses them.
                                if (it.resultCache[uwid] == null) {
                                    it.resultCache[uwid] = WordExtraInfo(uwid)
                                }
                                it.resultCache[uwid]!!.auto_uwid = auto_uwid
                                it.resultCache[uwid]!!.activeDtype = dtype
                                it.resultCache[uwid]!!.gtype = WelderexAppEnvApi.getGtypeId().toString()
                            }
                            context.searchByUwid(uwid)
                        } else if (context is RobotChatActivity) {
                            // The chat host opens a separate word page instead of searching in
                            // place; its gtype follows the same "null" rule as elsewhere.
                            val info = WordExtraInfo(uwid)
                            info.gtype = (if (viewModel != null) WelderexAppEnvApi.getGtypeId() else null).toString()
                            context.openWordPageWithInfo(info)
                        }
                    }
                }
            }
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    fun videoPlayerDict(cdata: String?) {
        // Expects a "data" object. Malformed JSON throws JSONException to the caller.
        MixedHelpers.logInfo("videoPlayerDict cdata = ", cdata, WelderexLogApi, TAG)
        if (cdata == null) {
            return
        }
        val sdata = JSONObject(cdata)
        val cidata = sdata.optJSONObject("data")
        val grant = cidata.optString("grant")
        val dtype = cidata.optString("dtype")
        val wordId = cidata.optString("wordId")
        val videoId = cidata.optString("videoId")
        val canPlayVideoIdData = cidata.optJSONArray("canPlayVideoIds")
        var videoIdList = ArrayList<String>()
        // The playable ids are copied in page order, for example ["v1","v2"] gives a two-item
        // list.
        for (y in 0 until canPlayVideoIdData.length()) {
            videoIdList.add(canPlayVideoIdData.getString(y))
        }
        // The player is set up for continuous play through videoIdList, with info shown and a
        // fixed grant value.
        val videoData = VideoPlayExtraData(videoId)
        videoData.grant = "2562560"
        videoData.dtype = dtype
        videoData.isContinuousPlay = "1"
        videoData.videoIdList = videoIdList
        videoData.isShowInfo = "1"
        val videoIntent = Intent(context, VideoPlayerActivity::class.java)
        videoIntent.putExtra("extra_data", videoData)
        context?.startActivity(videoIntent)

    }

    @JavascriptInterface
    fun stepPlayStart(step: String) {
        // Relays the page's stroke-step start to the host, passing the step text through
        // unchanged.
        WelderexLogApi.error(TAG, "stepPlayStart cdata: $step")
        onStrokePlayListener?.onSvgStepPlayStart(step)
    }

    @JavascriptInterface
    fun stepPlayCompleted(step: String) {
        // Relays the page's step completion to the host, passing the step text through unchanged.
        WelderexLogApi.error(TAG, "stepPlayCompleted cdata: $step")
        onStrokePlayListener?.onSvgStepPlayComplete(step)
    }

    @JavascriptInterface
    fun gobackLastStepCompleted(step: String) {
        // Sent by the page after a gobackLastStep request finishes.
        WelderexLogApi.error(TAG, "gobackLastStepCompleted cdata: $step")
        onStrokePlayListener?.onSvgStepBackComplete(step)
    }

    /**
     * The text must be a JSON array; it is sent as {"bianxi":[...]}, for example ["a"] gives
     * {"bianxi":["a"]}. Anything else is caught and logged, and nothing is sent.
     */
    fun loadBixniData(bianxiData: String?) {
        if (bianxiData == null) {
            return
        }
        try {
            val data = JSONObject()
            data.put("bianxi", JSONArray(bianxiData))
            callJsMethod("getData", data)
            WelderexLogApi.error(TAG, "loadBixniData $data")
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * Asks the page to play the word audio on its own.
     */
    fun autoPlayVoice() {
        try {
            callJsMethod("word_autoplay")
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * Stops whatever the page is playing.
     */
    fun stopPlayVoice() {
        try {
            callJsMethod("stopPlay")
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * The same loadNewSvg call as loadNewSvg, with playback fixed: no auto play, tianzige "1",
     * numeric speed 2 and hideReplay 0.
     */
    fun loadNewSvgForDictationWordDetail(key: String?, svgData: String?) {
        try {
            val data = JSONObject()
            data.put("key", key)
            data.put("autoPlay", 0)
            data.put("tianzige", "1")
            data.put("aniSpeedRate", 2)
            data.put("hideReplay", 0)
            data.put("svgText", svgData)
            callJsMethod("loadNewSvg", data)
            WelderexLogApi.error(TAG, "loadNewSvgForDictationWordDetail loadNewSvg $data")
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * The page receives state "1" when sharing and "2" otherwise.
     */
    fun enableScreenshotStatus(isShare: Boolean) {
        try {
            val data = JSONObject()
            data.put("state", if (isShare) "1" else "2")
            callJsMethod("toggleScreenshot", data)
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }
}
