/*
 * Stores and looks up dictionary data in a local database, and filters ids against a bitmap asset.
 * The functions in Queries keep no state and open the database on each call: reads open it with
 * false, and writes open it with true inside a lock. Word entries are encrypted with their uwid
 * before they are stored and decrypted when read, and their stored cachetime decides whether a
 * read result is flagged as overdue. Word, sentence and clear writes share the LogTag lock, while
 * suggestion writes use SuggestionTagHolder. Exceptions inside the try blocks are logged rather
 * than thrown, so callers see null or a partial list.
 */
package welderex.hub

import android.database.Cursor
import android.text.TextUtils
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.DictData
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.log.api.WelderexLogApi

class WordBookRepository {
    object Queries{
        /**
         * 批量筛选釉文是否可用
         */
        fun checkUwidWithDtype(gtype:String,uwids: List<String>): List<String> {
            if(uwids.isEmpty()) return uwids
            BaseApplication.instance

            // The bitmap is loaded on every call; a null result switches to the range filtering
            // below.
            val sidbin = WelderexAppFileApi.getAssetFileBytes("bin/${gtype}.bin")

            val retUids = mutableListOf<String>()
            try {
                if (sidbin != null) {
                    for (uid in uwids) {
                        // Ids that are not numeric are skipped and never returned. Subtracting the
                        // base gives a bit index: temp 10 gives byte 1, bit 2.
                        val temp = (uid.toLongOrNull() ?: continue) - 671678465
                        val pos = temp / 8
                        val off = (temp % 8).toInt()
                        // Ids whose byte falls outside the table are kept as available.
                        if (pos < 0 || pos >= sidbin.size) {
                            retUids.add(uid)
                            continue
                        }
                        // 对应位为 0 时保留
                        val v = 128.and(sidbin[pos.toInt()].toInt() shl off) shr 7
                        if (v == 0) retUids.add(uid)
                    }
                }
                if (sidbin == null) {
                    // When there is no table, type 10010 keeps only ids inside either half-open
                    // range; ids that cannot be parsed become 0 and fall outside both ranges.
                    // Every other type gets the list back unfiltered.
                    return if (gtype == "10010") {// 满足任意一个范围都可以
                        uwids.filter{
                            (it.toLongOrNull()?:0L) in 671744001L until 671755447L ||
                                    (it.toLongOrNull()?:0L) in 671755500L until 671769158L
                        }
                    } else {
                        uwids
                    }
                }
            } catch (e: Exception) {
                // After an exception, the ids collected up to that point are returned.
                WelderexLogApi.exception("checkUwidWithDtype retUwids.size:${retUids.size}s ,dtype$gtype", e)
            }
            return retUids
        }

        /**
         * 依据釉文，查询数据， 判断是否存在
         */
        fun isUwidAvailable(uwid: String,dtype: String): Boolean {
            // True only if the single id survives the filter: with no bitmap asset and a type
            // other than 10010, any id counts as available, while a non-numeric id is rejected
            // when a bitmap exists.
            return checkUwidWithDtype(dtype, listOf(uwid)).isNotEmpty()
        }

        /**
         * 按照 uwid 和 dtype 查询 table_word，dtype 为空时使用 10035
         */
        fun queryWordData(uwid: String,dtype_ : String?): DictData? {
            var cursor: Cursor? = null
            var data: DictData? = null
            val dtype = dtype_?:"10035"
            try {
                val db = BaseApplication.instance.openDatabase(false)
                cursor = db?.rawQuery(
                    "select uwid,key,dtype,data,gzip,cachetime,dataver,md5 from table_word where uwid=? and dtype = ?;",
                    arrayOf(uwid, dtype)
                )
                // Only the first matching row is read.
                if (cursor != null && cursor.count > 0) {
                    cursor.moveToFirst()
                    var wordDataBin: ByteArray? =
                        cursor.getBlob(cursor.getColumnIndex("data"))
                    val md5 = cursor.getString(cursor.getColumnIndex("md5"))

                    val key = cursor.getString(cursor.getColumnIndex("key"))
                    val dtypeInt = cursor.getInt(cursor.getColumnIndex("dtype"))
                    cursor.getInt(cursor.getColumnIndex("gzip"))
                    // The stored blob is decrypted with the uwid; a null or empty result leaves
                    // data null, so the caller sees no entry.
                    wordDataBin = WelderexAppDBApi.decryptWordData(wordDataBin, uwid)
                    if (wordDataBin != null && wordDataBin.isNotEmpty()) {
                        val wordData = String(wordDataBin)
                        val ver = cursor.getString(cursor.getColumnIndex("dataver"))
                        val dictData = DictData()
                        dictData.wordData = wordData
                        dictData.uwid = uwid
                        dictData.key = key
                        dictData.dataVer = ver
                        dictData.md5 = md5
                        dictData.dtypeId = dtypeInt.toString()
                        val cacheTime = cursor.getLong(cursor.getColumnIndex("cachetime"))
                        // Entries more than one day (86,400,000 ms) behind server time are still
                        // returned but flagged; for example, cachetime 1,000 with server time
                        // 86,401,001 marks the entry overdue.
                        if (cacheTime + 24 * 60 * 60 * 1000 < WelderexAppEnvApi.servertime) {
                            dictData.cacheDataOverdue = true
                        }
                        data = dictData
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(LogTag.tag,e)
            } finally {
                // The cursor is closed in finally on every path, including exceptions and the case
                // with no rows.
                WelderexAppDBApi.closeCursor(cursor)
            }
            return data
        }

        /**
         * 字典表-存储数据
         */
        fun saveWordData(data: DictData) {
            // Uses the same lock as saveSentence and clearSentences, so these writes never run at
            // the same time.
            synchronized(LogTag) {
                // Entries without text or without a uwid are dropped without notice.
                if (TextUtils.isEmpty(data.wordData) || TextUtils.isEmpty(data.uwid))
                    return
                try {
                    val db = BaseApplication.instance.openDatabase(true)
                    // 加密后再存
                    var wordDataBin: ByteArray? = data.wordData!!.toByteArray()
                    // Encrypted with the uwid so that queryWordData can decrypt it with the same
                    // id; a null or empty result skips the write.
                    wordDataBin = WelderexAppDBApi.encryptWordData(wordDataBin, data.uwid!!)
                    if (wordDataBin != null && wordDataBin.isNotEmpty()) {
                        // replace into overwrites a row that conflicts on a unique key. gzip is
                        // written as 1 and cachetime as the current server time, which
                        // queryWordData later checks for staleness.
                        db?.execSQL(
                            "replace into table_word(dtype,uwid,key,data,gzip,dataver,cachetime,md5) VALUES(?,?,?,?,?,?,?,?);",
                            arrayOf(
                                data.dtypeId, data.uwid, data.key, wordDataBin, 1, data.dataVer,
                                WelderexAppEnvApi.servertime, data.md5
                            )
                        )
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(LogTag.tag,e)
                }
            }
        }

        /**
         * 按照 key 查询联想词数据
         */
        fun querySuggestionData(key : String): ByteArray? {
            var data: ByteArray? = null
            var cursor: Cursor? = null
            // An empty key returns null without opening the database.
            if (!TextUtils.isEmpty(key)) {
                try {
                    val db = BaseApplication.instance.openDatabase(false)
                    cursor = db?.rawQuery(
                        "select data from table_suggestion_info where dtype=? and key=?;",
                            arrayOf("10035",key)
                    )
                    // Returns the raw blob of the first row, without decrypting it.
                    if (cursor != null && cursor.count > 0) {
                        cursor.moveToFirst()
                        data = cursor.getBlob(cursor.getColumnIndex("data"))
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(SuggestionTagHolder.tag,e)
                } finally {
                    WelderexAppDBApi.closeCursor(cursor)
                }
            }
            return data
        }

        /**
         * 存储联想词数据
         */
        fun saveSuggestionData( key:String, data: ByteArray) {
            // Uses a separate lock from the word and sentence writes, so suggestion writes can run
            // alongside them.
            synchronized(SuggestionTagHolder) {
                // Empty blobs are not stored.
                if (data.isNotEmpty()) {
                    try {
                        val db = BaseApplication.instance.openDatabase(true)
                        // The type is fixed to 10035, matching the read in querySuggestionData;
                        // cachetime takes WelderexAppEnvApi.ts rather than servertime, and dataver
                        // is stored as null.
                        db?.execSQL(
                            "replace into table_suggestion_info(dtype,key,data,dataver,cachetime) VALUES(?,?,?,?,?);",
                                arrayOf("10035",key,data,null,WelderexAppEnvApi.ts)
                        )
                    } catch (e: Exception) {
                        WelderexLogApi.exception(SuggestionTagHolder.tag,e)
                    }
                }
            }
        }

        /**
         * 存储句子
         */
        fun saveSentence( uwid: String, sentence: String, collectHead: String) {
            synchronized(LogTag) {
                try {
                    val db = BaseApplication.instance.openDatabase(true)
                    // The sentence and collectHead are stored as given, with no empty check and no
                    // encryption.
                    db?.execSQL(
                        "replace into table_sentence(uwid,data,collectHead) VALUES(?,?,?);",
                        arrayOf(uwid, sentence, collectHead)
                    )
                } catch (e: Exception) {
                    WelderexLogApi.exception(LogTag.tag,e)
                }
            }
        }

        /**
         * 删除句子表所有数据。
         */
        fun clearSentences(){
            synchronized(LogTag){
                    try {
                        val db = BaseApplication.instance.openDatabase(true)
                        // Removes every row regardless of uwid, under the same lock as the word
                        // and sentence writes.
                        db?.execSQL("DELETE FROM table_sentence")
                    } catch (e: Exception) {
                        WelderexLogApi.exception(LogTag.tag,e)
                    }
            }
        }
    }

    companion object{
        private val cache = HashMap<String, Any>()
    }
}
