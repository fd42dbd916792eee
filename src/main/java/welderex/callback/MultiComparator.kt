/*
 * One comparator class serves many sort orders, picked by kind: natural order, camera sizes,
 * favorite categories, phonemes, doubles, strings and several delegated comparisons. Each branch
 * casts both arguments to the type it expects, so a kind that does not match the elements throws
 * ClassCastException.
 */
package welderex.callback

import android.hardware.Camera

import androidx.camera.core.impl.Config
import androidx.camera.core.impl.OptionsBundle
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.android.LayoutIntrinsicsKt

import com.welderex.collection.pojo.FavoriteCategory

import org.apache.commons.codec.language.bm.Rule

public class MultiComparator(public val kind: Int) : Comparator<Any?> {
    public override fun compare(lhs: Any?, rhs: Any?): Int {
        if (kind == 0) return (lhs as Comparable<Any?>).compareTo(rhs as Comparable<*>?)
        if (kind == 1) {
            // larger sizes (by area) come first
            val size = lhs as Camera.Size
            val other = rhs as Camera.Size
            val area = size.height * size.width
            val otherArea = other.height * other.width
            // Example: 1280x720 (921600) against 640x480 (307200) returns -1, so the larger size
            // sorts first.
            return if (otherArea < area) -1 else if (otherArea > area) 1 else 0
        }
        if (kind == 2) {
            val category = lhs as FavoriteCategory
            val other = rhs as FavoriteCategory
            // Positive weights sort ascending ahead of non-positive ones, which fall back to fid
            // order; e.g. weights 2.0 and 0.0 return -1.
            return when {
                category.weight > 0.0 && other.weight > 0 -> java.lang.Double.compare(category.weight, other.weight)
                category.weight <= 0.0 && other.weight <= 0 -> category.fid.compareTo(other.fid)
                category.weight > 0.0 -> -1
                else -> 1
            }
        }
        // Kinds 3 to 5 and 8 hand the comparison to external functions.
        if (kind == 3) return LayoutIntrinsicsKt.a(lhs as Pair<*, *>, rhs as Pair<*, *>)
        if (kind == 4) return LayoutNode.a(lhs as LayoutNode, rhs as LayoutNode)
        if (kind == 5) return OptionsBundle.a(lhs as Config.Option<*>, rhs as Config.Option<*>)
        if (kind == 6) {
            val phoneme = lhs as Rule.Phoneme
            val other = rhs as Rule.Phoneme
            val charLength = phoneme.phonemeText.length
            val objLength = other.phonemeText.length

            // Compares character by character and then by length, so "ab" against "ac" gives -1,
            // and "ab" against "abc" gives -1 through the length check.
            for (index in 0 until charLength) {
                if (index >= objLength) {
                    return 1 // this is longer
                }
                val c = phoneme.phonemeText[index] - other.phonemeText[index]
                if (c != 0) {
                    return c
                }
            }

            if (charLength < objLength) {
                return -1 // this is shorter
            }

            return 0
        }
        if (kind == 7) return (lhs as Double).compareTo(rhs as Double)
        if (kind == 8) return com.huawei.hms.network.embedded.d9.a(lhs as String?, rhs as String?)
        // Any kind above 8 uses plain String ordering.
        return (lhs as String).compareTo(rhs as String)
    }
}
