/*
 * Receives a captured bitmap and stores it on the activity. It then shares the bitmap through the
 * platform chosen by its code.
 */
package welderex.hub

import android.graphics.Bitmap
import cn.telleto.android.digitize.module.lesson.ui.ExamResultShareActivity
import com.welderex.framework.api.WelderexAppShareApi

/**
 * 截图回调.
 */
class ShareImageCallback(private val activity: ExamResultShareActivity, private val platform: String) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        // The bitmap is stored first, so the activity keeps it even when no share follows.
        activity.shareBitmap = bitmap
        activity.posterBitmap = bitmap

        // Codes "0" to "4" map to share types. Any other code yields null, and no share call is
        // made.
        val type = when (platform) {
            "0" -> "wechat_moments"
            "1" -> "wechat_friends"
            "2" -> "qq_zone"
            "3" -> "qq"
            "4" -> "sina_weibo"
            else -> null
        }

        if (!type.isNullOrEmpty()) {
            WelderexAppShareApi.shareImage(type,activity,activity.posterBitmap)
        }
    }
}
