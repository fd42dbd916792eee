package cn.telleto.android.digitize.module.collection.vm

import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.module.base.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.IntObservableField

class CollectionWordsViewModel: BaseViewModel() {

    /**
     * Starts in the loading state; a caller must set it to false.
     */
    val isLoading = MutableLiveData<Boolean>(true)
    val isEmpty = MutableLiveData<Boolean>(false)
    var showHeader = true
    var showFooter = true
    var isSearchMode = true

    /**
     * Tab 1 is selected at start, not tab 0.
     */
    val selectedTab = IntObservableField(1)
    val isDeleteMode = MutableLiveData<Boolean>(false)
    val isEditing = MutableLiveData<Boolean>(false)

}
