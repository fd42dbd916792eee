/*
 * Turns an IconSpec and a resolved ImageSize into an ImageLoadConfig. The bitmap config, scale,
 * RGB-565 permission and network cache policy come from the request, the NetworkCacheState flag
 * and a size policy that depends on the SDK level. allowHardwareConfig is the gate createOptions
 * checks before keeping a hardware config, and createErrorResult builds the failure result with
 * the matching placeholder.
 */
package welderex.hub

import android.graphics.Bitmap
import android.os.Build
import android.view.View

class BitmapRequestFactory(
    val engine: UpConfig,
    val options: NetworkCacheState
) {
    val strategy: SizeCheckPolicy

    init {
        // Chosen once per factory: below SDK 26 or on a blocked device it always refuses, SDK 26
        // and 27 defer to FileCountPolicy, and later SDKs always accept.
        strategy = when {
            Build.VERSION.SDK_INT < 26 || HardwareBitmapSupport.isBlocked -> FixedBooleanResult(
                false
            )
            Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27 -> FileCountPolicy()
            else -> FixedBooleanResult(
                true
            )
        }
    }

    fun createOptions(request: IconSpec, size: ImageSize): ImageLoadConfig {
        // The request's own config survives only when there are no transformations or the config
        // is in transformationConfigs, and then only if allowHardwareConfig and the strategy both
        // pass; for example, one transformation with a config outside that set gives ARGB_8888.
        var config = if (request.transformations.isEmpty() || request.bitmapConfig in BitmapConfigSets.transformationConfigs) {
            if (allowHardwareConfig(request, request.bitmapConfig) && strategy.accepts(size)) {
                request.bitmapConfig
            } else {
                Bitmap.Config.ARGB_8888
            }
        } else {
            Bitmap.Config.ARGB_8888
        }

        // When the network cache is off, the request's policy is replaced by the fixed value 4.
        val networkCachePolicy = if (options.networkCacheEnabled) request.networkCachePolicy else 4

        return ImageLoadConfig(
            context = request.context,
            config = config,
            colorSpace = request.colorSpace,
            size = size,
            scale = if (size.width == SizeDimension.Undefined || size.height == SizeDimension.Undefined) {
                2
            } else {
                request.scale
            },
            allowInexactSize = ImageRequestUtils.isImageReady(request),
            allowRgb565 = request.allowRgb565 && request.transformations.isEmpty() && config != Bitmap.Config.ALPHA_8,
            premultipliedAlpha = request.premultipliedAlpha,
            allowHardware = request.allowHardware,
            allowRgb =  request.allowRgb,
            redis = request.redis,
            parameters = request.parameters,
            diskCachePolicy = request.diskCachePolicy,
            localCachePolicy = request.localCachePolicy,
            networkCachePolicy = networkCachePolicy
        )
    }

    fun allowHardwareConfig(request: IconSpec, config: Bitmap.Config): Boolean {
        // Short circuit if we're not using a hardware bitmap.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || config != Bitmap.Config.HARDWARE) return true

        // The request must allow hardware bitmaps.
        if (!request.hardwareBitmapsAllowed) return false

        // A view target attached to a window without hardware acceleration cannot use a hardware bitmap.
        val target = request.target
        // Only a view attached to a window is checked, so a detached view still passes.
        if (target is ViewProvider) {
            val view: View = target.getView()
            if (view.isAttachedToWindow && !view.isHardwareAccelerated()) return false
        }
        return true
    }

    companion object {

        @JvmStatic
        fun createErrorResult(request: IconSpec, throwable: Throwable): ImageErrorResult {
            return ImageErrorResult(
                drawable = if (throwable is RequestDataNullException) {
                    ImageRequestUtils.resolvePlaceholder(
                        request = request,
                        errorJ = request.fallbackDrawable,
                        errorRes = request.fallbackResId,
                        fallback = request.defaults.fallback
                    ) ?: ImageRequestUtils.resolvePlaceholder(
                        request = request,
                        errorJ = request.errorDrawable,
                        errorRes = request.errorResId,
                        fallback = request.defaults.error
                    )
                } else {
                    ImageRequestUtils.resolvePlaceholder(
                        request = request,
                        errorJ = request.errorDrawable,
                        errorRes = request.errorResId,
                        fallback = request.defaults.error
                    )
                },
                request = request,
                throwable = throwable
            )
        }
    }
}
