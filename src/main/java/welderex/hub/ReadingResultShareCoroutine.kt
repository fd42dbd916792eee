/*
 * Shows the QR code on the result layout, captures the share card as a bitmap, and shares it to
 * the channel chosen by shareType. It then reveals the bottom buttons.
 */
package welderex.hub

import android.view.View
import cn.telleto.android.digitize.databinding.ActivityReadingResultBinding
import cn.telleto.android.digitize.module.reader.ui.ReadingResultShareActivity
import com.welderex.framework.api.WelderexAppShareApi
import kotlinx.coroutines.delay

suspend fun readingResultShareCoroutine(
        binding: ActivityReadingResultBinding,
        activity: ReadingResultShareActivity,
        shareType: String
    ) {

        // 展示底部二维码
        delay(100)
        binding.layoutResultContent.llReviewResultQr.visibility = View.VISIBLE
        binding.layoutResultContent.ivReviewQR.setImageBitmap(activity.posterBitmap)
        // Waits another 100 ms after the QR is shown before the card is captured.
        delay(100)
        ImageCapture.captureWindow(activity.window, binding.cvShareContent) { bitmap ->
            activity.shareBitmap = bitmap 
            // Codes "0" to "4" map to channel names; any other string, such as "5", gives null and
            // skips sharing.
            val shareChannel = when (shareType) {
                    "0" -> "wechat_moments"
                    "1" -> "wechat_friends"
                    "2" -> "qq_zone"
                    "3" -> "qq"
                    "4" -> "sina_weibo"
                    else -> null
                }
                
            if (!shareChannel.isNullOrEmpty()) {
                WelderexAppShareApi.shareImage(shareChannel, activity, activity.shareBitmap)
            } 
            // The bottom buttons are shown whether or not a share was started.
            binding.llBottomBtns.visibility = View.VISIBLE
        }
    }
