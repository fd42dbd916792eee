/*
 * Writes a list of WordCacheInfo entries into table_word_cache in one transaction, holding the
 * companion lock. Any exception is logged under TAG and leaves the transaction unmarked before
 * commitTransaction runs in finally.
 */
package cn.telleto.android.digitize.repo.database.impl

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.WordCacheInfo
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase

class DaoWordCacheImpl {

    companion object {

        val TAG by lazy { DaoWordCacheImpl::class.java.simpleName }

        @Synchronized
        fun saveWordCaches(dataList: List<WordCacheInfo>) {
            var db: SQLiteDatabase? = null
            try {
                BaseApplication.application
                db = AppDBApi.getDatabase(true)
                db?.beginTransaction()
                for (wordCacheInfo: WordCacheInfo in dataList) {
                    // pos is always written as an empty string, and each value passes through a
                    // string template, so a null field would be stored as the text null.
                    db?.execSQL("replace into table_word_cache(uwid,word,pos,header) VALUES(?,?,?,?);", arrayOf("${wordCacheInfo.uwid}", "${wordCacheInfo.word}", "", "${wordCacheInfo.header}"))
                }
                db?.setTransactionSuccessful()
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            } finally {
                WelderexAppDBApi.commitTransaction(db)
            }
        }

    }

}
