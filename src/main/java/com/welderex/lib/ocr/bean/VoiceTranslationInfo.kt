package com.welderex.lib.ocr.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.welderex.framework.api.WelderexAppEnvApi

/**
 * One message of the voice translation chat: the recognised text, its translation and the chat
 * view type, kept per uid and dtype_id under the message id.
 */
@Entity(
    tableName = "table_lib_ocr_0002",
    primaryKeys = ["uid", "dtype_id", "id"]
)
class VoiceTranslationInfo(
    @ColumnInfo(name = "uid")
    var uid: String = "",
    @ColumnInfo(name = "dtype_id")
    var dtypeId: String = "",
    @ColumnInfo(name = "id")
    var id: String = "",
    @ColumnInfo(name = "content")
    var content: String = "",
    @ColumnInfo(name = "translated")
    var translated: String = "",
    @ColumnInfo(name = "type")
    var type: Int = 0,
    // Seconds of server time, like the other history tables.
    @ColumnInfo(name = "modify_time")
    var modifyTime: Long = WelderexAppEnvApi.getServertime() / 1000
)
