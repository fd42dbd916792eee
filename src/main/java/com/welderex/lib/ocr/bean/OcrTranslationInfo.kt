/*
 * Holds one cached OCR result for an image path as a Room row, keyed by uid, dtype_id and path,
 * with the recognized text, its translation and a flag for two-language translation. The
 * one-argument constructor builds an unfilled row with state -1. The full constructor fills every
 * field, stamps state 2 and stores modifyTime in seconds, falling back to server time when it is
 * given null.
 */
package com.welderex.lib.ocr.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.welderex.framework.api.WelderexAppEnvApi
import com.squareup.moshi.JsonClass

@Entity(
    tableName = "table_lib_ocr_0001",
    primaryKeys = ["uid", "dtype_id", "path"]
)
@JsonClass(generateAdapter = true)
class OcrTranslationInfo {

    @ColumnInfo(name = "uid")
    var uid: String = ""

    @ColumnInfo(name = "dtype_id")
    var dtypeId: String = ""

    @ColumnInfo(name = "path")
    var path: String = ""

    @ColumnInfo(name = "recognize")
    var recognize: String = ""

    @ColumnInfo(name = "translated")
    var translated: String = ""

    // Cache 缓存 Time/1000
    @ColumnInfo(name = "modify_time")
    var modifyTime: Long = -1L

    @ColumnInfo(name = "state")
    var state: Int = -1

    /**
     * defaultValue "1" makes SQLite store true for rows inserted without this column, which
     * matches the Kotlin default.
     */
    @ColumnInfo(name = "translateDoubleLang", defaultValue = "1")
    var translateDoubleLang: Boolean = true

    constructor(path: String = "") {
        this.uid = ""
        this.dtypeId = ""
        this.path = path
        this.recognize = ""
        this.translated = ""
        this.modifyTime = -1
        this.state = -1
        this.translateDoubleLang = true
    }

    constructor(
        uid: String,
        dtypeId: String,
        path: String,
        recognize: String,
        translated: String,
        translateDoubleLang: Boolean,
        modifyTime: Long? = WelderexAppEnvApi.getServertime() / 1000,
    ) : this(path) {
        this.uid = uid
        this.dtypeId = dtypeId
        this.path = path
        this.recognize = recognize
        this.translated = translated
        this.translateDoubleLang = translateDoubleLang
        // For example, a null modifyTime with a server time of 9000 ms stores 9.
        this.modifyTime = modifyTime ?: (WelderexAppEnvApi.getServertime() / 1000)
        this.state = 2
    }

    companion object {
        const val ITEM_TYPE_IMAGE: Int = 1
        const val ITEM_TYPE_HEAD: Int = 0
    }

    /**
     * Neither constructor sets itemType or checked, so every new instance starts as
     * ITEM_TYPE_IMAGE and unchecked.
     */
    var itemType: Int = ITEM_TYPE_IMAGE

    var checked: Boolean = false

}
