/*
 * Writes a batch of WordCacheInfo rows into table_word_cache inside one database transaction
 * through the single shared writer.
 */
package welderex.hub

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.WordCacheInfo

import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi

import org.sqlite.database.sqlite.SQLiteDatabase

object WordCacheStore {
	val tag by lazy { WordCacheStore::class.java.simpleName }

	class WordCacheWriter {
		/**
		 * Synchronized on the writer instance, so batches through the shared writer run one at a
		 * time.
		 */
		@Synchronized
		fun insertWordCaches(dataList: List<WordCacheInfo>) {
			var database: SQLiteDatabase? = null
			try {
				BaseApplication.application
				database = BaseApplication.openDatabase(true)
				database?.beginTransaction()
				// replace into overwrites any row with a conflicting key. pos is always an empty
				// string, and a null uwid, word or header becomes the text "null" through the
				// string template.
				dataList.forEach { info ->
					database?.execSQL(
						"replace into table_word_cache(uwid,word,pos,header) VALUES(?,?,?,?);",
						arrayOf(
							"${info.uwid}",
							"${info.word}",
							"",
							"${info.header}"
						)
					)
				}

				database?.setTransactionSuccessful()
			} catch (e: Exception) {
				WelderexLogApi.exception(tag, e)
			} finally {
				// Runs on success and on failure alike; setTransactionSuccessful is reached only
				// if every statement succeeded.
				WelderexAppDBApi.commitTransaction(database)
			}
		}
	}

	val writer = WordCacheWriter()
}
