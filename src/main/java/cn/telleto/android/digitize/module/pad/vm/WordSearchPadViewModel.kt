package cn.telleto.android.digitize.module.pad.vm

import androidx.lifecycle.MutableLiveData

import cn.telleto.android.digitize.module.base.BaseViewModel

@Suppress("unused")
class WordSearchPadViewModel : BaseViewModel() {

    /**
     * Holds the search text, including null, for observers.
     */
    val searchLiveData = MutableLiveData<String?>()

}
