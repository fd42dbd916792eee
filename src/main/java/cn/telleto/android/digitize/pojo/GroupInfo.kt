package cn.telleto.android.digitize.pojo

/**
 * 班级 (table_group_info): a teacher's group.
 */
class GroupInfo {
    var group_id: String? = null
    var grade: String? = null
    var classes: String? = null
    var master_id: String? = null
    var modify_time: Long = 0
}
