/*
 * Hands back the host activity's ViewModelStore, letting a fragment share ViewModels with its
 * activity.
 */
package com.welderex.lib.ocr

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
