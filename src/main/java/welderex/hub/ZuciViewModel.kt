/*
 * Exposes a single LiveData holding a list of ZuciInfo entries.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.pojo.SchoolWordData

class ZuciViewModel : BaseRepository() {
    val zuciList = MutableLiveData<List<SchoolWordData.ZuciInfo>>()
}
