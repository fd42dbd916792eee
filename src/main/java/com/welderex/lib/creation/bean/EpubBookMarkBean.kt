/*
 * Room row for an EPUB bookmark, keyed by bookId plus cfi, so each book holds one row per cfi.
 */
package com.welderex.lib.creation.bean

import androidx.room.Entity

@Entity(
    tableName = "table_lib_epub_bookmark_0001",
    primaryKeys = ["bookId", "cfi"]
)
data class EpubBookMarkBean(
    val bookId: String,
    val cfi: String,
    val content: String,
    val chapter: String,
    val percent: String,
    var date: Long
)
