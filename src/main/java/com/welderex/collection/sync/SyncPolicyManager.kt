/*
 * Declares a sync policy manager with only an empty companion object.
 */
package com.welderex.collection.sync

/**
 * 同步策略管理器
 */
class SyncPolicyManager {
    companion object
}
