/*
 * Holds the query text and its list of DictYicuoInfo results for observers.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.pojo.DictYicuoInfo

class WordCorrectionViewModel : DictHubViewModel() {
    val queryText = MutableLiveData<String>()
    val resultList = MutableLiveData<List<DictYicuoInfo>>()
}
