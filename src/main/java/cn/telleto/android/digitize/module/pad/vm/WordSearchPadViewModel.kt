package cn.telleto.android.digitize.module.pad.vm

import androidx.lifecycle.MutableLiveData

import cn.telleto.android.digitize.module.base.BaseViewModel

@Suppress("unused")
class WordSearchPadViewModel : BaseViewModel() {

    /**
     * Holds a value of any type, including null, for observers.
     */
    val searchLiveData = MutableLiveData<Any?>()

}
