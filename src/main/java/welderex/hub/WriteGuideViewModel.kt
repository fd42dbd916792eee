/*
 * View model exposing a single mutable live value that holds the write guide entity for observers.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.pojo.WriteGuideEntity

class WriteGuideViewModel : DictHubViewModel() {

    val writeGuideLiveData = MutableLiveData<WriteGuideEntity>()
}
