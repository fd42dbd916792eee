/*
 * A read-only window of length items starting at offset into source; get checks the index against
 * length first.
 */
package welderex.hub

import java.util.RandomAccess

class SubListView<E>(val source: List<E>) : AbstractList2<E>(), RandomAccess {
    var offset = 0
    var length = 0

    override val size: Int get() = length

    override fun get(index: Int): E {
        AbstractList2.checkElementIndex(index, length)
        return source[offset + index]
    }
}
