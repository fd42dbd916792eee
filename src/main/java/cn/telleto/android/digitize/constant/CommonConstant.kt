package cn.telleto.android.digitize.constant

import cn.telleto.android.digitize.repo.system.SharedPreferenceApi

class CommonConstant {
    companion object {
        /**
         * Dtypes are kept as strings and matched with string equality, so "0124" or " 124" would
         * not match "124".
         */
        val dtypes122To227 = arrayListOf("122", "104", "216", "124", "217", "101", "125", "102", "226", "228", "227")

        val lanmuWordPages = arrayListOf(
            "lanmu/day/ci/word.html", "lanmu/day/zi/word.html",
            "lanmu/chengyu/guess/word.html", "lanmu/chengyu/game/word.html", "lanmu/chengyu/idiom/word.html",
            "lanmu/chengyu/xc/word.html", "lanmu/chengyu/cygs/word.html", "lanmu/day/poetry/word.html",
            "lanmu/zici/bx/word.html", "lanmu/zici/wzyl/word.html", "lanmu/zici/zdgs/word.html",
            "lanmu/gdhy/grammar/word.html", "lanmu/gdhy/bx/word.html", "lanmu/chengyu/bx/word.html"
        )

        /**
         * The lanmu word pages, served filled like the statistic and chaju pages.
         */
        fun getDtypeIds(): List<String> = lanmuWordPages

        val gradeCodeMap = mapOf("小学生" to "3134")

        val dtypes209To214 = arrayListOf("209", "107", "248", "221", "223", "224", "225", "212", "213", "214")
        val dtypes211To219 = arrayListOf("211", "130", "131", "132", "126", "103", "218", "247", "246", "219")
        // The default study books HomeColumnFragment saves once: the list after the grade map for
        // a pupil (level 1), the next one for middle and high school (levels 2 and 3).
        val pupilDefaultDtypes get() = dtypes209To214
        val seniorDefaultDtypes get() = dtypes211To219

        // Columns drawn with a fixed picture by StudyColumnAdapter ("103", "126", "228"); the
        // picture stands for the column, so its name is hidden.
        val hiddenTitleDtypes = arrayListOf("103", "126", "228")

        // Which dtypes these two hold can't be told from the tree; they stay empty until known.
        // HomeColumnFragment then opens every other fulu column through its default branch.
        val fuluStudyDtypes = arrayListOf<String>()
        val noPadListDtypes = arrayListOf<String>()
        // Dtypes whose review loads with the plan; which ones can't be told from the tree either,
        // so ReviewActivityViewModel loads every dtype as plain unit info until they are known.
        val PLAN_REVIEW_DTYPES = arrayListOf<String>()

        val dtypes136 = arrayListOf("136")
        val dtypes107To137 = arrayListOf("107", "248", "221", "223", "218", "246", "219", "247", "220", "137")
        val dtypes211To222 = arrayListOf("211", "130", "131", "132", "220", "137", "136", "222")

        // Dtypes whose display type is 4
        val dtypes227To214 = arrayListOf("227", "224", "225", "212", "213", "214")
        val dtypes124To223 = arrayListOf("124", "104", "107", "221", "223")
        val dtypeArray136 = arrayOf("136")
        val dtypes209To248 = arrayListOf("209", "212", "130", "246", "247", "211", "248")
        val dtypes131To214 = arrayListOf("131", "213", "132", "214")

        init {
            arrayListOf("132", "214")
        }

        // The lettered groups are the lists above in their order (B the first list, C the page
        // paths, D the grade map, ...): each caller's use matches its list, e.g. B holds "228"
        // that FuluContentWebRunnable tests, J the poetry types 224/225 that open the poetry page,
        // K the bianxi types 107/221/223 whose page gets ".bianxi" data, L "136" (grammar, no
        // search button). They are the same instances, not copies.
        val dtypeGroupB get() = dtypes122To227
        val dtypeGroupH get() = dtypes107To137
        val dtypeGroupI get() = dtypes211To222
        val dtypeGroupJ get() = dtypes227To214
        val dtypeGroupK get() = dtypes124To223
        val dtypeGroupL get() = dtypeArray136
        // The list the init block makes is the one without a name; FuluContentWebActivity keeps
        // word lists of these dtypes whole for unauthorized users.
        val unlimitedListDtypes = arrayListOf("132", "214")

        fun dtypeCode(dtype: String): Int = codeFromDtype(dtype)

        // Numeric dtypes that all share the code 123
        val dtypeRange139To184 = arrayOf(
            139, 140, 141, 142, 143, 144, 145, 146, 147, 148, 149, 150, 151, 152, 153, 154, 155, 156, 157,
            158, 159, 160, 161, 162, 163, 164, 165, 166, 167, 168, 169, 170, 171, 172, 173, 174, 175, 176, 177, 178,
            179, 180, 181, 182, 183, 184
        )

        /**
         * Kotlin delegation sends every read through the SharedPreferenceApi delegate built with
         * these two arguments; no value is cached in the companion.
         */
        val WORD_PAGE_BOOK_SORT_CHINESE: String by SharedPreferenceApi("098_1", "1")

        /**
         * A shared zero-length array, so callers needing no strings can reuse one instance.
         */
        val emptyStrings = arrayOf<String>()

        // Maps a column name to its type id, or null when the name is unknown
        fun typeIdFromName(tid: String?): Int? = if (tid == "middle") 51 else if (tid == "pupil") 5 else if (tid == "word") 12 else if (tid == "daily") 1 else if (tid == "interpret") 6 else if (tid == "ancientChinese") 14 else if (tid == "poetry") 15 else if (tid == "idiom") 13 else null

        /**
         * Checks run in a fixed order: "136" gives 5, "128" gives 2, members of dtypes227To214
         * give 4, and everything else gives 0. For example, "224" gives 4, and both "211" and
         * "999" give 0.
         */
        fun typeFromDtype(dtype: String): Int {
            if (dtype == "136") {
                return 5
            }
            if (dtype != "211") {
                if (dtype == "128") {
                    return 2
                }
                if (dtypes227To214.contains(dtype)) {
                    return 4
                }
            }
            return 0
        }

        /**
         * The range test runs before the table, so any dtype from "139" to "184" always gives 123.
         * A non-numeric dtype parses as 0, misses the range and goes to the table. Unlisted values
         * give 203, so "150" gives 123 and "abc" gives 203.
         */
        fun codeFromDtype(dtype: String): Int {
            if (dtypeRange139To184.contains(dtype.toIntOrNull() ?: 0)) {
                return 123
            }
            return when (dtype) {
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
        }
    }
}
