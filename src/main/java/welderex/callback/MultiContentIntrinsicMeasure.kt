/*
 * Computes the four intrinsic sizes of a layout driven by a MultiContentMeasurePolicy by running
 * the policy's ordinary measure pass over wrapped children. Each method wraps every
 * IntrinsicMeasurable in a DefaultIntrinsicMeasurable tagged Min or Max and Width or Height. It
 * keeps the list-of-lists shape and order, then measures with only the fixed cross-axis bound set.
 * When the policy measures a wrapped child, that child reports the requested intrinsic size of the
 * real child instead of laying it out, so the size the policy returns is the intrinsic answer. The
 * four methods differ only in those two tags, the constraint they build and which side of the
 * result they return.
 */
package welderex.callback

import androidx.compose.ui.layout.DefaultIntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.IntrinsicMinMax
import androidx.compose.ui.layout.IntrinsicWidthHeight
import androidx.compose.ui.layout.IntrinsicsMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MultiContentMeasurePolicy
import androidx.compose.ui.unit.Constraints

object MultiContentIntrinsicMeasure {

    /**
     * 返回此 MultiContentMeasurePolicy 的 minIntrinsicWidth 函数
     * */
    @JvmStatic
    fun intrinsicMinWidth(
        policy: MultiContentMeasurePolicy,
        intrinsicMeasureScope: IntrinsicMeasureScope,
        content: List<List<IntrinsicMeasurable>>,
        height: Int
    ): Int {
        // The outer list is sized to the slot count and filled in the same order, so slot i handed
        // to the policy matches slot i of content; an empty content gives the policy an empty
        // outer list.
        val intrinsicsContent = ArrayList<List<Measurable>>(content.size)
        val contentSize = content.size
        for (i in 0 until contentSize) {
            val currentList = content[i]
            val intrinsicsList = ArrayList<Measurable>(currentList.size)
            val listSize = currentList.size
            for (j in 0 until listSize) {
                val current = currentList[j]
                // Min and Width make each child, when the policy measures it, answer with its
                // minIntrinsicWidth for the given height instead of doing a real layout.
                intrinsicsList.add(DefaultIntrinsicMeasurable(
                    current,
                    IntrinsicMinMax.Min,
                    IntrinsicWidthHeight.Width
                ))
            }
            intrinsicsContent.add(intrinsicsList)
        }
        // The policy runs inside an IntrinsicsMeasureScope built from the caller's scope and its
        // layout direction, so any direction-dependent logic in the policy sees the same direction
        // as in real layout.
        val intrinsicsScope = IntrinsicsMeasureScope(
            intrinsicMeasureScope,
            intrinsicMeasureScope.layoutDirection
        )
        val result = with(policy) {
            // Constraints(maxHeight = height) leaves minWidth and minHeight at 0 and maxWidth
            // unbounded; for height 100 the policy is asked for its width when it may be any width
            // and 0..100 tall.
            intrinsicsScope.measure(
                intrinsicsContent,
                Constraints(maxHeight = height)
            )
        }
        // Only the width of the policy's MeasureResult is used; this method does not run its
        // placement block.
        return result.width
    }

    /**
     * 返回此 MultiContentMeasurePolicy 的 maxIntrinsicWidth 函数
     * */
    @JvmStatic
    fun intrinsicMaxWidth(
        policy: MultiContentMeasurePolicy,
        intrinsicMeasureScope: IntrinsicMeasureScope,
        content: List<List<IntrinsicMeasurable>>,
        height: Int
    ): Int {
        val intrinsicsContent = ArrayList<List<Measurable>>(content.size)
        val contentSize = content.size
        for (i in 0 until contentSize) {
            val currentList = content[i]
            val intrinsicsList = ArrayList<Measurable>(currentList.size)
            val listSize = currentList.size
            for (j in 0 until listSize) {
                val current = currentList[j]
                // Same steps as intrinsicMinWidth, except that children answer with
                // maxIntrinsicWidth.
                intrinsicsList.add(DefaultIntrinsicMeasurable(
                    current,
                    IntrinsicMinMax.Max,
                    IntrinsicWidthHeight.Width
                ))
            }
            intrinsicsContent.add(intrinsicsList)
        }
        val intrinsicsScope = IntrinsicsMeasureScope(
            intrinsicMeasureScope,
            intrinsicMeasureScope.layoutDirection
        )
        val result = with(policy) {
            intrinsicsScope.measure(
                intrinsicsContent,
                Constraints(maxHeight = height)
            )
        }
        return result.width
    }

    /**
     * 返回此 MultiContentMeasurePolicy 的 minIntrinsicHeight 函数
     * */
    @JvmStatic
    fun intrinsicMinHeight(
        policy: MultiContentMeasurePolicy,
        intrinsicMeasureScope: IntrinsicMeasureScope,
        content: List<List<IntrinsicMeasurable>>,
        width: Int
    ): Int {
        val intrinsicsContent = ArrayList<List<Measurable>>(content.size)
        val contentSize = content.size
        for (i in 0 until contentSize) {
            val currentList = content[i]
            val intrinsicsList = ArrayList<Measurable>(currentList.size)
            val listSize = currentList.size
            for (j in 0 until listSize) {
                val current = currentList[j]
                intrinsicsList.add(DefaultIntrinsicMeasurable(
                    current,
                    IntrinsicMinMax.Min,
                    IntrinsicWidthHeight.Height
                ))
            }
            intrinsicsContent.add(intrinsicsList)
        }
        val intrinsicsScope = IntrinsicsMeasureScope(
            intrinsicMeasureScope,
            intrinsicMeasureScope.layoutDirection
        )
        // For the height queries the width is the fixed bound: Constraints(maxWidth = width) with
        // width 200 means 0..200 wide and unbounded height, and the result's height is returned.
        val result = with(policy) {
            intrinsicsScope.measure(
                intrinsicsContent,
                Constraints(maxWidth = width)
            )
        }
        return result.height
    }

    /**
     * 返回此 MultiContentMeasurePolicy 的 maxIntrinsicHeight 函数
     * */
    @JvmStatic
    fun intrinsicMaxHeight(
        policy: MultiContentMeasurePolicy,
        intrinsicMeasureScope: IntrinsicMeasureScope,
        content: List<List<IntrinsicMeasurable>>,
        width: Int
    ): Int {
        val intrinsicsContent = ArrayList<List<Measurable>>(content.size)
        val contentSize = content.size
        for (i in 0 until contentSize) {
            val currentList = content[i]
            val intrinsicsList = ArrayList<Measurable>(currentList.size)
            val listSize = currentList.size
            for (j in 0 until listSize) {
                val current = currentList[j]
                // Max and Height: each child reports its maxIntrinsicHeight for the width it is
                // offered.
                intrinsicsList.add(DefaultIntrinsicMeasurable(
                    current,
                    IntrinsicMinMax.Max,
                    IntrinsicWidthHeight.Height
                ))
            }
            intrinsicsContent.add(intrinsicsList)
        }
        val intrinsicsScope = IntrinsicsMeasureScope(
            intrinsicMeasureScope,
            intrinsicMeasureScope.layoutDirection
        )
        val result = with(policy) {
            intrinsicsScope.measure(
                intrinsicsContent,
                Constraints(maxWidth = width)
            )
        }
        return result.height
    }
}
