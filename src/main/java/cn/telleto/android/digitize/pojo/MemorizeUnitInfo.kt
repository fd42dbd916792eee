package cn.telleto.android.digitize.pojo

import android.util.SparseArray

/**
 * 一本书（单元）的背诵计划状态：书、当前计划、全部单词、今日任务分组、已学天数与计划总天数。
 */
class MemorizeUnitInfo(
    var indexName: String?,
    var bookInfo: StudyBookEntity?,
    var reviewPlanCategory: ReviewCategoryChildBean?,
    var allWords: ArrayList<String>?,
    /**
     * Word lists by bucket (0 all, 1 master, 2 normal, 3 learning, 4 new, 5 review, 7 ready,
     * 8 delay, 9 again).
     */
    var todayLearnTask: SparseArray<ArrayList<String>>?,
    var learnedDaysCount: Int,
    var learnedDaysAll: Int
)
