/*
 * Immutable top bar settings: title, right icon id and its visibility.
 */
package com.welderex.collection.ui.components

data class TopBarConfig(
    val rightIconId: Int,
    val title: String,
    val showRightIcon: Boolean,
)
