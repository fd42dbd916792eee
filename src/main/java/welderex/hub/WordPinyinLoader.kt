/*
 * Loads a word's data, reusing the SchoolBookViewModel wordMap before asking the repository, and
 * caches what it fetched. It builds one pinyin entity per character, with stroke SVG data unless
 * the shuxie flag for that position is 0. It then publishes the data, the entities, a summary and
 * the hasBianxi flag through the repository's LiveData. Any Throwable is logged, and none of the
 * values that were not yet posted are published.
 */
package welderex.hub

import cn.telleto.android.digitize.pojo.ChinesePinyinEntity
import cn.telleto.android.digitize.pojo.SchoolWordData
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.log.api.WelderexLogApi

class WordPinyinLoader(
    private val cache: SchoolBookViewModel,
    private val word: String,
    private val repository: WordDetailViewModel,
    private val domain: String,
) {

    suspend fun load() {
        try {
            val data = cache.wordMap[word] as SchoolWordData?
                ?: repository.getWordInfo(SchoolWordData::class.java, word, ".bianxi", 10035)
                ?: return

            if (cache.wordMap[word] == null) cache.wordMap[word] = data

            val entities = ArrayList<ChinesePinyinEntity>().apply {
                // info and shuxie are read by character position. For a three-character word with
                // shuxie [1,0,1], only the middle character gets noSvgFlag and no SVG fetch.
                data.word?.forEachIndexed { index, char ->
                    add(ChinesePinyinEntity(char.toString(), data.info?.get(index)?.pinyin.toString()).apply {
                        val shuxieFlag = data.shuxie
                        if (shuxieFlag != null && shuxieFlag[index] == 0) {
                            noSvgFlag = true
                        } else {
                            svgFileString = repository.fetchSvg(char.toString())
                        }
                    })
                }
            }

            with(repository) {
                // currentWord is set before the LiveData posts, so observers reacting to them can
                // read it.
                currentWord = data
                wordLive.postValue(data)
                entitiesLive.postValue(entities)
                summaryLive.postValue(buildWordSummary(data))
                // hasBianxi is true when the current user has a non-empty stored value for this
                // domain and word.
                hasBianxi.set(
                    ScoreStore.getUserValue(
                        WelderexAppAccountApi.getCurrentLoginUserUid(),
                        domain,
                        word
                    ).isNotEmpty()
                )
            }
        } catch (e: Throwable) {
            WelderexLogApi.error(BaseRepository.tag, e.message)
        }
    }
}
