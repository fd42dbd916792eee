/*
 * Renders the import dialog preview inside a restart group, passing the three no-op callbacks. It
 * skips the body when the flags are zero and the composer is skipping. Otherwise it calls
 * importOptionsDialog, wrapped in trace events while tracing is active. On leaving the group, it
 * registers a new instance carrying the updated flags so the runtime can rerun it.
 */
package com.welderex.collection.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.updateChangedFlags

internal class PreviewImportSelectDialogRestart(
    private val changed: Int
    ) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, force: Int) {
        val updateChangedFlags = updateChangedFlags(changed.or(1))
        // The composer is force-unwrapped, so a null composer throws a NullPointerException here.
        val restartComposer = composer!!.startRestartGroup(1627747293)
        if (updateChangedFlags == 0 && restartComposer.skipping) {
            restartComposer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(1627747293, updateChangedFlags, -1,
                    "com.welderex.collection.ui.components.PreviewImportSelectDialog (CollectionHomeComponents.kt:1308)")
            }
            // preview with no-op actions
            importOptionsDialog(PreviewImportSelectDialogOnDismissNoOp, PreviewImportSelectDialogOnTextImportNoOp,
                PreviewImportSelectDialogOnScanImportNoOp, restartComposer, 438)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
        val scope = restartComposer.endRestartGroup()
        if (scope != null) {
            scope.updateScope(PreviewImportSelectDialogRestart(updateChangedFlags))
        }
    }
}
