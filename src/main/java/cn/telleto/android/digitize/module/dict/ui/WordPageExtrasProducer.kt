/*
 * Supplies view-model creation extras for a fragment, using the caller's producer when given and
 * non-null, else falling back to ComposeUtils for the fragment.
 */
package cn.telleto.android.digitize.module.dict.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

import welderex.callback.ComposeUtils

class WordPageExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() 
            ?: ComposeUtils.getActivityCreationExtras(fragment, "requireActivity().defaultViewModelCreationExtras")
    }
}
