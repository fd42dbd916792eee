package com.welderex.collection.ui.collection.ui

import cn.welderex.lib.welderex_lib_common_base.fragment.BaseViewBindingFragment
import kotlin.jvm.internal.Ref

/**
 * Mode 0 needs a CollectionSentenceMainFragment and any other mode a CollectionWordMainFragment,
 * or the cast throws.
 */
class FragmentRefreshRunnable (val fragment: BaseViewBindingFragment, val ref: Ref.ObjectRef<*>, val mode:Int): Runnable {
  override fun run() {
    when(mode){
      0->{
        CollectionSentenceRefreshAdapter.scrollToPosition(fragment as CollectionSentenceMainFragment,ref)
      }
      else->{
        CollectionWordLabelPosition.setPosition(fragment as CollectionWordMainFragment,ref)
      }
    }
  }
}
