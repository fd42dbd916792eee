/*
 * Runs QrImportNavigation again with the held view model and close callback. The stored changed
 * flags are passed with their lowest bit set, after updateChangedFlags adjusts them.
 */
package com.welderex.collection.ui.navigation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.welderex.collection.vm.WordInputViewModel

internal class QrImportNavigationUpdate(
    private val viewModel: WordInputViewModel,
    private val onClose: (Boolean) -> Unit,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, force: Int) {
        QrImportNavigation(viewModel, onClose, composer, updateChangedFlags(changed or 1))
    }
}
