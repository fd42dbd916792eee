/*
 * Room row, id defaulting to 1, storing the config list as one comma-joined string.
 */
package com.welderex.lib.creation.bean

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "table_lib_poem_config")
data class PoemManagementConfigEntity(
    @PrimaryKey var id: Int = 1,
    var firstTips: String = "",
    var config: String = "",
    var md5: String = ""
) {
    fun setConfigList(list: List<String>) {
        config = list.joinToString(separator = ",")
    }
    fun getConfigList(): List<String> {
        // Splitting an empty string gives one blank item, so an empty config maps to an empty
        // list.
        return if (config.isEmpty()) {
            listOf()
        } else {
            config.split(",")
        }
    }
}
