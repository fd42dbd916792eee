/*
 * Shares a local image or a web page link to QQ, showing a toast on every early exit. Both methods
 * first require QQ to be installed, then obtain the QQ API from AppResourceBuilder, and a null API
 * shows a generic error toast. Each then fills a Bundle of share parameters and passes it, with a
 * new ShareListener, to shareToQQ, whose callbacks log and toast the outcome.
 */
package welderex.hub

import android.app.Activity
import android.graphics.BitmapFactory
import android.os.Bundle
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppShareApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import java.io.File
import com.welderex.framework.repo.io.api.AppResourceBuilder

object ShareHelper {
    /**
     * The class simple name is computed once on first use and tags every log line here.
     */
    private val tag: String by lazy { ShareHelper::class.java.simpleName }

    fun shareImage(context: Activity, shareImagePath: String) {
        if (!WelderexAppShareApi.isQQInstalled()) {
            WelderexAppUiApi.showToast(R.string.hub_share_qq_not_install)
            return
        }

        // The elvis toast runs when initQQApi gives null. The returns inside let leave the whole
        // method, so they skip it.
        AppResourceBuilder.initQQApi()?.let {
            val file = File(shareImagePath)
            if (!file.exists()) {
                WelderexAppUiApi.showToast(R.string.hub_sharing_failed_picture_exception)
                return
            }
            // The limit is 5 * 1024 * 1024 = 5,242,880 bytes. Because the check uses >=, a file of
            // exactly that size is rejected too.
            if (file.length() >= 5 * 1024 * 1024) {
                WelderexLogApi.error(tag, "SHARE_IMAGE_TOO_LARGE_ERROR")
                WelderexAppUiApi.showToast(R.string.hub_share_error)
                return
            }
            val params = Bundle()
            params.putString("imageLocalUrl", shareImagePath)
            params.putString("appName", AppBaseApplication.requireApplication().getString(R.string.app_name))
            params.putInt("req_type", 5)
            params.putInt("cflag", 2)

            it.shareToQQ(context, params, ShareListener())
        } ?: WelderexAppUiApi.showToast(R.string.hub_share_error)
    }

    fun shareWebPage(context: Activity, title: String, url: String, summary: String?, imageUrl: String?) {
        if (!WelderexAppShareApi.isQQInstalled()) {
            WelderexAppUiApi.showToast(R.string.hub_share_qq_not_install)
            return
        }
        AppResourceBuilder.initQQApi()?.let {
            // The title is checked only after QQ and its API are confirmed, so a missing QQ
            // install is reported first.
            if (title.isEmpty()) {
                WelderexAppUiApi.showToast(R.string.hub_share_content_cannot_be_empty)
                return
            }
            val params = Bundle()
            params.putInt("req_type", 1)
            params.putString("title", title)
            params.putString("summary", summary ?: "")
            params.putString("targetUrl", url)
            // A null or empty URL, or one pointing into android_asset, is replaced by a local
            // picture. Any other URL is passed through unchanged.
            if (imageUrl.isNullOrEmpty() || imageUrl.contains("android_asset")) {
                // Fall back to the bundled logo saved as a local picture
                val logoResId: Int by AppConfigValue("0024", 0)
                val drawable = BitmapFactory.decodeResource(AppBaseApplication.requireApplication().resources, logoResId)
                // The same fixed file name in the image storage folder is used on every fallback
                // share.
                val filePath = WelderexAppFileApi.getFileStoragePath("image/") + "share_picture.png"
                ImageUtils.saveBitmapAsPng(drawable, filePath)
                params.putString("imageUrl", filePath)
            } else {
                params.putString("imageUrl", imageUrl)
            }
            params.putString("appName", AppBaseApplication.requireApplication().getString(R.string.app_name))
            params.putInt("cflag", 2)

            it.shareToQQ(context, params, ShareListener())
        } ?: WelderexAppUiApi.showToast(R.string.hub_share_error)
    }

   /**
    * Errors and cancellations are logged and toasted, and warnings are only logged. Completion
    * logs its result and shows a success toast. Every branch logs at error level.
    */
   private class ShareListener : ShareUiListener {
        override fun onError(error: ShareErrorInfo?) {
            WelderexLogApi.error(tag, "onError() errorCode=${error!!.errorCode} errorMessage=${error.errorMessage}")
            WelderexAppUiApi.showToast(R.string.hub_share_error)
        }

        override fun onWarning() {
            WelderexLogApi.error(tag, "onWarning() -19")
        }

        override fun onComplete(result: Any?) {
            WelderexLogApi.error(tag, "onComplete() $result")
            WelderexAppUiApi.showToast(R.string.hub_share_success)
        }

        override fun onCancel() {
            WelderexLogApi.error(tag, "onCancel()")
            WelderexAppUiApi.showToast(R.string.hub_share_cancle)
        }
    }
}
