/*
 * Fetches the write guide for one word id from a parent FuluWriteGuideViewModel on the IO
 * dispatcher and posts it to guideLiveData.
 */
package cn.telleto.android.digitize.module.lesson.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.module.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WriteGuideCardViewModel : BaseViewModel() {
    val guideLiveData = MutableLiveData<Any?>()

    fun loadSingleWriteGuideData(parentViewModel: FuluWriteGuideViewModel, uwid: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val guide = parentViewModel.getWriteGuide(uwid)
            guideLiveData.postValue(guide)
        }
    }
}
