package com.welderex.framework.constant

/**
 * Input panels of the search input: keyboard, handwriting, speech.
 */
enum class AppInputType {
    TYPE_KEYBOARD,
    TYPE_HWR,
    TYPE_ASR
}
