/*
 * Gives a web page two JavaScript-callable methods on a WebView hosted by an AppBaseActivity.
 * postRequest reads a JSON request from the page and posts its data to the given URL with app
 * environment query parameters. It answers through webView by calling the page's named success or
 * error callback. updateHeadDone closes the host activity with RESULT_OK.
 */
package com.welderex.account.ui

import android.app.Activity
import android.webkit.JavascriptInterface
import com.welderex.account.R
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseActivity
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import com.welderex.request.api.WelderexRequestClient
import com.welderex.web.js.WelderexBaseInterface
import com.welderex.web.view.WelderexWebView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class WelderexUserInfoWebInterface(val context: AppBaseActivity) : WelderexBaseInterface() {
    val TAG by lazy { javaClass.simpleName }
    /**
     * postRequest answers through this WebView. While it is null, both callbacks are skipped.
     */
    var webView: WelderexWebView? = null

    @JavascriptInterface
    fun postRequest(cdata: String?) {
        WelderexLogApi.debug(TAG, "${TAG}->postRequest() cdata=$cdata")
        // A null payload returns without calling either callback.
        cdata ?: return
        try {
            // WebView calls JavascriptInterface methods off the UI thread. This switches to the
            // main dispatcher through the activity's coroutine scope.
            context.launch(Dispatchers.Main) {
                val requestInfo = JSONObject(cdata)
                // A missing data object is sent as an empty JSON body.
                val data = requestInfo.optJSONObject("data") ?: JSONObject()
                val successCallback = requestInfo.optString("successCallback")
                val errorCallback = requestInfo.optString("errorCallback")
                val url = requestInfo.optString("url")
                // When offline, no request is made. The error callback receives an empty object.
                if (!WelderexRequestClient.isNetworkAvailable(AppBaseApplication.getAppContext())) {
                    WelderexAppUiApi.showToast(R.string.no_network)
                    webView?.callJsMethod(errorCallback, JSONObject())
                    return@launch
                }

                // Posts the data to the given url with the app environment query parameters
                val requestUrl = withContext(Dispatchers.IO) {
                    // In dict mode dtype is the atype name and the ver parameter is left out.
                    // Otherwise, with atypeId 5 and version 3.1, the query becomes
                    // ?dzip=2&atype=5&dtype=5&ver=3.1&ts=…
                    val dtype = WelderexAppEnvApi.run { if (isDict) atypeName else atypeId.toString() }
                    val ver = WelderexAppEnvApi.run { if (isDict) "" else "&ver=${this.version}" }
                    val url = "${url}?dzip=2&atype=${WelderexAppEnvApi.atypeId}&dtype=$dtype${ver}&ts=${WelderexAppEnvApi.ts}"
                    WelderexAppRequestApi.stringRequest(url, data.toString(), true)
                }
                // requestUrl holds the response body. A null body, or a body that is not a JSON
                // object, goes to the error callback.
                if (requestUrl != null) try {
                    webView?.callJsMethod(successCallback, JSONObject(requestUrl))
                } catch (e: Exception) {
                    WelderexLogApi.exception(TAG, e)
                    webView?.callJsMethod(errorCallback, JSONObject())
                } else webView?.callJsMethod(errorCallback, JSONObject())
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    @JavascriptInterface
    fun updateHeadDone(cdata: String?) {
        WelderexLogApi.debug(TAG, "${TAG}->updateHeadDone() cdata=$cdata")
        try {
            // Reports success to the screen that started the host activity, then closes it.
            context.setResult(Activity.RESULT_OK)
            context.finish()
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }
}
