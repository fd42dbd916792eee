/*
 * Bridges JavaScript running in a WebView to native features: login and collection state, a
 * key-value store for the page, dictionary lookups and word popups, logging, clipboard, sharing,
 * saving pictures and opening other screens or apps. Pages call the @JavascriptInterface methods
 * with a JSON string that names the fields to read and, usually, a callback function name. Results
 * go back through the callJsMethod overloads, which post to the WebView so the page function runs
 * on that view's thread. UI work is moved onto the host activity with launch or runOnUiThread,
 * because bridge calls arrive on a WebView background thread. The WebView, the host activity,
 * dtype, dialogFragment and baseViewModel are shared state that subclasses or the screen set
 * before the page starts calling in.
 */
package cn.telleto.android.digitize.repo.web.js

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.webkit.JavascriptInterface
import android.webkit.MimeTypeMap
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.home.vm.LessonViewModel
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.repo.database.api.DBWebStorageApi
import cn.telleto.android.digitize.repo.io.FileStorageApi
import cn.telleto.android.digitize.repo.network.RequestApi
import cn.telleto.android.digitize.repo.push.api.PushApi
import com.welderex.framework.api.WelderexAppShareApi
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.repo.system.VersionApi
import cn.telleto.android.digitize.repo.tool.StringTool
import cn.telleto.android.digitize.utils.splitword.WordSplit
import cn.telleto.android.digitize.widgets.dialog.DialogFactory
import cn.telleto.android.digitize.widgets.dialog.DialogShare
import cn.telleto.android.digitize.widgets.dialog.DialogWordShowForChn
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppLexiconApi
import com.welderex.framework.api.WelderexAppMarketApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.js.WelderexBaseInterface
import com.welderex.web.view.WelderexWebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/**
 * Subclasses extend the open bridge methods. The activity may be null, and every UI step is
 * guarded by a null check on it, so with a null activity those steps are skipped while pure data
 * calls still run.
 */
abstract class BaseJsInterface(val context: BaseActivity?) : WelderexBaseInterface() {
    @JvmField var webView: WelderexWebView? = null

    /**
     * Must be called before the page expects callbacks; replies sent earlier are lost.
     */
    fun setWebView(webView: WelderexWebView?) {
        this.webView = webView
    }
    /**
     * Fallback domain for storage reads and writes, and the default dtype for highlight popups
     * when the page sends none. It is also passed to the lesson index lookup and to the
     * subscription check.
     */
    var dtype: String? = null
    /**
     * When set, closeCurrentActivity dismisses this dialog instead of finishing the activity.
     */
    var dialogFragment: BaseDialogFragment? = null
    /**
     * Only used by getPageData, and only when it is a LessonViewModel.
     */
    var baseViewModel: BaseViewModel? = null
    var onWebClickSelectionListener: OnWebClickSelectionListener? = null
    private var appTypeDtype: Int = WelderexAppEnvApi.getGtypeId()
    /**
     * Attached as the dismiss hook of dialogs opened by popupDict, so closing one tells the page
     * through popupDictCallback(true). release() sets this to null; dialogs already shown keep the
     * lambda they were given.
     */
    var dissmissCallBack:( () -> Unit)? = {
       popupDictCallback(true)
    }

    /**
     * Shown by addScb when the user is not logged in; the button listener is built from this
     * bridge.
     */
    internal fun showSignOnDialog() {
        DialogFactory.showOptionalTitleDialog(context,
                null,
                R.string.add_collection_after_sign_on,
                R.string.sign_on_now,
                null,
                addScbDialogListener(this)
        )
    }

    /**
     * The four private helpers call straight into the WebView; they are only reached through the
     * posted callJsMethod overloads, so they run on the view's thread.
     */
    private fun callJsMethodWithJson(jsMethodName: String, jsonObj: JSONObject) {
        webView?.callJsMethod(jsMethodName, jsonObj)
    }

    private fun callJsMethodWithText(jsMethodName: String, textVal: String) {
        webView?.callJsMethod(jsMethodName, textVal)
    }

    private fun callJsMethodWithMap(jsMethodName: String, values: Map<String, String>) {
        webView?.callJsMethod(jsMethodName, values)
    }

    private fun callJsMethodByName(jsMethodName: String) {
        webView?.callJsMethod(jsMethodName)
    }

    /**
     * 支付成功后调用
     */
    internal fun onPaySuccess() {
        WelderexLogApi.error(TAG, "onPaySuccess()")
        // Calls the page's global onPaySuccess function with no arguments.
        callJsMethod("onPaySuccess")
    }

    interface OnWebClickSelectionListener {
        fun onWebShowSearchWordDialog(searchKey: String)
    }

    /**
     * Posts the close or query result to the page through the activity's coroutine scope. A null
     * query is sent as an empty string, and nothing happens when the activity is null.
     */
    open fun popupDictCallback(clode: Boolean, query: String? = "") {
        try {
            context?.launch { sendPopupDictCallback(clode, query ?: "") }
        } catch (e: Exception) {
            WelderexLogApi.error(TAG, e.message)
        }
    }

    companion object {
        const val URL_PREFIX = "https://localhost/"
        const val INDEX_HTML = "index.html"
        const val URL_EXTRA = "extras/"
        const val PASTE_BOARD_HTML = "pasteboard/pasteboard.html"
        /**
         * Lazy, so the class name is read only on first log.
         */
        val TAG: String by lazy { BaseJsInterface::class.java.simpleName }
    }

    /**
     * Adds a word to the collection or asks where to put it. uwid and successCallback are
     * required. An empty source becomes "0" and picks bizid 1; any other source picks 5. If the
     * word is already collected, or the default folder id equals 99999, a folder dialog is shown
     * and its dismiss callback reports back. Otherwise the word goes straight into the default
     * folder and the page gets {"uwid":…, "in_scb":"1" or "0"}.
     */
    @JavascriptInterface
    open fun addScb(cdata: String?) {
        if (cdata != null && cdata.isNotEmpty()) {
            WelderexLogApi.error(TAG, "addScb cdata: $cdata")
            try {
                val obj = JSONObject(cdata)
                val uwid = obj.optString("uwid")
                val dtype = obj.optString("dtype")
                val parentUwid = obj.optString("parentuwid")
                val successCallback = obj.optString("successCallback")
                var source = obj.optString("source")
                // Because of this default, the source check below can never fail; only uwid and
                // successCallback can end the call early.
                if (source.isEmpty()) {
                    source = "0"
                }
                val path = obj.optString("keypath")

                if (TextUtils.isEmpty(uwid) || TextUtils.isEmpty(source) || TextUtils.isEmpty(successCallback)) {
                    return@addScb
                }

                val bIsLogin = WelderexAppAccountApi.isLogin()
                // The dialog needs the UI thread, and this method runs on the bridge thread.
                if (!bIsLogin) {
                    context?.runOnUiThread { showSignOnDialog() }
                    return@addScb
                }

                val bizid = if (source == "0") 1 else 5

                // Read again after the insert, so in_scb reflects what the database holds rather
                // than assuming success.
                var isInCollect = DBCollectionApi.isWordInCollection(uwid)

                var defaultFid = DBCollectionApi.getDefaultFid(bizid)
                if (isInCollect || defaultFid == 99999) {
                    context?.launch {
                        val dialog = DialogFactory.showAddCollectionDialog(context, bizid, uwid)
                        dialog?.onDismissCallback = addCollectionCallback(uwid, bizid, successCallback)
                    }
                } else {
                    DBCollectionApi.addCollectionWord2(bizid, defaultFid, uwid)
                    try {
                        isInCollect = DBCollectionApi.isWordInCollection(uwid)
                        val successResult = JSONObject()
                        successResult.put("uwid", uwid)
                        successResult.put("in_scb", if (isInCollect) "1" else "0")
                        WelderexLogApi.error(TAG, "$successCallback---$successResult")
                        callJsMethod(successCallback, successResult)
                    } catch (e: JSONException) {
                        WelderexLogApi.exception(TAG, e)
                    }

                }
            } catch (e: JSONException) {
                WelderexLogApi.exception(TAG, e)
            }
        }
    }

    /**
     * Returning from inside let skips finish(), so with a dialog set, only the dialog closes.
     */
    @JavascriptInterface
    fun closeCurrentActivity() {
        WelderexLogApi.error(TAG, "closeCurrentActivity")
        dialogFragment?.let {
            it.dismiss()
            return
        }
        context?.finish()
    }

    /**
     * html中调用隐藏webview的加载进度条
     */
    @JavascriptInterface
    fun closeLoadingPanel() {
        WelderexLogApi.error(TAG, "closeLoadingPanel")
        // Dismissing the dialog must happen on the activity's scope, not the bridge thread.
        context?.let {
            it.launch {
                it.dismissLoadingDialog()
            }
        }
    }

    /**
     * Routes a page log line by its type: "error" and "debug" go to their own log calls, and any
     * other non-empty type, such as "warn", goes to uLog. Both fields must be present and
     * non-empty, or nothing is logged.
     */
    @JavascriptInterface
    fun commitLogs(cdata: String?) {
        WelderexLogApi.error(TAG, "commitLogs():$cdata")
        if (!TextUtils.isEmpty(cdata)) {
            try {
                val obj = JSONObject(cdata)
                if (!obj.isNull("type") && !obj.isNull("log")) {
                    val type = obj.optString("type")
                    val log = obj.optString("log")
                    if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(log)) {
                        when (type) {
                            "error" -> WelderexLogApi.eLog(log)
                            "debug" -> WelderexLogApi.dLog(log)
                            else -> WelderexLogApi.uLog(log)
                        }
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
        }
    }

    /**
     * Copies the "log" field of the page's JSON into the error log; parse failures are logged, not
     * thrown.
     */
    @JavascriptInterface
    fun consoleLog(cdata: String?) {
        WelderexLogApi.error(TAG, "consoleLog():$cdata")
        if (!TextUtils.isEmpty(cdata)) {
            try {
                val i = JSONObject(cdata).optString("log")
                if (!TextUtils.isEmpty(i)) {
                    WelderexLogApi.error(TAG, i)
                }
            } catch (e: JSONException) {
                WelderexLogApi.exception(TAG, e)
            }
        }
    }

    /**
     * Closes the whole application through the application object, not just this screen.
     */
    @JavascriptInterface
    fun exitApp() {
        BaseApplication.getApplication().exitApplication()
    }

    /**
     * Replies {"appVersion": name} to successCallback. Malformed JSON is not caught here and
     * propagates out of the bridge call. Without a successCallback, nothing is sent.
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun getAppVersion(cdata: String?) {
        WelderexLogApi.error(TAG, "getAppVersion():" + cdata)
        if (cdata != null && cdata.isNotEmpty()) {
            val obj = JSONObject(cdata)
            val successCallback = obj.optString("successCallback")
            val failedCallback = obj.optString("failedCallback")
            if (successCallback.isNotEmpty()) {
                val result = JSONObject()
                result.put("appVersion", VersionApi.getVersionName())
                callJsMethod(successCallback, result)
            }
        }
    }

    /**
     * Builds a device and session description and sends it to successCallback. The object is built
     * even when cdata is empty, but it is only delivered when cdata names a callback. JSON errors
     * are caught and logged.
     */
    @JavascriptInterface
    fun getEnvironmentVariable(cdata: String?) {
        WelderexLogApi.error(TAG, "getEnvironmentVariable():" + cdata)
        try {
            val result = JSONObject()
            try {
                // The OS release is URL-encoded; if the encoding throws, the raw string is stored
                // instead.
                result.put("os", URLEncoder.encode(Build.VERSION.RELEASE, "UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                WelderexLogApi.exception(TAG, e)
                result.put("os", Build.VERSION.RELEASE)
            }
            result.put("cid", WelderexAppEnvApi.getClientId())
            result.put("ver", VersionApi.getVersionName())
            result.put("ADID", "")
            result.put("atype", 10010)
            result.put("mod", Build.MODEL)
            result.put("chn", WelderexAppEnvApi.getChannel())
            // Clock offset in milliseconds: server time minus the device time. With the server
            // 1500 ms ahead, delta is 1500.
            result.put("delta", WelderexAppEnvApi.getServertime() - System.currentTimeMillis())
            val accountInfo = WelderexAppAccountApi.getLoginUserInfo()
            if (accountInfo != null) {
                val uid = accountInfo.uid
                // uid is left out when it is null, empty or "0", so the page can treat a missing
                // key as logged out.
                if (uid != null && uid.isNotEmpty() && accountInfo.uid != "0") {
                    result.put("uid", accountInfo.uid)
                }
            }
            val grants = WelderexAppAuthApi.getUserOrderGrants(false)
            // bought_grant is omitted rather than sent empty when there are no grants.
            if (!grants.isNullOrEmpty()) {
                val array = JSONArray()
                for (orderGrant in grants) {
                    array.put(orderGrant)
                }
                result.put("bought_grant", array)
            }
            if (cdata != null && cdata.isNotEmpty()) {
                val obj = JSONObject(cdata)
                val successCallback = obj.optString("successCallback")
                val failedCallback = obj.optString("failedCallback")
                if (successCallback.isNotEmpty()) {
                    callJsMethod(successCallback, result)
                }
            }
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }

    }

    /**
     * Not exposed to JavaScript. It maps the URL's extension through the platform MIME table;
     * "a/b.png" gives "image/png". A null URL, one without a dot, or an unknown extension falls
     * back to "text/html".
     */
    fun getMimeType(url: String?): String? {
        var mimeType: String? = null
        try {
            if (url != null && url.contains(".")) {
                val postfix = MimeTypeMap.getFileExtensionFromUrl(url)
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(postfix)
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }

        if (mimeType == null || mimeType.isEmpty()) {
            mimeType = "text/html"
        }
        WelderexLogApi.dLog("url: $url mimeType: $mimeType")
        return mimeType
    }


    /**
     * Looks up page content in a dictionary and passes the parsed JSON to successCallback. When no
     * dictionary or entry is found, the string stays null and the page gets no reply. If "data" is
     * absent, reading from it throws; the catch below logs it and no reply is sent.
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    open fun getPageData(cdata: String?) {

        if (cdata != null && cdata.isNotEmpty()) {
            WelderexLogApi.nLog(TAG + " getPageData() cdata = " + cdata)
            try {
                val obj = JSONObject(cdata)
                val dataInfo = obj.optJSONObject("data")
                val type = dataInfo.optString("type")
                val packageType = dataInfo.optString("packagetype")
                val packageid = dataInfo.optString("packageid")
                val currentId = dataInfo.optString("currentid")
                val path = dataInfo.optString("path")
                val successCallback = obj.optString("successCallback")

                var dictDataString:String? = null
                val isNumber = WelderexAppStringApi.isNumber(currentId)

                // Lesson packages: a non-empty path reads the lesson index through the view model.
                // Otherwise a numeric currentid is looked up by uwid, and anything else by key, in
                // "<packageid>.lesson".
                if (packageType == "lesson"){ // 课程包处理
                    if (path.isNotEmpty()){  // 有path字段
                        // The safe cast means a view model of another type leaves the result null.
                        val justForLessonViewModel = baseViewModel as? LessonViewModel
                        justForLessonViewModel?.let {
                            dictDataString = justForLessonViewModel.fetchLessonIndexJson(dtype, packageid, path)
                        }
                    }else if (isNumber) {        // word
                        val dict = WelderexAppLexiconApi.getADict(packageid + "." + packageType)
                        dict?.let {
                            dictDataString = dict.searchByUwid2(currentId)
                        }
                    }else{                       // definition
                        val dict = WelderexAppLexiconApi.getADict(packageid + "." + packageType)
                        dict?.let {
                            dictDataString = dict.searchByKey2(currentId)
                        }
                    }
                }else{
                    // Other types with a package id use the dictionary
                    // "<packageid>.<packagetype>". Those without one use the builder's dictionary
                    // found by ".<packagetype>".
                    if (packageid.isNotEmpty()) { // 有封包, 按封包名找表
                        if (isNumber) { // word
                            val dict = WelderexAppLexiconApi.getADict(packageid + "." + packageType)
                            dict?.let {
                                dictDataString = dict.searchByUwid2(currentId)
                            }
                        } else {                  // definition
                            val dict = WelderexAppLexiconApi.getADict(packageid + "." + packageType)
                            dict?.let {
                                // For key lookups, a non-empty path is used instead of currentid;
                                // uwid lookups always use currentid.
                                dictDataString = dict.searchByKey2(if(path.isEmpty()) currentId else path)
                            }
                        }
                    } else {                     // 没有封包, 自建字典
                        if (isNumber) { // word
                            val dict = ResourceBuilder.getInstance().findDict("." + packageType)
                            dict?.let {
                                dictDataString = dict.searchByUwid2(currentId)
                            }
                        } else {                  // definition
                            val dict = ResourceBuilder.getInstance().findDict("." + packageType)
                            dict?.let {
                                dictDataString = dict.searchByKey2(if(path.isEmpty()) currentId else path)
                            }
                        }
                    }
                }
                WelderexLogApi.info(TAG,
                    "getPageData() currentid = $currentId packagetype = $packageType dictDataString = $dictDataString"
                )
                // The found string must itself be a JSON object, or the parse throws and is
                // logged.
                dictDataString?.let {
                    val jsonObject = JSONObject(it)
                    callJsMethod(successCallback,jsonObject)
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
        }

    }

    /**
     * Answers which ids are collected. Ids from "word" and "sentence" are checked the same way and
     * merged into one map of id to "1" or "0", sent as {"scbStatus": map} to "callBack", not
     * successCallback. An id that appears twice, or in both arrays, produces one key.
     */
    @JavascriptInterface
    open fun getScbStatus(cdata: String?) {
        if (cdata != null && cdata.isNotEmpty()) {
            WelderexLogApi.error(TAG, "getScbStatus cdata: $cdata")
            try {
                val obj = JSONObject(cdata)
                // word
                val wordArr = obj.optJSONArray("word")
                val senArr = obj.optJSONArray("sentence")
                val callBack = obj.optString("callBack")

                // At least one array and the callback name are needed; with two empty arrays the
                // page still gets an empty scbStatus.
                if ((wordArr != null || senArr != null) && callBack.isNotEmpty()) {
                    val result = JSONObject()
                    if (wordArr != null && wordArr.length() > 0) {
                        for (index in 0 until wordArr.length()) {
                            val uwid = wordArr.getString(index)
                            val inScb = DBCollectionApi.isWordInCollection(uwid)
                            result.put(uwid, if (inScb) "1" else "0")
                        }
                    }
                    if (senArr != null && senArr.length() > 0) {
                        for (index in 0 until senArr.length()) {
                            val uwid = senArr.getString(index)
                            val inScb = DBCollectionApi.isWordInCollection(uwid)
                            result.put(uwid, if (inScb) "1" else "0")
                        }
                    }
                    val returnObj = JSONObject()
                    returnObj.put("scbStatus", result)
                    callJsMethod(callBack, returnObj)
                }

            } catch (e: JSONException) {
                WelderexLogApi.exception(TAG, e)
            }
        }
    }

    /**
     * Copies selected page text to the clipboard, then shows a toast.
     */
    @JavascriptInterface
    fun getSelectCallback(value: String?) {
        WelderexLogApi.error(TAG, "getSelectCallback() value=$value")
        if(value == null || value.isEmpty()) return
        val clipboardManager = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Truncation uses the raw length: a 250-character selection copies its first 200
        // characters.
        val valueClip = if (value.length >= 200){
            value.substring(0,200)
        }else{
            value
        }
        // The warning uses the trimmed length, so a 205-character value with 10 trailing spaces
        // (trimmed length 195) is cut to 200 characters but shows no snackbar.
        if(TextUtils.getTrimmedLength(value) >= 200){
            context?.showSnackbar(context!!.getString(R.string.copy_limit))
        }
        val clipData = ClipData.newPlainText("web_clip", valueClip)

        clipboardManager.setPrimaryClip(clipData)
        WelderexAppUiApi.showToast(R.string.copy_text_finish)
    }

    /**
     * Returns requested storage items as one JSON object keyed by identifier, always sent to
     * successCallback once the JSON parses, even when no identifiers were asked for.
     */
    @JavascriptInterface
    fun getStorage(cdata: String?) {
        WelderexLogApi.error(TAG, "getStorage():" + cdata)
        if (cdata != null && cdata.isNotEmpty()) {
            try {
                val obj = JSONObject(cdata)
                val domain = obj.optString("domain")
                val successCallback = obj.optString("successCallback")
                val data = obj.optJSONArray("data")
                val finalData = JSONObject()
                if (data != null && data.length() > 0) {
                    for (index in 0 until data.length()) {
                        val identify = data.optString(index)
                        // Identifiers that resolve to no value keep "0".
                        var value: Any? = "0"
                        // Group precedence: request domain, then this.dtype, then "10010".
                        var groupName = if(domain.isNotEmpty()) domain else if(dtype.isNullOrEmpty()) {
                            "10010"
                        } else dtype!!
                        when(identify) {
                            "isAuthority" -> {
                                // The two authorization flags differ only in the boolean passed to
                                // isAuthorize with the same id.
                                if(WelderexAppAuthApi.isAuthorize("2562560", true) ){
                                    value = "1"
                                }
                            }
                            "isVip" -> {
                                if(WelderexAppAuthApi.isAuthorize("2562560", false)){
                                    value = "1"
                                }
                            }
                            "learn_allContentIds" -> {
                                groupName = if(domain.isNotEmpty()) domain else if(dtype.isNullOrEmpty()) {
                                    "10010"
                                } else dtype!!
                                value = DBWebStorageApi.getKeysArray(groupName)
                            }
                            "cur_version", "last_version" -> {
                                // Version keys are returned as the stored string, which may be
                                // null.
                                value = DBWebStorageApi.getItem(groupName, identify)
                            }
                            "cur_allContentIds", "last_allContentIds" -> {
                                // Content id lists are parsed as arrays; a missing value becomes
                                // an empty array.
                                val temp = DBWebStorageApi.getItem(groupName, identify)
                                value = if(temp.isNullOrEmpty()) JSONArray() else JSONArray(temp)
                            }
                            "isSubscribe" -> {
                                val isSubscribe = DBStudyBookApi.hasUserProduct(WelderexAppAccountApi.getCurrentLoginUserUid(), dtype)
                                if(isSubscribe){
                                    value = "1"
                                }
                            }
                            else -> {
                                // Other keys must hold a JSON object. A stored value that is not
                                // one throws, which aborts the whole reply, so the page gets no
                                // callback.
                                val temp = DBWebStorageApi.getItem(groupName, identify)
                                value = if(temp.isNullOrEmpty()) JSONObject() else JSONObject(temp)
                            }
                        }
                        finalData.put(identify, value)
                    }
                }
                callJsMethod(successCallback, finalData)
            } catch (e: JSONException) {
                WelderexLogApi.exception(TAG, e)
            }

        }
    }


    /**
     * Replies {"delta": server time minus device time in ms} to successCallback; malformed JSON
     * propagates out of the call.
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun getTimeShift(cdata: String?) {
        WelderexLogApi.error(TAG, "getServerTime():" + cdata)
        if (cdata != null && cdata.isNotEmpty()) {
            val obj = JSONObject(cdata)
            val successCallback = obj.optString("successCallback")
            val failedCallback = obj.optString("failedCallback")
            if (successCallback.isNotEmpty()) {
                val result = JSONObject()
                result.put("delta", WelderexAppEnvApi.getServertime() - System.currentTimeMillis())
                callJsMethod(successCallback, result)
            }
        }
    }

    /**
     * Replies {"status": 1} when the app named by appId is installed, else 0. Any Throwable, not
     * just JSON errors, is caught.
     */
    @JavascriptInterface
    fun isOtherAppInstalled(cdata: String?) {
        WelderexLogApi.error(TAG, "isOtherAppInstalled " + cdata)
        if (cdata != null && cdata.isNotEmpty()) {
            try {
                val obj = JSONObject(cdata)
                val appId = obj.optString("appId")
                val successCallback = obj.optString("successCallback")
                val bIsAppInstalled = WelderexAppMarketApi.isOtherAppInstalled(appId)
                var status = 0
                if (bIsAppInstalled) {
                    status = 1
                }
                val result = JSONObject()
                result.put("status", status)
                callJsMethod(successCallback, result)
            } catch (e: Throwable) {
                WelderexLogApi.exception(TAG, e)
            }
        }
    }

    /**
     * Native side only: wraps the response as {"resp": sdata} and calls the page's
     * onMiniProgramResp. A null response is not forwarded.
     */
    @Throws(JSONException::class)
    fun onMiniProgramResp(sdata: String?) {
        WelderexLogApi.error(TAG, "onMiniProgramResp() cdata=" + sdata)
        if (sdata != null) {
            val obj = JSONObject()
            obj.put("resp", sdata)
            callJsMethod("onMiniProgramResp", obj)
        }
    }

    /**
     * Runs the activity's back handling on the UI thread, as the bridge call arrives on another
     * thread.
     */
    @JavascriptInterface
    fun onPressBack() {
        WelderexLogApi.error(TAG, "onPressBack()")
        context?.run { runOnUiThread { onBackPressed() } }
    }

    @JavascriptInterface
    fun onWebDialogShow(cdata: String?) {
        WelderexLogApi.error(TAG, "onWebDialogShow " + cdata)
        context?.let {
            // Delegates to the package-level function of the same name on the activity's scope;
            // null cdata returns from the coroutine without calling it.
            it.launch { cn.telleto.android.digitize.repo.web.js.onWebDialogShow(this@BaseJsInterface, cdata ?: return@launch) }
        }
    }


    /**
     * Native side only: tells the page whether it is visible, as {"show": "1"} or {"show": "0"}.
     */
    @Throws(JSONException::class)
    fun onWebPageVisiable(show: Boolean) {
        WelderexLogApi.error(TAG, "onWebPageVisiable() show=$show")
        val obj = JSONObject()
        obj.put("show", if (show) "1" else "0")
        callJsMethod("onWebPageVisiable", obj)
    }

    /**
     * Passes appletId, path and miniprogramType through to the share API; missing fields arrive as
     * empty strings.
     */
    @JavascriptInterface
    fun openApplets(cdata: String?) {
        WelderexLogApi.error(TAG, "openApplets cdata=$cdata")
        if (TextUtils.isEmpty(cdata)) {
            return
        }

        try {
            val obj = JSONObject(cdata)
            val appletId = obj.optString("appletId")
            val path = obj.optString("path")
            val miniprogramType = obj.optString("miniprogramType")
            WelderexAppShareApi.openApplets(appletId, path, miniprogramType)
        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }

    }

    /**
     * Opens the store page for packageName when given, otherwise the generic market entry; empty
     * cdata goes straight to the generic entry.
     */
    @JavascriptInterface
    fun openMarket(cdata: String?) {
        WelderexLogApi.error(TAG, "openMarket " + cdata)
        try {
            var packageName:String? = null
            if (TextUtils.isEmpty(cdata)) {
                WelderexAppMarketApi.openMarket()
            }else{
                val obj = JSONObject(cdata)
                packageName = obj.optString("packageName")
                if(packageName.isNotEmpty()) {
                    WelderexAppMarketApi.openMarket(packageName)
                }else{
                    WelderexAppMarketApi.openMarket()
                }
            }

        } catch (e: JSONException) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * Hands the page's fields to the push handler as if from a notification. Only runs when
     * clickType is non-empty. Null or malformed cdata throws inside the try and is logged.
     */
    @JavascriptInterface
    fun openNativeActivity(cdata: String?) {
        WelderexLogApi.error(TAG, "openNativeActivity " + cdata)
        try{
            val obj = JSONObject(cdata)
            val clickType = obj.optString("clickType")
            if(clickType.isNotEmpty()){
                val pushNotificationInfo = HashMap<String, String>()

                val keys = obj.keys() // iterator through each of the keys in the JSONObject
                while (keys.hasNext()) {
                    val key = keys.next() as String // get the current key

                    // if key is empty or null, skip
                    if (TextUtils.isEmpty(key)) {
                        continue
                    }
                    // optString turns nested values into strings, and empty values are dropped.
                    // For {"clickType":"a","id":"7","x":""}, the map is {clickType=a, id=7}.
                    val value = obj.optString(key)
                    if (TextUtils.isEmpty(value)) {
                        continue
                    }
                    // add the key/value pair to our HashMap
                    pushNotificationInfo[key] = value
                }
                PushApi.handlerPushNotificationMessage(context, clickType, pushNotificationInfo)
            }
        }catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * Handles word popups. "highLight" either sends a corrected selection back for English text or
     * opens the Chinese word dialog for other text. "query" opens the search dialog when the query
     * contains English letters after self-made words are replaced. Other actions do nothing.
     */
    @JavascriptInterface
    open fun popupDict(cdata: String?) {
        WelderexLogApi.error(TAG, "popupDict data: $cdata")
        try {
            val obj = JSONObject(cdata)
            val action = obj.optString("action")
            if (action == "highLight") {
                var prevText = obj.optString("prevText")
                var nextText = obj.optString("nextText")
                var dtype = obj.optString("dtype")
                if (dtype == null || dtype.isEmpty()) {
                    dtype = this.dtype ?: ""
                }
                prevText = prevText ?: ""
                nextText = nextText ?: ""
                val searchWords: String?
                var matchStartIndex = 0
                val beginLetter: Char?
                try {
                    // matchStartIndex marks the tapped character: prev "hel", next "lo" gives 3,
                    // which points at the 'l' in "hello". With an empty nextText it steps back
                    // one: prev "cat" gives 2, the 't'. If both texts are empty, last() throws and
                    // the method returns quietly.
                    matchStartIndex = prevText.length
                    if (TextUtils.isEmpty(nextText)) {
                        matchStartIndex--
                    }
                    searchWords = prevText + nextText
                    beginLetter = if (nextText.isNotEmpty()) {
                        nextText.first()
                    } else {
                        prevText.last()
                    }
                } catch (e: Exception) {
                    WelderexLogApi.error(TAG, e.message)
                    return
                }

                try {
                    // Any English letter in the combined text sends the whole selection to the
                    // word splitter instead of the Chinese dictionary.
                    if (StringTool.containsEnglishLetter(prevText + nextText)) {
                        popupWordsFromHighlight(prevText, nextText, searchWords, matchStartIndex, beginLetter, dtype)
                    } else {
                        val builder = ResourceBuilder.getInstance()
                        // The ".dict" dictionary returns tab-separated ids for the tapped Chinese
                        // text. A missing dictionary or result ends the call with no reply.
                        val wikiDict = builder.findDict(".dict") ?: return
                        val result = wikiDict.searchByCnClick(prevText,nextText) ?: return
                        val resultArray = result.split("\t")
                        val filterResultArray = ArrayList<String>()
                        val wordIds = ArrayList<String>()
                        for (id in resultArray) {
                            val uwid = id.toLong()
                            // toLong throws on a non-numeric id, which the outer catch logs,
                            // ending the call. Ids in the fixed range 671743401..671743662 are
                            // skipped.
                            if (uwid in 671743401..671743662) continue
                            wordIds.add(id)
                        }
                        filterResultArray.addAll(wordIds)
                        // If every id was filtered out, the page is told to close its popup at
                        // once instead of opening a dialog.
                        if (filterResultArray.isNotEmpty()) {
                            context?.launch {
                                val activity = context
                                var chn: DialogWordShowForChn? = null
                                if (activity != null) {
                                    chn = DialogWordShowForChn()
                                    val bundle = Bundle()
                                    bundle.putStringArrayList("extra_uwids", filterResultArray)
                                    bundle.putString("extra_key", beginLetter.toString())
                                    bundle.putString("extra_dtype", dtype)
                                    chn.arguments = bundle
                                    chn.show(activity.supportFragmentManager, "DialogWordShowForChn")
                                }
                                chn?.queryCallback = popupDictQueryCallback(this@BaseJsInterface)
                                // The dialog keeps the lambda held now; a later release() does not
                                // detach it.
                                chn?.onDismissCallback = dissmissCallBack
                            }

                        } else {
                            popupDictCallback(true)
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.error(TAG, e.message)
                    return
                }
            } else if (obj.optString("action") == "query") {
                val queryString = obj.optString("query")
                if (StringTool.containsEnglishLetter(StringTool.replaceSelfmadeWords(context, queryString))) {
                    context?.let {
                        it.launch {
                            val dialog = DialogFactory.showSearchDialog(context, queryString)
                            dialog?.onDismissCallback = dissmissCallBack
                        }
                    }
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.error(TAG, e.message)
        }
    }

    /**
     * Runs the word splitter on the joined text around matchStartIndex and sends the word's bounds
     * back as a new prevText and nextText split. A null split result sends nothing.
     */
    private fun popupWordsFromHighlight(prevText: String, nextText: String, searchWords: String, matchStartIndex: Int, beginLetter: Char?, dtype: String?) {
        try {
            // The splitter is shared through a static instance, created the first time it is
            // needed.
            if (null == WordSplit.instance) {
                WordSplit.instance = WordSplit()
            }
            val result = WordSplit.instance?.split(matchStartIndex, searchWords)
            if(result != null ){
                // An empty word tells the page to close the dictionary, with both texts cleared.
                if(result.word.isNullOrEmpty()){
                    val clodeObj = JSONObject("{\"action\":\"closeDict\",\"prevText\":\"\",\"nextText\":\"\"}")
                    callJsMethod("popupDictCallback", clodeObj)
                    return
                }
                try {
                    // Splitting "hello world" at index 8 with a result of start 6 and end 11 gives
                    // prevText "wo" and nextText "rld". A start past the index gives an empty
                    // prevText, and an end before it gives an empty nextText.
                    val obj = JSONObject()
                    // 确定要返回给前端的前段text
                    if (result.start <= matchStartIndex) {
                        obj.put("prevText", searchWords.substring(result.start, matchStartIndex))
                    } else {
                        obj.put("prevText", "")
                    }
                    // 确定要返回给前端的后段text
                    if (result.end >= matchStartIndex) {
                        obj.put("nextText", searchWords.substring(matchStartIndex, result.end))
                    } else {
                        obj.put("nextText", "")
                    }
                    obj.put("action", "highLight")
                    callJsMethod("popupDictCallback", obj)
                } catch (e: Exception) {
                    WelderexLogApi.error(TAG, e.message)
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.error(TAG, e.message)
        }
    }

    /**
     * Drops the dismiss hook so dialogs opened afterwards no longer call back into this bridge.
     */
    open fun release(){
        this.dissmissCallBack = null
    }

    /**
     * Shows a toast if already logged in; otherwise opens the account module from the current
     * activity.
     */
    @JavascriptInterface
    fun requestLogin() {
        WelderexLogApi.error(TAG, "requestLogin()")
        val bIsLogin = WelderexAppAccountApi.isLogin()
        if (bIsLogin) {
            WelderexAppUiApi.showToast(R.string.user_has_login)
            return
        }
        val app = BaseApplication.getApplication()
        app.openAccountModule(context, null, null, null)
    }


    /**
     * Delegates payment to the package-level function on the activity's scope; null cdata does
     * nothing.
     */
    @JavascriptInterface
    fun requestNativePay(cdata: String?) {
        WelderexLogApi.error(TAG, "requestNativePay " + cdata)
        context?.let {
            it.launch { cn.telleto.android.digitize.repo.web.js.requestNativePay(this@BaseJsInterface, cdata ?: return@launch) }
        }
    }

    /**
     * Saves an image from imgData, checked first, or else from imgUrl. File work runs on the IO
     * dispatcher while a loading dialog is shown. If both fields are empty, the loading dialog
     * only flashes.
     */
    @JavascriptInterface
    fun savePicture(cdata: String?) {
        WelderexLogApi.error(TAG, "savePicture " + cdata)

        if(cdata == null || cdata.isEmpty()) return

        context?.launch {
            context!!.showLoading(R.string.loading)
            try {
                val obj = JSONObject(cdata)
                val imgData = obj.optString("imgData")
                val imgUrl = obj.optString("imgUrl")

                if (imgData.isNotEmpty()) {
                    withContext(Dispatchers.IO) { savePictureData(imgData) }
                }else if (imgUrl.isNotEmpty()) {
                    // Without a network, an error dialog is shown and loading is dismissed here,
                    // because the early return skips the final dismiss.
                    if (!WelderexAppRequestApi.isNetworkAvailable(BaseApplication.getApplication())) {
                        DialogFactory.showNetworkErrorDialog(context)
                        context!!.dismissLoadingDialog()
                        return@launch
                    }

                    withContext(Dispatchers.IO){ savePictureFromUrl(imgUrl) }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }

            // Reached after success or a caught exception, so loading is cleared on both paths.
            context!!.dismissLoadingDialog()
        }
    }

    /**
     * Writes every key in "data" into the web storage group and replies {"status": "1" or "0"}.
     * Malformed JSON propagates out of the call.
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun setStorage(cdata: String?) {
        WelderexLogApi.error(TAG, "setStorage():" + cdata)

        if (cdata != null && cdata.isNotEmpty()) {
            val obj = JSONObject(cdata)
            val data = obj.optJSONObject("data")
            val successCallback = obj.optString("successCallback")
            val domain = obj.optString("domain")


            var isSetSuccess = false

            if (data != null) {
                // Starts false for a missing or empty data object, so an empty write reports "0".
                isSetSuccess = data.length() > 0
                val keys = data.keys()
                while (keys != null && keys.hasNext()) {
                    val key = keys.next()

                    var value: String? = null
                    // Object values under "kc_" keys are stamped with state 2 and the current time
                    // before storing: {"a":1} becomes {"a":1,"state":2,"modify_time":…}.
                    // Non-object kc_ values are stored as plain strings.
                    if (key.startsWith("kc_")) {
                        val valueObj = data.optJSONObject(key)
                        valueObj?.put("state", 2)
                        valueObj?.put("modify_time", WelderexAppEnvApi.getTs())
                        value = valueObj?.toString() ?: data.optString(key)
                    } else {
                        value = data.optString(key)
                    }
                    val groupName = if(!domain.isNullOrEmpty()) domain else if (dtype.isNullOrEmpty()) "10010" else dtype!!
                    // putItem is evaluated before the &&, so every key is still written after a
                    // failure. One failed key makes the overall status "0".
                    isSetSuccess = DBWebStorageApi.putItem(groupName, key, value) && isSetSuccess
                }
            }
            // The write happens even without a callback; only the reply is skipped.
            if (successCallback.isNotEmpty()) {
                val result = JSONObject()
                result.put("status", if (isSetSuccess) "1" else "0")
                callJsMethod(successCallback, result)
            }
        }
    }

    /**
     * Opens the share dialog for a page link. The image is first resolved on the IO dispatcher
     * into share_picture.png under the app's image folder, and the result from that step becomes
     * the dialog's image URL.
     */
    @JavascriptInterface
    fun sharePage(cdata: String?) {
        WelderexLogApi.error(TAG, "sharePage():" + cdata)
        if (cdata != null && cdata.isNotEmpty()) {
            try {
                val obj = JSONObject(cdata)
                val url = obj.optString("url")
                val title = obj.optString("title")
                val desc = obj.optString("desc")
                val img = obj.optString("img")
                context?.let {
                    it.launch {
                        val localPath = FileStorageApi.getFilePath(context, "image/") + "share_picture.png"
                        // async followed at once by await simply runs the step on IO and suspends
                        // until it finishes.
                        val imageUrl = async(Dispatchers.IO){
                            sharePageLocalUrl(img, localPath)
                        }.await()
                        context?.let {
                            val dialog = DialogShare()
                            dialog.shareType = "home"
                            dialog.shareTitle = title
                            dialog.shareDescription = desc
                            dialog.shareUrl = url
                            dialog.shareImageUrl = imageUrl
                            dialog.show(it.supportFragmentManager, "DialogShare")
                        }
                    }
                }
            } catch (e: JSONException) {
                WelderexLogApi.exception(TAG, e)
            }
        }
    }

    /**
     * Shares a bitmap taken from imgData, checked first, or else downloaded from imgUrl. A null
     * bitmap shows a share-error toast instead of the dialog. Loading is dismissed at the end and
     * on the no-network return.
     */
    @JavascriptInterface
    fun sharePicture(cdata: String?) {
        WelderexLogApi.error(TAG, "sharePicture()")
        if (TextUtils.isEmpty(cdata)) {
            return
        }
        context?.let {
            context!!.launch {
                context!!.showLoading(R.string.loading)
                try {
                    val obj = JSONObject(cdata)
                    val imgData = obj.optString("imgData")
                    val imgUrl = obj.optString("imgUrl")
                    if (imgData.isNotEmpty()) {
                        // Only the second element of the decode result is used as the bitmap.
                        val bitmap = withContext(Dispatchers.IO){ decodeSharePicture(imgData).second }
                        if (bitmap == null) {
                            WelderexAppUiApi.showToast(R.string.share_error)
                        } else {
                            DialogFactory.showBitmapShareDialog(context, bitmap)
                        }
                    } else if (imgUrl.isNotEmpty()) {
                        if (!WelderexAppRequestApi.isNetworkAvailable(BaseApplication.getApplication())) {
                            DialogFactory.showNetworkErrorDialog(context)
                            context!!.dismissLoadingDialog()
                            return@launch
                        }
                        val bitmap = withContext(Dispatchers.IO){ fetchSharePictureBitmap(imgUrl) }
                        if (bitmap == null) {
                            WelderexAppUiApi.showToast(R.string.share_error)
                        } else {
                            DialogFactory.showBitmapShareDialog(context, bitmap)
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(TAG, e)
                }

                context!!.dismissLoadingDialog()
            }
        }
    }

    /**
     * 显示native的加载进度条
     */
    @JavascriptInterface
    fun showLoadingPanel(cdata: String?) {
        WelderexLogApi.error(TAG, "showLoadingPanel " + cdata)
        context?.let {
            // Delegates to the package-level function, which takes cdata first and then the
            // bridge, the reverse of the other delegates.
            it.launch { cn.telleto.android.digitize.repo.web.js.showLoadingPanel(cdata ?: return@launch, this@BaseJsInterface) }
        }
    }

    /**
     * Shows the non-empty "message" field as a native toast; parse errors are logged.
     */
    @JavascriptInterface
    fun showNativeToast(cdata: String?) {
        WelderexLogApi.error(TAG, "showNativeToast():" + cdata)
        if (!TextUtils.isEmpty(cdata)) {
            try {
                val message = JSONObject(cdata).optString("message")
                if (!TextUtils.isEmpty(message)) {
                    WelderexAppUiApi.showToast(message)
                }
            } catch (e: JSONException) {
                WelderexLogApi.exception(TAG, e)
            }

        }
    }

    /**
     * Starts the app's update check from the current activity.
     */
    @JavascriptInterface
    fun updateAppVersion() {
        WelderexLogApi.error(TAG, "updateAppVersion()")
        RequestApi.checkUpdate(context)
    }

    @JavascriptInterface
    fun updateDialogDimAmount(cdata: String?) {
        WelderexLogApi.error(TAG, "updateDialogDimAmount " + cdata)
        context?.let {
            // Same delegation pattern as showLoadingPanel; null cdata does nothing.
            it.launch { cn.telleto.android.digitize.repo.web.js.updateDialogDimAmount(cdata ?: return@launch, this@BaseJsInterface) }
        }
    }


    /**
     * Every reply to the page goes through these overloads. Posting to the WebView moves the call
     * off the bridge thread onto the view's thread, which WebView calls require. With no WebView
     * set, the reply is dropped.
     */
    fun callJsMethod(name: String, jsonObject: JSONObject) {
        webView?.post { callJsMethodWithJson(name, jsonObject) }
    }

    fun callJsMethod(name: String, json: String) {
        webView?.post { callJsMethodWithText(name, json) }
    }

    fun callJsMethod(name: String, params: Map<String, String>) {
        webView?.post { callJsMethodWithMap(name, params) }
    }

    fun callJsMethod(name: String) {
        webView?.post { callJsMethodByName(name) }
    }

    /**
     * Sends text to the page's changeText function as a single-quoted literal.
     */
    fun changeText(data: String) {
        WelderexLogApi.error(TAG, "changeText")
        try {
            var dataResult = data
            // Single quotes are escaped so the text stays inside the quotes: it's becomes 'it\'s'.
            dataResult = dataResult.replace("'", "\\'")
            dataResult = "'$dataResult'"
            callJsMethod("changeText", dataResult)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }


}
