/*
 * Connects a lesson introduction page to native code through JavaScript-callable methods that log
 * every payload they receive. requestActivateInfo parses the page's JSON, requires a grantList
 * array, and answers through onRequestActivateInfo; adviseProductGrant reads the grant field
 * inside a coroutine started on the activity. Parse failures are logged rather than rethrown, so a
 * malformed payload produces no callback to the page.
 */
package cn.telleto.android.digitize.repo.web.js

import android.webkit.JavascriptInterface

import cn.telleto.android.digitize.module.base.BaseActivity

import com.welderex.log.api.WelderexLogApi

import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * 介绍 web
 */
class LessonIntroductionJsInterface @JvmOverloads constructor(context: BaseActivity?) :
    BaseJsInterface(context) {
    companion object {
        private val TAG by lazy { "LessonIntroductionJsInterface" }
        const val HTML = "_html"
    }

    var onWebLoadingListener: OnWebJsLoadingListener? = null


    @JavascriptInterface
    fun adviseProductGrant(jsonData: String?) {
        WelderexLogApi.error(TAG, "adviseProductGrant: $jsonData")
        // With a null context no coroutine starts and the payload is never parsed.
        context?.launch {
            try {
                // A null payload or a missing grant field throws here and is logged by the catch
                // below.
                JSONObject(jsonData).getString("grant")
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
        }
    }

    @JavascriptInterface
    fun chooseProduct(data: String) {
        WelderexLogApi.error(TAG, "chooseProduct: $data")
    }


    @JavascriptInterface
    fun requestActivateInfo(jsonData: String?) {
        WelderexLogApi.error(TAG, "requestActivateInfo: $jsonData")
        try {
            val jsonObject = JSONObject(jsonData)
            val jsonActivate = JSONObject()

            // getJSONArray throws when grantList is missing or not an array, so such payloads skip
            // the callback entirely.
            val grantList = jsonObject.getJSONArray("grantList")
            grantList?.let {
                val size = it.length()

            }

            val jsonCallback = JSONObject()
            jsonCallback.put("activate", jsonActivate)

            // For example, a payload of {"grantList":[]} leads to the page receiving an object of
            // the form {"activate":{}}.
            this.callJsMethod("onRequestActivateInfo", jsonCallback)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }

    }


    override fun release() {
        webView?.release()
    }

    /**
     * Callbacks for page loading state and touch events.
     */
    interface OnWebJsLoadingListener {
        fun onLoad(loading: Boolean)
        fun onTouch()
    }

}
