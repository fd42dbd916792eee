package welderex.hub

import androidx.compose.ui.node.PointerInputModifierNode

/**
 * Helper functions for PointerInputModifierNode.
 */
object PointerInputHelper {

    /**
     * Always returns false.
     */
    @JvmStatic
    fun isHandled(node: PointerInputModifierNode): Boolean {
        return false 
    }

    /**
     * Notifies the node by calling onCancelPointerInput().
     */
    @JvmStatic
    fun cancelPointerInput(node: PointerInputModifierNode) {
        node.onCancelPointerInput()
    }
    
    /**
     * Notifies the node by calling onCancelPointerInput().
     */
    @JvmStatic
    fun cancelPointerInputOnUp(node: PointerInputModifierNode) {
        node.onCancelPointerInput()
    }
    
    /**
     * Always returns false.
     */
    @JvmStatic
    fun isConsumed(node: PointerInputModifierNode): Boolean {
        return false
    }
}
