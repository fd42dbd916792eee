/*
 * Bitmap utilities that render a string as a QR code bitmap, read an image's EXIF rotation, rotate
 * a bitmap and save one as PNG. All functions sit in the nested ImageUtils object as JVM static
 * methods and share the outer object's lazily computed tag for logging. readExifRotation returns
 * degrees in the form that rotateBitmap takes as its angle.
 */
package welderex.hub

import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import com.welderex.log.api.WelderexLogApi
import java.io.FileOutputStream
import java.io.IOException

object ImageHelper {

    /**
     * Computed once, on first use, as the simple class name and used as the log tag.
     */
    private val TAG by lazy {
        ImageHelper::class.java.simpleName
    }

    object ImageUtils {
        @JvmStatic
        fun getTAG(): String {
            return TAG
        }

        /**
         * Returns null for a null url or when encoding fails; failures are logged, not thrown.
         */
        @JvmStatic
        fun createQrBitmap(url: String?, width: Int, height: Int, version: Int): Bitmap? {
            var bitmap: Bitmap? = null
            if (url == null) {
                return null
            }
            val writer = FormatDispatchWriter()
            try {
                // Hints request the given QR version, error correction level M and a margin of 1.
                val hints = HashMap<EncodeHintKey, Any>()
                hints[EncodeHintKey.QR_VERSION] = version
                hints[EncodeHintKey.ERROR_CORRECTION] = ErrorCorrectionLevel.M
                hints[EncodeHintKey.MARGIN] = 1
                // The bitmap is sized from the grid's own dimensions, not from the requested width
                // and height.
                val bitMatrix: BitGrid = writer.execute(url, EncodeFormat.QR_CODE, width, height, hints)
                val scaledWidth: Int = bitMatrix.width
                val scaledHeight: Int = bitMatrix.height
                // Row-major layout: cell (x, y) lands at index y * width + x, so (3, 2) in a
                // 10-wide grid is index 23.
                val pixels = IntArray(scaledWidth * scaledHeight)
                for (y in 0 until scaledHeight) {
                    for (x in 0 until scaledWidth) {
                        // Set cells get one fixed color value and clear cells the other.
                        pixels[(y * scaledWidth) + x] = if (bitMatrix.get(x, y)) {
                            -16777216
                        } else {
                            -1
                        }
                    }
                }
                val qrBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888)
                // The stride equals the width because rows are packed with no padding.
                qrBitmap.setPixels(pixels, 0, scaledWidth, 0, 0, scaledWidth, scaledHeight)
                bitmap = qrBitmap
            } catch (e: Exception) {
                WelderexLogApi.exception(getTAG(), e)
            }
            return bitmap
        }

        /**
         * Maps EXIF orientation values 3, 6 and 8 to 180, 90 and 270 degrees; any other value, a
         * null path or an IOException while reading gives 0.
         */
        @JvmStatic
        fun readExifRotation(imagePath: String?): Int {
            if (imagePath == null) {
                return 0
            }
            var rotation = 0
            try {
                when (ExifInterface(imagePath)
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                    3 -> rotation = 180
                    6 -> rotation = 90
                    8 -> rotation = 270
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return rotation
        }

        /**
         * Returns a rotated copy and recycles the input when a different bitmap was produced, so
         * callers must not use the input afterwards; a null input gives null.
         */
        @JvmStatic
        fun rotateBitmap(bitmap: Bitmap?, rotationAngle: Int): Bitmap? {
            if (bitmap == null) {
                return null
            }
            val matrix = Matrix()
            matrix.postRotate(rotationAngle.toFloat())
            val rotatedBitmap =
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true)
            // createBitmap can return the source itself, e.g. for a 0 degree rotation, and that
            // instance must stay usable.
            if (rotatedBitmap !== bitmap && !bitmap.isRecycled()) {
                bitmap.recycle()
            }
            return rotatedBitmap
        }

        /**
         * Returns false for a null or recycled bitmap or on IOException, and otherwise the result
         * of compress.
         */
        @JvmStatic
        fun saveBitmapAsPng(bitmap: Bitmap?, imagePath: String): Boolean {
            if (bitmap == null || bitmap.isRecycled()) {
                return false
            }
            return try {
                val fos = FileOutputStream(imagePath)
                // PNG is lossless, so the quality value 80 does not change the output.
                val written = bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos)
                fos.close()
                written
            } catch (e: IOException) {
                WelderexLogApi.exception(getTAG(), e)
                false
            }
        }
    }
}
