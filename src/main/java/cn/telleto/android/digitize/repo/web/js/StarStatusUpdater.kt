/*
 * Reads the word's stored data for the current gtype and maps each uwid in its exampleUwid array
 * to "1" if collected or "0" otherwise. It then sends that map to the page's
 * updateAllStarIconStatus function.
 */
package cn.telleto.android.digitize.repo.web.js

import welderex.hub.CollectionRepository
import cn.telleto.android.digitize.repo.database.api.DBDictWordApi
import org.json.JSONObject

/**
 * Updates the page with the star status for every example of a word.
 */
class StarStatusUpdater(
    private val word: String,
    private val jsInterface: WordPageJsInterface
) {

    fun update() {
        // Without a view model this becomes the text "null".
        val gTypeId = jsInterface.viewModel?.currentGtypeId().toString()
        val dictWord = DBDictWordApi.queryWordData(word, gTypeId)
        // If no word is found, nothing is sent.
        if (dictWord != null) {
            val jsonObject = JSONObject(dictWord.wordData)
            val jsonArray = jsonObject.optJSONArray("exampleUwid")
            val uwidMap = JSONObject()
            // A missing or empty array still sends an empty map; for ["a","b"] with only "a"
            // collected, the page gets {"a":"1","b":"0"}.
            if (jsonArray != null && jsonArray.length() > 0) {
                for (i in 0 until jsonArray.length()) {
                    val uwid = jsonArray.getString(i)
                    val isFavorite = CollectionRepository.isWordInCollection(uwid)
                    uwidMap.put(uwid, if (isFavorite) "1" else "0")
                }
            }
            jsInterface.callJsMethod("updateAllStarIconStatus", uwidMap)
        }
    }
}
