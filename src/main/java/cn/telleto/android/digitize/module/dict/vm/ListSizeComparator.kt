/*
 * Compares lists only by element count, smallest first, so lists of equal size compare as equal.
 */
package cn.telleto.android.digitize.module.dict.vm

import kotlin.comparisons.compareValues

/**
 * 按列表大小升序排列
 */
class ListSizeComparator<T> : Comparator<List<T>> {
    override fun compare(list1: List<T>, list2: List<T>): Int {
        return compareValues(list1.size, list2.size)
    }
}
