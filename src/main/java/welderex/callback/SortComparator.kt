/*
 * Compares two values in one of three ways chosen by mode, with source holding what that way
 * needs: an array of key selectors, a string-to-rank map, or a SurfaceSorter.
 */
package welderex.callback

import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.internal.compat.workaround.SurfaceSorter
import java.util.Comparator
import kotlin.comparisons.compareValues

class SortComparator(
  val source: Any,
  val mode: Int
) : Comparator<Any> {

  override fun compare(o1: Any?, o2: Any?): Int {
    when (mode) {
      0 ->
        for (function in source as Array<(Any?) -> Comparable<*>?>) {
          val result = compareValues(function.invoke(o1), function.invoke(o2))
          if (result != 0) return result
        }
      1 -> {
        val order = source as HashMap<String, Int>
        val string1 = o1 as String
        val string2 = o2 as String
        // Unlisted strings rank as 1: with order {a=0, b=3}, comparing a with c gives 0 - 1 = -1.
        val x = order[string1] ?: 1
        val y = order[string2] ?: 1
        return x - y
      }
      else ->
         return SurfaceSorter.a(
          source as SurfaceSorter, o1 as SessionConfig.OutputConfig, o2 as SessionConfig.OutputConfig
        )
    }
    return 0
  }
}
