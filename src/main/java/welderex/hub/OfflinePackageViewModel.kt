/*
 * View model exposing an observable list of offline package info; it starts with no value set.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData

import cn.telleto.android.digitize.pojo.OffLinePackageInfo

class OfflinePackageViewModel : DictHubViewModel() {
    val offLinePackages: MutableLiveData<List<OffLinePackageInfo>> = MutableLiveData()
}
