/*
 * Decodes images from file paths, downscaled to a byte budget, and from content or file URIs;
 * picks a light or dark text color for a background; finds the most common opaque color of a
 * bitmap; and rotates bitmaps by 90 degrees. The functions share no state, but rotate90 recycles
 * its input whenever it returns a new bitmap.
 */
package welderex.hub

import android.annotation.TargetApi
import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ImageDecoder
import android.graphics.Matrix
import com.welderex.framework.repo.system.AppBitmapApi
import android.net.Uri
import android.os.Build
import android.util.Log

import androidx.annotation.ColorInt

import java.io.IOException

import kotlin.math.sqrt

object BitmapUtils {

    @JvmStatic
    fun decodeScaledFile(c: Context, path: String?): Bitmap? {
        var bm: Bitmap? = null
        try {
            // Get the dimensions of the bitmap
            val bmOptions = BitmapFactory.Options()
            // This pass only fills outWidth and outHeight, so the size is known before any pixel
            // memory is allocated.
            bmOptions.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, bmOptions)
            val widthSize = bmOptions.outWidth
            val heightSize = bmOptions.outHeight
            // 4 bytes per pixel
            val totalBytes = (heightSize * widthSize * 4).toFloat()

            // Determine how much to scale down the image
            bmOptions.inJustDecodeBounds = false

            // 最大字节数
            val maxBytes = 6.7108864E7f

            // Both sides scale by sqrt(maxBytes / totalBytes): an 8000×6000 image needs
            // 192,000,000 bytes, the factor is about 0.591, so inTargetDensity becomes about 4729
            // against an inDensity of 8000.
            if (totalBytes > maxBytes) {
                val fd: Float = widthSize * sqrt(maxBytes / totalBytes)
                val tdTmp = fd.toInt()
                // 输入密度
                bmOptions.inScaled = true
                bmOptions.inDensity = widthSize
                bmOptions.inTargetDensity = if (tdTmp > 0) tdTmp else 0
            }
            val decoded = BitmapFactory.decodeFile(path, bmOptions)
            // The decoded bitmap and AppBitmapApi.getImageRotation(path) go to
            // AppBitmapApi.rotateBitmap, whose result is returned.
            bm = AppBitmapApi.rotateBitmap(decoded, AppBitmapApi.getImageRotation(path))
        } catch (e: Exception) {
            // Any exception is logged under the context's class name, and null is returned.
            Log.e(c.javaClass.name, e.message.toString())
        }

        return bm
    }

    @JvmStatic
    @TargetApi(Build.VERSION_CODES.P)
    fun decodeUri(c: Context, uri: Uri): Bitmap? {
        var bm: Bitmap? = null
        // ImageDecoder needs API 28; below it, and for URI schemes other than content and file,
        // null is returned.
        if (Build.VERSION.SDK_INT < 28) {
            return bm
        }
        if (ContentResolver.SCHEME_CONTENT == uri.scheme || ContentResolver.SCHEME_FILE == uri.scheme) {
            try {
                val source = ImageDecoder.createSource(c.contentResolver, uri)
                // Only IOException is caught, so other decoder exceptions reach the caller.
                bm = ImageDecoder.decodeBitmap(source) { decoder, _, _ ->
                    decoder.isMutableRequired = true
                }
            } catch (e: IOException) {
                Log.e(c.javaClass.name, e.message.toString())
            }
        }

        return bm
    }

    @JvmStatic
    @ColorInt
    fun contrastTextColor(@ColorInt color: Int): Int {
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        // Alpha is ignored: pure blue scores 29 and gets white, while yellow scores about 226 and
        // gets #343434.
        val lum = 0.299 * red + 0.587 * green + 0.114 * blue
        return if (lum < 128) Color.parseColor("#FFFFFF") else Color.parseColor("#343434")
    }

    @JvmStatic
    @ColorInt
    fun dominantColor(bitmap: Bitmap): Int {
        val map = mutableMapOf<Int, Int>()

        val wL = 0 until bitmap.width
        val hL = 0 until bitmap.height

        // Samples roughly a 10×10 grid; a side under 10 px is sampled at every pixel.
        val wLS = wL step (bitmap.width / 10).coerceAtLeast(1)
        // Integer division gives a step of 25 for both 250 and 259 px, so that side gets 10 and 11
        // samples.
        val hLS = hL step (bitmap.height / 10).coerceAtLeast(1)

        for (x in wLS) {
            for (y in hLS) {
                val pixel = bitmap.getPixel(x, y)
                if (Color.alpha(pixel) < 255) {
                    continue
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    map[pixel] = map.getOrDefault(pixel, 0) + 1
                }
            }
        }

        // On ties the first color inserted wins, since mutableMapOf keeps insertion order; below
        // API 24 nothing is counted and TRANSPARENT is returned.
        val entry = map.maxByOrNull {
            it.value
        }
        if (null != entry) {
            return entry.key
        }

        return Color.TRANSPARENT
    }

    @JvmStatic
    fun rotate90(bitmap: Bitmap?): Bitmap? {
        if (null != bitmap) {
            val matrix = Matrix()
            matrix.setRotate(
                90F,
                bitmap.width.toFloat() / 2,
                bitmap.height.toFloat() / 2
            )

            try {
                val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                // The source is recycled only when createBitmap made a new object, so callers must
                // use just the return value.
                if (bitmap != rotated) {
                    bitmap.recycle()
                }
                return rotated
            } catch (e: OutOfMemoryError) {
                // keep the original bitmap
            }
        }
        return bitmap
    }

}
