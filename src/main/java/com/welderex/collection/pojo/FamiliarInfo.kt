/*
 * Mutable record pairing uwid and uid with stat, level and modify_time values.
 */
package com.welderex.collection.pojo

class FamiliarInfo {
    var uwid: String? = null
    var modify_time: Long = 0
    var stat: Int = 0
    var level = 0
    var uid : String? = null
}
