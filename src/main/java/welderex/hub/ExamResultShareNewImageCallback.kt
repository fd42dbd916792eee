/*
 * Receives the rendered share image, stores it on the activity and logs its size. It then shares
 * the image to the channel that shareChannel selects and makes the bottom buttons visible.
 */
package welderex.hub

import android.graphics.Bitmap
import android.view.View
import cn.telleto.android.digitize.databinding.ActivityReviewResultNewBinding
import cn.telleto.android.digitize.module.lesson.ui.ExamResultShareNewActivity
import com.welderex.framework.api.WelderexAppShareApi
import com.welderex.log.api.WelderexLogApi

class ExamResultShareNewImageCallback(
    private val activity: ExamResultShareNewActivity,
    private val shareChannel: String,
) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        activity.shareBitmap = bitmap
        activity.shareBitmapCopy = bitmap
        WelderexLogApi.error(
            activity.TAG,
            "share image width : ${activity.shareBitmapCopy?.width} height: ${activity.shareBitmapCopy?.height}"
        )
        // Maps the channel code to a share target name, for example "1" to wechat_friends; an
        // unknown code gives null.
        val data = when (shareChannel) {
            "1" -> "wechat_friends"
            "0" -> "wechat_moments"
            "3" -> "qq"
            "2" -> "qq_zone"
            "4" -> "sina_weibo"
            else -> null
        }
        // With no target the image is not shared, but the buttons are still shown.
        if (!data.isNullOrEmpty()) {
            WelderexAppShareApi.shareImage(data, activity, activity.shareBitmapCopy)
        }
        (activity.dataBinding as ActivityReviewResultNewBinding).llBottomBtns.visibility = View.VISIBLE
    }
}
