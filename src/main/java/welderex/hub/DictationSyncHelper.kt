/*
 * Turns four dictation tables of one user into flat JSONObjects for sync, and writes received
 * JSONObjects back; a few Char helpers follow the object. Each get method reads the rows whose
 * state is not "0". It keys each row by its id fields joined with "_", turning any "_" inside an
 * id into "#", and puts modify_time before a "|" in the value. It then adds a "_ver" entry built
 * from SyncVersionStore. Each handler method reverses this. It saves the part of "_ver" after its
 * last "|" back to SyncVersionStore and replaces every other entry as a row with state 0, inside
 * one transaction held under a lock on DictationSyncManager.Companion.
 */
package welderex.hub

import android.database.Cursor
import android.util.Base64
import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase
import com.welderex.framework.repo.db.api.AppDBApi

/**
 * Holds no state of its own. Each get/handler pair reads and writes the version stored under the
 * same (uid, key) pair, so both calls of a round need the same arguments.
 */
object DictationSyncHelper {

    /**
     * Builds one entry per unsynced word record, as "parentLessonId_uwid" -> "modifyTime". For
     * example, a row with parent "a_b", uwid "7" and modify_time 1000 gives "a#b_7" -> "1000". If
     * an exception occurs, whatever entries were already put are still returned, and the cursor is
     * closed in finally.
     */
    fun getDictationWordRecordSetForSync(uid: String, key: String): JSONObject {
        val json = JSONObject()
        var cursor: Cursor? = null
        try {
            // Rows with state "0" count as already synced and are left out, so only local changes
            // are sent.
            cursor = BaseApplication.getInstance().getDatabase(false)?.rawQuery(
                "select * from table_dictation_word_record where uid=? and state!=?;",
                arrayOf(uid, "0")
            )
            WelderexAppDBApi.safeQuery(cursor, object : WelderexAppDBApi.ICursorCallback {
                override fun handle(cursor: Cursor) {
                    json.put(
                        String.format(
                            "%s_%s",
                            cursor.getString(cursor.getColumnIndex("parent_lesson_id")).replace("_", "#"),
                            cursor.getString(cursor.getColumnIndex("uwid")).replace("_", "#")
                        ),
                        cursor.getLong(cursor.getColumnIndex("modify_time")).toString()
                    )
                }
            })

            // The stored version is sent prefixed with the current timestamp unless it already carries one
            val ts = WelderexAppEnvApi.getTs()
            var ver: String? = SyncVersionStore.getVersion(uid, key)
            // With ver "42" and ts "900" the entry is "900|42". If ver is null, org.json's put
            // removes the key, so no "_ver" is sent. An empty ver is sent as "", which the
            // handlers skip.
            json.put("_ver", if (ver != null && ver.isNotEmpty() && !ver.contains("|")) "$ts|$ver" else ver)
        } catch (e: Exception) {
            WelderexLogApi.exception(DictationSyncManager.TAG, e)
        } finally {
            WelderexAppDBApi.closeCursor(cursor)
        }
        WelderexLogApi.error(DictationSyncManager.TAG, "getDictationWordRecordSetForSync()-> $json")
        return json
    }

    /**
     * Applies a received word-record map. setTransactionSuccessful is only reached if no entry
     * throws, so one bad entry stops the rest of the loop.
     */
    fun handlerDictationWordRecordSetForSyncData(uid: String, key: String, json: JSONObject) {
        // All four handlers lock the same object, so two of them never write at the same time. The
        // get methods take no lock.
        synchronized(DictationSyncManager.Companion) {
            WelderexLogApi.error(DictationSyncManager.TAG, "handlerDictationWordRecordSetForSyncData()-> $json")
            var db: SQLiteDatabase? = null
            try {
                db = AppDBApi.getDatabase(true)
                db?.beginTransaction()

                for (k in json.keys()) {
                    var v = json.getString(k)
                    // getString coerces non-string JSON values to text, so numeric values still
                    // reach the parsing below.
                    if (k.isEmpty() || v.isEmpty()) {
                        continue
                    }

                    if (k == "_ver") {
                        // "900|42" becomes "42". Without a "|", lastIndexOf gives -1 and the whole
                        // string is kept.
                        v = v.substring(v.lastIndexOf("|") + 1)
                        SyncVersionStore.setVersion(uid, key, v)
                        continue
                    }

                    // A key without "_" leaves uwid null. Each "#" is turned back into "_" only
                    // after splitting, which undoes the escaping done by the get method.
                    val kArray = k.split("_")
                    val valArray = v.split("|")
                    // first() always exists after split. For "1000" it is "1000" itself, and any
                    // text after a "|" is ignored.
                    val update_time = valArray.first()

                    val parentLessonId = kArray.getOrNull(0)?.replace("#", "_")
                    val uwid = kArray.getOrNull(1)?.replace("#", "_")
                    db?.execSQL(
                        "replace into table_dictation_word_record (uid,uwid,parent_lesson_id,state,modify_time) VALUES(?,?,?,?,?);",
                        arrayOf(uid, uwid, parentLessonId, 0, update_time)
                    )
                }
                // This runs after the loop, so every row of this uid ends with state 0, including
                // rows that were not in the received map.
                db?.execSQL(
                    "update table_dictation_word_record set state=? where uid=? and state!=?;",
                    arrayOf(0, uid, 0)
                )
                db?.setTransactionSuccessful()
            } catch (e: Exception) {
                WelderexLogApi.exception(DictationSyncManager.TAG, e)
            } finally {
                WelderexAppDBApi.commitTransaction(db)
            }
        }
    }

    /**
     * Each value is "modifyTime|B(word)_B(def)_B(audio_url)_status", where B is NO_WRAP Base64 of
     * the UTF-8 bytes. The standard Base64 alphabet has no "_" or "|", so both separators stay
     * unambiguous for the handler.
     */
    fun getDictationWordSetForSync(uid: String, key: String): JSONObject {
        val json = JSONObject()
        var cursor: Cursor? = null
        try {
            cursor = BaseApplication.getInstance().getDatabase(false)?.rawQuery(
                "select * from table_add_dictation_word_record where uid=? and state!=?;",
                arrayOf(uid, "0")
            )

            WelderexAppDBApi.safeQuery(cursor, object : WelderexAppDBApi.ICursorCallback {
                override fun handle(cursor: Cursor) {
                    // The key has three parts, "parentLessonId_lessonId_uwid". The handler reads
                    // them back by position 0, 1 and 2.
                    json.put(
                        "${cursor.getString(cursor.getColumnIndex("parent_lesson_id")).replace("_", "#")}_" +
                                "${cursor.getString(cursor.getColumnIndex("lesson_id")).replace("_", "#")}_" +
                                cursor.getString(cursor.getColumnIndex("uwid")).replace("_", "#"),
                        "${cursor.getLong(cursor.getColumnIndex("modify_time"))}|" +
                                "${Base64.encodeToString(cursor.getString(cursor.getColumnIndex("word")).toByteArray(), Base64.NO_WRAP)}_" +
                                "${Base64.encodeToString(cursor.getString(cursor.getColumnIndex("def")).toByteArray(), Base64.NO_WRAP)}_" +
                                "${Base64.encodeToString(cursor.getString(cursor.getColumnIndex("audio_url")).toByteArray(), Base64.NO_WRAP)}_" +
                                "${cursor.getInt(cursor.getColumnIndex("status"))}"
                    )
                }
            })

            val ts = WelderexAppEnvApi.getTs()
            var ver: String? = SyncVersionStore.getVersion(uid, key)
            json.put("_ver", if (ver != null && ver.isNotEmpty() && !ver.contains("|")) "$ts|$ver" else ver)
        } catch (e: Exception) {
            WelderexLogApi.exception(DictationSyncManager.TAG, e)
        } finally {
            WelderexAppDBApi.closeCursor(cursor)
        }
        WelderexLogApi.error(DictationSyncManager.TAG, "getDictationWordSetForSync()-> $json")
        return json
    }

    /**
     * Applies a received added-word map. Unlike the word-record handler, it does not reset the
     * state of other rows after the loop.
     */
    fun handlerDictationWordSetForSyncData(uid: String, key: String, json: JSONObject) {
        synchronized(DictationSyncManager.Companion) {
            WelderexLogApi.error(DictationSyncManager.TAG, "handlerDictationWordSetForSyncData()-> $json")
            var db: SQLiteDatabase? = null
            try {
                db = AppDBApi.getDatabase(true)
                db?.beginTransaction()

                for (k in json.keys()) {
                    val v = json.getString(k)
                    if (k!!.isEmpty() || v!!.isEmpty()) {
                        continue
                    }

                    if (k == "_ver") {
                        val ver = v.substring(v.lastIndexOf("|") + 1)
                        SyncVersionStore.setVersion(uid, key, ver)
                        continue
                    }

                    val kArray = k.split("_")
                    val valArray = v.split("|")
                    val updateTime = valArray.first()
                    // last() of a value without "|" is the time itself, so the Base64 fields then
                    // decode from the time text rather than being empty.
                    val dataArray = valArray.last().split("_")
                    db?.execSQL(
                        "replace into table_add_dictation_word_record (uid,uwid,parent_lesson_id,lesson_id,word,def,audio_url,status,state,modify_time) VALUES(?,?,?,?,?,?,?,?,?,?);",
                        arrayOf(
                            uid,
                            kArray.getOrNull(2)?.replace("#", "_"),
                            kArray.getOrNull(0)?.replace("#", "_"),
                            kArray.getOrNull(1)?.replace("#", "_"),
                            String(Base64.decode(dataArray.getOrNull(0)?.toByteArray() ?: ByteArray(0), Base64.NO_WRAP)),
                            String(Base64.decode(dataArray.getOrNull(1)?.toByteArray() ?: ByteArray(0), Base64.NO_WRAP)),
                            String(Base64.decode(dataArray.getOrNull(2)?.toByteArray() ?: ByteArray(0), Base64.NO_WRAP)),
                            if (dataArray.last() == "3") 3 else 0,
                            0,
                            updateTime
                        )
                    )
                }

                // Marked successful only when every entry above has been written.
                db?.setTransactionSuccessful()
            } catch (e: Exception) {
                WelderexLogApi.exception(DictationSyncManager.TAG, e)
            } finally {
                WelderexAppDBApi.commitTransaction(db)
            }
        }
    }

    /**
     * Each entry is "parentLessonId_lessonId" -> "modifyTime|B(lesson_title)_status", with the
     * title Base64-encoded as in the added-word set.
     */
    fun getDictationLessonSetForSync(uid: String, key: String): JSONObject {
        val json = JSONObject()
        var cursor: Cursor? = null
        try {
            cursor = BaseApplication.getInstance().getDatabase(false)?.rawQuery(
                "select * from table_dictation_lesson_record where uid=? and state!=?;",
                arrayOf(uid, "0")
            )

            WelderexAppDBApi.safeQuery(cursor, object : WelderexAppDBApi.ICursorCallback {
                override fun handle(cursor: Cursor) {
                    json.put(
                        "${cursor.getString(cursor.getColumnIndex("parent_lesson_id")).replace("_", "#")}_${cursor.getString(cursor.getColumnIndex("lesson_id")).replace("_", "#")}",
                        "${cursor.getLong(cursor.getColumnIndex("modify_time"))}|${
                            arrayOf(
                                Base64.encodeToString(cursor.getString(cursor.getColumnIndex("lesson_title")).toByteArray(), Base64.NO_WRAP),
                                cursor.getInt(cursor.getColumnIndex("status"))
                            ).joinToString("_")
                        }"
                    )
                }
            })

            val ts = WelderexAppEnvApi.getTs()
            var ver: String? = SyncVersionStore.getVersion(uid, key)
            json.put("_ver", if (ver != null && ver.isNotEmpty() && !ver.contains("|")) "$ts|$ver" else ver)
        } catch (e: Exception) {
            WelderexLogApi.exception(DictationSyncManager.TAG, e)
        } finally {
            WelderexAppDBApi.closeCursor(cursor)
        }
        WelderexLogApi.error(DictationSyncManager.TAG, "getDictationLessonSetForSync()-> $json")
        return json
    }

    /**
     * Applies a received lesson map. No state reset follows the loop.
     */
    fun handlerDictationLessonSetForSyncData(uid: String, key: String, json: JSONObject) {
        synchronized(DictationSyncManager.Companion) {
            WelderexLogApi.error(DictationSyncManager.TAG, "handlerDictationLessonSetForSyncData()-> $json")
            var db: SQLiteDatabase? = null
            try {
                db = AppDBApi.getDatabase(true)
                db?.beginTransaction()

                for (k in json.keys()) {
                    val v = json.getString(k)
                    if (k!!.isEmpty() || v!!.isEmpty()) {
                        continue
                    }

                    if (k == "_ver") {
                        val ver = v.substring(v.lastIndexOf("|") + 1)
                        SyncVersionStore.setVersion(uid, key, ver)
                        continue
                    }

                    val kArray = k.split("_")
                    val valArray = v.split("|")
                    val updateTime = valArray.first()
                    val dataArray = valArray.last().split("_")
                    db?.execSQL(
                        "replace into table_dictation_lesson_record " +
                                "(uid,parent_lesson_id,lesson_id,lesson_title,status,state,modify_time) " +
                                "VALUES(?,?,?,?,?,?,?);",
                        arrayOf(
                            uid,
                            kArray.getOrNull(0)?.replace("#", "_"),
                            kArray.getOrNull(1)?.replace("#", "_"),
                            String(Base64.decode(dataArray.getOrNull(0)?.toByteArray() ?: ByteArray(0), Base64.NO_WRAP)),
                            if (dataArray.last() == "3") 3 else 1,
                            0,
                            updateTime
                        )
                    )
                }
                db?.setTransactionSuccessful()
            } catch (e: Exception) {
                WelderexLogApi.exception(DictationSyncManager.TAG, e)
            } finally {
                WelderexAppDBApi.commitTransaction(db)
            }
        }
    }

    /**
     * Keys are "parentLessonId_createTime", and create_time is not escaped. Values are
     * "modifyTime|lessonIds", with each "_" inside lesson_ids sent as "#".
     */
    fun getDictationLessonRecordSetForSync(uid: String, key: String): JSONObject {
        val json = JSONObject()
        var cursor: Cursor? = null
        try {
            cursor = BaseApplication.getInstance().getDatabase(false)?.rawQuery(
                "select * from table_dictation_record " +
                        "where uid=? and state!=?;",
                arrayOf(uid, "0")
            )

            WelderexAppDBApi.safeQuery(cursor, object : WelderexAppDBApi.ICursorCallback {
                override fun handle(cursor: Cursor) {
                    val recordKey = "${
                        cursor.getString(cursor.getColumnIndex("parent_lesson_id")).replace("_", "#")
                    }_${
                        cursor.getString(cursor.getColumnIndex("create_time"))
                    }"
                    json.put(
                        recordKey,
                        "${cursor.getLong(cursor.getColumnIndex("modify_time"))}|${
                            cursor.getString(cursor.getColumnIndex("lesson_ids")).replace("_", "#")
                        }"
                    )
                }
            })

            val ts = WelderexAppEnvApi.getTs()
            var ver: String? = SyncVersionStore.getVersion(uid, key)
            json.put("_ver", if (ver != null && ver.isNotEmpty() && !ver.contains("|")) "$ts|$ver" else ver)
        } catch (e: Exception) {
            WelderexLogApi.exception(DictationSyncManager.TAG, e)
        } finally {
            WelderexAppDBApi.closeCursor(cursor)
        }

        WelderexLogApi.error(DictationSyncManager.TAG, "getDictationLessonRecordSetForSync()-> $json")
        return json
    }

    /**
     * Applies a received dictation-record map, deriving create_day from the create time.
     */
    fun handlerDictationLessonRecordSetForSyncData(uid: String, key: String, json: JSONObject) {
        synchronized(DictationSyncManager.Companion) {
            WelderexLogApi.error(DictationSyncManager.TAG, "handlerDictationLessonRecordSetSyncData()-> $json")
            var db: SQLiteDatabase? = null
            try {
                db = AppDBApi.getDatabase(true)
                db?.beginTransaction()

                for (k in json.keys()) {
                    val v = json.getString(k)
                    if (k!!.isEmpty() || v!!.isEmpty()) {
                        continue
                    }

                    if (k == "_ver") {
                        val ver = v.substring(v.lastIndexOf("|") + 1)
                        SyncVersionStore.setVersion(uid, key, ver)
                        continue
                    }

                    val kARRAY = k.split("_")
                    val vARRAY = v.split("|")
                    val updateTime = vARRAY.first()
                    val date = vARRAY.last()
                    // Because lesson_ids had "_" turned into "#" when sent, this split normally
                    // yields one part, which is then restored.
                    val dateARRAY = date?.split("_")
                    // Without a create time in the key, the modify time is used for the create day
                    var uCreate: Long? = kARRAY.getOrNull(1)?.replace("#", "_")?.toLong()
                    // A create-time part that is not a number makes toLong throw before this
                    // check. The exception ends the loop, so setTransactionSuccessful is never
                    // reached. updateTime.toLong() below has the same effect.
                    if (uCreate == null) {
                        uCreate = updateTime.toLong()
                    }
                    // The day is formatted in the device's default time zone, so the same create
                    // time can give a different create_day on devices in different zones.
                    val createDay = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(uCreate))
                    db?.execSQL(
                        "replace into table_dictation_record " +
                                "(uid,create_time,create_day,parent_lesson_id,lesson_ids,state,modify_time) " +
                                "VALUES(?,?,?,?,?,?,?);",
                        arrayOf(
                            uid,
                            kARRAY.getOrNull(1)?.replace("#", "_") ?: updateTime,
                            createDay,
                            kARRAY.getOrNull(0)?.replace("#", "_"),
                            dateARRAY?.getOrNull(0)?.replace("#", "_"),
                            0,
                            updateTime
                        )
                    )
                }

                // Every row of this uid is left with state 0 after the received rows are written.
                db?.execSQL(
                    "update table_dictation_record set state=? where uid=? and state!=?;",
                    arrayOf(0, uid, 0)
                )
                db?.setTransactionSuccessful()
            } catch (e: Exception) {
                WelderexLogApi.exception(DictationSyncManager.TAG, e)
            } finally {
                WelderexAppDBApi.commitTransaction(db)
            }
        }
    }

}

/**
 * require throws IllegalArgumentException, with the range in its message, for any radix outside
 * 2..36.
 */
@PublishedApi
internal fun checkRadix(radix: Int) =
    require(radix in Character.MIN_RADIX..Character.MAX_RADIX) {
        "radix $radix was not in valid range ${Character.MIN_RADIX..Character.MAX_RADIX}"
    }

/**
 * Returns the numeric value of the decimal digit represented by this character,
 * or throws [IllegalArgumentException] if this character is not a decimal digit.
 */
@SinceKotlin("1.5")
fun Char.decimalDigitValue(): Int {
    // Character.digit returns -1 for a non-digit and accepts any Unicode decimal digit, not only
    // '0'..'9'. For example, '7' gives 7.
    val digit = Character.digit(this.code, 10)
    if (digit < 0) {
        throw IllegalArgumentException("Char $this is not a decimal digit")
    }
    return digit
}

/**
 * isSpaceChar also covers the no-break space, which isWhitespace excludes, so either check being
 * true makes the char count as blank.
 */
fun Char.isBlankChar(): Boolean = Character.isWhitespace(this) || Character.isSpaceChar(this)

/**
 * With ignoreCase false, only exact equality counts.
 */
fun Char.equalsIgnoreCase(other: Char, ignoreCase: Boolean): Boolean {
    if (this == other) return true
    if (!ignoreCase) return false
    val thisUpper = Character.toUpperCase(this)
    val otherUpper = Character.toUpperCase(other)
    // For 'a' and 'A', both upper to 'A' and match. Comparing the lowercase forms of the
    // uppercased chars also catches pairs whose uppercase forms differ but whose lowercase forms
    // agree.
    return thisUpper == otherUpper || Character.toLowerCase(thisUpper) == Character.toLowerCase(otherUpper)
}
