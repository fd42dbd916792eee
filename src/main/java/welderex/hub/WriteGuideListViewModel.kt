/*
 * Holds the write guide list as LiveData, which is null until first set.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.pojo.WriteGuideEntity

class WriteGuideListViewModel : BaseRepository() {
    @JvmField
    val writeGuides: MutableLiveData<MutableList<WriteGuideEntity>> = MutableLiveData()
}
