package com.welderex.collection.repo

/**
 * 分页结果包装类
 */
data class PaginatedResult<T>(
    val data: List<T> = emptyList(),
    val page: Int = 1,
    val pageSize: Int,
    val hasMore: Boolean = false
)
