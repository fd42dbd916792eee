/*
 * Returns the host activity's default ViewModel factory; requireActivity throws if the fragment is
 * not attached when this is invoked.
 */
package cn.telleto.android.digitize.module.purchase.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) :
  Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
