/*
 * Names font kinds, and FontTypfaceProxy creates typeface delegates for five of them.
 */
package com.welderex.collection.constant

enum class CollectFontEnum {
    APP_COMMON,
    PINYIN,
    SPECIAL,
    SYMBOL,
    SYMBOL_V5,
    HEI,
    SONG
}
