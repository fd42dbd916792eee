/*
 * Bridges calls from a web page's JavaScript to the host screen, each taking one JSON string.
 * viewBigImg turns a list of image file names into local drawable resources and opens
 * ImageShowActivity scrolled to the image named by showName. bookSwitch reads the switch target
 * fields and hands them to onSwitchAppListener, which the host must set beforehand or the call
 * does nothing. Both methods log their input and catch their own exceptions, so bad data never
 * reaches the page.
 */
package cn.telleto.android.digitize.repo.web.js

import android.content.Intent
import android.text.TextUtils
import android.webkit.JavascriptInterface

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.set.ui.ImageShowActivity
import cn.telleto.android.digitize.pojo.InsideImage
import cn.telleto.android.digitize.repo.system.ResourceBuilder

import com.welderex.framework.api.WelderexAppResApi
import com.welderex.log.api.WelderexLogApi

import org.json.JSONObject

class BigImageJsInterface
/**
 * 构造函数
 */
    (context: BaseActivity?)
    : BaseJsInterface(context) {

    companion object {
        private val TAG: String by lazy { "BigImageJsInterface" }
    }

    /**
     * 事件：切换APP监听器
     */
    interface OnSwitchAppListener {
        /**
         * 打开APP
         * @param dtype d-type
         * @param durl  d-url
         * @param scheme 目标标识
         */
        fun onSwitch(dtype: String, durl: String, scheme: String)
    }

    /**
     * 切换APP事件监听器
     */
    var onSwitchAppListener: OnSwitchAppListener? = null

    /**
     * JS接口：展现大图
     * @param cdata 数据
     */
    @JavascriptInterface
    fun viewBigImg(cdata: String) {
        WelderexLogApi.error(TAG, "viewBigImg: " + cdata)

        // An empty string returns before parsing, so nothing is opened.
        if (TextUtils.isEmpty(cdata)) return

        try {
            val json = JSONObject(cdata)
            val nameArray = json.optJSONArray("name")
            val showName = json.optString("showName")
            // A missing or empty "name" array opens nothing.
            if (nameArray != null && nameArray.length() > 0) {
                val images = ArrayList<InsideImage>()
                // Stays 0 when no name equals showName; with duplicate names the last match wins,
                // e.g. ["a.png","b.png"] with showName "b.png" gives 1.
                var postion = 0
                for (i in 0 until nameArray.length()) {
                    val image = InsideImage()
                    val name = nameArray.optString(i)
                    if (name == showName) {
                        postion = i
                    }
                    // 去除 .png 后缀
                    val resName = name.replace(".png", "")
                    ResourceBuilder.instance
                    // The lookup uses the name with every ".png" removed, so "cover.png" is looked
                    // up as "cover".
                    image.res = WelderexAppResApi.getDrawableIdByName(resName)
                    images.add(image)
                }
                val intent = Intent(context, ImageShowActivity::class.java)
                intent.putExtra("extra_type", 1)
                intent.putExtra("extra_postion", postion)
                // 隐藏指示器
                intent.putExtra("extra_hide_indicator", true)
                intent.putExtra("extra_images", images)
                intent.putExtra("IMAGE_SCALETYPE", 1)
                // With a null context the activity is not started.
                context?.startActivity(intent)
            }
        } catch (e: Exception) {
            // Malformed JSON and launch errors end here and are only logged.
            WelderexLogApi.exception(TAG, e)
        }

    }

    /**
     * JS接口：切换APP
     * @param cdata 数据
     */
    @JavascriptInterface
    fun bookSwitch(cdata: String) {
        WelderexLogApi.error(TAG, "bookSwitch: " + cdata)

        // An empty or malformed string makes JSONObject throw, which the catch below logs.
        try {
            val json = JSONObject(cdata)
            // 目标类型
            val dtype = json.optString("dtype")
            // 跳转Schame
            val scheme = json.optString("scheme")
            // 跳转URL
            val durl = json.optString("durl")
            // 包名
            val pkgname = json.optString("pkgname")
            // Missing keys arrive as empty strings from optString.
            onSwitchAppListener?.onSwitch(dtype, durl, scheme)
        } catch (e: Throwable) {
            WelderexLogApi.exception(TAG, e)
        }

    }

    override fun release() {
        webView?.release()
    }
}
