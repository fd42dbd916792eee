/*
 * Holds one cached AI translation of a text as a Room row whose key is uid, dtype_id and content
 * together, and Moshi can serialize it through a generated adapter. The one-argument constructor
 * builds an unfilled row with state -1 and modifyTime -1. The full constructor fills every column,
 * stamps state 2 and stores modifyTime in seconds.
 */
package com.welderex.lib.ocr.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.welderex.framework.api.WelderexAppEnvApi
import com.squareup.moshi.JsonClass

@Entity(
    tableName = "table_lib_ocr_0003",
    primaryKeys = ["uid", "dtype_id", "content"]
)
@JsonClass(generateAdapter = true)
class AiTranslationInfo {

    @ColumnInfo(name = "uid")
    var uid: String = ""

    @ColumnInfo(name = "dtype_id")
    var dtypeId: String = ""

    @ColumnInfo(name = "content")
    var content: String = ""

    @ColumnInfo(name = "translated")
    var translated: String = ""

    // Cache 缓存 Time/1000
    @ColumnInfo(name = "modify_time")
    var modifyTime: Long = -1L

    @ColumnInfo(name = "state")
    var state: Int = -1

    constructor(content: String = "") {
        this.uid = ""
        this.dtypeId = ""
        this.content = content
        this.translated = ""
        this.modifyTime = -1L
        this.state = -1
    }

    constructor(
        uid: String,
        dtypeId: String,
        content: String,
        translated: String,
        modifyTime: Long? = WelderexAppEnvApi.getServertime() / 1000,
    ) : this(content) {
        this.uid = uid
        this.dtypeId = dtypeId
        this.content = content
        this.translated = translated
        // A null modifyTime falls back to the current server time divided by 1000, so 5500 ms is
        // stored as 5.
        this.modifyTime = modifyTime ?: (WelderexAppEnvApi.getServertime() / 1000)
        this.state = 2
    }
}
