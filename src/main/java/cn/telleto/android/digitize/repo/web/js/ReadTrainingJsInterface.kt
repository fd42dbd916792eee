/*
 * Connects a WebView page to native code through two methods that JavaScript calls with JSON
 * strings. getPageData reads currentid, asks the registered listener for data and, if any comes
 * back, passes it as JSON to callJsMethod under the page's successCallback name. viewBigImg turns
 * a name array into an InsideImage list and opens ImageShowActivity at the named image. The
 * listener must be set before the page asks for data, or no reply is sent. Errors in either method
 * are logged, not rethrown.
 */
package cn.telleto.android.digitize.repo.web.js

import android.content.Intent
import android.text.TextUtils
import android.webkit.JavascriptInterface
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.set.ui.ImageShowActivity
import cn.telleto.android.digitize.pojo.InsideImage
import com.welderex.log.api.WelderexLogApi
import org.json.JSONObject

class ReadTrainingJsInterface(context: BaseActivity?) : BaseJsInterface(context) {
    @JavascriptInterface
    override fun getPageData(cdata: String?) {
        if (TextUtils.isEmpty(cdata)) {
            return
        }
        WelderexLogApi.nLog("${BaseJsInterface.TAG} getPageData() cdata = $cdata")
        try {
            val root = JSONObject(cdata)
            val dataJson = root.optJSONObject("data")
            dataJson.optString("type")
            val currentId = dataJson.optString("currentid")
            val success = root.optString("successCallback")
            var result: String? = null
            if (onReadTrainingJsInterface != null) {
                // A missing listener or a null result means the page's callback is never invoked.
                result = onReadTrainingJsInterface!!.onReadDataRequest(currentId)
            }
            if (result != null) {
                // The listener's string must be a JSON object; anything else throws and is only
                // logged.
                val json = JSONObject(result)
                callJsMethod(success, json)
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(BaseJsInterface.TAG, e)
        }
    }

    @JavascriptInterface
    fun viewBigImg(cdata: String) {
        WelderexLogApi.error(TAG, "viewBigImg: $cdata")
        if (TextUtils.isEmpty(cdata)) {
            return
        }
        try {
            val root = JSONObject(cdata)
            val nameArray = root.optJSONArray("name")
            val showName = root.optString("showName")
            if (nameArray == null || nameArray.length() <= 0) {
                return
            }
            val list = ArrayList<InsideImage>()
            val count = nameArray.length()
            var defaultIndex = 0
            for (i in 0 until count) {
                val image = InsideImage()
                val path = nameArray.optString(i)
                // With no match the viewer opens at 0; with repeated names the last match wins, so
                // ["a","b","a"] with showName "a" gives 2.
                if (path == showName) {
                    defaultIndex = i
                }
                image.name = path
                list.add(image)
            }
            val intent = Intent(context, ImageShowActivity::class.java)
            intent.putExtra("extra_type", 4)
            intent.putExtra("extra_postion", defaultIndex)
            intent.putExtra("extra_hide_indicator", true)
            intent.putExtra("extra_images", list)
            intent.putExtra("IMAGE_SCALETYPE", 2)
            context?.startActivity(intent)
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    /**
     * Read on each getPageData call, so it can be swapped while the page is open.
     */
    var onReadTrainingJsInterface: OnReadDataRequestListener? = null

    interface OnReadDataRequestListener {
        fun onReadDataRequest(bookId: String): String?
    }

    companion object {
        private val TAG: String by lazy {
            "ReadTrainingJsInterface"
        }
    }
}
