package com.welderex.collection.sync

/**
 * 同步错误记录
 */
data class SyncError(
    val type: Int,
    val message: String,
    val timestamp: Long
)
