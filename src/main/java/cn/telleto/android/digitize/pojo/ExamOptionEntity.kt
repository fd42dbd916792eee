package cn.telleto.android.digitize.pojo

/**
 * 选择题的一个选项；answer 为 1 表示正确答案。
 */
class ExamOptionEntity {
    var id: Int = 0
    var uwid: String? = null
    var word: String? = null
    var tag: String? = null
    var chdef: String? = null
    var endef: String? = null
    var answer: Int = 0
    var checked: Boolean = false
}
