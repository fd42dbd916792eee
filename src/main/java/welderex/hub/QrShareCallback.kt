/*
 * Handles a share-channel choice by building a share URL for that channel and deleting any old
 * share_picture.png under the root path. It then encodes the URL as a QR bitmap stored in the
 * activity's posterBitmap. The bitmap is shown in the result layout while the bottom buttons are
 * hidden, and ReadingResultShareCoroutine is started in the activity's lifecycle scope. An
 * exception is logged, but steps already done are not undone.
 */
package welderex.hub

import android.view.View
import androidx.lifecycle.lifecycleScope
import cn.telleto.android.digitize.databinding.ActivityReadingResultBinding
import cn.telleto.android.digitize.module.lesson.popup.ShareChannelBottomDialog
import cn.telleto.android.digitize.module.reader.ui.ReadingResultShareActivity
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.launch

class QrShareCallback(private val activity: ReadingResultShareActivity) :
    ShareChannelBottomDialog.OnChannelSelectedListener {
    override fun onChannelSelected(type: String) {
        val modeStr = type
        activity.apply {
            try {
                // 获取二维码
                val uri =
                    ShareUrlBuilder.build("", modeStr, emptyValue)
                JsonAssetLoader.deleteFile(
                    JsonAssetLoader.rootPath() + "share_picture.png",
                )
                posterBitmap = BitmapCaptureHelper.Utils.encodeQrCode(uri, 140, 140, 4)
                // The cast throws if dataBinding is another binding type, and that exception is
                // logged by the catch below.
                with(dataBinding as ActivityReadingResultBinding) {
                    layoutResultContent.ivReviewQR.setImageBitmap(posterBitmap)
                    llBottomBtns.visibility = View.GONE
                    layoutResultContent.llReviewResultQr.visibility = View.VISIBLE
                    // launch returns before the coroutine body runs, so failures inside
                    // ReadingResultShareCoroutine are not caught by this try.
                    lifecycleScope.launch {
                        ReadingResultShareCoroutine(
                            this@with,
                            activity,
                            modeStr
                        )
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag, e)
            }
        }
    }
}
