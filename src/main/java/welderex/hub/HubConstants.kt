/*
 * Groups fixed identifier strings, integer id lists, an integer pair and several small integer
 * orderings in one object, so they can be shared as single instances.
 */
package welderex.hub

object HubConstants {

    /**
     * val fixes only the reference. The elements of these arrays and lists can still be changed by
     * any caller.
     */
    val tableIds = arrayOf("2562560", "2562816", "2563072", "2568192")

    /**
     * sortOrder and sortModes hold the same five values in the same order.
     */
    val sortOrder = intArrayOf(0, 2, 1, 3, 4)
    val stateOrder = intArrayOf(0, 2, 1)
    val statusOrder = intArrayOf(0, 2, 1)
    // 空数组
    val emptyIntArray = intArrayOf()

    @JvmField
    val sortModes = intArrayOf(0, 2, 1, 3, 4)

    @JvmField
    val orderModes = intArrayOf(0, 2, 1, 4)

    val sourceCodes = arrayListOf("228", "216", "125", "102", "124", "104", "101", "227", "103", "218", "219", "220", "107", "126", "221", "128", "222", "137", "223", "155", "140", "184", "139", "224", "225")

    val gradeIds = arrayListOf(588010001, 588010002, 588010003, 588010004, 588010005, 588010006, 588010007, 588010008, 588010009, 588010010)

    val bookIds = arrayListOf(587726849, 587726867, 587726870, 587726883, 587726900, 587726915, 587726958, 587726960, 587741644, 587743213, 587745415, 587750953, 587752672, 587758295, 587760459, 587766387)

    /**
     * A Pair of two integers; any range check against it must be written by the caller.
     */
    val idRange = Pair(672130000, 672130985)

    val typeIds = arrayOf(8, 9, 10, 11, 12, 13)
}
