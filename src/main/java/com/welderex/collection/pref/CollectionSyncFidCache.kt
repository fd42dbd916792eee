package com.welderex.collection.pref

import java.util.HashMap

object CollectionSyncFidCache {
    private val cache = HashMap<Int, Int>()
    private val lock = Any()

    /**
     * Returns null when fieldid has no entry. Reads take the lock.
     */
    fun getFid(fieldid: Int): Int? {
        synchronized(lock) {
            return cache[fieldid]
        }
    }
}
