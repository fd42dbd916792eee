/*
 * Two-value outcome enum marking either success or failure.
 */
package com.welderex.collection.ui.components

enum class QrResultStatus {
    SUCCESS,
    FAILED
}
