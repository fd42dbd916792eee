/*
 * Models sync state as a closed set: idle, syncing, success with timestamp, partial with counts,
 * or error that may allow retry.
 */
package com.welderex.collection.sync

/**
 * 同步状态
 */
sealed class SyncState {
    class Syncing : SyncState()
    data class Success(
        val timestamp: Long,
    ) : SyncState()

    data class PartialSuccess(
        val synced: Int,
        val total: Int,
    ) : SyncState()

    data class Error(
        val message: String,
        val canRetry: Boolean = false,
    ) : SyncState()

    class Idle : SyncState()
}
