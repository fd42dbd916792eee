/*
 * Shares an image or a web page to a WeChat chat session through the WeChat open SDK. Both methods
 * first check that WeChat is installed and that AppResourceBuilder returns an API instance, then
 * validate the input; each failure shows a toast and returns. A call that passes wraps the content
 * in a WXMediaMessage with a thumbnail, tags the request with a time-based transaction id, and
 * hands it to sendReq. No result callback is registered in this object.
 */
package com.welderex.framework.repo.share.dao

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.welderex.framework.R
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppShareApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.framework.repo.share.impl.AppShareImpl
import com.welderex.log.api.WelderexLogApi
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import java.io.IOException

object DaoWechatApi: AppShareImpl {
    internal val TAG: String by lazy {
        DaoWechatApi::class.java.simpleName
    }

    /**
     * Concatenates the prefix with the current epoch milliseconds; for example, "img" at
     * 1700000000000 gives "img1700000000000". A null prefix is appended as the text "null", and
     * two calls in the same millisecond with the same prefix give equal ids.
     */
    internal fun createTransactionId(prefix: String?): String {
        return StringBuilder().append(prefix)
                .append(System.currentTimeMillis())
                .toString()
    }

    /**
     *** 分享图片
     *** @param activity [Activity]
     *** @param bitmap 要分享的图片
     */
    fun shareImage(activity: Activity, bitmap: Bitmap?) {
        val installed = WelderexAppShareApi.isWechatInstalled()
        if (!installed) {
            WelderexAppUiApi.showToast(R.string.hub_share_weixin_not_install)
            return
        }
        val wxApi = AppResourceBuilder.initWechatApi()
        if (wxApi == null) {
            WelderexAppUiApi.showToast(R.string.hub_share_error)
            return
        }
        if (bitmap == null) {
            WelderexAppUiApi.showToast(R.string.hub_sharing_failed_picture_exception)
            return
        }
        val imageObject = WXImageObject(bitmap)
        val wxMediaMessage = WXMediaMessage(imageObject)
        // 生成缩略图
        val thumbBmp: Bitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true)
        bitmap.recycle()
        wxMediaMessage.thumbData = WelderexAppFileApi.getBitmapBytes(thumbBmp, Bitmap.CompressFormat.PNG, true)
        val req = SendMessageToWX.Req()
        req.transaction = createTransactionId("img")
        req.message = wxMediaMessage
        // The scene is fixed to a chat session for both share types in this object.
        req.scene = SendMessageToWX.Req.WXSceneSession
        req.userOpenId = null
        wxApi.sendReq(req)
    }

    fun shareWebpage(activity: Activity, title: String, webpageUrl: String, description: String?, thumbImage: Bitmap?) {
        val installed = WelderexAppShareApi.isWechatInstalled()
        if (!installed) {
            WelderexAppUiApi.showToast(R.string.hub_share_weixin_not_install)
            return
        }
        val wxApi = AppResourceBuilder.initWechatApi()
        if (wxApi == null) {
            WelderexAppUiApi.showToast(R.string.hub_share_error)
            return
        }
        if (title.isEmpty()) {
            WelderexAppUiApi.showToast(R.string.hub_share_content_cannot_be_empty)
            return
        }
        val webPageObject = WXWebpageObject()
        webPageObject.webpageUrl = webpageUrl
        val wxMediaMessage = WXMediaMessage(webPageObject)
        wxMediaMessage.title = title
        wxMediaMessage.description = description ?: ""
        try {
            // When no thumbnail is given, the logo id stored under preference "0024" (default 0)
            // is decoded and used instead; a supplied bitmap is used as is and is not recycled.
            if (thumbImage == null) {
                val logoResId: Int by AppSharedPreferenceApi("0024", 0)
                wxMediaMessage.setThumbImage(BitmapFactory.decodeResource(AppBaseApplication.getInstance().resources, logoResId));
            } else {
                wxMediaMessage.setThumbImage(thumbImage)
            }
        } catch (e: IOException) {
            WelderexLogApi.exception(TAG, e)
        }

        val req = SendMessageToWX.Req()
        req.transaction = createTransactionId("webpage")
        req.message = wxMediaMessage
        req.scene = SendMessageToWX.Req.WXSceneSession
        wxApi.sendReq(req)
    }
}
