/*
 * Loads table_word_cache rows for pendingWordIds on the IO dispatcher and keys them by uwid. Each
 * entry gets a status from knownIds or markedIds. The map is then stored in wordCache and posted
 * to wordCacheLiveData. pendingWordIds, knownIds and markedIds must be set before loadWordCache
 * runs.
 */
package welderex.hub

import android.database.Cursor
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.WordCacheInfo
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.sqlite.database.sqlite.SQLiteDatabase

class WordCacheViewModel : BaseViewModel() {
    val countLiveData = MutableLiveData<Int>()
    val wordCacheLiveData = MutableLiveData<HashMap<String, WordCacheInfo>>()
    var wordCache: HashMap<String, WordCacheInfo>? = null
    val selectedWords = ArrayList<Any>()
    var knownIds: List<String>? = null
    var markedIds: List<String>? = null
    var pendingWordIds: ArrayList<String>? = null
    var ignoredIds: List<String>? = null
    var wordCacheMap: LinkedHashMap<*, *>? = null

    companion object {
        private val tag2 by lazy { WordCacheViewModel::class.java.simpleName }
    }

    fun loadWordCache() {
        viewModelScope.launch(Dispatchers.IO) {
            // A null list ends the coroutine without posting anything; an empty list skips the
            // query and posts an empty map.
            val wordUwidList = pendingWordIds ?: return@launch
            val wordCacheWithStatus = HashMap<String, WordCacheInfo>()
            if (wordUwidList.isNotEmpty()) {
                BaseApplication.application
                // If no database is returned, no query runs and an empty map is posted.
                val database: SQLiteDatabase? = BaseApplication.openDatabase(false)
                var cursor: Cursor? = null
                try {
                    if (database != null) {
                        // builds "(?,?,...);" with one placeholder per uwid
                        val builder = StringBuilder()
                        builder.append("(")
                        for (uwid in wordUwidList) {
                            builder.append("?")
                            builder.append(",")
                        }
                        // Drops the trailing comma. Three uwids give "(?,?,?," and then
                        // "(?,?,?);". The list is non-empty here, so there is always a comma to
                        // remove.
                        builder.deleteCharAt(builder.length - 1)
                        val inClause = builder.toString() + ");"
                        // The uwid values are bound to the placeholders in list order.
                        cursor = database.rawQuery("select * from table_word_cache where uwid in " + inClause, wordUwidList.toTypedArray())
                        if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                            cursor!!.moveToFirst()
                            while (!cursor.isAfterLast) {
                                val info = WordCacheInfo()
                                info.uwid = cursor.getString(cursor.getColumnIndex("uwid"))
                                info.word = cursor.getString(cursor.getColumnIndex("word"))
                                info.pos = cursor.getString(cursor.getColumnIndex("pos"))
                                info.header = cursor.getString(cursor.getColumnIndex("header"))
                                val uwid = info.uwid ?: continue
                                // If two rows share a uwid, the later row replaces the earlier
                                // one.
                                wordCacheWithStatus[uwid] = info
                                cursor.moveToNext()
                            }
                        }
                    }
                } catch (e: Exception) {
                    // A failure part way through is only logged; rows read before it are still
                    // given a status and posted.
                    WelderexLogApi.exception(ReviewDbHelper.tag, e)
                } finally {
                    // The cursor is closed in finally, whether the query succeeds or fails.
                    WelderexAppDBApi.closeCursor(cursor)
                }
            }
            for (uwid in wordCacheWithStatus.keys) {
                val info = wordCacheWithStatus[uwid] ?: continue
                // knownIds takes priority: a uwid in both lists gets status 1. Ids in neither list
                // keep the status WordCacheInfo starts with.
                if (knownIds?.contains(uwid) == true) {
                    info.status = 1
                    continue
                }
                if (markedIds?.contains(uwid) == true) {
                    info.status = 3
                }
            }
            // wordCache is assigned on the IO thread, while postValue hands the map to observers
            // on the main thread later.
            wordCache = wordCacheWithStatus
            wordCacheLiveData.postValue(wordCacheWithStatus)
        }
    }
}
