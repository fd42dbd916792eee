/*
 * Scrolls a fragment's content list so that the position held in ref.element sits at the top with
 * zero offset. Mode 0 targets CollectionSentenceMainFragment and any other mode targets
 * CollectionWordMainFragment. A null element means no scroll.
 */
package com.welderex.collection.ui.collection.ui

import androidx.recyclerview.widget.LinearLayoutManager
import cn.welderex.lib.welderex_lib_common_base.fragment.BaseViewBindingFragment
import kotlin.jvm.internal.Ref

class FragmentRefreshRunnable (val fragment: BaseViewBindingFragment<*>, val ref: Ref.ObjectRef<*>, val mode:Int): Runnable {
  override fun run() {
    when(mode){
      0->{
        (ref.element as Int?)?.let { ((fragment as CollectionSentenceMainFragment).binding.contentRv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(it, 0) }
      }
      else->{
        (ref.element as Int?)?.let { ((fragment as CollectionWordMainFragment).binding.contentRv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(it, 0) }
      }
    }
  }
}
