/*
 * Holds two image helpers. sha1Hex returns the lowercase hex SHA-1 of a string's UTF-8 bytes.
 * drawableToBitmap turns a Drawable into a Bitmap. It returns a BitmapDrawable's own bitmap when
 * no conversion is needed, and otherwise draws the drawable into a new bitmap sized by
 * ScaleCalculator from the requested size and limit.
 */
package welderex.hub

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.annotation.WorkerThread
import java.security.MessageDigest

object ImageUtils {
    @JvmStatic
    fun sha1Hex(text: String?): String? {
        // Blank input and any exception during hashing both give null instead of a hash.
        return try {
            if (ViewUtils.isBlank(text)) {
                return null
            }
            val digest = MessageDigest.getInstance("SHA-1")
            val inputBytes: ByteArray = text!!.toByteArray(charset("UTF-8"))
            digest.update(inputBytes)
            val hashBytes = digest.digest()
            val sb = StringBuilder()
            for (b in hashBytes) {
                // Each digest byte becomes two hex digits, with negative bytes treated as
                // unsigned. A byte of 10 gives "0a", and the 20-byte SHA-1 digest gives 40
                // characters.
                sb.append(String.format("%02x", b))
            }
            sb.toString()
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    @WorkerThread
    fun drawableToBitmap(
        drawable: Drawable,
        config: Bitmap.Config?,
        size: ImageSize,
        sizeLimit: Int,
        exact: Boolean
    ): Bitmap {
        if (drawable is BitmapDrawable) {
            val bmp = drawable.bitmap
            // A null or HARDWARE config is compared as ARGB_8888, matching the config used when a
            // new bitmap is created below.
            val targetConfig: Bitmap.Config = if (config == null ||
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.HARDWARE
            ) Bitmap.Config.ARGB_8888 else config
            val wMatch = SizeHelper.isOriginal(size)
            val hMatch = SizeHelper.isOriginal(size)
            // The source bitmap is returned as is, not copied, when its config already matches and
            // either exact is set or the computed scale is exactly 1.0.
            if (bmp.config == targetConfig && (exact || ScaleCalculator.computeScale(
                    bmp.width, bmp.height, if (wMatch) bmp.width else DimensionResolver.resolve(size.width, sizeLimit), if (hMatch) bmp.height else DimensionResolver.resolve(size.height, sizeLimit), sizeLimit
                ) == 1.0)
            ) return bmp
        }
        val toDraw = drawable.mutate()
        val prior = DimensionResolver.configs
        val srcBmp = (toDraw as? BitmapDrawable)?.bitmap
        // Falls back to 512 when the size is unknown or not positive
        val srcW = (srcBmp?.width ?: toDraw.intrinsicWidth).takeIf { it > 0 } ?: 512
        val srcH = (srcBmp?.height ?: toDraw.intrinsicHeight).takeIf { it > 0 } ?: 512
        val wOrig = SizeHelper.isOriginal(size)
        val hOrig = SizeHelper.isOriginal(size)
        val s = ScaleCalculator.computeScale(
            srcW,
            srcH,
            if (wOrig) srcW else DimensionResolver.resolve(size.width, sizeLimit),
            if (hOrig) srcH else DimensionResolver.resolve(size.height, sizeLimit),
            sizeLimit
        )
        // Output size is the source size times the scale. For example, 400 by 300 at scale 0.5
        // gives a 200 by 150 bitmap.
        val w = RoundingUtil.round(srcW * s)
        val h = RoundingUtil.round(s * srcH)
        val cfg: Bitmap.Config = if (config != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else config ?: Bitmap.Config.ARGB_8888
        val bitmap = Bitmap.createBitmap(w, h, cfg)
        // getBounds returns the drawable's own Rect, so its edges are copied into locals before
        // setBounds changes it. The drawable is stretched to fill the new bitmap, drawn, and then
        // given its earlier bounds back, so callers see no change in its layout.
        val original = toDraw.getBounds()
        val left = original.left
        val top = original.top
        val right = original.right
        val bottom = original.bottom
        toDraw.setBounds(0, 0, w, h)
        toDraw.draw(Canvas(bitmap))
        toDraw.setBounds(left, top, right, bottom)
        return bitmap
    }
}
