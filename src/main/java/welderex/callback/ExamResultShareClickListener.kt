/*
 * Mode 0 closes the exam result share screen with its shared-element transition. Any other mode
 * builds the share picture once and then opens the share dialog. On the first share click, the
 * code draws a QR code for the share page into the result card and captures the card view as a
 * bitmap. It then writes the bitmap to a PNG in the image directory, hides the result header views
 * and shows the capture in an image view sized to the screen. isReady gates this preparation and
 * is set in finally, so a failed attempt is not repeated on later clicks.
 */
package welderex.callback

import android.content.res.Configuration
import android.view.View
import cn.telleto.android.digitize.module.lesson.ui.ExamResultShareActivity
import cn.telleto.android.digitize.repo.io.FileStorageApi
import cn.telleto.android.digitize.repo.share.ShareApi
import cn.telleto.android.digitize.repo.system.BitmapApi
import cn.telleto.android.digitize.utils.ScreenUtils
import com.welderex.log.api.WelderexLogApi

class ExamResultShareClickListener(private val activity: (ExamResultShareActivity), private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                activity.supportFinishAfterTransition()
            }
            else -> {
                if (!activity.isReady) {
                    try {
                        val qrCode = ShareApi.buildSharePageUri("3", activity.defaultShareChannel)
                        val imagePath = FileStorageApi.getImageDir() + "share_picture.png"
                        // Removes any picture left by an earlier share, so the new capture
                        // replaces it.
                        FileStorageApi.deleteFiles(imagePath)

                        // 1. 二维码
                        activity.qrBitmap = BitmapApi.createQrCode(qrCode, 140, 140, 4)
                        activity.dataBinding.includeResultContent.ivReviewQR?.setImageBitmap(activity.qrBitmap)
                        // The QR row is made visible before the capture below, so it appears in
                        // the saved picture.
                        activity.dataBinding.includeResultContent.llReviewResultQr.visibility = View.VISIBLE

                        // 2. 截屏
                        activity.captureBitmap = BitmapApi.captureViewBitmap(activity.dataBinding.cvShareContent)
                        WelderexLogApi.error(activity.tag, "share image width : ${activity.shareBitmap?.width} height: ${activity.shareBitmap?.height}")
                        BitmapApi.saveBitmapToFile(activity.captureBitmap, imagePath)
                        // These views are hidden only after the capture has been taken and saved,
                        // so the saved picture is not affected.
                        activity.dataBinding.includeResultContent.tvResultTitle.visibility = View.GONE
                        activity.dataBinding.includeResultContent.ivResultIcon.visibility = View.GONE
                        activity.dataBinding.includeResultContent.tvResultSubtitle.visibility = View.GONE
                        activity.dataBinding.includeResultContent.linearLayout.visibility = View.GONE
                        activity.dataBinding.includeResultContent.cardView2.visibility = View.GONE

                        val layoutParams = activity.dataBinding.includeResultContent.ivReviewShareImage.layoutParams
                        val screenWidth = ScreenUtils.getScreenWidth(activity)
                        val screenHeight = ScreenUtils.getScreenHeight(activity)

                        // On a screen wider than it is tall, the width is 4/5 of the screen width.
                        // For example, a 2000x1200 landscape screen gives 1600x960, while a
                        // portrait configuration uses the screen width as the height. Otherwise
                        // the image takes the full width and 4/5 of the height; for example,
                        // 1080x2400 gives 1080x1920.
                        if (screenHeight < screenWidth) {
                            val ratio = 4
                            layoutParams.width = screenWidth * ratio / 5
                            if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                layoutParams.height = screenHeight * ratio / 5
                            } else {
                                layoutParams.height = screenWidth
                            }
                            activity.dataBinding.includeResultContent.ivReviewShareImage.layoutParams = layoutParams
                        } else {
                            layoutParams.width = screenWidth
                            layoutParams.height = screenHeight * 4 / 5
                            activity.dataBinding.includeResultContent.ivReviewShareImage.layoutParams = layoutParams
                        }
                        activity.dataBinding.includeResultContent.ivReviewShareImage.visibility = View.VISIBLE
                        activity.dataBinding.includeResultContent.ivReviewShareImage.setImageBitmap(activity.captureBitmap)
                        activity.imagePath = imagePath
                    } catch (e: Exception) {
                        WelderexLogApi.exception(activity.tag, e)
                    } finally {
                        activity.isReady = true
                    }
                }

                if (activity.imagePath == null) {
                    activity.shareDialog?.show()
                } else {
                    activity.shareDialog?.show()
                }
            }
        }
    }
}
