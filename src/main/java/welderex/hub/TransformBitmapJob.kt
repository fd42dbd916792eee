/*
 * Applies a list of bitmap transformations to a loaded drawable and returns a new request wrapping
 * the result. The drawable's own bitmap is reused when its config is supported; otherwise the
 * drawable is rendered into a new bitmap using config. The callback is notified before and after
 * the transformations.
 */
package welderex.hub

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive

private suspend fun transformBitmapJob(
    scope: CoroutineScope,
    imageLoader: ImageLoader,
    request: ImageLoader.Request,
    config: ImageLoadConfig,
    transformations: List<Transformation>,
    callback: TaskCallback,
    icons: IconSpec
): ImageLoader.Request {
    val drawable = request.drawable

    // Reuse the bitmap only when its config can be transformed directly
    var bitmap =
        if (drawable is BitmapDrawable &&
            (drawable.bitmap.config ?: Bitmap.Config.ARGB_8888) in supportedBitmapConfigs
        ) {
            drawable.bitmap
        } else {
            drawable.drawableToBitmap(
                config.config, config.memoryPolicy,
                config.precision, config.allowConversion
            )
        }

    callback.onWorkerRetry()

    transformations.forEach {
        bitmap = it.transform(bitmap, config.memoryPolicy)

        // Throws CancellationException once the scope is cancelled, skipping the remaining
        // transformations.
        scope.ensureActive()
    }

    callback.onWorkerError()

    // Keeps the input request's cacheable flag, sourceUri and resultCode.
    return ImageLoader.Request(
        BitmapDrawable(icons.context.resources, bitmap),
        request.cacheable, request.sourceUri, request.resultCode
    )
}
