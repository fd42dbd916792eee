/*
 * Returns the host activity's ViewModelStore, so view models made with it live at activity scope.
 * requireActivity throws when the fragment is detached.
 */
package cn.telleto.android.digitize.module.dict.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class WordPageFragmentViewModelStore(private val fragment: Fragment) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
