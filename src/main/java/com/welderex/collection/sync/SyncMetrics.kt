/*
 * Keeps process-wide sync counters in one singleton: per-type values, a queue of errors, and
 * atomic counts and durations that several threads can update without locking.
 */
package com.welderex.collection.sync

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/**
 * 同步指标统计
 */
object SyncMetrics {

    private val typeStats = ConcurrentHashMap<Int, Long>()
    private val errorLog = ConcurrentLinkedQueue<SyncError>()
    private val totalSyncCount = AtomicInteger(0)
    private val successCount = AtomicInteger(0)
    private val errorCount = AtomicInteger(0)
    private val totalDuration = AtomicLong(0)
    private val maxDuration = AtomicLong(0)
    /**
     * Starts at Long.MAX_VALUE so that any real duration is smaller than it.
     */
    private val minDuration = AtomicLong(Long.MAX_VALUE)
}
