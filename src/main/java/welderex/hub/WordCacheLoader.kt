package welderex.hub

import cn.telleto.android.digitize.pojo.WordCacheInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WordCacheLoader(
    private val repeatedPathMap: Map<String, List<String>>,
    private val countLiveData: WordCacheViewModel
) {
    suspend fun load() {
        val cachedData = mutableListOf<WordCacheInfo>()
        val total = repeatedPathMap.values.sumOf { it.size }
        // Words load one at a time on IO, in map order.
        repeatedPathMap.forEach { (key, paths) ->
            paths.forEach { value ->
                withContext(Dispatchers.IO) {
                    val word = BaseRepository.getWord(countLiveData, value)
                    WordCacheInfo().also {
                        it.uwid = value
                        it.word = word
                        it.header = key
                    }
                }.also {
                    // This runs after the add and counts items from all keys over the path
                    // count of all keys. With 4 paths and 2 cached it posts 50.
                    cachedData.add(it)
                    val percent = (cachedData.size / total.toFloat() * 100).toInt()
                    countLiveData.countLiveData.postValue(percent)
                }
            }
        }
        // The store is written once, after every key.
        WordCacheStore.update(cachedData)
    }
}
