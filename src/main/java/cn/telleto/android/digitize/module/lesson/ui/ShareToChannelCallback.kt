/*
 * Receives the Bitmap that ShareApi produces and stores it on the activity. It maps the channel
 * code to a platform name, shares the image there, and then shows the bottom buttons again.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.graphics.Bitmap
import android.view.View
import com.welderex.framework.api.WelderexAppShareApi
import com.welderex.log.api.WelderexLogApi

class ShareToChannelCallback(
    private val activity: ExamResultShareNewActivity,
    private val shareChannel:String
) : Function1<Bitmap?, Unit> {
    override operator fun invoke(bitmap: Bitmap?) {
        activity.imageBitmap = bitmap
        activity.shareBitmap = bitmap
        WelderexLogApi.error(activity.tag,"share image width : ${activity.shareBitmap?.width} height: ${activity.shareBitmap?.height}")

        // Codes "0" to "4" map to a platform name; any other code gives null, so nothing is shared
        // but the buttons still return.
        val channel = when (shareChannel) {
            "0" -> "wechat_moments"
            "1" -> "wechat_friends"
            "2" -> "qq_zone"
            "3" -> "qq"
            "4" -> "sina_weibo"
            else -> null
        }
        if (!channel.isNullOrEmpty())
            WelderexAppShareApi.shareImage(channel,activity,activity.shareBitmap)
        activity.dataBinding.llBottomBtns.visibility = View.VISIBLE
    }
}
