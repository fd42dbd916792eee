/*
 * Maps each Size from a state flow into an ImageSize: an unspecified size becomes ImageSize.ZERO,
 * a size under half a pixel on either side is dropped, and each side otherwise rounds to whole
 * pixels, with infinite sides marked undefined.
 */
package welderex.hub

import androidx.compose.ui.geometry.Size
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.math.roundToInt

/**
 * 将 Compose UI 的 Size 转换为 ImageSize
 */
class SizeMappingFlow(
    private val source: MutableStateFlow<Size>
) : Flow<ImageSize> {
    override suspend fun collect(collector: FlowCollector<ImageSize>) {
        source.collect { size ->
            val mappedSize = when {
                size == Size.Unspecified -> ImageSize.ZERO
                // The negated comparison also fails for a NaN side, so it is dropped; e.g. 0.4 x
                // 100 emits nothing.
                !(size.width >= 0.5f && size.height >= 0.5f) -> null // 忽略无效尺寸
                else -> ImageSize(
                    width = when {
                        size.width.isNaN() || size.width.isInfinite() -> Dimension.Undefined
                        else -> Dimension.Px2(size.width.roundToInt())
                    },
                    height = when {
                        size.height.isNaN() || size.height.isInfinite() -> Dimension.Undefined
                        else -> Dimension.Px2(size.height.roundToInt())
                    }
                )
            }

            mappedSize?.let { collector.emit(it) }
        }
    }
}
