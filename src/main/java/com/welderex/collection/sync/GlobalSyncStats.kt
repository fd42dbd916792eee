package com.welderex.collection.sync

/**
 * 全局同步统计
 */
data class GlobalSyncStats(
    val totalSyncCount: Int = 0,
    val totalSuccessCount: Int = 0,
    val totalErrorCount: Int = 0,
    val successRate: Float = 0f,
    val averageDuration: Float = 0f,
    val maxDuration: Long = 0L,
    val minDuration: Long = Long.MAX_VALUE
)
