/*
 * Models a sync outcome as one of four closed cases: full success with a count, partial with
 * failed types, an error, or no changes.
 */
package com.welderex.collection.sync

/**
 * 同步结果
 */
sealed class SyncResult {
    data class Success(
        val syncedCount: Int = 0
    ) : SyncResult()

    data class Partial(
        val syncedCount: Int = 0,
        val totalCount: Int = 0,
        val failedTypes: List<Int> = emptyList()
    ) : SyncResult()

    data class Error(
        val message : String,
        val exception: Exception? = null
    ) : SyncResult()

    class NoChanges : SyncResult()
}
