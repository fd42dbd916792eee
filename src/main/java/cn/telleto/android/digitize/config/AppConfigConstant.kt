/*
 * Groups fixed identifier and order arrays in a companion object, so they are created once and
 * read without an instance.
 */
package cn.telleto.android.digitize.config

class AppConfigConstant {
    companion object {
        /**
         * Four ID strings held as text, not numbers.
         */
        val appIds = arrayOf("2562560", "2562816", "2563072","2568192")

        /**
         * A permutation of indices 0 to 4 that swaps positions 1 and 2. altSortOrder holds the
         * same values.
         */
        val sortOrder = intArrayOf(0, 2, 1, 3, 4)
        /**
         * menuOrder and tabOrder are identical: three indices with 1 and 2 swapped.
         */
        val menuOrder = intArrayOf(0, 2, 1)
        val tabOrder = intArrayOf(0, 2, 1)

        val emptyIds = intArrayOf()
        /**
         * Twenty-five code strings in a fixed order.
         */
        val categoryCodes = arrayListOf(
            "228",
            "216",
            "125",
            "102",
            "124",
            "104",
            "101",
            "227",
            "103",
            "218",
            "219",
            "220",
            "107",
            "126",
            "221",
            "128",
            "222",
            "137",
            "223",
            "155",
            "140",
            "184",
            "139",
            "224",
            "225"
        )
        /**
         * Ten consecutive values from 588010001 to 588010010.
         */
        val categoryIds = arrayListOf(
            588010001,
            588010002,
            588010003,
            588010004,
            588010005,
            588010006,
            588010007,
            588010008,
            588010009,
            588010010
        )
        /**
         * Sixteen values in ascending order.
         */
        val bookIds = arrayListOf(
            587726849,
            587726867,
            587726870,
            587726883,
            587726900,
            587726915,
            587726958,
            587726960,
            587741644,
            587743213,
            587745415,
            587750953,
            587752672,
            587758295,
            587760459,
            587766387
        )

        /**
         * A pair whose first value is the lower bound and second the upper.
         */
        val rangeBounds = Pair(672130000, 672130985)
        val indexValues = arrayOf(8, 9, 10, 11, 12, 13)

        val altSortOrder = intArrayOf(0, 2, 1, 3, 4)

        /**
         * Four indices; 3 is absent and 1 and 2 are swapped.
         */
        val pageOrder = intArrayOf(0, 2, 1, 4)
    }
}
