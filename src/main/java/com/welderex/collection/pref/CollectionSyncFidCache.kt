/*
 * Maps field ids to fids in a shared map that is read under a lock, and an unknown id gives null.
 */
package com.welderex.collection.pref

import java.util.HashMap

object CollectionSyncFidCache {
    val cache = HashMap<Int, Int>()
    val lock = Any()

    fun getFid(fieldid: Int): Int? {
        synchronized(lock) {
            return cache[fieldid]
        }
    }
}
