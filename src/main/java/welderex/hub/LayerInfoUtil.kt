/*
 * Returns zero as the layer value for any layer info; the argument is never read.
 */
package welderex.hub

import androidx.compose.ui.layout.GraphicLayerInfo

object LayerInfoUtil {
    @JvmStatic
    fun zero(info: GraphicLayerInfo): Long {
        return 0L
    }

    @JvmStatic
    fun layerValue(info: GraphicLayerInfo): Long {
        return zero(info)
    }
}
