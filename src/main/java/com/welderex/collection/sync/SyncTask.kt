/*
 * Describes a queued sync request: the types to sync, its priority, how often it was retried and
 * when it was created.
 */
package com.welderex.collection.sync

/**
 * 同步任务
 */
data class SyncTask(
    val types: IntArray,
    val priority: SyncPriority,
    val retryCount: Int = 0,
    val createdAt: Long
) {
    /**
     * Overridden because a data class compares IntArray fields by reference; here two tasks with
     * the same type values are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as SyncTask
        if (!types.contentEquals(other.types)) return false
        if (priority != other.priority) return false
        if (retryCount != other.retryCount) return false
        if (createdAt != other.createdAt) return false
        return true
    }

    /**
     * Hashes the array's contents so that equal tasks get equal hashes, matching equals.
     */
    override fun hashCode(): Int {
        var result = types.contentHashCode()
        result = 31 * result + priority.hashCode()
        result = 31 * result + retryCount
        result = 31 * result + createdAt.hashCode()
        return result
    }
}
