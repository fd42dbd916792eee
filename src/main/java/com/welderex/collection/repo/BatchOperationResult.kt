/*
 * Bundles a batch operation's success, failure and total counts with an optional list of error
 * pairs, defaulting to zero counts and null errors.
 */
package com.welderex.collection.repo

/**
 * Collection DAO - 批量操作结果封装类
 */
data class BatchOperationResult(
    val successCount: Int = 0,
    val failureCount: Int = 0,
    val totalCount: Int = 0,
    val errors: List<Pair<String, String>>? = null
) {
    companion object
}
