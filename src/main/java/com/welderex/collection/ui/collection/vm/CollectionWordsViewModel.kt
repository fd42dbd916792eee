/*
 * Holds observable UI state for the word collection view, mostly as MutableLiveData flags, along
 * with a list of per-item progress values.
 */
package com.welderex.collection.ui.collection.vm

import androidx.lifecycle.MutableLiveData
import cn.welderex.lib.welderex_lib_common_base.binding.IntObservableField
import cn.welderex.lib.welderex_lib_common_base.vm.BaseLibViewModel

class CollectionWordsViewModel  : BaseLibViewModel(){
    /**
     * Starts empty, so callers must add an entry before they read an index.
     */
    var mSlideProgress = mutableListOf<MutableLiveData<Int>>()
    var mLabelList: MutableLiveData<Boolean> = MutableLiveData(true)
    var mLabelStatus: MutableLiveData<Boolean> = MutableLiveData(false)
    private var cardHeight = IntObservableField(1)
    var mFlagList: MutableLiveData<Boolean> = MutableLiveData(false)
    var mTouchUp: MutableLiveData<Boolean> = MutableLiveData(false)
}
