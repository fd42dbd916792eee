/*
 * Shares an image or a web link to the WeChat Moments timeline. Both share methods run the same
 * guards in the same order: they check that WeChat is installed, then get an SDK handle from
 * AppResourceBuilder, then validate the content. At the first failed guard they show a toast and
 * return. Otherwise each builds a WXMediaMessage, tags the request with an id from
 * createTransactionId and sends it through the handle with the timeline scene.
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

internal object DaoWechatMomentsApi : AppShareImpl {
    internal val TAG by lazy { "DaoWechatMomentsApi" }
    /**
     * Appends the current time in milliseconds to the type, so "img" at 1700000000000 ms gives
     * "img1700000000000". A null type is written as the text "null".
     */
    internal fun createTransactionId(type: String?) = buildString { append(type).append(System.currentTimeMillis()) }

    fun shareImage(activity: Activity, bmp: Bitmap?) {
        if(!WelderexAppShareApi.isWechatInstalled()) {
            WelderexAppUiApi.showToast(R.string.hub_share_weixin_not_install)
            return
        }

        val wxApi = AppResourceBuilder.initWechatApi() ?: run {
            WelderexAppUiApi.showToast(R.string.hub_share_error)
            return
        }

        if(bmp == null) {
            WelderexAppUiApi.showToast(R.string.hub_sharing_failed_picture_exception)
            return
        }

        val imgObj = WXImageObject(bmp)
        val msg = WXMediaMessage(imgObj)
        // The 150 by 150 thumbnail is taken before the recycle below. Once bmp is recycled its
        // pixels can no longer be read, so both the image object and this copy must be built from
        // it first.
        val thumbBmp = Bitmap.createScaledBitmap(bmp, 150, 150, true)
        bmp.recycle()
        msg.thumbData = WelderexAppFileApi.getBitmapBytes(thumbBmp, Bitmap.CompressFormat.PNG, true)
        val req = SendMessageToWX.Req()
        req.transaction = createTransactionId("img")
        req.message = msg
        // WXSceneTimeline sends the post to Moments rather than to a single chat.
        req.scene = SendMessageToWX.Req.WXSceneTimeline
        req.userOpenId = null
        wxApi.sendReq(req)
    }

    fun shareWebPage(activity: Activity, title: String, webpageUrl: String, defaultText: String?, bitmap: Bitmap?) {
        if(!WelderexAppShareApi.isWechatInstalled()) {
            WelderexAppUiApi.showToast(R.string.hub_share_weixin_not_install)
            return
        }

        val wxApi = AppResourceBuilder.initWechatApi() ?: run {
            WelderexAppUiApi.showToast(R.string.hub_share_error)
            return
        }
        // Only the title is required. An empty URL still goes through, and a null description is
        // sent as an empty string.
        if(title.isEmpty()) {
            WelderexAppUiApi.showToast(R.string.hub_share_content_cannot_be_empty)
            return
        }

        val webpage = WXWebpageObject()
        webpage.webpageUrl = webpageUrl
        val msg = WXMediaMessage(webpage)
        msg.title = title
        msg.description = defaultText ?: ""

        try {
            // When the caller passes no bitmap, the thumbnail falls back to a drawable. Its
            // resource id is read from shared preferences and defaults to 0 when nothing was
            // stored.
            if (bitmap == null) {
                val logoResId: Int by AppSharedPreferenceApi("0024", 0)
                msg.setThumbImage(BitmapFactory.decodeResource(AppBaseApplication.instance.resources, logoResId))
            } else {
                msg.setThumbImage(bitmap)
            }

        } catch (e: IOException) {
            WelderexLogApi.exception(TAG, e)
        }

        val req = SendMessageToWX.Req()
        req.transaction = createTransactionId("webpage")
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneTimeline
        wxApi.sendReq(req)
    }

}
