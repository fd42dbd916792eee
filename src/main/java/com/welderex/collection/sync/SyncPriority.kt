/*
 * Lists three sync priorities; ordinals rise from LOW to HIGH.
 */
package com.welderex.collection.sync

/**
 * 同步优先级
 */
enum class SyncPriority {
    LOW,
    NORMAL,
    HIGH
}
