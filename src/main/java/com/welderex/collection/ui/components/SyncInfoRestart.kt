/*
 * Keeps syncTs and the changed flags so syncInfo can be rerun with the same timestamp, with bit 1
 * ORed into the flags.
 */
package com.welderex.collection.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class SyncInfoRestart(
    private val syncTs: String,
    private val changed: Int
    ) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, force: Int) {
        syncInfo(syncTs, composer, updateChangedFlags(changed.or(1)))
    }
}
