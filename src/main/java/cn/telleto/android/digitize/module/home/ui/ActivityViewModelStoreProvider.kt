/*
 * Returns the host activity's ViewModel store, letting a fragment share ViewModels scoped to its
 * activity.
 */
package cn.telleto.android.digitize.module.home.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
  private val fragment: Fragment,
) : () -> ViewModelStore {
  override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
