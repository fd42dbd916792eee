package com.welderex.ciku.adapter

/**
 * The kinds of items in the participle word list.
 */
enum class ParticipleWordItemType {
    ITEM_TYPE_AUDIO,
    ITEM_TYPE_WORD,
    ITEM_TYPE_COLLAPSE_EXPAND,
    ITEM_TYPE_EVALUATION,
    ITEM_TYPE_COLLECTION,
    ITEM_TYPE_FEEDBACK
}
