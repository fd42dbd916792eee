/*
 * Returns the ViewModel creation extras from the given producer, or the host activity's default
 * extras when the producer is absent or yields null.
 */
package cn.telleto.android.digitize.module.home.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(
  private val extrasProducer: (() -> CreationExtras?)?,
  private val fragment: Fragment,
) : () -> CreationExtras {
  override fun invoke(): CreationExtras = extrasProducer?.invoke()
      ?: fragment.requireActivity().defaultViewModelCreationExtras
}
