/*
 * A tree-adapter node that has no children, since childNode is always null.
 */
package welderex.hub

import com.chad.library.adapter.base.entity.node.BaseNode

class LeafNode : BaseNode() {
    override val childNode: MutableList<BaseNode>?
        get() = null
}
