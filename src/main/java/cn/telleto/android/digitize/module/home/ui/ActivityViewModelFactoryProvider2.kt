/*
 * Supplies the host activity's default ViewModel factory on each call, so ViewModels built with it
 * follow activity-level creation.
 */
package cn.telleto.android.digitize.module.home.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider2(
  private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
