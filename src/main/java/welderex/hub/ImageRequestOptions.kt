/*
 * Immutable set of options for an image request, compared by value. equals and hashCode cover the
 * same fifteen properties in the same order.
 */
package welderex.hub

import android.graphics.Bitmap

import androidx.lifecycle.Lifecycle

import kotlinx.coroutines.CoroutineDispatcher

// Enum-like values are held as ints, where 0 means unset.
class ImageRequestOptions(
    val lifecycle: Lifecycle?,
    val target: Target?,
    val scale: Int,
    val mainDispatcher: CoroutineDispatcher?,
    val ioDispatcher: CoroutineDispatcher?,
    val defaultDispatcher: CoroutineDispatcher?,
    val unconfinedDispatcher: CoroutineDispatcher?,
    val listener: Renderable.Factory?,
    val precision: Int,
    val bitmapConfig: Bitmap.Config?,
    val allowHardware: Boolean?,
    val allowRgb565: Boolean?,
    val memoryCachePolicy: Int,
    val diskCachePolicy: Int,
    val networkCachePolicy: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageRequestOptions) return false
        // Identity is checked first, then type, then every property; nullable properties match
        // when both are null, and int properties match when both hold the same value, including 0.
        return this.lifecycle == other.lifecycle && this.target == other.target && this.scale == other.scale && this.mainDispatcher == other.mainDispatcher && this.ioDispatcher == other.ioDispatcher && this.defaultDispatcher == other.defaultDispatcher && this.unconfinedDispatcher == other.unconfinedDispatcher && this.listener == other.listener && this.precision == other.precision && this.bitmapConfig == other.bitmapConfig && this.allowHardware == other.allowHardware && this.allowRgb565 == other.allowRgb565 && this.memoryCachePolicy == other.memoryCachePolicy && this.diskCachePolicy == other.diskCachePolicy && this.networkCachePolicy == other.networkCachePolicy
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier fold: each step multiplies the running value by 31 and adds the
        // next property's hash, using 0 for null. With every property null or 0 the result stays
        // 0; if only lifecycle is set with hash h, the result is h times 31 to the fourteenth
        // power, wrapping on Int overflow.
        var result = lifecycle?.hashCode() ?: 0
        result = 31 * result + (target?.hashCode() ?: 0)
        // Unset int options add 0 without calling UnboxedEnums.hashOf; set ones add whatever that
        // call returns.
        result = 31 * result + (if (scale != 0) UnboxedEnums.hashOf(scale) else 0)
        result = 31 * result + (mainDispatcher?.hashCode() ?: 0)
        result = 31 * result + (ioDispatcher?.hashCode() ?: 0)
        result = 31 * result + (defaultDispatcher?.hashCode() ?: 0)
        result = 31 * result + (unconfinedDispatcher?.hashCode() ?: 0)
        result = 31 * result + (listener?.hashCode() ?: 0)
        result = 31 * result + (if (precision != 0) UnboxedEnums.hashOf(precision) else 0)
        result = 31 * result + (bitmapConfig?.hashCode() ?: 0)
        result = 31 * result + (allowHardware?.hashCode() ?: 0)
        result = 31 * result + (allowRgb565?.hashCode() ?: 0)
        result = 31 * result + (if (memoryCachePolicy != 0) UnboxedEnums.hashOf(memoryCachePolicy) else 0)
        result = 31 * result + (if (diskCachePolicy != 0) UnboxedEnums.hashOf(diskCachePolicy) else 0)
        result = 31 * result + (if (networkCachePolicy != 0) UnboxedEnums.hashOf(networkCachePolicy) else 0)
        return result
    }
}
