/*
 * Calls onClose(false) only when the default destination is the scan guide route; otherwise it
 * does nothing.
 */
package com.welderex.collection.ui.navigation

class ScanGuideDismissAction(
    private val defaultDestination: String?,
    private val onClose: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (defaultDestination == "scan_guide_screen") {
            onClose(false)
        }
    }
}
