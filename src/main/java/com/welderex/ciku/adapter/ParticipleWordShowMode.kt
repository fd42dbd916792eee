package com.welderex.ciku.adapter

/**
 * How much of the participle word list is shown.
 */
enum class ParticipleWordShowMode {
    MODE_DEFAULT,
    MODE_EXPAND,
    MODE_COLLAPSE
}
