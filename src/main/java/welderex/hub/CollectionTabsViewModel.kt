/*
 * Supplies the collection tab titles as LiveData read from a string array resource, plus loading
 * and select-all flags that both start false and are set by callers.
 */
package welderex.hub

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

@StabilityInferred(parameters = 0)
class CollectionTabsViewModel() : BaseRepository() {
  init {
    LinkedHashMap<Any, Any>()
    MutableLiveData<Any>()
  }

  /**
   * The liveData builder runs when the first observer becomes active and emits the resource array
   * converted to a list.
   */
  val tabs: LiveData<List<String>> = liveData {
      emit(
        BaseApplication.application.resources.getStringArray(R.array.english_array_collection_tabs).toList()
      )
    }
  val isLoading = MutableLiveData<Boolean>(false)
  val isSelectAll = MutableLiveData<Boolean>(false)
}
