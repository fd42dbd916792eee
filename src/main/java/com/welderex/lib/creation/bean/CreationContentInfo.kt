/*
 * Room entity for generated creation content, keyed by poemId and also mapped to JSON by Moshi.
 */
package com.welderex.lib.creation.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.squareup.moshi.Json

/**
 * poemId lives in column "poemid" but is skipped by Moshi, so parsed instances keep the empty
 * default until it is set.
 */
@Entity(tableName = "table_lib_creation_content_0001")
data class CreationContentInfo(
    @Json(ignore = true)
    @ColumnInfo(name = "poemid")
    @PrimaryKey var poemId: String = "",
    var categoryId: Int = 0,
    var subtypeId: Int = 0,
    var sentence: String? = null,
    var replaceData: String? = null,
    var title:String = "",
    var data: String? = null,
    @Json(name = "thinkdata")
    var thinkData: String? = null,
    var version: Int = 0
) {
    /**
     * Not a table column, so it stays null after loading unless assigned.
     */
    @Ignore
    var categoryName:String? = null
}
