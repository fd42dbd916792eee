/*
 * Data class with value equality over item type, optional key and optional punctuation flag.
 */
package com.welderex.ciku.adapter

data class ParticipleWordInfo(val itemType: ParticipleWordItemType,
                              val key: String?,
                              val isPunctuation: Boolean?)
