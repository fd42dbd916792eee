/*
 * Bridges a stroke-animation web page and its host activity. Methods marked @JavascriptInterface
 * take calls from page script, and most of them post a runnable onto the activity's UI thread,
 * carrying this object and an integer code. StrokeAnimRunnable carries step and animation events,
 * StrokeShareOrPanelRunnable carries the share and panel actions, and DispatchRunnable carries a
 * name string with a JSON payload or URL. loadNewSvg and sendPermissionResult are plain Kotlin
 * calls that build a payload and dispatch it with code 18. getSvg answers through the
 * dialogBinder's owner with code 19.
 */
package cn.telleto.android.digitize.module.dict.javascript

import android.text.TextUtils
import android.webkit.JavascriptInterface
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface
import cn.telleto.android.digitize.widgets.dialog.DialogBihuaWebShowSvgCallback
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.extension.toJsonObject
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.js.WelderexBaseInterface
import com.welderex.web.view.WelderexWebView
import welderex.callback.DispatchRunnable
import welderex.callback.StrokeAnimRunnable
import welderex.callback.StrokeShareOrPanelRunnable
import org.json.JSONException
import org.json.JSONObject

/**
 * activity may be null at construction, but every bridge method except onPressBack,
 * closeCurrentActivity and the log-only ones uses activity!!, so they need it set.
 */
class StrokeAnimJsInterface(internal val activity: BaseActivity?) : WelderexBaseInterface() {

    var webView: WelderexWebView? = null

    /**
     * Only requestPermission reads this, and while it is null permission requests are dropped.
     */
    var strokePlayListener: WordPageJsInterface.OnStrokePlayListener? = null

    /**
     * 加载新的svg
     */
    fun loadNewSvg(key: String, autoplay: Int, svgData: String?) {
        WelderexLogApi.error("StrokeAnimJsInterface", "loadNewSvg key: $key ,svgData: $svgData")
        try {
            // A null svgData skips parsing and takes the else branch.
            val rawDataJson = if (svgData != null) svgData.toJsonObject() else null
            // concat more more more args
            if (rawDataJson != null) {
                rawDataJson.put("key", key)
                rawDataJson.put("autoPlay", autoplay)
                rawDataJson.put("hideReplay", 0)
                activity!!.runOnUiThread(
                    DispatchRunnable(
                        this,
                        "loadNewSvg",
                        18,
                        rawDataJson
                    )
                )
            } else {
                val dataJson = JSONObject()
                dataJson.put("key", key)
                dataJson.put("autoPlay", autoplay)
                // On this branch svgData can be null, and JSONObject.put with a null value leaves
                // no svgText entry, so the payload holds only key, autoPlay and hideReplay.
                dataJson.put("svgText", svgData)
                dataJson.put("hideReplay", 0)
                activity!!.runOnUiThread(
                    DispatchRunnable(
                        this,
                        "loadNewSvg",
                        18,
                        dataJson
                    )
                )
            }
        } catch (e: Exception) {
            // The catch covers JSON errors and a null activity. The failure is logged and not
            // passed on to the caller.
            WelderexLogApi.exception("StrokeAnimJsInterface", e)
        }
    }

    @JavascriptInterface
    fun getSvg(cdata: String?) {
        WelderexLogApi.error("StrokeAnimJsInterface", "getSvg cdata: $cdata")
        if (cdata.isNullOrEmpty()) {
            return
        }
        // The expected shape is {"data":{"key":...},"successCallback":"name"}. An empty string, a
        // missing "data" or an empty key returns without a reply.
        val callbackJson = JSONObject(cdata)
        if (!callbackJson.has("data")) {
            return
        }
        val dataJson = callbackJson.optJSONObject("data")
        val svgKey = dataJson.optString("key")
        val successCallback = callbackJson.optString("successCallback")
        if (svgKey.isNullOrEmpty()) {
            return
        }
        // Nothing is sent unless dialogBinder is set. The reply goes to the owner's
        // strokeAnimInterface, which may be a different instance from this one, and carries the
        // owner's lastUrl to the named successCallback.
        dialogBinder?.apply {
            val lastUrl = owner.lastUrl
            val ins = owner.strokeAnimInterface
            if (ins != null) {
                ins.activity!!.runOnUiThread(DispatchRunnable(ins, successCallback, 19, lastUrl))
            }
        }
    }

    @JavascriptInterface
    fun getAppVersion(): String {
        WelderexLogApi.error("StrokeAnimJsInterface", "getAppVersion()")
        // The version string is returned straight to the calling script instead of being posted
        // through a runnable.
        return WelderexAppEnvApi.getVersion()
    }

    @JavascriptInterface
    fun commitLogs(data: String?) {
        if (!TextUtils.isEmpty(data)) {
            try {
                val j = JSONObject(data)
                // isNull is true for both a missing key and a JSON null, so either one skips
                // logging.
                if (!j.isNull("type") && !j.isNull("log")) {
                    val type = j.optString("type")
                    val log = j.optString("log")
                    if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(log)) {
                        // "error" goes to eLog and "debug" to dLog. Any other non-empty type goes
                        // to uLog, so {"type":"info","log":"x"} ends up in uLog.
                        if (type == "error") {
                            WelderexLogApi.eLog(log)
                        } else if (type == "debug") {
                            WelderexLogApi.dLog(log)
                        } else {
                            WelderexLogApi.uLog(log)
                        }
                    }
                }
            } catch (exception: JSONException) {
                exception.printStackTrace()
            }
        }
    }

    @JavascriptInterface
    fun showLog(data: String?) {
        if (!TextUtils.isEmpty(data)) {
            try {
                val j = JSONObject(data)
                if (!j.isNull("log")) {
                    val log = j.optString("log")
                    if (!TextUtils.isEmpty(log)) {
                        WelderexLogApi.error(TAG, log)
                    }
                }
            } catch (exception: JSONException) {
                exception.printStackTrace()
            }
        }
    }

    @JavascriptInterface
    fun showToast(data: String?) {
        try {
            // Any failure, including null or malformed data, is caught and printed. A missing
            // "message" gives an empty string to showToast.
            val `object` = JSONObject(data)
            val message = `object`.optString("message")
            activity!!.showToast(message)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * 开始播放第step步
     *
     * @param step
     */
    @JavascriptInterface
    fun stepPlayStart(step: String?) {
        // Each bridge method passes its own code to StrokeAnimRunnable: 0 nativeDialog, 1
        // stepPlayCompleted, 2 stepPlayStart, 3 gobackLastStepCompleted, 4 animateCompleted.
        activity!!.runOnUiThread(
            StrokeAnimRunnable(
                this,
                step,
                2
            )
        )
    }

    /**
     * 第step步播放完成
     *
     * @param step
     */
    @JavascriptInterface
    fun stepPlayCompleted(step: String?) {
        activity!!.runOnUiThread(
            StrokeAnimRunnable(
                this,
                step,
                1
            )
        )
    }

    /**
     * 动画所有播放完毕
     */
    @JavascriptInterface
    fun animateCompleted(key: String?) {
        // Here the runnable gets the animation key, not a step.
        activity!!.runOnUiThread(
            StrokeAnimRunnable(
                this,
                key,
                4
            )
        )
    }

    /**
     * 回退上一步 completted
     *
     * @param step
     */
    @JavascriptInterface
    fun gobackLastStepCompleted(step: String?) {
        activity!!.runOnUiThread(
            StrokeAnimRunnable(
                this,
                step,
                3
            )
        )
    }

    /**
     * 在网页上用原生弹出对话框
     *
     * @param data
     */
    @JavascriptInterface
    fun nativeDialog(data: String) {
        WelderexLogApi.error("StrokeAnimJsInterface", "nativeDialog")
        try {
            // The try only guards posting the runnable. Whatever the runnable does later on the UI
            // thread is outside this catch.
            activity!!.runOnUiThread(StrokeAnimRunnable(this, data, 0))
        } catch (e: Exception) {
            WelderexLogApi.exception("StrokeAnimJsInterface",e)
            WelderexLogApi.error("StrokeAnimJsInterface", "${data}is not an json object")
        }
    }

    fun sendPermissionResult(key: String, premission: Boolean) {
        try {
            val dataJson = JSONObject()
            dataJson.put("key", key)
            // The boolean is sent as 1 or 0, so a grant becomes {"key":k,"permission":1} under the
            // name "onRequestPermission".
            dataJson.put("permission", if (premission) 1 else 0)
            activity!!.runOnUiThread(DispatchRunnable(this, "onRequestPermission", 18, dataJson))
        } catch (e: Exception) {
            WelderexLogApi.exception("StrokeAnimJsInterface",e)
        }
    }

    /**
     * 笔画演示界面弹出自定义弹层-关闭（分享笔顺）
     */
    @JavascriptInterface
    fun shareBishun() {
        // shareBishun posts StrokeShareOrPanelRunnable with 0, and popBsAnimatePanel posts it with 1.
        activity!!.runOnUiThread(StrokeShareOrPanelRunnable(this, 0))
    }

    @JavascriptInterface
    fun requestPermission(data: String?) {
        // The raw string is passed on unparsed.
        strokePlayListener?.requestPermission(data)

    }

    @JavascriptInterface
    fun onPressBack() {
        if (activity != null) {
            // activity is a val, so the null check lets it smart-cast. onBackPressed is posted to
            // the UI thread, while closeCurrentActivity calls finish() directly on the calling
            // thread.
            activity.runOnUiThread { activity.onBackPressed() }
        }
    }

    @JavascriptInterface
    fun closeCurrentActivity() {
        if (activity != null) {
            activity.finish()
        }
    }

    /**
     * 笔画演示界面弹出自定义弹层-关闭（极简分享）
     */
    @JavascriptInterface
    fun popBsAnimatePanel() {
        activity!!.runOnUiThread(
            StrokeShareOrPanelRunnable(
                this,
                1
            )
        )
    }

    @JavascriptInterface
    fun nativeLog(data: String?) {
        try {
            // The raw string, null included, goes to the error log unchanged.
            WelderexLogApi.error("StrokeAnimJsInterface", data)
        } catch (e: Exception) {
            WelderexLogApi.exception("StrokeAnimJsInterface",e)
        }
    }

    interface OnSvgRequestCallback {
        fun dismiss()

        fun getDialog(): android.app.Dialog?
    }

    companion object {
        private const val TAG = "StrokeAnimJsInterface"
    }

    /**
     * Same-module code sets this binder for getSvg, and while it is null, getSvg requests get no
     * reply.
     */
    internal var dialogBinder: DialogBihuaWebShowSvgCallback? = null

}
