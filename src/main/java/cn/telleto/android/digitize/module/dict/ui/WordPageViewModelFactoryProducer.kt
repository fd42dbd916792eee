/*
 * A function object yielding a ViewModelProvider.Factory for a fragment by always delegating to
 * ComposeUtils.getActivityViewModelFactory, with no caller override.
 */
package cn.telleto.android.digitize.module.dict.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import welderex.callback.ComposeUtils

class WordPageViewModelFactoryProducer(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return ComposeUtils.getActivityViewModelFactory(fragment, "requireActivity().defaultViewModelProviderFactory")
    }
}
