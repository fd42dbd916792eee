/*
 * Looks up the write guide for a word. It reads raw JSON from the ".write" lexicon reader under a
 * key derived from the word, parses it with Gson, and caches the result by uwid, null results
 * included.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.pojo.WriteGuideEntity
import com.google.gson.Gson
import java.util.HashMap

class WriteGuideRepository : DictHubViewModel() {
    val guideLiveData = MutableLiveData<OneTimeEvent<String>>()
    val guideCache = HashMap<String, WriteGuideEntity?>()
    var pendingCount = 0
    var pendingKeys: List<String>? = null

    fun getWriteGuide(uwid: String): WriteGuideEntity? {
        // containsKey makes a cached null count as a hit, so a word with no guide is not read
        // again.
        if (guideCache.containsKey(uwid)) {
            return guideCache[uwid]
        }
        val wordKey2 = getWordKey2ByWord(uwid)
        val rawGuide = DictLexiconUtils.getReader(".write")?.read(wordKey2)
        JsonUtils.get()
        val entity: WriteGuideEntity? = Gson().fromJson(
            rawGuide,
            WriteGuideEntity::class.java
        )
        // The entity keeps the derived key it was loaded with.
        entity?.wordKey = wordKey2
        guideCache[uwid] = entity
        return entity
    }
}
