/*
 * Accepts a draw modifier node and does nothing with it.
 */
package welderex.hub

import androidx.compose.ui.node.DrawModifierNode

fun ignoreNode(node: DrawModifierNode) {
}
