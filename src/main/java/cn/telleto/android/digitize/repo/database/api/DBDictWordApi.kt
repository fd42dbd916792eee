/*
 * Stores and reads dictionary word entries, suggestion blobs and sentence rows in the app
 * database, and filters word ids against per-dictionary bitmap asset files. saveWordData encrypts
 * word data with its uwid before writing it, and queryWordData decrypts it with the same uwid, so
 * the two must stay paired. Writes to table_word and table_sentence take the DaoDictImpl lock, and
 * writes to table_suggestion_info take the DaoSuggestionImpl lock; reads take no lock. Each method
 * catches and logs its own exceptions instead of throwing.
 */
package cn.telleto.android.digitize.repo.database.api

import android.database.Cursor
import android.text.TextUtils
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.DictData
import cn.telleto.android.digitize.repo.database.impl.DaoDictImpl
import cn.telleto.android.digitize.repo.database.impl.DaoSuggestionImpl
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase

class DBDictWordApi {

    companion object {
        /**
         * Returns early when wordData or uwid is null or empty, or when encryption yields nothing.
         * Because the write uses replace into, a row that clashes on the table's unique columns is
         * overwritten. gzip is always written as 1, and cachetime takes the current server time,
         * which queryWordData later uses to flag stale entries.
         */
        fun saveWordData(data: DictData) {
            synchronized(DaoDictImpl) {
                if (data.wordData == null || data.wordData?.isEmpty() == true) {
                    return
                }
                if (data.uwid == null || data.uwid?.isEmpty() == true) {
                    return
                }
                try {
                    BaseApplication.application
                    val db = AppDBApi.getDatabase(true)
                    var dataContent =
                        WelderexAppDBApi.encryptWordData(data.wordData!!.toByteArray(), data.uwid!!)
                    if(dataContent == null || dataContent.isEmpty()){
                        return
                    }
                    // When getDatabase returns null, the write is skipped without any log entry.
                    db?.execSQL(
                        "replace into table_word(dtype,uwid,key,data,gzip,dataver,cachetime,md5) VALUES(?,?,?,?,?,?,?,?);",
                        arrayOf(
                            data.dtypeId,
                            data.uwid,
                            data.key,
                            dataContent,
                            1,
                            data.dataVer,
                            WelderexAppEnvApi.getServertime(),
                            data.md5
                        )
                    )
                } catch (e: Exception) {
                    WelderexLogApi.exception(DaoDictImpl.TAG, e)
                }
            }
        }

        /**
         * Looks up one word by uwid and dtype, using "10035" as dtype when none is given, and
         * builds a DictData from the first matching row. It returns null when nothing matches,
         * when decryption yields nothing, or when the query throws before the object is built.
         */
        fun queryWordData(uwid: String, dtypeId : String?): DictData? {
            val dtype = dtypeId ?: "10035"
            // Referencing the DaoDictImpl object initializes it if needed; this read does not take
            // its lock.
            DaoDictImpl
            var cursor: Cursor? = null
            var dictData: DictData? = null
            try {
                BaseApplication.application
                val db: SQLiteDatabase? = AppDBApi.getDatabase(false)
                cursor = db?.rawQuery(
                    "select uwid,key,dtype,data,gzip,cachetime,dataver,md5 from table_word where uwid=? and dtype = ?;",
                    arrayOf(uwid, dtype)
                )
                if (cursor != null && cursor.count > 0) {
                    cursor.moveToFirst()
                    var dataContent = cursor.getBlob(cursor.getColumnIndex("data"))
                    val md5= cursor.getString(cursor.getColumnIndex("md5"))
                    val key = cursor.getString(cursor.getColumnIndex("key"))
                    val type = cursor.getInt(cursor.getColumnIndex("dtype"))
                    val gzip = cursor.getInt(cursor.getColumnIndex("gzip"))
                    //解密
                    var wordDataByte =
                        WelderexAppDBApi.decryptWordData(dataContent, uwid)
                    if(wordDataByte == null || wordDataByte.isEmpty()){
                        return null
                    }
                    val decryptData = String(wordDataByte)
                    val dataVer = cursor.getString(cursor.getColumnIndex("dataver"))
                    dictData = DictData()
                    dictData.wordData = decryptData
                    dictData.uwid = uwid
                    dictData.key = key
                    dictData.dataVer = dataVer
                    dictData.md5 = md5
                    dictData.dtypeId = type.toString()
                    val cacheToken = cursor.getLong(cursor.getColumnIndex("cachetime"))
                    val cacheTime = WelderexAppEnvApi.getServertime()
                    // Flags the entry as overdue once more than 86,400,000 units have passed since
                    // caching, which is one day if server time is in milliseconds. For example, an
                    // entry cached at 1,000,000 becomes overdue once server time exceeds
                    // 87,400,000. The entry is returned either way.
                    if (cacheToken + 24 * 60 * 60 * 1000 < cacheTime) {
                        dictData.cacheDataOverdue = true
                    }
                }

            } catch (e: Exception) {
                WelderexLogApi.exception(DaoDictImpl.TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return dictData
        }




        //check whether the uwid is in dtype.bin
        fun filterUwidsByDtype(gtype: String, uwids: MutableList<String>):List<String>{
            //uwid will store all normal uwids
            var returnedUwids: MutableList<String> = ArrayList()
            // An empty input is returned as the same list instance, not a copy.
            if(uwids.isEmpty()){
                return uwids
            }
            BaseApplication.application
            val binFilePath = "bin/$gtype.bin"
            var binContentBytes = WelderexAppFileApi.getAssetFileBytes(binFilePath)
            // With the bitmap present, a numeric uwid whose index falls outside the file is kept,
            // one whose bit is clear is kept, and a non-numeric one is dropped. If the loop
            // throws, the uwids gathered so far are returned.
            try {
                //each uwid maps to one bit of the bin file, a set bit filters it out
                if (binContentBytes != null) {
                    for(uwid in uwids){
                        // A non-numeric uwid is dropped, and the loop goes on with the next one.
                        val longUwid = uwid.toLongOrNull() ?: continue
                        // The bit position is the uwid minus 671678465, split into a byte index
                        // and a bit index; for example, uwid 671678475 gives position 10, which is
                        // byte 1, bit 2.
                        val startIndex = longUwid - 671678465
                        val numIndex = startIndex / 8
                        val bitIndex = (startIndex % 8).toInt()
                        if(numIndex < 0 || numIndex >= binContentBytes.size){
                            //error data index, do not check
                            returnedUwids.add(uwid)
                            continue
                        }
                        val originByte = binContentBytes[numIndex.toInt()].toInt()
                        // Shifting left by bitIndex and masking with 0x80 reads bits counting from
                        // the most significant one, and the mask also drops any sign extension
                        // from toInt. For example, with byte 0x20 and bitIndex 2, 0x20 shl 2 is
                        // 0x80, so result is 1 and the uwid is dropped.
                        val targetBit = (originByte shl bitIndex) and 0x80
                        val result = targetBit shr 7

                        if(result == 0){
                            returnedUwids.add(uwid)
                        }
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(
                    "checkUwidWithDtype retUwids.size:" + returnedUwids.size + "s ,dtype" + gtype,
                    e
                )
            }

            // Without the bitmap file, gtype "10010" keeps only uwids inside two fixed ranges
            // whose upper bounds are excluded; non-numeric uwids read as 0 and are dropped. Every
            // other gtype gets the input list back unchanged.
            if (binContentBytes == null) {
                if(gtype == "10010"){
                    returnedUwids = ArrayList()
                    //keep only the uwids inside the two ranges of this dictionary
                    uwids.forEach{
                        if((it.toLongOrNull()?:0) in (671744001L until 671755447L) ||
                            (it.toLongOrNull()?:0) in (671755500L until 671769158L)){
                            returnedUwids.add(it)
                        }
                    }

                }else{
                    //The file cache is abnormal, and the uwid does not need to be compared with whether it belongs to the target dictionary
                    returnedUwids= uwids
                }

            }
            return returnedUwids

        }

        /**
         * Caches a suggestion blob under key, with dtype fixed to "10035" and dataver left null;
         * empty data is ignored. cachetime here comes from getTs, not the getServertime used for
         * words, and replace into overwrites a clashing row.
         */
        fun saveSuggestionData(key: String, data: ByteArray) {
            synchronized(DaoSuggestionImpl) {
                if (data.isEmpty()) {
                    return
                }
                try {
                    BaseApplication.application
                    val db = AppDBApi.getDatabase(true)
                    db?.execSQL(
                        "replace into table_suggestion_info(dtype,key,data,dataver,cachetime) VALUES(?,?,?,?,?);",
                        arrayOf(
                            "10035",
                            key,
                            data,
                            null,
                            WelderexAppEnvApi.getTs()
                        )
                    )
                } catch (e: Exception) {
                    WelderexLogApi.exception(DaoSuggestionImpl.tag, e)
                }
            }
        }

        /**
         * Returns the stored blob for key under the same fixed dtype that saveSuggestionData uses.
         * It returns null for an empty key, when nothing matches, or when the query fails.
         */
        fun querySuggestionData(key: String): ByteArray? {
            DaoSuggestionImpl
            if (TextUtils.isEmpty(key)) {
                return null
            }
            var cursor: Cursor? = null
            var resultBytes : ByteArray? = null
            try {
                BaseApplication.application
                val db = AppDBApi.getDatabase(false)
                cursor = db?.rawQuery(
                    "select data from table_suggestion_info where dtype=? and key=?;",
                    arrayOf("10035", key)
                )
                if (cursor != null && cursor.count > 0) {
                    cursor.moveToFirst()
                    resultBytes = cursor.getBlob(cursor.getColumnIndex("data"))
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(DaoSuggestionImpl.tag, e)
                return null
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return resultBytes
        }

        /**
         * Inputs are not checked, so a null data or collectHead is stored as SQL NULL, and replace
         * into overwrites a clashing row.
         */
        fun saveSentence(uwid: String, data: String?, collectHead: String?) {
            synchronized(DaoDictImpl) {
                try {
                    BaseApplication.application
                    val db = AppDBApi.getDatabase(true)
                    db?.execSQL(
                        "replace into table_sentence(uwid,data,collectHead) VALUES(?,?,?);",
                        arrayOf(uwid, data, collectHead)
                    )
                } catch (e: Exception) {
                    WelderexLogApi.exception(DaoDictImpl.TAG, e)
                }
            }
        }

        /**
         * Deletes every row of table_sentence, under the same lock as the other word writes.
         */
        fun clearSentenceTable() {
            synchronized(DaoDictImpl) {
                try {
                    BaseApplication.application
                    val db: SQLiteDatabase? = AppDBApi.getDatabase(true)
                    db?.execSQL("DELETE FROM table_sentence")
                } catch (e: Exception) {
                    WelderexLogApi.exception(DaoDictImpl.TAG, e)
                }
            }
        }

        private val map = HashMap<String, DictData>()

    }
}
