/*
 * A base expandable node whose children are exposed as a list of the node type T.
 */
package welderex.hub

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

abstract class TypedExpandNode<T : BaseNode> : BaseExpandNode() {

    /**
     * A new list is built on each read, and a null childNode gives an empty list.
     */
    @Suppress("UNCHECKED_CAST")
    val subitems: List<T>
        get() = childNode
            ?.mapNotNull { it as? T }
            ?.toMutableList()
            ?: ArrayList()

}
