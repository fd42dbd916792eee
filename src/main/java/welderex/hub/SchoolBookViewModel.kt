/*
 * Holds the state of school book selection. selectBookDtype reads and writes through a
 * PreferenceDelegate, and the other members are in-memory fields and LiveData.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData

import cn.telleto.android.digitize.pojo.StudyBookEntity

class SchoolBookViewModel:DictHubViewModel() {
    @JvmField var selectedBook: StudyBookEntity? = null
    @JvmField var pendingBook: StudyBookEntity? = null
    @JvmField var bookDtype: String? = null
    @JvmField var categories: List<String>? = null

    @JvmField val progressLive = MutableLiveData<Pair2<Int, Int>>()

    private val selectBookDtypeState = PreferenceDelegate("130", "")
    var selectBookDtype: String by selectBookDtypeState // 自动映射到 PreferenceDelegate
    @JvmField val scale = MutableLiveData<Float>()
    /**
     * LinkedHashMap keeps the maps in insertion order.
     */
    @JvmField val bookMap = LinkedHashMap<String, Any>()
    @JvmField val wordMap = LinkedHashMap<String, Any>()
}
