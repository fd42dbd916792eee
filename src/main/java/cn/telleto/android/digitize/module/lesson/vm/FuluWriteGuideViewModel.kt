/*
 * Finds the write guide for a word id by converting the id to dictionary text, searching the
 * ".write" local dictionary and parsing the JSON with Gson. Results are cached per id, and the
 * LiveData fields and index hold state that a caller drives.
 */
package cn.telleto.android.digitize.module.lesson.vm

import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.WriteGuideEntity
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import com.google.gson.Gson
import com.welderex.framework.repo.io.api.AppResourceBuilder

class FuluWriteGuideViewModel : BaseViewModel() {
    val guideCache = HashMap<String, WriteGuideEntity>()
    val guides = MutableLiveData<Any>()
    var words: ArrayList<String>? = null
    var currentIndex = 0
    val wordKeyData = MutableLiveData<cn.telleto.android.digitize.utils.Event<String>>()

    /**
     * A repeated id returns the cached entry. When Gson yields null, for example because the
     * dictionary or entry is missing, null is returned and nothing is cached, so the next call
     * looks it up again.
     */
    fun getWriteGuide(uwid: String): WriteGuideEntity? {
        if (guideCache.containsKey(uwid)) {
            return guideCache[uwid]
        }
        val ndid = getDictText(uwid)
        val localDict = ResourceBuilder.findDict(".write")
        val guideStr = localDict?.searchByKey2(ndid)
        val writeGuide = AppResourceBuilder.getInstance().let {
            Gson().fromJson(guideStr, WriteGuideEntity::class.java)
        } ?: return null
        // The cache key is the original id, while wordKey holds the converted text.
        writeGuide.wordKey = ndid
        guideCache.put(uwid, writeGuide)
        return writeGuide
    }
}
