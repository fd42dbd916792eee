/*
 * Returns the host activity's ViewModelStore, so ViewModels resolved through it are shared across
 * that activity's fragments.
 */
package cn.telleto.android.digitize.module.purchase.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) :
  Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
