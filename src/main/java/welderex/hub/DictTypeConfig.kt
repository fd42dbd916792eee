/*
 * Holds lookup tables that turn dictionary tag and dtype strings into integer codes. It also holds
 * string lists of dtype groups, exposed to Java as static fields through @JvmField. findSortCode
 * maps a tag name, while classifyDtype and mapDtypeToCode map a dtype string. mapDtypeToCode
 * checks SPECIAL_IDS before its own table. One string value is read through a delegate.
 */
package welderex.hub

class DictTypeConfig {

    companion object {
        /**
         * Unknown or null tags return null rather than a default, so callers must handle a missing
         * code.
         */
        fun findSortCode(tag: String?): Int? {
            return when (tag) {
                "pupil" -> 5
                "middle" -> 51
                "interpret" -> 6
                "daily" -> 1
                "word" -> 12
                "idiom" -> 13
                "ancientChinese" -> 14
                "poetry" -> 15
                else -> null
            }
        }

        /**
         * The branches are tried in order, so "136" yields 5 and "227" yields 4 through
         * IDIOM_TYPES. Both "211" and any unlisted dtype yield 0.
         */
        fun classifyDtype(dtype: String): Int {
            return when {
                dtype == "136" -> 5
                dtype == "128" -> 2
                dtype == "211" -> 0
                IDIOM_TYPES.contains(dtype) -> 4
                else -> 0
            }
        }

        /**
         * A dtype that parses to an integer from 139 to 184 is in SPECIAL_IDS and maps to 123
         * before the table is checked, so "150" gives 123. "101" and "102" both give 1102, and a
         * non-numeric string parses as 0, misses SPECIAL_IDS and ends at 203.
         */
        fun mapDtypeToCode(dtype: String): Int =
            if (SPECIAL_IDS.contains(dtype.toIntOrNull() ?: 0)) 123
            else when (dtype) {
                "101" -> 1102
                "102" -> 1102
                "107" -> 1107
                "128" -> 127
                "130" -> 130
                "131" -> 1131
                "132" -> 1132
                "136" -> 131
                "137" -> 132
                "211" -> 211
                "218" -> 218
                "219" -> 219
                "221" -> 221
                "222" -> 128
                "223" -> 223
                "246" -> 224
                "247" -> 225
                "248" -> 226
                else -> 203
            }

        /**
         * These lists are mutable ArrayLists shared through the companion, so a change made by any
         * caller is seen by all others.
         */
        @JvmField
        val BOOK_TYPES = arrayListOf(
            "122",
            "104",
            "216",
            "124",
            "217",
            "101",
            "125",
            "102",
            "226",
            "228",
            "227"
        )
        @JvmField
        val WORD_PATHS = arrayListOf(
            "lanmu/day/ci/word.html",
            "lanmu/day/zi/word.html",
            "lanmu/chengyu/guess/word.html",
            "lanmu/chengyu/game/word.html",
            "lanmu/chengyu/idiom/word.html",
            "lanmu/chengyu/xc/word.html",
            "lanmu/chengyu/cygs/word.html",
            "lanmu/day/poetry/word.html",
            "lanmu/zici/bx/word.html",
            "lanmu/zici/wzyl/word.html",
            "lanmu/zici/zdgs/word.html",
            "lanmu/gdhy/grammar/word.html",
            "lanmu/gdhy/bx/word.html",
            "lanmu/chengyu/bx/word.html"
        )
        /**
         * A read-only map, unlike the ArrayList fields around it.
         */
        @JvmField
        val PRIMARY_LABELS = mapOf("小学生" to "3134")
        @JvmField
        val SCHOOL_TYPES = arrayListOf(
            "209", "107", "248", "221",
            "223", "224", "225", "212", "213", "214"
        )
        @JvmField
        val PUPIL_TYPES = arrayListOf(
            "211", "130", "131", "132",
            "126", "103", "218", "247", "246", "219"
        )
        private val LAST_TYPES = arrayListOf("132", "214")
        @JvmField
        val SPECIAL_IDS = arrayOf(
            139, 140, 141, 142, 143, 144, 145, 146, 147, 148,
            149, 150, 151, 152, 153, 154, 155, 156, 157, 158,
            159, 160, 161, 162, 163, 164, 165, 166, 167, 168,
            169, 170, 171, 172, 173, 174, 175, 176, 177, 178,
            179, 180, 181, 182, 183, 184
        )

        /**
         * Serves as the delegate for WORD_PAGE_BOOK_SORT_CHINESE and is built from a key string
         * and a default string.
         */
        @JvmField
        val PAIR_KEY = PreferenceDelegate("098_1", "1")

        /**
         * Each read calls PAIR_KEY's getValue, so the value is not cached in this object.
         */
        val WORD_PAGE_BOOK_SORT_CHINESE: String by PAIR_KEY

        @JvmField
        val EMPTY_ARRAY = arrayOf<String>()
        @JvmField
        val SINGLE_TYPE = arrayListOf("136")
        @JvmField
        val SECONDARY_TYPES = arrayListOf(
            "107", "248", "221", "223", "218", "246", "219", "247",
            "220", "137"
        )
        @JvmField
        val ZICI_TYPES = arrayListOf(
            "211", "130", "131", "132",
            "220", "137", "136", "222"
        )
        @JvmField
        val IDIOM_TYPES = arrayListOf(
            "227", "224", "225", "212", "213",
            "214"
        )
        @JvmField
        val TOP_TYPES = arrayListOf("124", "104", "107", "221", "223")
        /**
         * Holds the same single value as SINGLE_TYPE, but as an array instead of a list.
         */
        @JvmField
        val TYPE_136 = arrayOf("136")
        @JvmField
        val GRADE_TYPES = arrayListOf(
            "209", "212", "130", "246", "247", "211",
            "248"
        )
        @JvmField
        val FOUR_TYPES = arrayListOf("131", "213", "132", "214")
    }
}
