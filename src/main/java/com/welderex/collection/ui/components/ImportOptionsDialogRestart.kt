/*
 * Captures the import dialog's three callbacks and its changed flags so the dialog can be
 * recomposed with the same arguments.
 */
package com.welderex.collection.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class ImportOptionsDialogRestart(
    private val onDismiss: () -> Unit,
    private val onTextImport: () -> Unit,
    private val onScanQrCodeImport: () -> Unit,
    private val changed: Int
    ) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, force: Int) {
        // Reruns importOptionsDialog with the stored callbacks, ORing bit 1 into the saved flags
        // before updateChangedFlags.
        importOptionsDialog(onDismiss, onTextImport, onScanQrCodeImport, composer, updateChangedFlags(changed.or(1)))
    }
}
