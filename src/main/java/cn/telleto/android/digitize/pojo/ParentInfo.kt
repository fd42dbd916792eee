/*
 * Holds one parent row; add_time is 0 until set.
 */
package cn.telleto.android.digitize.pojo

/**
 * 家长 (table_parent_info).
 */
class ParentInfo {
    var user_id: String? = null
    var name: String? = null
    var head: String? = null
    var add_time: Long = 0
}
