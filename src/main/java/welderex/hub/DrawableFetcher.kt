/*
 * Turns a Drawable into a FetchResult. VectorDrawable and VectorDrawableCompat instances are
 * rasterized through ImageUtils.drawableToBitmap using the request's config, memory policy,
 * precision and conversion flag, then wrapped in a BitmapDrawable with the request context's
 * resources. Any other drawable passes through unchanged, and the boolean in DrawableResult
 * records whether the conversion happened.
 */
package welderex.hub

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

internal class DrawableFetcher(
    private val drawable: Drawable,
    private val request: ImageLoadConfig
) : AsyncSource {

    class DrawableFetcherFactory : AsyncSource.Factory<Drawable> {
        override fun create(data: Drawable, request: ImageLoadConfig) = DrawableFetcher(data, request)
    }

    override suspend fun load(): FetchResult {
        val isVectorCompatible = drawable is VectorDrawable || drawable is VectorDrawableCompat
        var toUse = drawable
        if (isVectorCompatible) {
            val bitmap = ImageUtils.drawableToBitmap(
                toUse,
                request.config,
                request.memoryPolicy,
                request.precision,
                request.allowConversion
            )
            toUse = BitmapDrawable(request.context.resources, bitmap)
        }

        return DrawableResult(toUse, isVectorCompatible, 2)
    }
}
