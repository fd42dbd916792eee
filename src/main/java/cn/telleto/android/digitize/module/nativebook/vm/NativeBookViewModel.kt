/*
 * Runs network calls on the IO dispatcher inside viewModelScope, which cancels them when the view
 * model is cleared. Offline package results go out through offlinePackages.
 */
package cn.telleto.android.digitize.module.nativebook.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.repo.network.RequestApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NativeBookViewModel : BaseViewModel() {
    val offlinePackages = MutableLiveData<Any>()
    fun getOfflineCikubaoData(){
        viewModelScope.launch(Dispatchers.IO) {
            val offlineCiKuBao = RequestApi.fetchCikuBao()
            // A state of 1 publishes the returned packages. Any other state publishes an empty
            // list, so observers get a value either way. postValue is used because this runs off
            // the main thread.
            if (offlineCiKuBao.state == 1){
                offlinePackages.postValue(offlineCiKuBao.packages)
            }else{
                offlinePackages.postValue(emptyList<Any>())
            }
        }
    }

    //同步用户相关的数据
    fun syncUserBehavior(){
        viewModelScope.launch(Dispatchers.IO) {
            RequestApi.syncLearningData(intArrayOf(11))
        }
    }


}
