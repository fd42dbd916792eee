/*
 * Picks the result screen once QR processing has finished. A successful scan goes to the preview
 * route and any other outcome goes to the wrong-scan route. While processing is true a run does
 * nothing.
 */
package com.welderex.collection.ui.navigation

import kotlinx.coroutines.CoroutineScope

internal class QrImportNavigationEffect(
    private val navController: androidx.navigation.NavHostController,
    private val processing: androidx.compose.runtime.State<Boolean>,
    private val qrCodeSuccess: androidx.compose.runtime.State<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val processingValue = processing.value
        if (!processingValue) {
            if (qrCodeSuccess.value) {
                // Popping common_loading inclusively removes the placeholder, so back cannot
                // return to the empty screen.
                navController.navigate("preview_screen") { popUpTo("common_loading") { inclusive = true } }
            } else {
                navController.navigate("scan_wrong_screen") { popUpTo("common_loading") { inclusive = true } }
            }
        }
    }
}
