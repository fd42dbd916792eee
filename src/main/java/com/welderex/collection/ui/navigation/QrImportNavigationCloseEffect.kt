/*
 * Closes the QR import flow with onClose(false) when the completion state reads true; if it reads
 * false, a run does nothing.
 */
package com.welderex.collection.ui.navigation

import kotlinx.coroutines.CoroutineScope

internal class QrImportNavigationCloseEffect(
    private val onClose: (Boolean) -> Unit,
    private val onComplete: androidx.compose.runtime.State<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (onComplete.value) {
            onClose(false)
        }
    }
}
