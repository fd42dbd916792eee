package cn.telleto.android.digitize.pojo

/**
 * 课本/单元: a study book or one of its units, read from the index description or built from a
 * favorite folder.
 */
class StudyBookEntity : Cloneable {
    var bookId: String? = null
    var dtype: String? = null
    var bookType: Int = 0
    var title: String? = null
    var subtitle: String? = null
    var wordCount: Int = 0
    var masterdCount: Int = 0
    var learningCount: Int = 0
    var coverSrc: String? = null
    var colorValue: String? = null
    var list: List<String>? = null
    var course: List<CourseInfo>? = null
    var yh: List<CourseInfo>? = null
    /** 已加入学习（复习计划或收藏） */
    var added: Boolean = false
    /** 今日任务提示；-1 的 todayPlan 表示没有复习计划 */
    var todayNeedLearn: String? = null
    var todayPlan: Int = 0
    var todayReviewCount: Int = 0

    class CourseInfo {
        var index: Int = 0
        var name: String? = null
        var count: Int = 0
    }

    /**
     * 单元已掌握: every word of a non-empty unit is mastered.
     */
    fun unitMasterd() = wordCount > 0 && masterdCount >= wordCount

    public override fun clone() = super.clone() as StudyBookEntity
}
