/*
 * Returns the host activity's default ViewModel factory; it is called lazily, so the fragment must
 * be attached by then.
 */
package com.welderex.lib.ocr

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
