package cn.telleto.android.digitize.pojo

/**
 * Locally stored version state of a lesson module: the previous and current content version and
 * the content ids of each, used to mark newly added chapters.
 */
class LessonLocalInfo {
    var last_version: String? = null
    var cur_version: String? = null
    var last_allContentIds: ArrayList<String>? = null
    var cur_allContentIds: ArrayList<String>? = null
}
