/*
 * Returns the activity's own ViewModelStore, so lazily created ViewModels are scoped to that
 * activity.
 */
package com.welderex.lib.ocr

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
