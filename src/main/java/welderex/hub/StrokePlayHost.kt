/*
 * Bridges a stroke-animation web page and its host activity. The page's script calls the
 * @JavascriptInterface methods off the main thread, and most of them hand work to the activity's
 * UI thread through small runnables. Native code pushes results back by posting JS method calls
 * with JSON payloads. Requests the page cannot handle itself go to strokePlayListener or
 * svgCallback, which the owner assigns; while these are null, such requests are dropped. Methods
 * using activity!! throw if activity is null, whereas closeCurrentActivity and onPressBack do
 * nothing in that case.
 */
package welderex.hub

import android.text.TextUtils
import android.webkit.JavascriptInterface
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.dict.javascript.StrokeAnimJsInterface
import cn.telleto.android.digitize.repo.web.js.WordPageJsInterface
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.web.js.WelderexBaseInterface
import com.welderex.web.view.WelderexWebView
import welderex.callback.StrokeAnimRunnable
import org.json.JSONException
import org.json.JSONObject

class StrokePlayHost(val activity: BaseActivity?) : WelderexBaseInterface() {

    var strokePlayListener: WordPageJsInterface.OnStrokePlayListener? = null

    var webView: WelderexWebView? = null

    /**
     * Sends {key, permission} to the page's onRequestPermission; for example, haveIt=true gives
     * permission 1. JSON errors and a null activity are logged, not thrown.
     */
    fun sendPermissionResult(key: String?, haveIt: Boolean) {
        try {
            val result = JSONObject()
            result.put("key", key)
            result.put("permission", if (haveIt) 1 else 0)
            activity!!.runOnUiThread(JsMethodCallRunnable(this, "onRequestPermission", result))
        } catch (e: Exception) {
            WelderexLogApi.exception("of3", e)
        }
    }

    // region @Js
    @JavascriptInterface
    fun animateCompleted(cdata: String?) {
        activity!!.runOnUiThread(TaskRunnable(1, this, cdata))
    }

    @JavascriptInterface
    fun closeCurrentActivity() {
        activity?.finish()
    }

    /**
     * 按类型分发前端日志.
     */
    @JavascriptInterface
    fun commitLogs(cdata: String?) {
        // A missing, null or empty type or log ends the call silently. Types "error" and "debug"
        // choose their own loggers, and any other type goes to uLog.
        if (TextUtils.isEmpty(cdata)) return
        try {
            val json = JSONObject(cdata)
            if (json.isNull("type") || json.isNull("log")) return
            val type = json.optString("type")
            val log = json.optString("log")
            if (TextUtils.isEmpty(type) || TextUtils.isEmpty(log)) return
            when (type) {
                "error" -> WelderexLogApi.eLog(log)
                "debug" -> WelderexLogApi.dLog(log)
                else -> WelderexLogApi.uLog(log)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun getAppVersion(): String {
        WelderexLogApi.error("of3", "getAppVersion()")
        return WelderexAppEnvApi.getVersion()
    }

    @JavascriptInterface
    fun getSvg(cdata: String?) {
        WelderexLogApi.error("of3", "getSvg cdata: $cdata")
        if (cdata == null || cdata.isEmpty()) return

        val json = JSONObject(cdata)
        if (!json.has("data"))
            return

        val data = json.optJSONObject("data")
        val key = data.optString("key")
        val successCallback = json.optString("successCallback")

        // Only a data object with a non-empty key reaches svgCallback, together with
        // successCallback, which is empty if absent.
        if (key != null && key.isNotEmpty()) {
            svgCallback?.onSvgKey(key, successCallback)
        }
    }

    @JavascriptInterface
    fun gobackLastStepCompleted(cdata: String?) {
        // Each call builds a new StrokeAnimJsInterface carrying the current strokePlayListener and
        // runs it on the UI thread with code 3.
        activity!!.runOnUiThread(StrokeAnimRunnable(StrokeAnimJsInterface(activity).also { it.strokePlayListener = strokePlayListener }, cdata, 3))
    }

    fun loadNewSvg(key: String, autoPlay: Int, svgData: String?) {
        WelderexLogApi.error("of3", "loadNewSvg key: $key ,svgData: $svgData")
        try {
            // svgData must itself be JSON object text; it is extended with key, autoPlay, svgText
            // and hideReplay 0. A null svgData becomes the text "null", fails parsing, and is
            // logged.
            val json = JSONObject(svgData.toString())
            json.put("key", key)
            json.put("autoPlay", autoPlay)
            json.put("svgText", svgData)
            json.put("hideReplay", 0)
            activity!!.runOnUiThread(JsMethodCallRunnable(this, "loadNewSvg", json))
        } catch (e: Exception) {
            WelderexLogApi.exception("of3", e)
        }
    }

    @JavascriptInterface
    fun nativeDialog(data: String) {
        WelderexLogApi.error("of3", "nativeDialog")
        try {
            // Passes the raw data with code 0, and unlike gobackLastStepCompleted it attaches no
            // listener.
            activity!!.runOnUiThread(StrokeAnimRunnable(StrokeAnimJsInterface(activity), data, 0))
        } catch (e: Exception) {
            WelderexLogApi.exception("of3", e)
            WelderexLogApi.error("of3", data + "is not an json object")
        }
    }

    @JavascriptInterface
    fun nativeLog(data: String?) {
        try {
            WelderexLogApi.error("of3", data)
        } catch (e: Exception) {
            WelderexLogApi.exception("of3", e)
        }
    }

    @JavascriptInterface
    fun onPressBack() {
        activity?.run { runOnUiThread { onBackPressed() } }
    }

    /**
     * 弹出动画面板.
     */
    @JavascriptInterface
    fun popBsAnimatePanel() {
        activity!!.runOnUiThread(DispatchRunnable4(this, 2))
    }

    @JavascriptInterface
    fun requestPermission(cdata: String?) {
        // With no listener the request is dropped and no permission result is sent back.
        if (strokePlayListener != null) {
            strokePlayListener!!.requestPermission(cdata)
        }
    }

    @JavascriptInterface
    fun shareBishun() {
        activity!!.runOnUiThread(DispatchRunnable12(this, 1))
    }

    @JavascriptInterface
    fun showLog(data: String?) {
        if (TextUtils.isEmpty(data)) return
        try {
            val json = JSONObject(data)
            if (json.isNull("log")) return
            val log = json.optString("log")
            if (TextUtils.isEmpty(log)) return
            WelderexLogApi.error("of3", log)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun showToast(data: String?) {
        try {
            // A null or malformed data string, or a null activity, is caught and printed; a
            // missing message gives an empty toast.
            val message = JSONObject(data).optString("message")
            activity!!.showToast(message)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun stepPlayCompleted(cdata: String?) {
        activity!!.runOnUiThread(TaggedRunnable(1, this, cdata))
    }

    @JavascriptInterface
    fun stepPlayStart(cdata: String?) {
        activity!!.runOnUiThread(DispatchRunnable10(1, this, cdata))
    }
    // endregion

    /**
     * 获取svgKey回调接口
     */
    var svgCallback: SvgKeyCallback? = null

    interface SvgKeyCallback {
        //获取svgKey回调
        fun onSvgKey(key: String, successCallback: String)
    }
}
