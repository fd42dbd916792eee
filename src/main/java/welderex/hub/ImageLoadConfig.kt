/*
 * Holds all fifteen options of one bitmap load request and gives them value semantics. Two
 * requests built from the same options compare equal, and the class can serve as a map key. copy
 * produces a new instance that differs from its source only in the Bitmap.Config.
 */
package welderex.hub

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorSpace
import android.os.Build

class ImageLoadConfig(@JvmField val context: Context, @JvmField val config: Bitmap.Config, @JvmField val colorSpace: ColorSpace?, @JvmField val memoryPolicy: MemoryPolicy, @JvmField val precision: Int, @JvmField val allowConversion: Boolean, @JvmField val allowRgb565: Boolean, @JvmField val premultiplied: Boolean, @JvmField val cacheKey: String?, @JvmField val transitionFactory: TransitionFactory, @JvmField val transformation: TransformationSet, @JvmField val decoder: DecoderProvider, @JvmField val requestedWidth: Int, @JvmField val requestedHeight: Int, @JvmField val scale: Int) {
    /**
     * Identity short-circuits. Otherwise every field must match with ==, which defers to each
     * object field's own equals and treats two null colorSpace or cacheKey values as equal. Null
     * or any other type gives false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is ImageLoadConfig) {
            // color spaces are only compared from API 26 on
            if (context == other.context && config == other.config &&
                (Build.VERSION.SDK_INT < 26 || colorSpace == other.colorSpace) && memoryPolicy == other.memoryPolicy &&
                precision == other.precision && allowConversion == other.allowConversion &&
                allowRgb565 == other.allowRgb565 && premultiplied == other.premultiplied &&
                cacheKey == other.cacheKey && transitionFactory == other.transitionFactory &&
                transformation == other.transformation && decoder == other.decoder &&
                requestedWidth == other.requestedWidth && requestedHeight == other.requestedHeight &&
                scale == other.scale
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Each step multiplies the running value by 31 and adds the next field's hash. A null
     * colorSpace or cacheKey adds 0, and the int fields go through EnumHash.hashOf. colorSpace is
     * always hashed, unlike in equals.
     */
    override fun hashCode(): Int {
        var result = context.hashCode()
        result = 31 * result + config.hashCode()
        result = 31 * result + (colorSpace?.hashCode() ?: 0)
        result = 31 * result + memoryPolicy.hashCode()
        result = 31 * result + EnumHash.hashOf(precision)
        result = 31 * result + allowConversion.hashCode()
        result = 31 * result + allowRgb565.hashCode()
        result = 31 * result + premultiplied.hashCode()
        result = 31 * result + (cacheKey?.hashCode() ?: 0)
        result = 31 * result + transitionFactory.hashCode()
        result = 31 * result + transformation.hashCode()
        result = 31 * result + decoder.hashCode()
        result = 31 * result + EnumHash.hashOf(requestedWidth)
        result = 31 * result + EnumHash.hashOf(requestedHeight)
        result = 31 * result + EnumHash.hashOf(scale)
        return result
    }

    companion object {
        @JvmStatic
        fun copy(source: ImageLoadConfig, config: Bitmap.Config): ImageLoadConfig {
            return ImageLoadConfig(source.context, config, source.colorSpace, source.memoryPolicy, source.precision, source.allowConversion, source.allowRgb565, source.premultiplied, source.cacheKey, source.transitionFactory, source.transformation, source.decoder, source.requestedWidth, source.requestedHeight, source.scale)
        }
    }
}
