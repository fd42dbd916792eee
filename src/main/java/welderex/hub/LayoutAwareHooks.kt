/*
 * Static placement and remeasure hooks for layout-aware modifier nodes; both bodies are empty.
 */
package welderex.hub

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.LayoutAwareModifierNode

object LayoutAwareHooks {
    @JvmStatic
    fun onPlaced(node:LayoutAwareModifierNode,coordinates:LayoutCoordinates){
    }
    @JvmStatic
    fun onRemeasured(node:LayoutAwareModifierNode,size:Long){
    }
}
