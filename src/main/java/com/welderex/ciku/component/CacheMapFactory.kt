/*
 * Each call returns a new empty map from String keys to byte arrays.
 */
package com.welderex.ciku.component

internal object CacheMapFactory : () -> HashMap<String, ByteArray> {
    override fun invoke(): HashMap<String, ByteArray> = HashMap()
}
