/*
 * Holds observable state for memorizing units: a map of units keyed by string, a unit count, a
 * query string held as a StateFlow, and a list of dtypes. fetchByDtypes starts its work on the IO
 * dispatcher inside the view model's own scope.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.pojo.MemorizeUnitInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

class MemorizeViewModel : BaseRepository() {

    @JvmField
    val memorizeUnits: MutableLiveData<HashMap<String, MemorizeUnitInfo>?> =
        MutableLiveData()
    @JvmField
    val unitCount: MutableLiveData<Int> = MutableLiveData()

    @JvmField
    val queryState: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * This is the same flow object as queryState, so a value set through either field is seen
     * through both.
     */
    @JvmField
    val query: MutableStateFlow<String> = queryState

    @JvmField
    val dtypes: MutableLiveData<List<String>> = MutableLiveData(arrayListOf())

    companion object {
        // The tag is worked out once, on first use, from the class's simple name.
        private val logTag by lazy {
            MemorizeViewModel::class.java.simpleName
        }

        @JvmStatic
        fun fetchByDtypes(vm: MemorizeViewModel, dtypes: List<String>) {
            // The job belongs to viewModelScope, so it is cancelled when the view model is
            // cleared.
            vm.viewModelScope.launch(Dispatchers.IO) {
            }
        }
    }

}
