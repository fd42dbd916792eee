/*
 * Applies server sync payloads for dictation data to the local SQLite database, with one handler
 * per table: lesson records, lessons, word records and added words. Each handler takes a user id,
 * a data tag and a JSON object. Its keys hold ids joined by '_', and its values hold a modify
 * time, a '|' and then extra '_'-separated fields. All four handlers lock the same
 * DBCommonDictationImpl monitor, open the writable database and write every entry inside one
 * transaction, so their writes never interleave. The "_ver" entry is not a row: the text after its
 * first '|' is saved through AppDaoDataVersionImpl as the version for this uid and data tag.
 */
package cn.telleto.android.digitize.repo.database.api

import android.util.Base64

import cn.telleto.android.digitize.repo.database.impl.DBCommonDictationImpl
import cn.telleto.android.digitize.repo.tool.LocalTimeUtil

import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.framework.repo.db.impl.AppDaoDataVersionImpl
import com.welderex.log.api.WelderexLogApi

import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase

class DBCommonDictationApi {
    companion object {

        @JvmStatic
        fun handlerDictationLessonRecordSetSyncData2(
            uid: String,
            dataTag: String,
            json: JSONObject
        ) {
            // Locks on DBCommonDictationImpl, so this handler and the other three run one at a
            // time; any other code synchronizing on that object is also excluded.
            synchronized(DBCommonDictationImpl) {
                // Logs the whole payload at error level before any parsing.
                WelderexLogApi.error(DBCommonDictationImpl.TAG, "handlerDictationLessonRecordSetSyncData()-> $json")

                var db: SQLiteDatabase? = null
                try {
                    // The handle is nullable and every later use goes through ?., so a null
                    // database skips all row writes, while "_ver" is still saved through
                    // AppDaoDataVersionImpl.
                    db = AppDBApi.getDatabase(true)
                    db?.beginTransaction()

                    json.keys().forEach {
                        val key = it as String
                        // Entries with an empty key or an empty value are skipped without a write.
                        val posK = json.getString(key).orEmpty()
                        if (key.isNotEmpty() && posK.isNotEmpty()) {
                            if (key == "_ver") {
                                // indexOf gives -1 when there is no '|', so the whole value
                                // becomes the version; for "x|42" the version is "42".
                                val version = posK.substring(posK.indexOf("|") + 1)
                                AppDaoDataVersionImpl.saveDataVersion(
                                    uid,
                                    dataTag,
                                    version
                                )
                            } else {
                                // The key holds the lesson record id and an optional create time.
                                // Ids encode their own '_' as '#', so splitting on '_' separates
                                // the fields and the '#' is turned back afterwards. Example:
                                // "L#1_1700000000000" gives id "L_1" and create time
                                // "1700000000000".
                                val keyStrings = key.split("_")
                                // The part before the first '|' is used as modify_time, and also
                                // as the create time when the key has none. If the value has no
                                // '|', the first and last parts are both the whole value.
                                val lessonRecordTemp =
                                    posK.split("|").first().toString()
                                val recordDayTemp = posK.split("|").lastOrNull()?.split("_")
                                // '#' in an id stands for '_'
                                val lessonRecordId = keyStrings.getOrNull(0)?.replace("#", "_")
                                val tempCreateTime = keyStrings.getOrNull(1)?.replace("#", "_")
                                // A non-numeric create time throws NumberFormatException. That
                                // ends the loop in the catch, so the transaction is never marked
                                // successful.
                                val createTime =
                                    tempCreateTime?.toLong() ?: lessonRecordTemp.toLong()
                                val createDay = LocalTimeUtil.formatTime(
                                    createTime,
                                    "yyyy-MM-dd"
                                )
                                // The first '_' segment after the last '|' becomes lesson_ids; for
                                // the value "1700|les#2_x" it is "les_2".
                                val lessonIdVal =
                                    recordDayTemp?.getOrNull(0)?.replace("#", "_")
                                // Each row is written with state 0, and create_time is bound as
                                // the original string rather than the parsed Long.
                                db?.execSQL(
                                    "replace into table_dictation_record (uid,create_time,create_day,parent_lesson_id,lesson_ids,state,modify_time) VALUES(?,?,?,?,?,?,?);",
                                    arrayOf(
                                        uid,
                                        tempCreateTime ?: lessonRecordTemp,
                                        createDay,
                                        lessonRecordId,
                                        lessonIdVal,
                                        0,
                                        lessonRecordTemp
                                    )
                                )
                            }
                        }
                    }
                    // reset the state of all records of this user to 0
                    db?.execSQL(
                        "update table_dictation_record set state=? where uid=? and state!=?;",
                        arrayOf(0, uid, 0)
                    )
                    // Reached only when neither the loop nor the state reset threw; an exception
                    // skips this mark and goes straight to the log call.
                    db?.setTransactionSuccessful()
                } catch (e: Exception) {
                    WelderexLogApi.exception(DBCommonDictationImpl.TAG, e)
                } finally {
                    // Runs on every path, including when getDatabase returned null or
                    // beginTransaction never ran, so commitTransaction may receive null.
                    WelderexAppDBApi.commitTransaction(db)
                }
            }
        }

        @JvmStatic
        fun handlerDictationLessonSetForSyncData2(
            uid: String,
            dataTag: String,
            json: JSONObject
        ) {
            // Uses the same lock, transaction and "_ver" handling as the record handler, but this
            // handler runs no state reset after its loop.
            synchronized(DBCommonDictationImpl) {
                WelderexLogApi.error(DBCommonDictationImpl.TAG, "handlerDictationLessonSetForSyncData()-> $json")

                var db: SQLiteDatabase? = null
                try {
                    db = AppDBApi.getDatabase(true)
                    db?.beginTransaction()
                    json.keys().forEach {
                        val key = it as String
                        val posK = json.getString(key).orEmpty()
                        if (key.isNotEmpty() && posK.isNotEmpty()) {
                            if (key == "_ver") {
                                val version = posK.substring(posK.indexOf("|") + 1)
                                AppDaoDataVersionImpl.saveDataVersion(
                                    uid,
                                    dataTag,
                                    version
                                )
                            } else {
                                // The key is parentLessonId_lessonId, with '#' in either id
                                // standing for '_'.
                                val keyStrings = key.split("_")
                                val lessonIdTemp = posK.split("|").first()
                                // The segments after the last '|' are the Base64 lesson title and
                                // an optional status flag.
                                val extension = posK.split("|").lastOrNull()?.split("_")
                                // '#' in an id stands for '_'
                                val parentLessonId = keyStrings.getOrNull(0)?.replace("#", "_")
                                val lessonId = keyStrings.getOrNull(1)?.replace("#", "_")
                                // A missing title segment decodes an empty array into an empty
                                // title. Malformed Base64 throws IllegalArgumentException, which
                                // aborts the whole batch through the catch.
                                val extensionStr =
                                    String(
                                        Base64.decode(
                                            extension?.getOrNull(0)?.toByteArray() ?: ByteArray(0),
                                            Base64.NO_WRAP
                                        )
                                    )
                                // Status is 3 only when the last segment is exactly "3", otherwise
                                // 1. With a single segment, the encoded title itself is the one
                                // compared, so "1700|<title>" gives 1.
                                val lessonStatus =
                                    if (extension?.lastOrNull() == "3") 3 else 1
                                db?.execSQL(
                                    "replace into table_dictation_lesson_record (uid,parent_lesson_id,lesson_id,lesson_title,status,state,modify_time) VALUES(?,?,?,?,?,?,?);",
                                    arrayOf(
                                        uid,
                                        parentLessonId,
                                        lessonId,
                                        extensionStr,
                                        lessonStatus,
                                        0,
                                        lessonIdTemp
                                    )
                                )
                            }
                        }
                    }
                    // Because no reset update runs here, this user's rows that are absent from the
                    // payload keep their previous state.
                    db?.setTransactionSuccessful()
                } catch (e: Exception) {
                    WelderexLogApi.exception(DBCommonDictationImpl.TAG, e)
                } finally {
                    WelderexAppDBApi.commitTransaction(db)
                }
            }
        }

        @JvmStatic
        fun handlerDictationWordRecordSetForSyncData2(
            uid: String,
            dataTag: String,
            json: JSONObject
        ) {
            synchronized(DBCommonDictationImpl) {
                WelderexLogApi.error(DBCommonDictationImpl.TAG, "handlerDictationWordRecordSetForSyncData()-> $json")

                var db: SQLiteDatabase? = null
                try {
                    db = AppDBApi.getDatabase(true)
                    db?.beginTransaction()

                    json.keys().forEach {
                        val key = it as String
                        val posK = json.getString(key).orEmpty()
                        if (key.isNotEmpty() && posK.isNotEmpty()) {
                            if (key == "_ver") {
                                val version = posK.substring(posK.indexOf("|") + 1)
                                AppDaoDataVersionImpl.saveDataVersion(
                                    uid,
                                    dataTag,
                                    version
                                )
                            } else {
                                // lessonId_uwid
                                val keyStrings = key.split("_")
                                // Only the part before the first '|' is read, as modify_time;
                                // anything after it is ignored for word records.
                                val lessonIdTemp = posK.split("|").first().toString()

                                // '#' in an id stands for '_'
                                val lessonId = keyStrings.getOrNull(0)?.replace("#", "_")
                                // The lesson id from the key is stored as parent_lesson_id. A key
                                // without '_' leaves uwid null, and the row is still written.
                                val uwid = keyStrings.getOrNull(1)?.replace("#", "_")
                                db?.execSQL(
                                    "replace into table_dictation_word_record (uid,uwid,parent_lesson_id,state,modify_time) VALUES(?,?,?,?,?);",
                                    arrayOf(uid, uwid, lessonId, 0, lessonIdTemp)
                                )
                            }
                        }
                    }
                    // reset the state of all word records of this user to 0
                    db?.execSQL(
                        "update table_dictation_word_record set state=? where uid=? and state!=?;",
                        arrayOf(0, uid, 0)
                    )
                    // Marks success only after both the loop and the state reset above have run
                    // without throwing.
                    db?.setTransactionSuccessful()
                } catch (e: Exception) {
                    WelderexLogApi.exception(DBCommonDictationImpl.TAG, e)
                } finally {
                    // As in the other handlers, the transaction is handed to commitTransaction
                    // whether or not it was marked successful.
                    WelderexAppDBApi.commitTransaction(db)
                }
            }
        }

        @JvmStatic
        fun handlerDictationWordSetForSyncData2(
            uid: String,
            dataTag: String,
            json: JSONObject
        ) {
            synchronized(DBCommonDictationImpl) {
                WelderexLogApi.error(DBCommonDictationImpl.TAG, "handlerDictationWordSetForSyncData()-> $json")

                var db: SQLiteDatabase? = null
                try {
                    db = AppDBApi.getDatabase(true)
                    db?.beginTransaction()

                    json.keys().forEach {
                        val key = it as String
                        val posK = json.getString(key).orEmpty()
                        if (key.isNotEmpty() && posK.isNotEmpty()) {
                            if (key == "_ver") {
                                val version = posK.substring(posK.indexOf("|") + 1)
                                AppDaoDataVersionImpl.saveDataVersion(
                                    uid,
                                    dataTag,
                                    version
                                )
                            } else {
                                // ParentLessonId_LessonId_uwid
                                val keyStrings = key.split("_")
                                // The value has the form modifyTime|word_def_audioUrl with an
                                // optional trailing status, and each of the three text fields is
                                // Base64-encoded.
                                val lessonIdTemp = posK.split("|").first().toString()
                                val extension = posK.split("|").lastOrNull()?.split("_")

                                // '#' in an id stands for '_'
                                val parentLessonId = keyStrings.getOrNull(0)?.replace("#", "_")
                                val lessonId = keyStrings.getOrNull(1)?.replace("#", "_")
                                val uwid = keyStrings.getOrNull(2)?.replace("#", "_")
                                // Each field decodes with NO_WRAP. A missing segment decodes to an
                                // empty string, and bad Base64 throws and aborts the batch.
                                val word = String(Base64.decode(extension?.getOrNull(0)?.toByteArray() ?: ByteArray(0), Base64.NO_WRAP))
                                val def = String(Base64.decode(extension?.getOrNull(1)?.toByteArray() ?: ByteArray(0), Base64.NO_WRAP))
                                val audioUrl = String(Base64.decode(extension?.getOrNull(2)?.toByteArray() ?: ByteArray(0), Base64.NO_WRAP))
                                // Status is 3 when the last segment is "3", otherwise 0, unlike
                                // the lesson handler's 1. With exactly three segments, the encoded
                                // audio field is the one compared.
                                val lessonStatus =
                                    if (extension?.lastOrNull() == "3") 3 else 0
                                // Writes to table_add_dictation_word_record, a different table
                                // from the table_dictation_word_record used by the word-record
                                // handler.
                                db?.execSQL(
                                    "replace into table_add_dictation_word_record (uid,uwid,parent_lesson_id,lesson_id,word,def,audio_url,status,state,modify_time) VALUES(?,?,?,?,?,?,?,?,?,?);",
                                    arrayOf(
                                        uid,
                                        uwid,
                                        parentLessonId,
                                        lessonId,
                                        word,
                                        def,
                                        audioUrl,
                                        lessonStatus,
                                        0,
                                        lessonIdTemp
                                    )
                                )
                            }
                        }
                    }
                    // No state reset follows in this handler, so rows missing from the payload
                    // keep their state.
                    db?.setTransactionSuccessful()
                } catch (e: Exception) {
                    WelderexLogApi.exception(DBCommonDictationImpl.TAG, e)
                } finally {
                    // Called from finally, so it also runs after a logged exception.
                    WelderexAppDBApi.commitTransaction(db)
                }
            }
        }
    }
}
