/*
 * Routes share requests for text, images, web pages and WeChat mini programs to one of five
 * channel identifiers ("wechat_friends", "wechat_moments", "qq", "qq_zone", "sina_weibo"); any
 * other identifier ends in a not-supported toast. Each share method first records a statistics
 * label for the channel, then either builds a WeChat SDK request or a QZone Bundle itself, or
 * hands off to the per-channel Dao objects. Where guard checks appear they run in a fixed order:
 * client installed, SDK handle from AppResourceBuilder not null, then content non-empty, and each
 * failure shows a toast and returns early. Several QQ paths write to one shared file,
 * image/share_picture.png, and each write replaces it. A 64-digit codec at the end packs
 * timestamps into short strings using the AppShareApi.digitsShare table.
 */
package com.welderex.framework.api

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import com.welderex.framework.R
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.constant.AppBaseStatisticLabelConstant
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.framework.repo.io.api.AppSharedPreferenceApi
import com.welderex.framework.repo.io.api.AppStatisticBuilder
import com.welderex.framework.repo.share.api.AppShareApi
import com.welderex.framework.repo.share.dao.DaoQQApi
import com.welderex.framework.repo.share.dao.DaoQQZoneApi
import com.welderex.framework.repo.share.dao.DaoWechatApi
import com.welderex.framework.repo.share.dao.DaoWechatMomentsApi
import com.welderex.framework.repo.share.dao.DaoWeiboApi
import com.welderex.framework.repo.system.AppBitmapApi
import com.welderex.log.api.WelderexLogApi
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import java.io.IOException

/**
 * The class has no instance state, and all of its entry points sit in the companion object, so
 * callers write WelderexAppShareApi.shareText(...) and the like without creating an instance.
 */
class WelderexAppShareApi {

    companion object {

        /**
         * @param shareChannel 分享渠道标识（使用统一的分享渠道标识字符串）
         * @param context      上下文参数
         * @param content      文本内容
         */
        fun shareText(shareChannel: String, context: Activity, content: String) {
            // 设置分享的统计标签类型
            val statisticBuilder = AppStatisticBuilder.getInstance()
            // The label is added before the channel is examined, so a call is counted even when it
            // later stops on a missing client, empty content or an unknown channel.
            statisticBuilder.addLabel2(AppBaseStatisticLabelConstant.getStatisticLabel(shareChannel))

            when (shareChannel) {
                "wechat_friends" -> {
                    // For WeChat the checks run in this order: client installed, then SDK handle,
                    // then non-empty text; the first one to fail shows its own toast and returns
                    // without sending anything.
                    if (!isWechatInstalled()) {
                        WelderexAppUiApi.showToast(R.string.hub_share_weixin_not_install)
                        return
                    }

                    // A null handle ends the branch with the generic share-error toast rather than
                    // the not-installed one.
                    val mWeChatApi = AppResourceBuilder.initWechatApi()
                    if (null == mWeChatApi) {
                        WelderexAppUiApi.showToast(R.string.hub_share_error)
                        return
                    }

                    if (content.isEmpty()) {
                        WelderexAppUiApi.showToast(R.string.hub_share_content_cannot_be_empty)
                        return
                    }

                    val wxTextObject = WXTextObject()
                    wxTextObject.text = content

                    // 构造WXMediaMessage对象并通过IWXAPI完成分享操作
                    val wxMediaMessage = WXMediaMessage()
                    wxMediaMessage.mediaObject = wxTextObject
                    // The same text goes into both the text object and the message description.
                    wxMediaMessage.description = content

                    val request = SendMessageToWX.Req()
                    // The transaction string is built by DaoWechatApi from the "text" tag; WeChat
                    // returns the transaction with its response, so it identifies this request
                    // there.
                    request.transaction = DaoWechatApi.createTransactionId("text")
                    request.message = wxMediaMessage
                    // WXSceneSession targets a chat. The moments branch below differs only in
                    // using WXSceneTimeline and a DaoWechatMomentsApi transaction id.
                    request.scene = SendMessageToWX.Req.WXSceneSession
                    request.userOpenId = null
                    // The Boolean from sendReq is dropped, because shareText returns Unit whatever
                    // the SDK reports.
                    mWeChatApi.sendReq(request)
                }
                "qq" -> {
                    // Even when QQ is installed, the handle exists and the text is non-empty, this
                    // branch ends in the not-supported toast, so no text is ever sent to QQ.
                    if (!isQQInstalled()) {
                        WelderexAppUiApi.showToast(R.string.hub_share_qq_not_install)
                        return
                    }

                    val mQQApi = AppResourceBuilder.initQQApi()
                    if (null == mQQApi) {
                        WelderexAppUiApi.showToast(R.string.hub_share_error)
                        return
                    }

                    if (content.isEmpty()) {
                        WelderexAppUiApi.showToast(R.string.hub_share_content_cannot_be_empty)
                        return
                    }

                    // QQ不支持纯文本分享
                    WelderexAppUiApi.showToast(R.string.hub_prompt_not_support)
                }
                "qq_zone" -> {
                    // Same checks and same outcome as the QQ branch: QZone receives no text.
                    if (!isQQInstalled()) {
                        WelderexAppUiApi.showToast(R.string.hub_share_qq_not_install)
                        return
                    }

                    val mQQApi = AppResourceBuilder.initQQApi()
                    if (null == mQQApi) {
                        WelderexAppUiApi.showToast(R.string.hub_share_error)
                        return
                    }

                    if (content.isEmpty()) {
                        WelderexAppUiApi.showToast(R.string.hub_share_content_cannot_be_empty)
                        return
                    }

                    // QZone不支持纯文本分享
                    WelderexAppUiApi.showToast(R.string.hub_prompt_not_support)
                }
                "wechat_moments" -> {
                    if (!isWechatInstalled()) {  // 安卓微信环境是否可用
                        WelderexAppUiApi.showToast(R.string.hub_share_weixin_not_install)
                        return
                    }

                    val mWeChatApi = AppResourceBuilder.initWechatApi()
                    if (null == mWeChatApi) {
                        WelderexAppUiApi.showToast(R.string.hub_share_error)
                        return
                    }

                    if (content.isEmpty()) {
                        WelderexAppUiApi.showToast(R.string.hub_share_content_cannot_be_empty)
                        return
                    }

                    val wxTextObject = WXTextObject()
                    wxTextObject.text = content

                    // 构造WXMediaMessage对象并通过IWXAPI完成分享操作
                    val wxMediaMessage = WXMediaMessage()
                    wxMediaMessage.mediaObject = wxTextObject
                    wxMediaMessage.description = content

                    val request = SendMessageToWX.Req()
                    request.transaction = DaoWechatMomentsApi.createTransactionId("text")
                    request.message = wxMediaMessage
                    request.scene = SendMessageToWX.Req.WXSceneTimeline
                    request.userOpenId = null
                    mWeChatApi.sendReq(request)
                }
                "sina_weibo" -> {
                    // Weibo skips the local checks; DaoWeiboApi.shareText gets the Activity and
                    // the raw text, empty or not.
                    DaoWeiboApi.shareText(context, content)
                }
                else -> WelderexAppUiApi.showToast(R.string.hub_prompt_not_support)
            }
        }

        /**
         * @param shareChannel   分享渠道标识（使用统一的分享渠道标识字符串）
         * @param context        上下文参数
         * @param shareImagePath 图片路径
         */
        fun shareImage(shareChannel: String, context: Activity, shareImagePath: String) {
            // 设置分享的统计标签类型
            val statisticBuilder = AppStatisticBuilder.getInstance()
            // Counted under the same rule as shareText: before any check runs.
            statisticBuilder.addLabel2(AppBaseStatisticLabelConstant.getStatisticLabel(shareChannel))

            // 执行分享操作
            when (shareChannel) {
                "wechat_friends" -> {
                    if (!isWechatInstalled()) {
                        WelderexAppUiApi.showToast(R.string.hub_share_weixin_not_install)
                        return
                    }

                    val mWeChatApi = AppResourceBuilder.initWechatApi()
                    if (null == mWeChatApi) {
                        WelderexAppUiApi.showToast(R.string.hub_share_error)
                        return
                    }

                    // 分享图片资源不存在
                    if (!WelderexAppFileApi.isFileExist(shareImagePath)) {
                        WelderexAppUiApi.showToast(R.string.hub_sharing_failed_picture_exception)
                        return
                    }

                    // BitmapFactory.decodeFile returns null rather than throwing when the file
                    // cannot be decoded, so the Dao can receive null. Exceptions from the share
                    // call are logged under DaoWechatApi.TAG and are not shown to the user.
                    try {
                        DaoWechatApi.shareImage(context, BitmapFactory.decodeFile(shareImagePath))
                    } catch (e: Exception) {
                        WelderexLogApi.exception(DaoWechatApi.TAG, e)
                    }
                }
                "qq" -> {
                    // QQ and QZone take the path unchanged. No installation, SDK-handle or
                    // file-existence check runs for them in this file.
                    DaoQQApi.shareImage(context, shareImagePath)
                }
                "qq_zone" -> {
                    DaoQQZoneApi.shareImage(context, shareImagePath)
                }
                "wechat_moments" -> {
                    if (!isWechatInstalled()) {
                        WelderexAppUiApi.showToast(R.string.hub_share_weixin_not_install)
                        return
                    }

                    val mWeChatApi = AppResourceBuilder.initWechatApi()
                    if (null == mWeChatApi) {
                        WelderexAppUiApi.showToast(R.string.hub_share_error)
                        return
                    }

                    // 分享图片资源不存在
                    if (!WelderexAppFileApi.isFileExist(shareImagePath)) {
                        WelderexAppUiApi.showToast(R.string.hub_sharing_failed_picture_exception)
                        return
                    }

                    try {
                        DaoWechatMomentsApi.shareImage(context, BitmapFactory.decodeFile(shareImagePath))
                    } catch (e: Exception) {
                        WelderexLogApi.exception(DaoWechatMomentsApi.TAG, e)
                    }
                }
                "sina_weibo" -> {
                    // Among the image branches of this overload, Weibo is the one that checks its
                    // own client before decoding.
                    if (!isWeiboInstalled()) {
                        WelderexAppUiApi.showToast(R.string.hub_share_sina_weibo_not_install)
                        return
                    }

                    val mWeiboShareApi = AppResourceBuilder.initWeiboApi()
                    if (null == mWeiboShareApi) {
                        WelderexAppUiApi.showToast(R.string.hub_share_error)
                        return
                    }

                    // 分享图片资源不存在
                    if (!WelderexAppFileApi.isFileExist(shareImagePath)) {
                        WelderexAppUiApi.showToast(R.string.hub_sharing_failed_picture_exception)
                        return
                    }

                    try {
                        // The decoded bitmap is first stored on the shared
                        // DaoWeiboApi.pendingBitmap field and then read back for the call, so the
                        // field keeps the latest image until something else replaces it.
                        DaoWeiboApi.pendingBitmap = BitmapFactory.decodeFile(shareImagePath)
                        DaoWeiboApi.shareImage(context, DaoWeiboApi.pendingBitmap)
                    } catch (e: Exception) {
                        WelderexLogApi.exception(DaoWeiboApi.TAG, e)
                    }
                }
                else -> WelderexAppUiApi.showToast(R.string.hub_prompt_not_support)
            }
        }

        /**
         * 网页分享（图片路径）
         */
        fun shareWebPage(shareChannel: String,
                         context: Activity,
                         title: String,
                         url: String,
                         description: String?,
                         shareImagePath: String? = null) {
            // 设置分享的统计标签类型
            val statisticBuilder = AppStatisticBuilder.getInstance()
            statisticBuilder.addLabel2(AppBaseStatisticLabelConstant.getStatisticLabel(shareChannel))

            // This stays null unless a branch decodes an image file; the WeChat and Weibo branches
            // pass it on even when it is null.
            var shareImageBitmap: Bitmap? = null
            // 执行分享操作
            when (shareChannel) {
                "wechat_friends" -> {
                    // isFileExist accepts the nullable path. A failed decode is swallowed, leaving
                    // the bitmap null, and the Dao call below still runs.
                    if (WelderexAppFileApi.isFileExist(shareImagePath)) { // 分享时传了图片路径
                        try {
                            shareImageBitmap = BitmapFactory.decodeFile(shareImagePath)
                        } catch (e: Exception) {
                        }
                    }
                    DaoWechatApi.shareWebpage(context, title, url, description, shareImageBitmap)
                }
                "qq" -> {
                    // QQ gets the path string unchanged, null included, and no checks run for it
                    // here.
                    DaoQQApi.shareWebpage(context, title, url, description, shareImagePath)
                }
                "qq_zone" -> {
                    // QZone is the one web-page branch that builds its own request: checks first,
                    // then a Bundle handed to the Tencent SDK's shareToQzone.
                    if (!isQQInstalled()) {
                        WelderexAppUiApi.showToast(R.string.hub_share_qq_not_install)
                        return
                    }

                    val tencent = AppResourceBuilder.initQQApi()
                    if (null == tencent) {
                        WelderexAppUiApi.showToast(R.string.hub_share_error)
                        return
                    }

                    // Only the title is required. A null description becomes an empty summary.
                    if (title.isEmpty()) {
                        WelderexAppUiApi.showToast(R.string.hub_share_content_cannot_be_empty)
                        return
                    }

                    val bundle = Bundle()
                    bundle.putInt("req_type", 1)
                    bundle.putString("title", title)
                    bundle.putString("summary", description ?: "")
                    bundle.putString("targetUrl", url)
                    if (!shareImagePath.isNullOrEmpty() && !shareImagePath.contains("android_asset")) {  // 1、分享时传了图片路径
                        bundle.putString("imageUrl", shareImagePath)
                    } else {  // 2、分享时未传图片路径或为本地资源
                        // The preference stored under "0024" (default 0) is read through the
                        // delegate and used as the resource id of the fallback thumbnail.
                        val preference: Int by AppSharedPreferenceApi("0024", 0)
                        val applicationThumb = BitmapFactory.decodeResource(AppBaseApplication.getInstance().resources, (preference as Number).toInt())
                        // 文件保存路径
                        val sharePicturePath = WelderexAppFileApi.getFileStoragePath("image/") + "share_picture.png"  // 文件路径拼接
                        // The fallback image is written to image/share_picture.png in app file
                        // storage. The bitmap overloads use the same file, so each call replaces
                        // the previous picture.
                        AppBitmapApi.saveBitmap(applicationThumb, sharePicturePath)  // 本地存储，生成文件

                        bundle.putString("imageUrl", sharePicturePath)
                    }
                    bundle.putString("appName", AppBaseApplication.getInstance().getString(R.string.app_name))
                    bundle.putInt("cflag", 1)  // 自动打开QZone标记

                    // The share result is delivered to the shared
                    // DaoQQZoneApi.tencentShareCallback.
                    tencent.shareToQzone(context, bundle, DaoQQZoneApi.tencentShareCallback)
                }
                "wechat_moments" -> {
                    if (WelderexAppFileApi.isFileExist(shareImagePath)) { // 分享时传了图片路径
                        try {
                            shareImageBitmap = BitmapFactory.decodeFile(shareImagePath)
                        } catch (e: Exception) {
                        }
                    }
                    DaoWechatMomentsApi.shareWebPage(context, title, url, description, shareImageBitmap)
                }
                "sina_weibo" -> {
                    if (WelderexAppFileApi.isFileExist(shareImagePath)) { // 分享时传了图片路径
                        try {
                            shareImageBitmap = BitmapFactory.decodeFile(shareImagePath)
                        } catch (e: Exception) {
                        }
                    }
                    // The Weibo Dao takes a non-null description, so null becomes an empty string.
                    DaoWeiboApi.shareWebPage(context, title, url, description ?: "", shareImageBitmap)
                }
                else -> WelderexAppUiApi.showToast(R.string.hub_prompt_not_support)
            }
        }

        /**
         * @param shareChannel 分享渠道标识（使用统一的分享渠道标识字符串）
         * @param context      上下文参数
         * @param shareBitmap  分享图片
         */
        fun shareImage(shareChannel: String, context: Activity, shareBitmap: Bitmap?) {
            // 设置分享的统计标签类型
            val statisticBuilder = AppStatisticBuilder.getInstance()
            statisticBuilder.addLabel2(AppBaseStatisticLabelConstant.getStatisticLabel(shareChannel))

            // This overload uses the caller's bitmap as given. WeChat, Moments and Weibo receive
            // it directly, null included. QQ and QZone reject null, then save the bitmap to a
            // file, since their Dao calls take a path.
            when (shareChannel) {
                "wechat_friends" -> {
                    DaoWechatApi.shareImage(context, shareBitmap)
                }
                "qq" -> {
                    if (null == shareBitmap) {
                        WelderexAppUiApi.showToast(R.string.hub_sharing_failed_picture_exception)
                        return
                    }
                    // 文件保存路径
                    val sharePicturePath = WelderexAppFileApi.getFileStoragePath("image/") + "share_picture.png"  // 文件路径拼接
                    // The file is rewritten on every QQ or QZone bitmap share and then passed by
                    // path, so its content is always the latest bitmap saved.
                    AppBitmapApi.saveBitmap(shareBitmap, sharePicturePath)  // 本地存储，生成文件

                    DaoQQApi.shareImage(context, sharePicturePath)
                }
                "qq_zone" -> {
                    if (null == shareBitmap) {
                        WelderexAppUiApi.showToast(R.string.hub_sharing_failed_picture_exception)
                        return
                    }
                    // 文件保存路径
                    val sharePicturePath = WelderexAppFileApi.getFileStoragePath("image/") + "share_picture.png"  // 文件路径拼接
                    AppBitmapApi.saveBitmap(shareBitmap, sharePicturePath)  // 本地存储，生成文件

                    DaoQQZoneApi.shareImage(context, sharePicturePath)
                }
                "wechat_moments" -> {
                    DaoWechatMomentsApi.shareImage(context, shareBitmap)
                }
                "sina_weibo" -> {
                    DaoWeiboApi.shareImage(context, shareBitmap)
                }
                else -> WelderexAppUiApi.showToast(R.string.hub_prompt_not_support)
            }
        }

        /**
         * 网页分享（缩略图）
         */
        fun shareWebPage(shareChannel: String, context: Activity, title: String, url: String, description: String?, thumbBitmap: Bitmap?) {
            // 设置分享的统计标签类型
            val statisticBuilder = AppStatisticBuilder.getInstance()
            statisticBuilder.addLabel2(AppBaseStatisticLabelConstant.getStatisticLabel(shareChannel))

            // The parameter is copied to a var so the QQ branches can substitute the fallback
            // thumbnail when none was passed.
            var shareImageBitmap = thumbBitmap
            // 执行分享操作
            when (shareChannel) {
                "wechat_friends" -> {
                    DaoWechatApi.shareWebpage(context, title, url, description, shareImageBitmap)
                }
                "qq" -> {
                    // The QQ and QZone branches here run the same checks (client installed, SDK
                    // handle, non-empty title). Both then call DaoQQApi.shareWebpage with the
                    // saved thumbnail path.
                    if (!isQQInstalled()) {
                        WelderexAppUiApi.showToast(R.string.hub_share_qq_not_install)
                        return
                    }

                    val mQQApi = AppResourceBuilder.initQQApi()
                    if (null == mQQApi) {
                        WelderexAppUiApi.showToast(R.string.hub_share_error)
                        return
                    }

                    if (title.isEmpty()) {
                        WelderexAppUiApi.showToast(R.string.hub_share_content_cannot_be_empty)
                        return
                    }

                    // When no thumbnail was passed, the code decodes the resource whose id is
                    // stored under "0024" (default 0).
                    if (null == shareImageBitmap) {
                        val preference: Int by AppSharedPreferenceApi("0024", 0)
                        shareImageBitmap = BitmapFactory.decodeResource(AppBaseApplication.getInstance().resources, (preference as Number).toInt())
                    }
                    // 文件保存路径
                    val sharePicturePath = WelderexAppFileApi.getFileStoragePath("image/") + "share_picture.png"  // 文件路径拼接
                    // If both the given and the fallback bitmaps are null, nothing is written, and
                    // the Dao receives whatever file already sits at that path.
                    if (null != shareImageBitmap) {
                        AppBitmapApi.saveBitmap(shareImageBitmap, sharePicturePath)  // 本地存储，生成文件
                    }

                    DaoQQApi.shareWebpage(context, title, url, description, sharePicturePath)
                }
                "qq_zone" -> {
                    if (!isQQInstalled()) {
                        WelderexAppUiApi.showToast(R.string.hub_share_qq_not_install)
                        return
                    }

                    val mQQApi = AppResourceBuilder.initQQApi()
                    if (null == mQQApi) {
                        WelderexAppUiApi.showToast(R.string.hub_share_error)
                        return
                    }

                    if (title.isEmpty()) {
                        WelderexAppUiApi.showToast(R.string.hub_share_content_cannot_be_empty)
                        return
                    }

                    // Same fallback as the QQ branch, with the same preference key and default.
                    if (null == shareImageBitmap) {
                        val preference: Int by AppSharedPreferenceApi("0024", 0)
                        shareImageBitmap = BitmapFactory.decodeResource(AppBaseApplication.getInstance().resources, (preference as Number).toInt())
                    }
                    // 文件保存路径
                    val sharePicturePath = WelderexAppFileApi.getFileStoragePath("image/") + "share_picture.png"  // 文件路径拼接
                    if (null != shareImageBitmap) {
                        AppBitmapApi.saveBitmap(shareImageBitmap, sharePicturePath)  // 本地存储，生成文件
                    }

                    DaoQQApi.shareWebpage(context, title, url, description, sharePicturePath)
                }
                "wechat_moments" -> {
                    DaoWechatMomentsApi.shareWebPage(context, title, url, description, shareImageBitmap)
                }
                "sina_weibo" -> {
                    DaoWeiboApi.shareWebPage(context, title, url, description ?: "", shareImageBitmap)
                }
                else -> WelderexAppUiApi.showToast(R.string.hub_prompt_not_support)
            }
        }

        /**
         * Returns false on each failed guard, and otherwise the SDK's sendReq result. Unlike the
         * share methods it records no statistics label. Title and description must both be
         * non-empty, while shareUrl and path may be null.
         */
        fun shareToMiniProgram(shareUrl: String?, title: String?, description: String?, thumbBitmap: Bitmap?,
                               appletId: String, path: String?, miniProgramType: String?): Boolean {
            if (!isWechatInstalled()) {
                WelderexAppUiApi.showToast(R.string.hub_share_weixin_not_install)
                return false
            }

            val mWeChatApi = AppResourceBuilder.initWechatApi()
            if (null == mWeChatApi) {
                WelderexAppUiApi.showToast(R.string.hub_share_error)
                return false
            }

            if (title.isNullOrEmpty() || description.isNullOrEmpty()) {
                WelderexAppUiApi.showToast(R.string.hub_share_content_cannot_be_empty)
                return false
            }

            val wxMiniProgramObject = WXMiniProgramObject()
            wxMiniProgramObject.webpageUrl = shareUrl // 兼容低版本的网页链接
            wxMiniProgramObject.userName = appletId  // 小程序原始id
            wxMiniProgramObject.path = path       // 小程序页面路径
            // Matching is exact and case-sensitive. "release" maps to release; "beta" and
            // "preview" map to preview; "test", "debug", any other string such as "Release", and
            // null all map to the test type.
            if (null != miniProgramType) {
                when (miniProgramType) {
                    "release" -> wxMiniProgramObject.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
                    "beta" -> wxMiniProgramObject.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW
                    "preview" -> wxMiniProgramObject.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW
                    "test" -> wxMiniProgramObject.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_TEST
                    "debug" -> wxMiniProgramObject.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_TEST
                    else -> wxMiniProgramObject.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_TEST
                }
            } else {
                wxMiniProgramObject.miniprogramType = WXMiniProgramObject.MINIPROGRAM_TYPE_TEST
            }

            val wxMediaMessage = WXMediaMessage(wxMiniProgramObject)
            wxMediaMessage.title = title                // 小程序消息title
            wxMediaMessage.description = description    // 小程序消息description
            // 小程序消息thumbData
            try {
                // A null thumbnail falls back to the resource id stored under "0024". Only
                // IOException is caught; it is logged under DaoWechatApi.TAG, and the request is
                // still built and sent.
                if (null == thumbBitmap) {
                    val preference: Int by AppSharedPreferenceApi("0024", 0)
                    wxMediaMessage.setThumbImage(BitmapFactory.decodeResource(AppBaseApplication.getInstance().resources, (preference as Number).toInt()))
                } else {
                    wxMediaMessage.setThumbImage(thumbBitmap)
                }
            } catch (e: IOException) {
                WelderexLogApi.exception(DaoWechatApi.TAG, e)
            }

            val request = SendMessageToWX.Req()
            // Uses the DaoWechatApi transaction builder with the "miniProgram" tag, so responses
            // can be told apart from text shares.
            request.transaction = DaoWechatApi.createTransactionId("miniProgram")
            request.message = wxMediaMessage                // 用WXMediaMessage对象构建请求
            request.scene = SendMessageToWX.Req.WXSceneSession    // 发送的目标场景：会话
            return mWeChatApi.sendReq(request)
        }

        /**
         * 判断手机端QQ平台客户端是否安装
         */
        fun isQQInstalled(): Boolean {
            // Installation is judged by package name through WelderexAppMarketApi; the same check
            // with other package names serves Weibo and WeChat below.
            return WelderexAppMarketApi.isOtherAppInstalled("com.tencent.mobileqq")
        }

        /**
         * 判断手机端微博平台客户端是否安装
         */
        fun isWeiboInstalled(): Boolean {
            return WelderexAppMarketApi.isOtherAppInstalled("com.sina.weibo")
        }

        /**
         * 判断手机端微信环境是否安装
         */
        fun isWechatInstalled(): Boolean {
            return WelderexAppMarketApi.isOtherAppInstalled("com.tencent.mm")
        }

        /**
         * @param shareChannel    分享渠道标识（使用统一的分享渠道标识字符串）
         * @return 状态
         */
        fun isShareChannelAvailable(shareChannel: String): Boolean {
            // Reports only whether AppResourceBuilder yields an SDK handle for the channel's
            // platform; it does not check whether the client app is installed. Unknown identifiers
            // give false.
            when (shareChannel) {
                "wechat_friends" -> return AppResourceBuilder.initWechatApi() != null
                "wechat_moments" -> return AppResourceBuilder.initWechatApi() != null
                "qq" -> return AppResourceBuilder.initQQApi() != null
                "qq_zone" -> return AppResourceBuilder.initQQApi() != null
                "sina_weibo" -> return AppResourceBuilder.initWeiboApi() != null
                else -> return false
            }
        }

        /**
         * 打开微信小程序
         * @param appletId        小程序原始id
         * @param path            小程序页面路径
         * @param miniProgramType 小程序分类
         */
        fun openApplets(appletId: String, path: String?, miniProgramType: String?): Boolean {
            // Only this failure is counted: the label is appletId with the "app_05_" prefix, added
            // through addPrefixedLabel.
            if (!isWechatInstalled()) {
                WelderexAppUiApi.showToast(R.string.hub_share_weixin_not_install)

                // 统计数据
                val statisticBuilder = AppStatisticBuilder.getInstance()
                statisticBuilder.addPrefixedLabel(appletId, "app_05_")
                return false
            }

            val mWeChatApi = AppResourceBuilder.initWechatApi()
            if (null == mWeChatApi) {
                WelderexAppUiApi.showToast(R.string.hub_share_error)
                return false
            }

            val request = WXLaunchMiniProgram.Req()
            request.userName = appletId  // 填小程序原始id
            request.path = path                    // 小程序页面路径
            // Uses the same exact-match mapping as shareToMiniProgram, with the
            // WXLaunchMiniProgram.Req constants; for example null or "debug" both give the test
            // type.
            if (null != miniProgramType) {
                when (miniProgramType) {
                    "release" -> request.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                    "beta" -> request.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW
                    "preview" -> request.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW
                    "test" -> request.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST
                    "debug" -> request.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST
                    else -> request.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST
                }
            } else {
                request.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST
            }
            // Returns the Boolean from sendReq unchanged.
            return mWeChatApi.sendReq(request)
        }

        /**
         * 打开微信客服会话
         */
        fun openCustomerSession(): Boolean {
            // When WeChat is missing, the "app_06" label is recorded before returning false. A
            // missing SDK handle shows hub_open_wx_error, not the share-error toast used by the
            // share methods.
            if (!isWechatInstalled()) {
                WelderexAppUiApi.showToast(R.string.hub_share_weixin_not_install)

                // 统计数据
                val statisticBuilder = AppStatisticBuilder.getInstance()
                statisticBuilder.addLabel2("app_06")
                return false
            }

            val mWeChatApi = AppResourceBuilder.initWechatApi()
            if (null == mWeChatApi) {
                WelderexAppUiApi.showToast(R.string.hub_open_wx_error)
                return false
            }

            // 微信版本是否支持客服会话功能
            val supportFlag = (mWeChatApi.wxAppSupportAPI >= 671090490)
            // The API level reported by the installed WeChat must reach the threshold above.
            // Otherwise the version-too-low toast is shown and false is returned.
            if (supportFlag) {
                // The corp id and the customer-service URL come from the preferences "006780" and
                // "006781"; the defaults apply when nothing is stored.
                val preCorpId: String by AppSharedPreferenceApi("006780", "CORP_ID_PLACEHOLDER")
                val preKfid: String by AppSharedPreferenceApi("006781", "https://work.weixin.qq.com/kfid/KFID_PLACEHOLDER")

                val request = WXOpenCustomerServiceChat.Req()
                // The delegated reads are already typed String, so these casts leave the values
                // unchanged.
                request.corpId = preCorpId as String
                request.url = preKfid as String
                return mWeChatApi.sendReq(request)
            }

            WelderexAppUiApi.showToast(R.string.hub_open_wx_error_version_low)
            return false
        }

        /**
         * 把64进制的短秒时间还原成10进制时间戳
         * 每一位64进制字符对应6个二进制位，直接累计计算
         */
        fun decodeShareTs(decompStr: String): Long {
            // An empty string skips the loop and decodes to 0.
            var ts: Long = 0
            // The string is read right to left: the last character is digit position 0, the one
            // before it position 1, and so on. Each character's index in digitsShare is its value.
            for (i in decompStr.length - 1 downTo 0) {
                for (j in 0..AppShareApi.digitsShare.size - 1) {  // 64进制字符在表中的下标即其数值
                    if (decompStr[i] == AppShareApi.digitsShare[j]) {
                        // shl is an infix function and binds more loosely than *, so this is j shl
                        // (6 * position). Example: two characters at table indices 1 and 36 give
                        // (1 shl 6) + (36 shl 0) = 64 + 36 = 100.
                        ts += j.toLong() shl 6 * (decompStr.length - 1 - i)
                    }
                }
            }
            return ts
        }

        /**
         * 把时间戳压缩成短秒时间
         *
         * @param tenHexNumber 用于转换的数字（使用标准的10进制参数）
         * @return 使用64进制的短秒时间
         */
        fun encodeShareTs(tenHexNumber: Long): String {
            // 64进制每一位对应6个二进制位，直接按6位移位即可
            var number = tenHexNumber
            // Digits fill buf from the end backwards, so i ends at the first used slot. Sixty-four
            // slots are more than any Long needs.
            var i = 64
            val buf = CharArray(64)
            // The do-while emits at least one digit, so 0 encodes to digitsShare[0] alone.
            do {
                // The low 6 bits give the digit value. Example: 100 and 63 = 36, then 100 ushr 6 =
                // 1 gives digit 1 and the loop stops at 0. The result is digitsShare[1] followed
                // by digitsShare[36], which decodeShareTs turns back into 100.
                buf[--i] = AppShareApi.digitsShare[(number and 0x3F).toInt()]
                // ushr shifts in zeros, so a negative Long is treated as unsigned 64 bits and the
                // loop ends after 11 digits (64 bits taken 6 at a time).
                number = number ushr 6
            } while (number != 0L)
            // Only the used tail of buf, from i to the end, is copied into the result.
            return String(buf, i, 64 - i)
        }

    }

}
