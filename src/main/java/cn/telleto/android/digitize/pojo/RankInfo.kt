package cn.telleto.android.digitize.pojo

/**
 * 排行 (table_user_rank_info): one player's score in a lesson ranking; current_uid is the viewer.
 */
class RankInfo {
    var current_uid: String? = null
    var uid: String? = null
    var name: String? = null
    var head: String? = null
    var dtypeId: Int = 0
    var type: Int = 0
    var score_type: Int = 0
    var seat: Int = 0
    var score: String? = null
    var lessonid: String? = null
}
