/*
 * When the user picks a share channel, builds a share URL for that platform and renders it as a QR
 * code into the exam result layout. It then captures the share card and passes the image to
 * ShareImageCallback with the same platform. Any exception is logged under the activity's TAG, and
 * no capture is started.
 */
package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.lesson.popup.ShareChannelBottomDialog
import cn.telleto.android.digitize.module.lesson.ui.ExamResultShareActivity
import com.welderex.log.api.WelderexLogApi

class ExamSharePictureListener(private val activity: ExamResultShareActivity):ShareChannelBottomDialog.OnChannelSelectedListener  {

    override fun onChannelSelected(sharePlatform: String) {
        with(activity) {
            try {
                val shareUrl =
                    ShareUrlBuilder.buildShareUriDefaultTime("", sharePlatform, defaultValue)
                // The output path is set before capturing, so the callback can pick up this file
                // name.
                JsonAssetLoader.path = "${JsonAssetLoader.directory}share_picture.png"
                qrBitmap = BitmapCaptureHelper.Utils.encodeQrCode(shareUrl, 140, 140, 4)
                // The QR bitmap is set and made visible before captureWindow is called, so the
                // captured view already shows it.
                dataBinding.includeResultContent.apply {
                    ivReviewQR?.setImageBitmap(qrBitmap)
                    llReviewResultQr.visibility = View.VISIBLE
                }
                BitmapCaptureHelper.Utils.captureWindow(
                    window,
                    dataBinding.cvShareContent,
                    ShareImageCallback(this, sharePlatform)
                )

            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            } finally {

            }

        }

    }



}
