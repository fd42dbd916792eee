package cn.telleto.android.digitize.repo.share

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppShareApi
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.framework.repo.network.api.AppRequestUrlApi
import com.welderex.log.api.WelderexLogApi

/**
 * Share links of the result and word pages, and the picture a page shares. The links point at the
 * "link." host of the current server setting; the picture goes out through WelderexAppShareApi.
 */
object ShareApi {
    val tag by lazy { "ShareApi" }

    /** Link of a share page for the given channel and page type, stamped with the current time. */
    fun buildSharePageUri(channel: String?, type: String?): String = buildShareUri(0L, "", channel, type)

    /** A ts of 0 stamps the link with the current time, in the short form of encodeShareTs. */
    fun buildShareUri(ts: Long, key: String?, channel: String?, id: String?): String {
        val time = if (ts == 0L) System.currentTimeMillis() / 1000 else ts
        val uc by AppSharedPreferenceApi("0009", "")
        return AppRequestUrlApi.buildHostUrl("link.", uc) + "share?key=${key ?: ""}&chn=${channel ?: ""}&id=${id ?: ""}" +
            "&atype=${WelderexAppEnvApi.atypeId}&t=${WelderexAppShareApi.encodeShareTs(time)}"
    }

    fun getShareCommonUrl(context: Context?): String = buildShareUri(0L, "", WelderexAppEnvApi.channel, "")

    /** Draws the laid-out view into a picture and hands it to the callback; null when drawing fails. */
    fun shareContent(channel: String, activity: Activity, view: View, shareType: String?, callback: (Bitmap?) -> Unit) {
        val bitmap = try {
            Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        } catch (e: Exception) {
            WelderexLogApi.exception(tag, e)
            null
        }
        callback(bitmap)
    }
}
