/*
 * Runs a web-based game inside a WelderexWebView and connects it to the app's account, membership,
 * lesson-data and ranking services. onCreate reads dtype from the arguments, and initView then
 * loads the module info, shows a splash image and loads a localhost index page. Every request the
 * page makes reaches onRequest, which answers it from the database, the asset dictionary, bundled
 * fonts or the network. Data is sent back to the page by naming a JavaScript function through
 * jsInterface.callJsMethod. Because initView and the request handler both key on dtype, onCreate
 * must run before them.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.activityViewModels

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.databinding.FragmentFallibilityGameLayoutBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.lesson.vm.FallibilityGameViewModel
import cn.telleto.android.digitize.pojo.RankInfo
import cn.telleto.android.digitize.repo.web.js.FallibilityGameJsInterface
import cn.telleto.android.digitize.widgets.dialog.DialogFactory

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.listener.OnWelderexWebLoadListener
import com.welderex.web.view.WelderexWebView

import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class FallibilityGameFragment : BaseVmDbFragment<BaseViewModel, FragmentFallibilityGameLayoutBinding>(), OnWelderexWebLoadListener {

    /**
     * Grant id taken from lessonModuleInfo in initView. It drives the authorization checks, the
     * order lookup in onPageStarted and the purchase dialog.
     */
    var grant: String? = null
    private var webView: WelderexWebView? = null
    /**
     * Nothing in this class assigns it. bindUserAllData saves grade data for it only when it is
     * non-empty.
     */
    var uid: String? = null
    var jsInterface: FallibilityGameJsInterface? = null
    /**
     * Key for module info, resource rows and lesson data. It stays null when the "extra_dtype"
     * argument is absent.
     */
    internal var dtype: String? = null

    /**
     * Scoped to the host activity, so gameLocalADict and lessonModuleInfo are the activity's
     * shared instances.
     */
    override val viewModel: FallibilityGameViewModel by activityViewModels()

    /**
     * Stays true until the web view reports that the page has finished.
     */
    var loading: Boolean = true

    override fun initView() {
        // Must run before lessonModuleInfo is read on the next line. A null dtype is passed as an
        // empty string.
        viewModel.loadModuleInfo(dtype ?: "")
        grant = viewModel.lessonModuleInfo?.grant
        // The splash is shown only when the dictionary holds non-empty bytes that decode to a
        // bitmap. The page hides it again through closeSplashPage.
        viewModel.gameLocalADict.value?.searchByKeyForBuffer2("splash_page.png")?.let {
            if (it.isNotEmpty()) {
                val bitmap = BitmapFactory.decodeByteArray(it, 0, it.size)
                if (bitmap != null) {
                    dataBinding.gameImage.visibility = View.VISIBLE
                    dataBinding.gameImage.setImageBitmap(bitmap)
                }
            }
        }
        // The interface is built before the web view, because the view's constructor takes it. The
        // fragment is also passed as the load listener, so page events and request interception
        // arrive here.
        jsInterface = FallibilityGameJsInterface(activity as? BaseActivity, this)
        webView = WelderexWebView(cn.telleto.android.digitize.app.BaseApplication.getApplication2(), jsInterface!!, this)
        dataBinding.webviewFl.addView(webView)
        // The cast holds because addView into the FrameLayout webviewFl gives the view
        // FrameLayout.LayoutParams.
        val layoutParams = webView?.layoutParams as FrameLayout.LayoutParams
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
        layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT
        webView!!.layoutParams = layoutParams
        // Setting domain and the web view here lets later callJsMethod calls reach this page.
        with(jsInterface!!) {
            domain = dtype
            this.webView = this@FallibilityGameFragment.webView
        }
        with(webView!!) {
            // Clearing the cache before loading stops copies from an earlier session from being
            // reused.
            clearCache(true)
            // The localhost prefix is stripped again in onRequest to turn each URL into a lookup
            // key.
            loadUrl("https://localhost/index.html")
        }
    }

    override fun initView2() {
    }

    override fun initData2() {
        (activity as? BaseActivity)?.registerUserLoginListener {
            launch(Dispatchers.IO) {
                bindUserAllData()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dtype = arguments?.getString("extra_dtype")
    }

    override fun onDestroy() {
        super.onDestroy()
        jsInterface?.release()
    }

    override fun onProgressChanged(newProgress: Int) {
    }

    override fun onPageStarted(url: String?) {
        val grantId = grant
        // The order info is looked up only for a non-empty grant.
        val licenseBean = if (!grantId.isNullOrEmpty()) WelderexAppAuthApi.getOrderInfo(grantId) else null
        // isExperience becomes 1 only when the order reports eperiod true. isDebug is 0 in both
        // branches.
        if (licenseBean != null && licenseBean.eperiod == true) {
            webView?.loadUrl("javascript:var isDebug=0,isExperience=1;")
        } else {
            webView?.loadUrl("javascript:var isDebug=0,isExperience=0;")
        }
    }

    override fun onPageFinished(url: String?) {
        loading = false
    }

    override fun onRequest(url: String?): InputStream? {
        val dictName = dtype
        val assetDict = viewModel.gameLocalADict
        WelderexLogApi.error(FallibilityGameViewModel.tag10.value, "url: $url")
        if (!url.isNullOrEmpty()) {
            try {
                var specificKey = url.replace("https://localhost/", "", false)
                if (specificKey.contains("index.html")) {
                    // Any key containing "index.html" is served from the dictionary. If the
                    // dictionary lacks it, the method falls through and returns null.
                    assetDict.value?.searchByKeyForBuffer2("index.html")?.run { return ByteArrayInputStream(this) }
                } else if (specificKey.endsWith(".ttf", true) || specificKey.endsWith(".otf", true)) {
                    WelderexLogApi.error(FallibilityGameViewModel.tag10.value, "游戏字体：" + specificKey)
                    // Keeps the text after the first "/" at index 6 or later. For example,
                    // "res/fonts/Abc.TTF" finds "/" at 9, giving "Abc.TTF", so the file opened is
                    // "font/abc.ttf". A key without such a slash gives -1 + 1 = 0 and is used
                    // whole.
                    specificKey = specificKey.substring(specificKey.indexOf("/", 6) + 1)
                    return BaseApplication.getApplication2().resources.assets.open("font/${specificKey.lowercase(
                        Locale.ROOT
                    )}")
                } else {
                    // dictName!! throws when dtype is null. The catch block below swallows that,
                    // and null is returned.
                    var result = cn.telleto.android.digitize.repo.database.api.DBResourceApi.getResourceData(dictName!!, specificKey)
                    if (result == null) {
                        result = assetDict.value?.searchByKeyForBuffer2(specificKey)
                        if (result == null) {
                            // Reached only when both the database and the dictionary miss. The
                            // download is then stored under dictName and specificKey, so the next
                            // request is answered by the database.
                            result = cn.telleto.android.digitize.repo.network.RequestApi.downloadFileBytes(specificKey)
                            cn.telleto.android.digitize.repo.database.api.DBResourceApi.saveProductResource(dictName, specificKey, result)
                        } else if (specificKey.startsWith("https://")) {
                            launch(Dispatchers.IO) {
                                cn.telleto.android.digitize.repo.database.api.DBResourceApi.saveProductResource(dictName!!, url, cn.telleto.android.digitize.repo.network.RequestApi.downloadFileBytes(specificKey))
                            }
                        }
                    }
                    if (result != null) {
                        return ByteArrayInputStream(result)
                    }
                }
            } catch (e: Exception) {
            }
        }
        return null
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
    }

    override fun onScaleChanged(oldScale: Float, newScale: Float) {
    }

    override fun onResume() {
        super.onResume()
        // Pushes the same membership flag as pushUserState every time the fragment resumes: "1"
        // when authorized, otherwise "0".
        try {
            //会员状态
            val actionData = JSONObject()
            actionData.put("isActive", if (WelderexAppAuthApi.isAuthorize(grant, true)) "1" else "0")
            jsInterface?.callJsMethod("updateUserState", actionData)
        } catch (e: Exception) {
            WelderexLogApi.exception(getLogTag(), e)
        }
    }

    fun pushUserState() {
        val actionData = JSONObject()
        actionData.put("isActive", if (WelderexAppAuthApi.isAuthorize(grant, true)) "1" else "0")
        jsInterface?.callJsMethod("updateUserState", actionData)
    }

    /**
     * Order of checks: the host is notified first, an empty dtype sends the failure callback, and
     * a missing network shows a toast and returns with no callback at all.
     */
    fun syncUserStudyData(dtype: String?, callbackName: String?) {
        notifyHostActivity()
        if (dtype.isNullOrEmpty()) {
            notifyCommitGradeLoginFailed()
            return
        }
        WelderexLogApi.error(getLogTag(), "syncUserStudyData")
        if (WelderexAppRequestApi.isNetworkAvailable(BaseApplication.getApplication2()).not()) {
            WelderexAppUiApi.showToast(cn.telleto.android.digitize.R.string.no_network)
            return
        }
        // The launch returns at once. The payload below is therefore read from the local database
        // without waiting for this sync to finish.
        launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                cn.telleto.android.digitize.repo.network.RequestApi.syncDataByType(dtype, arrayOf<Int>(2, 3))
            }
        }
        WelderexLogApi.error(getLogTag(), "commitGradeDataSuccessCallBack")
        try {
            val argData = JSONObject()
            argData.put("gradeData", cn.telleto.android.digitize.repo.database.api.DBLessonApi.queryLessonResults(dtype ?: ""))
            argData.put("wrongSet", cn.telleto.android.digitize.repo.database.api.DBLessonApi.queryWrongSetInfos(dtype))
            argData.put("dtype", dtype)
            // A null callbackName becomes the string "null" here.
            jsInterface?.callJsMethod(callbackName.toString(), argData)
        } catch (e: JSONException) {
            WelderexLogApi.exception(getLogTag(), e)
        }
    }

    /** Hides the splash image shown over the game page while it loads. */
    fun closeSplashPage() {
        dataBinding.gameImage.visibility = View.GONE
    }

    /**
     * Sends failCode "1" to onCommitUserGradeFailed, after the wrong-set records for dtype have
     * been deleted.
     */
    fun notifyCommitGradeLoginFailed() {
        notifyHostActivity()
        WelderexLogApi.error(getLogTag(), "commitGradeDataLoginFailCallBack")
        try {
            val argData = JSONObject()
            argData.put("failCode", "1")
            argData.put("dtype", dtype)
            cn.telleto.android.digitize.repo.database.api.DBLessonApi.deleteWrongSetInfos(dtype)
            jsInterface?.callJsMethod("onCommitUserGradeFailed", argData)
        } catch (e: JSONException) {
            WelderexLogApi.exception(getLogTag(), e)
        }
    }

    /**
     * Does blocking work (avatar download and database queries), and both callers run it on
     * Dispatchers.IO. A logged-in user gets isActive, logon "1", grade data, the wrong set and,
     * when the download succeeds, the avatar. A logged-out user gets only logon "0".
     */
    fun bindUserAllData() {
        val actionData = JSONObject()
        var iconUrl = WelderexAppAccountApi.getLoginUserInfo()?.iconUrl
        if (WelderexAppAccountApi.isLogin()) {
            if (!uid.isNullOrEmpty()) {
                cn.telleto.android.digitize.repo.database.api.DBLessonApi.saveGradeData(uid.toString(), dtype.toString())
            }
            actionData.put("isActive", if (WelderexAppAuthApi.isAuthorize(grant, true)) "1" else "0")
            if (!iconUrl.isNullOrEmpty()) {
                val imageBytes: ByteArray? = WelderexAppRequestApi.downloadFileRequest(iconUrl)
                if (imageBytes != null) {
                    // With Base64.DEFAULT the output contains line breaks.
                    val base64 = String(Base64.encode(imageBytes, Base64.DEFAULT))
                    actionData.put("binaryData", base64)
                }
            }
            actionData.put("logon", "1")
            actionData.put("gradeData", cn.telleto.android.digitize.repo.database.api.DBLessonApi.queryLessonResults(dtype.toString()))
            actionData.put("wrongSet", cn.telleto.android.digitize.repo.database.api.DBLessonApi.queryWrongSetInfos(dtype.toString()))
            jsInterface?.callJsMethod("updateUserState", actionData)
        } else {
            actionData.put("logon", "0")
            jsInterface?.callJsMethod("updateUserState", actionData)
        }
    }

    fun popupActivatePanel(data: String) {
        // The dialog is shown only with a non-empty grant. Only a paid result refreshes the page's
        // user state.
        if (!grant.isNullOrEmpty()) {
            DialogFactory.showReadPurchaseDialog(activity, grant.toString(), 150)?.purchaseCallback = { purchaseResultInfo ->
                if (purchaseResultInfo.payStatus) {
                    launch(Dispatchers.IO) {
                        bindUserAllData()
                    }
                }
            }
        }
    }

    fun exitGame() {
        // Steps run in order on the main dispatcher: show the dialog, wait for the IO sync, then
        // notify and finish the host. This makes the upload complete before the activity closes.
        launch(Dispatchers.Main) {
            showLoadingDialogWithText(getString(cn.telleto.android.digitize.R.string.save_lesson_data), true)
            withContext(Dispatchers.IO) {
                cn.telleto.android.digitize.repo.network.RequestApi.syncDataByType(dtype!!, arrayOf<Int>(3, 2))
            }
            notifyHostActivity()
            finishHostActivity()
        }
    }

    /**
     * Converts rank entries into the page's ranking JSON. It then calls successCallback with that
     * JSON, or failedCallback when data or identifiers are missing.
     */
    fun sendRankData(args: String?, list: MutableList<RankInfo>?) {
        try {
            var dataJson: JSONObject? = null
            if (list != null && list.isNotEmpty()) {
                var selfIdx = -1
                val dataArr = JSONArray()
                dataJson = JSONObject()
                list.forEachIndexed { index, rank ->
                    val obj = JSONObject()
                    obj.put("head", rank.head)
                    obj.put("name", rank.name)
                    // set self index
                    if (!rank.uid.isNullOrEmpty() && !rank.current_uid.isNullOrEmpty() && rank.uid.equals(rank.current_uid, false) && selfIdx == -1) {
                        selfIdx = index
                    }
                    // The score packs two values. The integer part gives pass, and the fractional
                    // part times 1e9 gives time, which is sent as 1e9 minus that product.
                    val score = rank.score?.toDouble()
                    var pass = 0
                    var time: Long = 0
                    if (score != null && score > 0) {
                        val MAX_TIME = 1000000000
                        // Dividing by 1, converting to Int and multiplying by 1 simply truncates
                        // the score to its integer part.
                        pass = (score / 1).toInt() * 1
                        // A score with no fractional part loses one pass. For example, 3.0 gives
                        // pass 2 and time 0, while 5.25 gives pass 5 and time 1e9 - 250000000 =
                        // 750000000.
                        pass = if ((score * MAX_TIME % MAX_TIME).toInt() != 0) pass else pass - 1
                        time = if (score != 0.0) (score * MAX_TIME % MAX_TIME).toLong() else 0
                        if (time != 0L) time = MAX_TIME - time
                    }
                    // Entries with pass 0 or less are left out, including every null, non-positive
                    // or 1.0 score.
                    if (pass > 0) {
                        obj.put("pass", pass.toString())
                        obj.put("time", time.toString())
                        dataArr.put(obj)
                    }
                }
                // 自己的排名index
                if (selfIdx != -1)
                    // The index is sent as a string, and as an empty string when no entry matched.
                    dataJson.put("self_index", selfIdx.toString())
                else
                    dataJson.put("self_index", "")
                dataJson.put("data", dataArr)
                dataJson.put("data_type", "2")
                dataJson.put("version", WelderexAppEnvApi.getTs())
            }
            val jsonData = JSONObject(args)
            val id = jsonData.optString("id")
            val successCallback = jsonData.optString("successCallback")
            val failedCallback = jsonData.optString("failedCallback")

            // A null or empty list leaves dataJson null and leads here. The failure callback is
            // sent only when its name was supplied.
            if (id.isNullOrEmpty() || successCallback.isNullOrEmpty() || dataJson == null) {
                if (!failedCallback.isNullOrEmpty()) {
                    val jsonDataFail = JSONObject()
                    jsonDataFail.put("id", id)
                    jsInterface?.callJsMethod(failedCallback, jsonDataFail)
                }
            } else {
                dataJson.put("id", id)
                jsInterface?.callJsMethod(successCallback, dataJson)
            }
        } catch (e: JSONException) {
            WelderexLogApi.exception(getLogTag(), e)
        }

    }

    companion object
}
