/*
 * Gathers bitmap helpers in a companion object: sample-size math for decoding, EXIF-based
 * rotation, PNG saving, recycling and QR code rendering through ZXing. createAutoSizedQrBitmap
 * picks a QR version and pixel size from the text length and passes both to createQrCodeBitmap2,
 * which does the encoding. getImageRotation gives an angle that rotateBitmap can apply. Caught
 * failures become null, 0 or false rather than being thrown.
 */
package com.welderex.framework.repo.system

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import com.journeyapps.barcodescanner.BarcodeEncoder
import java.io.FileOutputStream
import java.io.IOException

class AppBitmapApi {

    companion object {
        private val TAG by lazy { "AppBitmapApi" }

        fun getTag(): String {
            return AppBitmapApi.TAG
        }

        /**
         * 计算图片缩放尺寸
         * @param options
         * @param reqWidth
         * @param reqHeight
         * @return
         */
        @JvmStatic
        fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
            // Raw height and width of image
            val height = options.outHeight
            // Only outWidth and outHeight are read, so options must already hold the raw image
            // size, for example from a decode with inJustDecodeBounds.
            val width = options.outWidth
            // The result is always a power of two and is 1 when the image is not larger than the
            // request. For example, with height 3000, width 4000 and a 1000x1000 request, the
            // halves are 1500 and 2000. The loop doubles once to 2, then stops because 1500/2 =
            // 750 is below 1000.
            var inSampleSize = 1
            if (height > reqHeight || width > reqWidth) {
                val halfHeight = height / 2
                val halfWidth = width / 2
                // Double the sample size while the halved dimensions stay at or above the requested size
                while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                    inSampleSize *= 2
                }
            }
            return inSampleSize
        }

        /**
         * 创建QR二维码
         * @param content content (如果取值太大，或者格式有错误（注意编码格式），会导致生成失败， 返回内容为空)
         * @param width
         * @param height
         * @return
         */
        @JvmStatic
        fun createQrCodeBitmap2(content: String?, width: Int, height: Int, version: Int): Bitmap? {
            if (content == null) return null
            val writer = MultiFormatWriter()
            try {
                val hints = HashMap<EncodeHintType, Any>()
                // QR_VERSION fixes the symbol version. Content that does not fit that version at
                // error level M makes encode throw, and the catch below turns that into null.
                hints[EncodeHintType.QR_VERSION] = version
                hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.M
                // 设置二维码边的空度，非负数
                hints[EncodeHintType.MARGIN] = 1
                val matrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hints)
                val barcodeEncoder = BarcodeEncoder()
                return barcodeEncoder.createBitmap(matrix)
            } catch (e: Exception) {
                // Every exception from encoding or bitmap creation is logged here, and null is
                // returned.
                WelderexLogApi.exception(AppBitmapApi.getTag(), e)
            }
            return null
        }

        /**
         * Recycle Bitmap
         * @param bitmap bitmap
         */
        @JvmStatic
        fun recycleBitmap(bitmap: Bitmap?) {
            if (bitmap != null && !bitmap.isRecycled) {
                bitmap.recycle()
            }
        }

        /**
         * 获取相片的角度
         * @param path 该图片的绝对路径
         * @return 照片角度
         */
        fun getImageRotation(path: String?): Int {
            var reusult = 0
            // A null path, an IOException or any orientation other than the three rotations gives
            // 0.
            if (path != null) {
                var exif: ExifInterface? = null
                try {
                    exif = ExifInterface(path)
                    val orientation = exif.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL
                    )
                    if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                        reusult = 180
                    } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                        reusult = 90
                    } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                        reusult = 270
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return reusult
        }

        /**
         * Bitmap按角度旋转
         */
        fun rotateBitmap(bitmap: Bitmap?, postRotate: Int): Bitmap? {
            if (bitmap == null)
                return null
            val matrix = Matrix()
            // createBitmap takes the bounds of the rotated image, so for 90 or 270 the width and
            // height of the result are swapped.
            matrix.postRotate(postRotate.toFloat())
            // The passed bitmap is recycled right after this copy unless the platform returned it
            // as is, so callers must use only the returned one.
            val result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            if (result !== bitmap && !bitmap.isRecycled) {
                bitmap.recycle()
            }
            return result
        }

        /**
         * 创建 保存Bitmap
         */
        @JvmStatic
        fun saveBitmap(bitmap: Bitmap?, imagePath: String): Boolean {
            // Null and recycled bitmaps are rejected before any file is opened, so no empty file
            // is created for them.
            if (bitmap == null || bitmap?.isRecycled!!) return false
            try {
                val fileOutputStream = FileOutputStream(imagePath)
                // PNG is lossless, so Android ignores the quality of 80. The result is whatever
                // compress reports.
                val compressed = bitmap!!.compress(Bitmap.CompressFormat.PNG, 80, fileOutputStream)
                fileOutputStream.close()
                // Only IOException is caught. Other exceptions from opening or writing the file
                // reach the caller.
                return compressed
            } catch (e: IOException) {
                WelderexLogApi.exception(getTag(), e)
            }
            return false
        }

        /**
         * 创建自定义QR二维码
         * @param content content (如果取值太大，或者格式有错误，会导致生成失败， 返回内容为空)
         * @return QR二维码
         */
        @JvmStatic
        fun createAutoSizedQrBitmap(content: String?): Bitmap? {
            // Empty text returns null here and is not passed to the encoder.
            if (content == null || content.isEmpty()) {
                return null
            }

            content.let {
                val length = content.length

                // The version rises with the character count, so longer text gets a denser symbol.
                // For example, 200 characters is below 213 and not below 180, which gives version
                // 10. Any length of 331 or more gives version 14, and text too long for that makes
                // createQrCodeBitmap2 return null.
                val version = when {
                    length < 152 -> {
                        8
                    }
                    length < 180 -> {
                        9
                    }
                    length < 213 -> {
                        10
                    }
                    length < 251 -> {
                        11
                    }
                    length < 287 -> {
                        12
                    }
                    length < 331 -> {
                        13
                    }
                    else -> {
                        14
                    }
                }

                // For version 10, originSize is 170.0. Each version step adds or removes 10, so
                // version 8 gives 150.0 and version 14 gives 210.0.
                val originSize = (version - 10) * 10 + 170.0F
                val great165 = WelderexAppUiApi.dip2px(originSize) * 0.75F
                // If resources or displayMetrics is null, the density falls back to 1.0. The
                // dip2px value is scaled by 0.75, divided by this density and truncated to whole
                // pixels.
                val density = AppBaseApplication.getInstance().resources?.displayMetrics?.density ?: 1.0F
                val scaleSize = (great165 / density).toInt()

                WelderexLogApi.error(
                        getTag(),
                        "createQrCodeBitmap() length=" + length + " version=" + version +
                                "  scaleSize=" + scaleSize
                )

                return AppBitmapApi.createQrCodeBitmap2(it, scaleSize, scaleSize, version)
            }
        }
    }
}
