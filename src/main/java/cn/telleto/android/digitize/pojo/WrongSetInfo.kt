package cn.telleto.android.digitize.pojo

/**
 * 错题集 (table_wrong_set_info): a word answered wrongly in a lesson.
 */
class WrongSetInfo {
    var uwid: String? = null
    var lessonId: String? = null
    var word: String? = null
    var uwidIndex: String? = null
}
