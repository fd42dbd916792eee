package cn.telleto.android.digitize.pojo

/**
 * 测验列表中的一题：阶段、单词 uwid 及生成的题目；末尾的空项用来结束列表。
 * The empty entry's phase is above the five exam phases: it sorts last, and paging onto it opens
 * the result (WordExamActivity).
 */
data class ExamQuizInfo(
    var phase: Int = 999,
    var uwid: String? = null
) {
    var questionEntity: ExamQuestionEntity? = null
    /** 已选的选项与正确答案 */
    var chosen: List<String> = emptyList()
    var answer: String? = null
}
