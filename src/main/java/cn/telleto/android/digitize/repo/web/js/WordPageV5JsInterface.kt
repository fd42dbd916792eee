/*
 * Bridges a dictionary word page in a WebView to the native app. Page scripts call the annotated
 * methods with JSON strings, and the class answers by calling JavaScript functions through
 * callJsMethod: either fixed names such as onRequestAudioUrlSuccess, or callback names the page
 * passed in. Audio requests resolve a local file, downloading it when absent and checking
 * authorization with the view model before the play is counted. Pronunciation scoring records
 * through the speech API and stores the score in web storage. Search, settings, picture and
 * instruction requests go to the host's OnWebViewListener, while the unannotated js* and setting
 * methods let native code push state back into the page.
 */
package cn.telleto.android.digitize.repo.web.js

import android.Manifest
import android.content.Intent
import android.text.TextUtils
import android.webkit.JavascriptInterface
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.dict.vm.WordDetailV5ViewModel
import cn.telleto.android.digitize.module.set.ui.ImageShowActivity
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.InsideImage
import cn.telleto.android.digitize.pojo.WebDetailSettingInfo
import cn.telleto.android.digitize.pojo.InsideAssistData
import cn.telleto.android.digitize.pojo.WebviewCallBack
import cn.telleto.android.digitize.repo.database.api.DBWebStorageApi
import cn.telleto.android.digitize.repo.io.FileStorageApi
import cn.telleto.android.digitize.repo.network.RequestApi
import cn.telleto.android.digitize.repo.network.RequestUrlFactory
import cn.telleto.android.digitize.repo.tool.StringTool
import cn.telleto.android.digitize.repo.user.UserAuthApi
import cn.telleto.android.digitize.tools.JsonParserTool
import cn.telleto.android.digitize.utils.splitword.WordSplit
import cn.telleto.android.digitize.utils.splitword.WordSplitResult
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import cn.telleto.android.digitize.widgets.dialog.DialogVoiceRecoder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welderex.asr.api.WelderexAppSpeechApi
import com.welderex.asr.impl.AppSpeechRecognizerListener
import com.welderex.framework.api.WelderexAppPermissionApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * viewModel and the activity are both nullable, so each use is null-checked; a null view model
 * skips playback and lookups and lets authorization checks pass.
 */
class WordPageV5JsInterface(internal val viewModel: WordDetailV5ViewModel?, context: BaseActivity?) : BaseJsInterface(context) {

    /**
     * Keys under which the page passes the names of its JavaScript callbacks; playSound and
     * beginEvaluating read them and later call whatever function name was given.
     */
    private val CALLBACK_START = "startCallback"
    private val CALLBACK_END = "endCallback"
    private val CALLBACK_SUCCESS = "successCallback"
    private val CALLBACK_FAILED = "failedCallback"

    /**
     * Host that carries out search, settings and download requests; while it is null those bridge
     * calls do nothing beyond logging.
     */
    var onWebViewListener: OnWebViewListener? = null

    var soundPlayProxy: ((String, String) -> Boolean)? = null

    /**
     * Recording dialog of a running evaluation: created when speech begins, dismissed on error,
     * and dismissed and cleared once a score arrives.
     */
    internal var voiceRecoderDialog: DialogVoiceRecoder? = null

    /**
     * Resolves a playable local audio file and reports it through onRequestAudioUrlSuccess, or
     * through onRequestAudioUrlFailed with errCode "1" when the file cannot be found or
     * downloaded, "2" when it is still missing after the download step, and "3" when the view
     * model refuses authorization. Type "2" only looks at FileStorageApi.getAudioPath(uwid), the
     * path beginEvaluating records to, so it neither downloads nor checks authorization. Malformed
     * JSON is logged and the page gets no reply.
     */
    @JavascriptInterface
    fun requestAudioUrl(cdata: String?) {
        WelderexLogApi.error(TAG, "requestAudioUrl cdata: $cdata")
        if (cdata == null || cdata.isEmpty()) return

        try {
            val data = JSONObject(cdata)
            val uwid = data.optString("uwid")
            val lang = data.optString("lang")
            val type = data.optString("type")
            val name = data.optString("name")
            val classname = data.optString("classname")

            val extraArgu = data.optJSONObject("extArgu")

            // Without an activity neither the storage directory nor the authorization check can be
            // reached, so the request fails at once.
            if (context == null) {
                onAudioPlayFailed("1", type, uwid, extraArgu, context?.getString(R.string.sound_requesting_fail))
                return
            }

            if (type == "2") {
                val localpath = FileStorageApi.getAudioPath(uwid)
                if (!FileStorageApi.exists2(localpath)) {
                    WelderexLogApi.info(TAG, "$localpath not exist!")
                    onAudioPlayFailed("1", type, uwid, extraArgu, context?.getString(R.string.sound_requesting_fail))
                    return
                }
                onAudioPlaySuccess(type, uwid, classname, extraArgu, localpath)
            } else {
                // 取name中最后一个"/"之后的文件名
                val localFile = name.substring(name.lastIndexOf("/") + 1)
                // 记录id：单词用uwid+lang，否则用"10010"加文件名
                val id = if (!uwid.isNullOrEmpty()) {
                    "$uwid${lang ?: ""}"
                } else {
                    "10010$localFile"
                }

                // The cache name depends only on the last segment of name: e.g. name "en/a/b.mp3"
                // is stored as audio/10010b.mp3, so two names ending in the same file name share
                // one cached file.
                val path = FileStorageApi.getFilePath(context, "audio/") + "10010" + localFile
                var localFileName: String? = path

                if (!FileStorageApi.exists2(path)) {
                    WelderexLogApi.info(TAG, "$path not exist!")
                    val url = RequestUrlFactory.getAudioUrl(lang, name)
                    // Blocks until the downloader returns its local path; an empty or null path
                    // means no file was produced.
                    localFileName = RequestApi.downloadFileText(url, path)
                    if (localFileName.isNullOrEmpty()) {
                        onAudioPlayFailed("1", type, uwid, extraArgu, context?.getString(R.string.sound_requesting_fail))
                        return
                    }
                }

                WelderexLogApi.info(TAG, "requestAudioUrl $localFileName is exist!")

                // Checked again because a non-empty path from the downloader does not by itself
                // show that the file exists.
                if (FileStorageApi.exists2(localFileName)) {
                    val viewModel = viewModel
                    // Authorization uses the same code 104 and record id that incrementDailyCount
                    // uses below, so a play is counted only after it is permitted; a null result
                    // (no view model) counts as allowed.
                    val canPlay = viewModel?.checkAuthorized(context, 104, id, null)
                    WelderexLogApi.info(TAG, "requestAudioUrl canPlay = $canPlay!")
                    if (canPlay == false) {
                        onAudioPlayFailed("3", type, uwid, extraArgu, "")
                    } else {
                        UserAuthApi.incrementDailyCount(104, id)
                        onAudioPlaySuccess(type, uwid, classname, extraArgu, localFileName ?: path)
                    }
                } else {
                    onAudioPlayFailed("2", type, uwid, extraArgu, "")
                }
            }
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }

    }

    fun onImageDownloadSuccess(name: String, path: String) {
        try {
            val data = JSONObject()
            data.put("name", name)
            data.put("path", "file://$path")
            callJsMethod("onRequestImgPathSuccess", data)
        } catch (e: Exception) {
            WelderexLogApi.error(TAG, "loadImageSuccessCallBackFile")
        }

    }

    /**
     * Delegates cleanup to the WebView this bridge talks to.
     */
    override fun release() {
        webView?.release()
    }

    /**
     * Passes the page's "data" array of picture names to the host for download;
     * onImageDownloadSuccess is the matching reply. A malformed payload throws JSONException out
     * to the bridge instead of being caught here.
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun requestImgPath(data: String) {
        WelderexLogApi.uLog("$TAG req method=requestImgPath() params: $data")
        val array = JSONObject(data).optJSONArray("data")
        onWebViewListener?.onWebDownLoadPicture(array)
    }

    /**
     * Starts pronunciation scoring of the word uwid once RECORD_AUDIO is handled. The word is
     * looked up through the view model, its key is evaluated as en_us speech recorded to
     * FileStorageApi.getAudioPath(uwid), and the score goes to the page's successCallback.
     * Requests without uwid or successCallback, or with no activity, are dropped silently, and if
     * the lookup finds no word nothing starts.
     */
    @JavascriptInterface
    fun beginEvaluating(cdata: String?) {
        WelderexLogApi.error(TAG, "beginEvaluating cdata: $cdata")
        if (cdata == null || cdata.isEmpty()) return

        try {
            val data = JSONObject(cdata)
            val uwid = data.optString("uwid")
            val scode = data.optString("key")
            val successCallback = data.optString(CALLBACK_SUCCESS)

            if (uwid.isNullOrEmpty() || successCallback.isNullOrEmpty()) {
                return
            }
            context ?: return

            // The permission flow needs the activity, so the work is launched through it; context
            // is read into a local so it can be smart-cast to non-null.
            context?.launch {
                val context = context
                if (context != null) {
                    // 1002 is the request code of the permission flow; the lambda holds the work
                    // to do with the permission.
                    WelderexAppPermissionApi.doSomethingWithCheckPermissionInActivity(context, Manifest.permission.RECORD_AUDIO, 1002, {
                        val word: DictWord? = viewModel?.lookupWordWithFallback(uwid)
                        val recoderPath = FileStorageApi.getAudioPath(uwid)
                        if (word != null) {
                            WelderexAppSpeechApi.onSpeechEvaluatorStart(context, "en_us", word.key ?: "", null, recoderPath,
                                object : AppSpeechRecognizerListener {

                                    override fun onBeginningOfSpeech() {
                                        // Tapping the waveform and closing the dialog both end the
                                        // evaluator, so the user can stop recording either way.
                                        voiceRecoderDialog = DialogFactory.showVoiceRecoderDialog(context)
                                        voiceRecoderDialog!!.onWaveformClick = { WelderexAppSpeechApi.onSpeechEvaluatorEnd() }
                                        voiceRecoderDialog!!.onDismissCallback = { WelderexAppSpeechApi.onSpeechEvaluatorEnd() }

                                    }

                                    override fun onSpeechVolumeChanged(v: Double) {
                                        // Negative volume readings are skipped and leave the
                                        // waveform unchanged.
                                        if (v >= 0) {
                                            voiceRecoderDialog?.updateWaveform(v)
                                        }

                                    }

                                    override fun onEndOfSpeech() {

                                    }

                                    override fun onError(err: Int) {
                                        // 出错时删除本次录音
                                        FileStorageApi.deleteFiles(recoderPath)

                                        voiceRecoderDialog?.dismiss()
                                        WelderexAppUiApi.showToast(WelderexAppSpeechApi.getSpeechErrorMessage(err))
                                    }

                                    override fun onSpeechRecognizerResult(result: String?, resultScore: Int?) {
                                        // Stores the score under key_word_recoder_score_<uwid>,
                                        // e.g. uwid "w1" gives key_word_recoder_score_w1; a null
                                        // score is written as the text "null".
                                        DBWebStorageApi.putItem("sw_gjxhdzd_10010", String.format("key_word_recoder_score_%s", uwid), resultScore.toString())
                                        val info = JSONObject()
                                        info.put("score", resultScore)
                                        info.put("uwid", uwid)
                                        // The page receives {score, uwid} on the callback name it
                                        // supplied; clearing the dialog afterwards lets the next
                                        // evaluation create a fresh one.
                                        callJsMethod(successCallback, info)
                                        voiceRecoderDialog?.dismiss()
                                        voiceRecoderDialog = null
                                    }

                                    override fun onSpeechPartialResults(partialResult: String?, resultScore: Int?) {

                                    }

                                })
                        }
                    })
                }
            }
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }

    }

    @JavascriptInterface
    fun listenVoice(data: String) {
        WelderexLogApi.uLog("$TAG req method=listenVoice() params: $data")
        try {
            val json = JSONObject(data)
            val name = json.optString("name")
            val uwid = json.optString("uwid")

        } catch (e: Exception) {
            WelderexLogApi.error(TAG, e.message)
        }

    }

    /**
     * Asks the host to open its settings panel; settingDone is the call that pushes settings into
     * the page.
     */
    @JavascriptInterface
    fun openSettingPanel() {
        WelderexLogApi.uLog("$TAG req method=openSettingPanel() params: ")
        onWebViewListener?.onWebOpenSettingPanel()
    }

    /**
     * Asks the host to rebuild its WebView.
     */
    @JavascriptInterface
    fun refreshWebView() {
        WelderexLogApi.uLog("$TAG req method=refreshWebView() params: ")
        onWebViewListener?.onWebRePackageWebView()
    }

    /**
     * Bridge calls arrive off the UI thread, so the update is posted to the WebView before the
     * page's update function is called; a null object is dropped in pushWebViewUpdate.
     */
    @JavascriptInterface
    fun refreshWebView(data: JSONObject?) {
        WelderexLogApi.error(TAG, "update")
        WelderexLogApi.uLog("$TAG req method=refreshWebView() params: $data")
        webView!!.post { pushWebViewUpdate(data, this) }
    }

    /**
     * Handles a tap in the page text. For action highLight, prevText and nextText are the text
     * before and after the tap: the word splitter finds the word around the tap point, and
     * popupDictCallback gets the parts of that word on each side, or closeDict when no word is
     * found. For action query, text with English letters opens the host's search dialog, and any
     * other action is ignored.
     */
    @JavascriptInterface
    override fun popupDict(cdata: String?) {
        WelderexLogApi.error(TAG, "popupDict data: $cdata")
        var startWordIndex = -1
        var prevText = ""
        var nextText = ""
        try {
            val data = JSONObject(cdata)
            val action = data.optString("action")
            if (action == "highLight") {
                prevText = data.optString("prevText") ?: ""
                nextText = data.optString("nextText") ?: ""
                // The tap index is the boundary between the two halves; with no text after it, the
                // index moves back onto the last character, e.g. prevText "abc" and nextText ""
                // give index 2.
                startWordIndex = prevText.length
                if (TextUtils.isEmpty(nextText)) {
                    startWordIndex -= 1
                }
            } else if (action == "query") {
                val query = data.optString("query")
                if (StringTool.containsEnglishLetter(query)) {
                    onWebViewListener?.onWebShowSearchWordDialog(query)
                }
                return
            } else {
                return
            }

            val tinyText = if (nextText.isEmpty()) prevText.last().toString() else nextText.first().toString()

            val fullText = prevText + nextText

            // The splitter is a shared singleton, created on first use and kept for later taps.
            if (WordSplit.INSTANCE == null) {
                WordSplit.INSTANCE = WordSplit()
            }
            val splitResult: WordSplitResult? = WordSplit.INSTANCE?.split(startWordIndex, fullText)
            if (splitResult == null) {
                return
            }
            val words = splitResult.word
            if (words == null || words.isEmpty()) {
                val emptyInfo = JSONObject("{\"action\":\"closeDict\",\"prevText\":\"\",\"nextText\":\"\"}")
                callJsMethod("popupDictCallback", emptyInfo)
                return
            }

            val editedInfo = JSONObject()

            // Example: prevText "hello wor" and nextText "ld" give index 9 in "hello world"; a
            // split with start 6 and end 11 returns prevText "wor" and nextText "ld". A bound on
            // the wrong side of the index sends an empty part.
            val startIndex = splitResult.start
            if (startIndex <= startWordIndex) {
                val edittedPrevText = fullText.substring(startIndex, startWordIndex)
                editedInfo.put("prevText", edittedPrevText)
            } else {
                editedInfo.put("prevText", "")
            }

            val endIndex = splitResult.end
            if (endIndex >= startWordIndex) {
                val edittedNextText = fullText.substring(startWordIndex, endIndex)
                editedInfo.put("nextText", edittedNextText)
            } else {
                editedInfo.put("nextText", "")
            }

            editedInfo.put("action", "highLight")

            callJsMethod("popupDictCallback", editedInfo)

        } catch (e: Exception) {
            WelderexLogApi.error(TAG, e.message)
        }

    }

    /**
     * Forwards a phrase lookup to the host together with the page's success and failed callback
     * names; jsSelectPhraseSearchDone hands phrase data back to the page. Nothing is parsed while
     * no listener is set.
     */
    @JavascriptInterface
    fun searchPhrase(data: String) {
        WelderexLogApi.uLog("$TAG req method=searchPhrase() params: $data")
        try {
            if (onWebViewListener != null) {
                val json = JSONObject(data)

                val tmpCallback = WebviewCallBack()
                tmpCallback.successCallback = JsonParserTool.getString("successCallback", json)
                tmpCallback.failedCallback = JsonParserTool.getString("failedCallback", json)

                val uwid = JsonParserTool.getString("uwid", json)

                tmpCallback.uwid = uwid
                onWebViewListener?.onWebSearchPhrase(uwid, tmpCallback)
            }
        } catch (e: Exception) {
            WelderexLogApi.error(TAG, e.message)
        }

    }

    /**
     * Plays a word or an audio clip for the page and brackets it with the page's callbacks.
     * startCallback comes first. Then failedCallback fires when authorization is refused, or
     * endCallback and successCallback fire once playback has been handed to the view model. When
     * failedCallback is missing, endCallback takes its place.
     */
    @JavascriptInterface
    fun playSound(data: String) {
        WelderexLogApi.uLog("$TAG req method=playSound() params: $data")
        try {
            val jsonObject = JSONObject(data)
            // Every "}" is removed from uwid before it is used as an id, e.g. "w12}" becomes
            // "w12".
            val uwid = jsonObject.optString("uwid").replace("}", "")
            val key = jsonObject.optString("key")
            val scode = jsonObject.optString("scode")
            val lang = jsonObject.optString("lang")
            val url = jsonObject.optString("url")
            val startCallback = jsonObject.optString(CALLBACK_START)
            var endCallback = jsonObject.optString(CALLBACK_END)
            var errorCallback = jsonObject.optString(CALLBACK_FAILED)
            val successCallback = jsonObject.optString(CALLBACK_SUCCESS)
            if (errorCallback.isNullOrEmpty()) {
                errorCallback = endCallback
            }

            callJsMethod(startCallback, JSONObject())

            // A null result (no view model) lets playback go on; only an explicit false stops it.
            val canPlay = viewModel?.let { it.checkAuthorized(it.viewModelScope, 104, uwid, null) }
            if (canPlay != null && !canPlay) {
                callJsMethod(errorCallback, JSONObject())
                return
            }
            // pinyin falls back to symbol when empty, so either field can carry the transcription.
            var pinyin = JsonParserTool.getString("pinyin", jsonObject)
            if (TextUtils.isEmpty(pinyin)) {
                pinyin = JsonParserTool.getString("symbol", jsonObject)
            }

            // Without a uwid the clip is found by key, scode and lang; otherwise the word's own
            // pronunciation is played.
            if (uwid.isEmpty()) {
                viewModel?.let { it.playAudioByScode(it.viewModelScope, key, scode, lang) }
            } else {
                viewModel?.let { it.playPronunciation(it.viewModelScope, uwid, pinyin) }
            }

            callJsMethod(endCallback, JSONObject())
            callJsMethod(successCallback, JSONObject())
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
            WelderexLogApi.error(TAG, "$data is not an json object")
        }

    }

    /**
     * A non-null "text" field starts a text search with cleanCache true. Otherwise the whole
     * payload goes to the host as a uwid search, and it must be a flat object of string values for
     * Gson to read it as a map. isNull is true both for a missing key and for JSON null.
     */
    @JavascriptInterface
    fun searchText(data: String) {
        WelderexLogApi.info(TAG, "searchText = $data")
        WelderexLogApi.uLog("$TAG req method=searchText() params: $data")

        try {
            val json = JSONObject(data)

            if (!json.isNull("text")) {
                val text = json.optString("text")
                onWebViewListener?.onWebSearchByText(text, true)
            } else {
                val gson = Gson()

                val appInfo=AppResourceBuilder.getInstance()

                val map1 = gson.fromJson<HashMap<String, String>>(data,
                        object : TypeToken<HashMap<String, String>>() {

                        }.type)

                onWebViewListener?.onWebSearchByUwid(map1)
            }



        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
            WelderexLogApi.error(TAG, "$data is not an json object")
        }

    }

    /**
     * Opens the full-screen image viewer on every picture in the "name" array, each turned into a
     * URL by RequestUrlFactory.getImageUrl. The viewer starts at the picture equal to showName,
     * the last such match if names repeat, or the first picture when none matches. An empty or
     * missing array opens nothing.
     */
    @JavascriptInterface
    fun viewBigImg(cdata: String) {
        WelderexLogApi.error(TAG, "viewBigImg: $cdata")
        if (!TextUtils.isEmpty(cdata)) {
            try {
                val dataObj = JSONObject(cdata)
                val names = dataObj.optJSONArray("name")
                val showName = dataObj.optString("showName")

                if (names != null && names.length() > 0) {
                    val images = ArrayList<InsideImage>()
                    var index = 0

                    val nameCount = names.length()

                    for (i in 0 until nameCount) {
                        val insideImage = InsideImage()
                        val tmpStr = names.optString(i)

                        if (tmpStr == showName) index = i
                        val path = RequestUrlFactory.getImageUrl(tmpStr)
                        insideImage.url = path
                        images.add(insideImage)
                    }
                    val intent = Intent(context, ImageShowActivity::class.java)
                    intent.putExtra("extra_type", 3)
                    intent.putExtra("IMAGE_SCALETYPE", 2)
                    intent.putExtra("extra_postion", index)
                    intent.putExtra("extra_hide_indicator", true)
                    intent.putExtra("extra_images", images)
                    context?.startActivity(intent)
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }

        }
    }

    /**
     * Only showWay "html" is forwarded, and the host gets the raw payload string rather than the
     * parsed fields.
     */
    @JavascriptInterface
    fun viewAddsInstruction(data: String) {
        WelderexLogApi.uLog("$TAG req method=viewAddsInstruction() params: $data")

        try {
            val json = JSONObject(data)

            val showWay = json.optString("showWay")
            val uwid = json.optString("uwid")
            val info = json.optString("templateName")

            if (showWay == "html") {
                onWebViewListener?.onWebiewAddsInstruction(data)
            }
        } catch (e: Exception) {
            WelderexLogApi.error(TAG, e.message)
        }

    }

    /**
     * Bridge calls run off the UI thread, so the stroke dialog is shown through runOnUiThread; it
     * uses the view model's currentUwid alongside the drawn word.
     */
    @JavascriptInterface
    fun popupPlayStroke(data: String) {
        WelderexLogApi.uLog("$TAG req method=popupPlayStroke() params: $data")

        try {
            val jsonObject = JSONObject(data)

            /*绘制的内容*/
            val word = jsonObject.optString("word")

            context?.runOnUiThread { showPlayStrokePopup(this, word) }
        } catch (e: Exception) {
            WelderexLogApi.error(TAG, e.message)
        }

    }

    // 在界面线程提示失败，并通知页面
    private fun onAudioPlayFailed(errCode: String, type: String, uwid: String, extArgu: JSONObject?, msg: String?) {
        // extArgu is echoed back untouched, so the failure reply carries the page's own request
        // arguments.
        try {
            context?.launch {
                WelderexAppUiApi.showToast(msg)

                val data = JSONObject()
                data.put("errCode", errCode)
                data.put("type", type)
                data.put("message", msg)
                data.put("uwid", uwid)
                data.put("extArgu", extArgu)
                callJsMethod("onRequestAudioUrlFailed", data)
            }
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }

    }

    private fun onAudioPlaySuccess(type: String, uwid: String, classname: String, extArgu: JSONObject?, url: String) {
        try {
            val data = JSONObject()
            data.put("url", "file://$url")//返回本地音频路径
            data.put("type", type)
            data.put("uwid", uwid)
            data.put("classname", classname)
            data.put("extArgu", extArgu)
            callJsMethod("onRequestAudioUrlSuccess", data)
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }

    }


    /**
     * Reports to the page through onScbSuccess whether uwid is in_scb, sent as "1" or "0".
     */
    fun jsAddScb(uwid: String?, inScb: Boolean) {
        WelderexLogApi.error(TAG, "jsAddScb")
        try {
            val data = JSONObject()
            data.put("uwid", uwid)
            data.put("in_scb", if (inScb) "1" else "0")
            callJsMethod("onScbSuccess", data)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * Asks the page to look up word; isFan tells that the word is in traditional characters.
     */
    fun jsSearchWord(word: String, searchKey: String, isFan: Boolean) {
        try {
            val data = JSONObject()
            data.put("word", word)
            data.put("searchKey", searchKey)
            // Flags go to the page as the strings "1" and "0", as in_scb and showCh do.
            data.put("isFan", if (isFan) "1" else "0")
            callJsMethod("searchWord", data)
        } catch (e: Exception) {
            WelderexLogApi.error(TAG, e.message)
        }
    }

    /**
     * Hands the page the assist data of a phrase asked for by searchPhrase: the whole entry when it
     * carries change_way, else its raw assist JSON.
     */
    fun jsSelectPhraseSearchDone(data: InsideAssistData) {
        val text = if (data.change_way != null) Gson().toJson(data) else data.assistJsonData
        callJsMethod("selectPhraseSearchDone", text ?: "")
    }

    /**
     * lock is the inverse of canPull: true sends 0 and false sends 1.
     */
    fun setPullToRefresh(canPull: Boolean) {
        val lock = if (canPull) 0 else 1
        try {
            val data = JSONObject()
            data.put("lock", lock)
            callJsMethod("setPullToRefresh", data)
        } catch (e: Exception) {
            WelderexLogApi.error(TAG, e.message)
        }

    }

    /**
     * Pushes the panel's settings into the page: numbers are sent as strings, the style value goes
     * under simpleColor, and showCh is "1" or "0".
     */
    fun settingDone(config: WebDetailSettingInfo) {
        try {
            val data = JSONObject()
            data.put("fontSize", config.fontSize.toString())
            data.put("simpleColor", config.style.toString())
            data.put("showCh", if (config.isShowChinese) "1" else "0")
            callJsMethod("settingDone", data)
        } catch (e: Exception) {
            WelderexLogApi.error(TAG, e.message)
        }

    }

    interface OnFullTextSearchShowListener {
        fun onFullTextSearchShow(show: Boolean)
    }

    interface OnWebDialogShowListener {
        fun onWebDialogShow(show: Boolean)
        fun onWebScrollX(show: Boolean)
    }

    interface OnWebThemeUpdateListener {
        fun onThemeUpdate()
    }

    /**
     * Implemented by the host screen; the bridge calls it for picture downloads, the settings
     * panel, rebuilding, the search dialog, phrase, text and uwid searches, and extra instruction
     * pages.
     */
    interface OnWebViewListener {
        fun onWebAddScb(wid: String, source: String, keyPath: String, parentUwid: String)
        fun onWebBeginEvaluating(uwid: String, key: String)
        fun onWebiewAddsInstruction(data: String)
        fun onWebShowSearchWordDialog(searchKey: String)
        fun onWebDownLoadPicture(jsonArray: JSONArray)
        fun onWebOpenSettingPanel()
        fun onWebRePackageWebView()
        fun onWebSearchPhrase(uwid: String, callBackInfo: WebviewCallBack)
        fun onWebSearchByText(text: String, cleanCache: Boolean)
        fun onWebSearchByUwid(map: Map<String, String>)
        fun onWebViewSelectedText(text: String)
        fun onWebZoomInFontSize()
        fun onWebZoomOutFontSize()
    }

    interface OnWebViewScrollVerticalEnableListener {
        fun canVerticalScroll(enabled: Boolean)
    }

    /**
     * Relative paths of the dictionary's page and module assets.
     */
    companion object {
        const val TONGJI_HTML = "statistic/statistic.html"
        const val CHAJU_HTML = "chaju/chaju.html"
        const val STATISTIC_HTML = "statistic.html"
        const val IMAGE_HTML = "tujie/tujie2.html"
        const val FULU_HTML = "fulu/html/index.html"
        /**
         * Regular expression for the appendix pages, matching e.g. fulu/html/page12.html; the
         * unescaped dots match any character.
         */
        const val FULU_HTML_REX = "fulu/html/page[0-9]+.html"

        const val YFJJ_HTML = "lanmu/yfjj/word.html"
        const val YFJJ_FULU_HTML = "lanmu/yfjj/fulu.html"
        const val BIANXI_HTML = "lanmu/bx/word.html"
        const val DAPEI_HTML = "lanmu/dp/word.html"
        const val DDBD_HTML = "lanmu/ddbd/word.html"
        const val DDBD_FULU_HTML = "lanmu/ddbd/fulu.html"

        const val BIANXI_ENGLISH_HTML = "bianxi/bianxi.html"
        const val WORD_BIANXI_HTML = "bianxi/html/bianxi.html"
        const val WORD_STROKE_HTML = "bishun/html/bishun.html"
        const val WORD_STROKE_FULLSCREEN_HTML = "bishun/html/bishunBig.html"
        const val WORD_STROKE_STEP_HTML = "bishun/html/bishunStep.html"
        const val WORD_STROKE_SHARE_HTML = "bishun/html/bishunShare.html"

        const val INDEX_MODULE_TONGJI = "statistic/"
        const val INDEX_MODULE_CHAJU = "chaju/"
        const val INDEX_MODULE_FULU = "fulu/"
        const val INDEX_MODULE_BIANXI_PATH = "dictpage/bianxi/"
        const val INDEX_MODULE_WORD_PATH = "dictpage/"
        const val INDEX_MODULE_BISHUN_PATH = "dictpage/bishun/"

        /**
         * Filled with String.format, e.g. ("base/", "3", "x") gives
         * base/fulu/html/page3.html?aim=x.
         */
        const val FULU_HTML_SUFFIX = "%sfulu/html/page%s.html?aim=%s"
        const val LANMU_HTML_PREFIX = "lanmu"

        const val RESOURCE_FAVICON_ICON = "favicon.ico"

        /**
         * Resolved once, on first use, to the simple class name.
         */
        private val TAG: String by lazy { WordPageV5JsInterface::class.java.simpleName }

        private fun showPlayStrokePopup(wpvji: WordPageV5JsInterface, word: String) {
            DialogFactory.showBihuaWebDialog(wpvji.context, wpvji.viewModel?.currentUwid, word)
        }

        /**
         * Runs on the WebView's thread after refreshWebView posts it; a null value sends nothing.
         */
        private fun pushWebViewUpdate(value: JSONObject?, wpvji: WordPageV5JsInterface) {
            try {
                if (value != null) {
                    wpvji.callJsMethod("update", value)
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }

        }
    }
}
