/*
 * Holds observable state for a guide screen: index 0 with a cap of 999, scene data, a word item
 * and guide visibility.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.pojo.SceneImageRectInfo

class GuideViewModel : BaseRepository() {
    val currentIndex: MutableLiveData<Int>
    val maxIndex: MutableLiveData<Int>
    val sceneData = MutableLiveData<SceneImageRectInfo.SceneImageDataInfo>()
    val wordItem = MutableLiveData<SceneImageRectInfo.WordSubItem>()
    private val showGuide: Boolean by PreferenceDelegate("033_3", true)
    /**
     * Seeded once at construction; later preference writes don't reach it.
     */
    val guideVisible = MutableLiveData(showGuide)

    init {
        currentIndex = MutableLiveData(0)
        maxIndex = MutableLiveData(999)
    }
}
