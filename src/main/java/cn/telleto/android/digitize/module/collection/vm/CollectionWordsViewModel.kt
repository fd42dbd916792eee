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

    fun noCollection() = isEmpty.postValue(true)
    var showHeader = true
    var showFooter = true
    var isSearchMode = true

    /**
     * Tab 1 is selected at start, not tab 0.
     */
    val selectedTab = IntObservableField(1)
    val isDeleteMode = MutableLiveData<Boolean>(false)
    val isEditing = MutableLiveData<Boolean>(false)

    /**
     * Login state of the pad collection page; while logged out the list is locked.
     */
    val loginStatus = MutableLiveData<Boolean>()
    val showLock = MutableLiveData<Boolean>()

    /**
     * Show settings of the pad word list: pinyin/pronunciation, short definition, traditional form.
     */
    var isChuAnSowWord = true
    var isSimpleSowWord = true
    var isFantiSowWord = true

}
