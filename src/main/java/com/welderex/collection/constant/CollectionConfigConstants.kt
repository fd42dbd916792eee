/*
 * Static integer code sets, where every default code also appears in collectionCodes.
 */
package com.welderex.collection.constant

object CollectionConfigConstants {
    @JvmField
    val collectionCodes: Set<Int> = setOf(8027, 17001)
    @JvmField
    val defaultCodes: Set<Int> = setOf(8027)
}
