/*
 * Builds JSON snapshots of the four dictation tables for one user, to be compared during sync.
 * Each of the four functions takes the same path: it opens the database through BaseApplication,
 * selects every row for the uid whose state is not "0", and turns each row into a key and a
 * "modifyTime|payload" value. It then adds a "_ver" entry taken from the stored data version. The
 * functions share no state except TAG. On an error they log it and return whatever was built so
 * far, and the cursor is closed in every case.
 */
package cn.telleto.android.digitize.repo.database.impl

import android.database.Cursor
import android.util.Base64
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.repo.database.constant.DBConstantDictation
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.impl.AppDaoDataVersionImpl
import com.welderex.log.api.WelderexLogApi
import org.json.JSONObject

/**
 * 通用听写模块
 */
class DBCommonDictationImpl {

    companion object {

        // ===听写相关===
        // 查询获取需要同步的听写数据的lesson记录集合
        fun getDictationLessonRecordSetForSync(uid: String, dataVer: String): JSONObject {
            // Produces one entry per row of the dictation record table. The key is
            // "parentLessonId_createTime" and the value is "modifyTime|lessonIds_state".
            val retObj = JSONObject()
            var cursor: Cursor? = null
            try {
                val database = BaseApplication.getApplication().getDatabase(false)
                // The "0" is bound as a text parameter, so rows with state 0 never reach the sync
                // set.
                cursor = database?.rawQuery(
                    "select * from ${DBConstantDictation.TABLE_DICTATION_RECORD} where ${DBConstantDictation.COLUMN_UID}=? and ${DBConstantDictation.COLUMN_STATE}!=?;",
                    arrayOf(uid, "0")
                )
                WelderexAppDBApi.safeQuery(cursor) {
                    // On an empty result moveToFirst leaves the cursor after the last row, so the
                    // loop body never runs and only "_ver" ends up in the object.
                    it.moveToFirst()
                    while (!it.isAfterLast) {
                        // Every "_" in an id becomes "#" because "_" is the field separator in
                        // keys and values. A null column stays null and prints as "null" inside
                        // the string templates below.
                        val lessonId =
                            it.getString(it.getColumnIndex(DBConstantDictation.COLUMN_PARENT_LESSON_ID))
                                ?.replace("_", "#")
                        val createTime =
                            it.getString(it.getColumnIndex(DBConstantDictation.COLUMN_CREATE_TIME))
                                ?.replace("_", "#")
                        val lessonIds =
                            it.getString(it.getColumnIndex(DBConstantDictation.COLUMN_LESSON_IDS))
                                ?.replace("_", "#")
                        val state = it.getInt(it.getColumnIndex(DBConstantDictation.COLUMN_STATE))
                        val modifyTime =
                            it.getLong(it.getColumnIndex(DBConstantDictation.COLUMN_MODIFY_TIME))
                        // For example, parent "L_1", create time "20", lesson ids "a_b", state 2
                        // and modify time 500 give the key "L#1_20" and the value "500|a#b_2".
                        // Because put replaces an existing key, when two rows produce the same key
                        // the last one read wins.
                        retObj.put(
                            "${lessonId}_$createTime",
                            "$modifyTime|${lessonIds}_$state"
                        )
                        it.moveToNext()
                    }
                }
                // The version stored under uid and the dataVer tag is sent as "ts|version". For
                // example, a stored "12" with ts 1700 becomes "1700|12". A value that already
                // holds "|" is passed through unchanged, so the prefix is never added twice.
                val ts = WelderexAppEnvApi.getTs()
                val saveDataVer = AppDaoDataVersionImpl.getDataVersionByTag(uid, dataVer)
                // If the stored version is null, put removes the "_ver" mapping, so the key is
                // absent. An empty version yields "_ver": "".
                retObj.put(
                    "_ver",
                    if (saveDataVer.isNullOrEmpty() || saveDataVer.contains("|"))
                        saveDataVer
                    else
                        "$ts|$saveDataVer"
                )
            } catch (ex: Exception) {
                // An exception thrown inside the loop leaves the rows read so far in retObj. Since
                // "_ver" is added after the loop, it is then missing.
                WelderexLogApi.exception(TAG, ex)
            } finally {
                // The cursor is closed on both the success path and the failure path.
                WelderexAppDBApi.closeCursor(cursor)
            }
            // Logs the whole result, one entry per row, at error level.
            WelderexLogApi.error(TAG, "getDictationLessonRecordSetForSync()-> $retObj")
            return retObj
        }

        // 查询获取需要同步的听写数据lesson set集合
        fun getDictationLessonSetForSync(uid: String, dataVer: String): JSONObject {
            // Produces one entry per row of the lesson record table. The key is
            // "parentLessonId_lessonId" and the value is "modifyTime|base64Title_status".
            val retObj = JSONObject()
            var cursor: Cursor? = null
            try {
                val database = BaseApplication.getApplication().getDatabase(false)
                cursor = database?.rawQuery(
                    "select * from ${DBConstantDictation.TABLE_DICTATION_LESSON_RECORD} where ${DBConstantDictation.COLUMN_UID}=? and ${DBConstantDictation.COLUMN_STATE}!=?;",
                    arrayOf(uid, "0")
                )
                WelderexAppDBApi.safeQuery(cursor) {
                    it.moveToFirst()
                    while (!it.isAfterLast) {
                        val lessonId =
                            it.getString(it.getColumnIndex(DBConstantDictation.COLUMN_PARENT_LESSON_ID))
                                ?.replace("_", "#")
                        val searchLessonId =
                            it.getString(it.getColumnIndex(DBConstantDictation.COLUMN_LESSON_ID))
                                ?.replace("_", "#")
                        // A null title is turned into "" so that the Base64 step below always has
                        // text to encode.
                        var lessonTitle =
                            it.getString(it.getColumnIndex(DBConstantDictation.COLUMN_LESSON_TITLE))
                        if (lessonTitle == null) {
                            lessonTitle = ""
                        }
                        // NO_WRAP Base64 output contains only letters, digits, "+", "/" and "=".
                        // Free text with "_" or "|" therefore cannot break the separators; for
                        // example, "ab" becomes "YWI=" and an empty title becomes "".
                        val encodeLessonTitle = String(
                            Base64.encode(lessonTitle.toByteArray(), Base64.NO_WRAP)
                        )
                        // Rows are filtered on state but the value carries status, which is a
                        // separate column.
                        val status =
                            it.getInt(it.getColumnIndex(DBConstantDictation.COLUMN_STATUS))
                        val modifyTime =
                            it.getLong(it.getColumnIndex(DBConstantDictation.COLUMN_MODIFY_TIME))
                        retObj.put(
                            "${lessonId}_$searchLessonId",
                            "$modifyTime|${encodeLessonTitle}_$status"
                        )
                        it.moveToNext()
                    }
                }
                // The same "_ver" rule and the same null and empty handling apply here as in the
                // first function.
                val ts = WelderexAppEnvApi.getTs()
                val saveDataVer = AppDaoDataVersionImpl.getDataVersionByTag(uid, dataVer)
                retObj.put(
                    "_ver",
                    if (saveDataVer.isNullOrEmpty() || saveDataVer.contains("|"))
                        saveDataVer
                    else
                        "$ts|$saveDataVer"
                )
            } catch (ex: Exception) {
                WelderexLogApi.exception(TAG, ex)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            WelderexLogApi.error(TAG, "getDictationLessonSetForSync()-> $retObj")
            return retObj
        }

        // 查询获取需要同步的听写数据的word记录集合
        fun getDictationWordRecordSetForSync(uid: String, dataVer: String): JSONObject {
            // Produces one entry per row of the word record table. The key is
            // "parentLessonId_uwid" and the value is "modifyTime|state", with no encoded text.
            val retObj = JSONObject()
            var cursor: Cursor? = null
            try {
                val database = BaseApplication.getApplication().getDatabase(false)
                cursor = database?.rawQuery(
                    "select * from ${DBConstantDictation.TABLE_DICTATION_WORD_RECORD} where ${DBConstantDictation.COLUMN_UID}=? and ${DBConstantDictation.COLUMN_STATE}!=?;",
                    arrayOf(uid, "0")
                )
                WelderexAppDBApi.safeQuery(cursor) {
                    it.moveToFirst()
                    while (!it.isAfterLast) {
                        val parentLessonId =
                            it.getString(it.getColumnIndex(DBConstantDictation.COLUMN_PARENT_LESSON_ID))
                                ?.replace("_", "#")
                        val uwid =
                            it.getString(it.getColumnIndex(DBConstantDictation.COLUMN_UWID))
                                ?.replace("_", "#")
                        val state = it.getInt(it.getColumnIndex(DBConstantDictation.COLUMN_STATE))
                        val modifyTime =
                            it.getLong(it.getColumnIndex(DBConstantDictation.COLUMN_MODIFY_TIME))
                        // For example, parent "L1", uwid "w_9", modify time 300 and state 1 give
                        // the key "L1_w#9" and the value "300|1".
                        retObj.put(
                            "${parentLessonId}_$uwid",
                            "$modifyTime|$state"
                        )
                        it.moveToNext()
                    }
                }
                val ts = WelderexAppEnvApi.getTs()
                val saveDataVer = AppDaoDataVersionImpl.getDataVersionByTag(uid, dataVer)
                retObj.put(
                    "_ver",
                    if (saveDataVer.isNullOrEmpty() || saveDataVer.contains("|"))
                        saveDataVer
                    else
                        "$ts|$saveDataVer"
                )
            } catch (ex: Exception) {
                // As in the other functions, an exception here leaves the rows read so far and
                // skips "_ver".
                WelderexLogApi.exception(TAG, ex)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            WelderexLogApi.error(TAG, "getDictationWordRecordSetForSync()-> $retObj")
            return retObj
        }

        // 查询获取需要同步的听写数据的word收藏集合
        fun getDictationWordSetForSync(uid: String, dataVer: String): JSONObject {
            // Produces one entry per row of the added-word table. The key is
            // "parentLessonId_lessonId_uwid" and the value is
            // "modifyTime|word_def_audioUrl_status", with the three text fields Base64-encoded.
            val retObj = JSONObject()
            var cursor: Cursor? = null
            try {
                val database = BaseApplication.getApplication().getDatabase(false)
                cursor = database?.rawQuery(
                    "select * from ${DBConstantDictation.TABLE_ADD_DICTATION_WORD_RECORD} where ${DBConstantDictation.COLUMN_UID}=? and ${DBConstantDictation.COLUMN_STATE}!=?;",
                    arrayOf(uid, "0")
                )
                WelderexAppDBApi.safeQuery(cursor) {
                    it.moveToFirst()
                    while (!it.isAfterLast) {
                        val parentLessonId =
                            it.getString(it.getColumnIndex(DBConstantDictation.COLUMN_PARENT_LESSON_ID))
                                ?.replace("_", "#")
                        val lessonId =
                            it.getString(it.getColumnIndex(DBConstantDictation.COLUMN_LESSON_ID))
                                ?.replace("_", "#")
                        val uwid =
                            it.getString(it.getColumnIndex(DBConstantDictation.COLUMN_UWID))
                                ?.replace("_", "#")
                        // Word, definition and audio URL each fall back to "" when null. An empty
                        // field then encodes to "", which leaves two adjacent underscores in the
                        // value.
                        var word =
                            it.getString(it.getColumnIndex(DBConstantDictation.COLUMN_WORD))
                        if (word == null) {
                            word = ""
                        }
                        var def =
                            it.getString(it.getColumnIndex(DBConstantDictation.COLUMN_DEF))
                        if (def == null) {
                            def = ""
                        }
                        var audioUrl =
                            it.getString(it.getColumnIndex(DBConstantDictation.COLUMN_AUDIO_URL))
                        if (audioUrl == null) {
                            audioUrl = ""
                        }

                        // Each text field is encoded separately with NO_WRAP so that no "_", "|"
                        // or line break from the text enters the value.
                        val encodeWord = String(
                            Base64.encode(
                                word.toByteArray(),
                                Base64.NO_WRAP
                            )
                        )
                        val encodeDef = String(
                            Base64.encode(
                                def.toByteArray(),
                                Base64.NO_WRAP
                            )
                        )
                        val encodeAudioUrl = String(
                            Base64.encode(
                                audioUrl.toByteArray(),
                                Base64.NO_WRAP
                            )
                        )
                        val status =
                            it.getInt(it.getColumnIndex(DBConstantDictation.COLUMN_STATUS))
                        val modifyTime =
                            it.getLong(it.getColumnIndex(DBConstantDictation.COLUMN_MODIFY_TIME))
                        // For example, ids "P", "L" and "U", the word "ab" with empty def and
                        // audio, status 1 and modify time 700 give the key "P_L_U" and the value
                        // "700|YWI=___1".
                        retObj.put(
                            "${parentLessonId}_${lessonId}_$uwid",
                            "$modifyTime|${encodeWord}_${encodeDef}_${encodeAudioUrl}_$status"
                        )
                        it.moveToNext()
                    }
                }
                // The "_ver" entry follows the same rule as in getDictationLessonRecordSetForSync.
                val ts = WelderexAppEnvApi.getTs()
                val saveDataVer = AppDaoDataVersionImpl.getDataVersionByTag(uid, dataVer)
                retObj.put(
                    "_ver",
                    if (saveDataVer.isNullOrEmpty() || saveDataVer.contains("|"))
                        saveDataVer
                    else
                        "$ts|$saveDataVer"
                )
            } catch (ex: Exception) {
                WelderexLogApi.exception(TAG, ex)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            WelderexLogApi.error(TAG, "getDictationWordSetForSync()-> $retObj")
            return retObj
        }

        /**
         * The log tag passed to every WelderexLogApi call in this class; it is created on first
         * use.
         */
        val TAG: String by lazy { "DBCommonDictationImpl" }
    }
}
