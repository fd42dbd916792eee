package com.welderex.collection.ui.components

/**
 * rightIconId must be given even when showRightIcon is false.
 */
data class TopBarConfig(
    val title: String,
    val showRightIcon: Boolean,
    val rightIconId: Int,
)
