/*
 * Boolean activity-result callback for OcrRecognitionActivity: with kind 0 a true result starts
 * takePhoto, and with any other kind a true result decodes the image at photoUri and shows it in
 * the zoom image view. A false result does nothing in either case.
 */
package welderex.callback

import android.graphics.ImageDecoder
import androidx.activity.result.ActivityResultCallback
import com.welderex.lib.ocr.OcrRecognitionActivity
import java.io.IOException

class OcrActivityResultCallback(
        private val activity: OcrRecognitionActivity,
        private val kind: Int
) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(b: Boolean) {
        val c = activity
        when(kind) {
            0 -> {
                if (b) {
                    c.takePhoto()
                }
            }
            else -> {
                if (b) {
                    val y = c.photoUri
                    if (y != null) {
                        try {
                            // ImageDecoder exists from API level 28; a null photoUri skips
                            // decoding, and an IOException leaves the previous image in place.
                            val source = ImageDecoder.createSource(c.contentResolver, y)
                            val bitmap = ImageDecoder.decodeBitmap(source)
                            c.mDataBinding.zoomImageView.setImageBitmap(bitmap)
                        } catch (e: IOException) {
                            // an unreadable photo is simply not shown
                        }

                    }
                }
            }
        }
    }
}
