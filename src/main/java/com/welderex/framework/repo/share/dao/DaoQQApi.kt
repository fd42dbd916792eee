/*
 * Shares a local image or a web page to QQ friends through the Tencent SDK. Each share method runs
 * the same checks in order: QQ must be installed, AppResourceBuilder must return a Tencent
 * instance, and the input must pass validation. Any failure shows a toast and returns without
 * sending. A call that passes fills a Bundle and calls shareToQQ with one shared listener, which
 * reports the result through a toast and the log.
 */
package com.welderex.framework.repo.share.dao

import android.app.Activity
import android.graphics.BitmapFactory
import android.os.Bundle
import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppShareApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.framework.repo.share.impl.AppShareImpl
import com.welderex.framework.repo.system.AppBitmapApi
import com.welderex.log.api.WelderexLogApi
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import java.io.File

object DaoQQApi: AppShareImpl {
    internal val TAG: String by lazy {
        DaoQQApi::class.java.simpleName
    }

    /**
     * One listener instance serves every request from this object. Error, complete and cancel each
     * log and show a matching toast, while warnings are only logged.
     */
    private val tencentShareCallback = object : IUiListener {
        override fun onError(e: UiError) {
            WelderexLogApi.error(TAG, "onError() errorCode=${e.errorCode} errorMessage=${e.errorMessage}")
            WelderexAppUiApi.showToast(R.string.hub_share_error)
        }

        override fun onWarning(p0: Int) {
            WelderexLogApi.error(TAG, "onWarning() -19")
        }

        override fun onComplete(o: Any?) {
            WelderexLogApi.error(TAG, "onComplete() $o")
            WelderexAppUiApi.showToast(R.string.hub_share_success)
        }

        override fun onCancel() {
            WelderexLogApi.error(TAG, "onCancel()")
            WelderexAppUiApi.showToast(R.string.hub_share_cancle)
        }
    }

    /**
     * Sends an image that is already on disk, given by its path; nothing is copied or resized
     * here.
     */
    fun shareImage(activity: Activity, imagePath: String) {
        val installed = WelderexAppShareApi.isQQInstalled()
        if (!installed) {
            WelderexAppUiApi.showToast(R.string.hub_share_qq_not_install)
            return
        }
        val tencent: Tencent? = AppResourceBuilder.initQQApi()
        if (tencent == null) {
            WelderexAppUiApi.showToast(R.string.hub_share_error)
            return
        }
        var file = File(imagePath)
        if (!file.exists()) {
            WelderexAppUiApi.showToast(R.string.hub_sharing_failed_picture_exception)
            return
        }
        // Files of 5 MiB or more (5 * 1024 * 1024 = 5,242,880 bytes) are refused, so a
        // 5,242,880-byte file fails while a file one byte smaller is sent.
        if (file.length() >= 5L * 1024 * 1024) {
            WelderexLogApi.error(TAG, "SHARE_IMAGE_TOO_LARGE_ERROR")
            WelderexAppUiApi.showToast(R.string.hub_share_error)
            return
        }
        val params = Bundle()
        params.putString("imageLocalUrl", imagePath)
        params.putString("appName", AppBaseApplication.getInstance().getString(R.string.app_name))
        params.putInt("req_type", 5)
        // Builds the same image request as DaoQQZoneApi.shareImage, except that one sends cflag
        // 0x01 where this sends 0x02.
        params.putInt("cflag", 0x02)
        tencent.shareToQQ(activity, params, tencentShareCallback)
    }

    /**
     * Builds a link share. The title must be non-empty, a null summary becomes an empty string,
     * and targetUrl is sent as given.
     */
    fun shareWebpage(activity: Activity, title: String, targetUrl: String, summary: String?, imageUrl: String?) {
        val installed = WelderexAppShareApi.isQQInstalled()
        if (!installed) {
            WelderexAppUiApi.showToast(R.string.hub_share_qq_not_install)
            return
        }
        val tencent: Tencent? = AppResourceBuilder.initQQApi()
        if (tencent == null) {
            WelderexAppUiApi.showToast(R.string.hub_share_error)
            return
        }
        if (title.isEmpty()) {
            WelderexAppUiApi.showToast(R.string.hub_share_content_cannot_be_empty)
            return
        }
        val params = Bundle()
        params.putInt("req_type", 1) // 分享的类型：图文分享
        params.putString("title", title)
        params.putString("summary", summary ?: "")
        // 这条分享消息被好友点击后的跳转URL。
        params.putString("targetUrl", targetUrl)

        var path = imageUrl
        // A null or empty imageUrl, or one containing "android_asset", is replaced by the logo
        // image; any other URL, such as a remote address, is passed through unchanged.
        if (path.isNullOrEmpty() || path.contains("android_asset")) {
            // 没有可用的图片地址时，使用默认 logo 生成分享图片
            val logoResId: Int by AppSharedPreferenceApi("0024", 0)
            val bitmap = BitmapFactory.decodeResource(AppBaseApplication.getInstance().resources, logoResId)
            // Every fallback writes to the same file name, so each share overwrites the previous
            // share_picture.png before its path is sent.
            path = "${WelderexAppFileApi.getFileStoragePath("image/")}share_picture.png" // 存放图片
            AppBitmapApi.saveBitmap(bitmap, path)
        }
        params.putString("imageUrl", path)
        params.putString("appName", AppBaseApplication.getInstance().getString(R.string.app_name))
        params.putInt("cflag", 0x02)

        tencent.shareToQQ(activity, params, tencentShareCallback)
    }
}
