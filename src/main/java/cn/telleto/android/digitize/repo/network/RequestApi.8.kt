package cn.telleto.android.digitize.repo.network

import android.os.Build
import android.text.TextUtils
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.database.impl.DaoCollectionImpl
import cn.telleto.android.digitize.repo.database.impl.DaoSyncDataVersionImpl
import cn.telleto.android.digitize.repo.tool.StringTool
import cn.telleto.android.digitize.upgrade.DataBaseUpgradeUtil
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.repo.db.api.AppDBAccountApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.framework.repo.db.pojo.AppAccountInfo
import com.welderex.log.api.WelderexLogApi
import org.json.JSONObject
import java.net.URLEncoder

class RequestApi {
    companion object {
        val TAG: String by lazy {
            RequestApi::class.java.simpleName
        }

        /**
         * Gathers local category, word and familiar data into JSON, posts it to the
         * scb sync service and applies the server's reply.
         */
        fun syncScb(info: AppAccountInfo, cid: String?, channel: String, oref: String, phoneModel: String?, adId: String?): Boolean {
            val osVersion = Build.VERSION.RELEASE
            // Local rows are selected by this uid, while the request's uid and auth come from
            // info.
            val uid3 = AppDBAccountApi.getUid2()

            // The whole snapshot is built while holding the DaoCollectionImpl monitor, so code
            // that locks the same object cannot change the collection tables mid-read. The block
            // yields null only when there is no database or cursor, and that null is sent as the
            // text "null".
            val postData: JSONObject? = synchronized(DaoCollectionImpl) {
                val syncObject = JSONObject()
                try {
                    BaseApplication.getInstance()
                    val database = AppDBApi.getDatabase(true)
                    var scbObject: JSONObject? = null
                    if (database == null) return@synchronized null
                    val cursor = database.rawQuery("select * from table_scb_categoery_new where uid=?;", arrayOf(uid3))
                        ?: return@synchronized null

                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor.moveToFirst()
                        while (!cursor.isAfterLast) {
                            val fid = cursor.getInt(cursor.getColumnIndex("fid"))
                            var name: String? = cursor.getString(cursor.getColumnIndex("name"))
                            val modifyTime = cursor.getLong(cursor.getColumnIndex("modify_time"))
                            val state = cursor.getInt(cursor.getColumnIndex("state"))
                            val type = cursor.getInt(cursor.getColumnIndex("type"))
                            // Type 5 names carry the "#50006" suffix; the endsWith check keeps it
                            // from being added twice.
                            if (type == 5 && name != null && !name.endsWith("#50006")) {
                                name = name + "#50006"
                            }

                            val categoryObject = JSONObject()
                            categoryObject.put(
                                "ver",
                                DaoSyncDataVersionImpl.getSyncDataVersion(
                                    DaoSyncDataVersionImpl.formatKey(DBCollectionApi.getSyncPrefix(0) + "_" + fid),
                                    uid3
                                ).version
                            )
                            // States 1 and 2 send the same fields. Any other state besides 3 sends
                            // only "ver".
                            when (state) {
                                1 -> {
                                    categoryObject.put("nupdated_at", modifyTime)
                                    categoryObject.put("name", name)
                                }
                                2 -> {
                                    categoryObject.put("nupdated_at", modifyTime)
                                    categoryObject.put("name", name)
                                }
                                3 -> categoryObject.put("deleted_at", modifyTime)
                            }

                            // Category 50005 holds review progress instead of words. Each uwid
                            // maps to "ts|e1,e2,…", newest first, where an entry is (day shl 3) +
                            // state. For example, day 4 with state 2 gives 34. The state must stay
                            // within 0..7 or it spills into the day bits.
                            if (fid == 50005) {
                                // Review progress: per word, the server ts followed by (day << 3) + state entries
                                val ts = WelderexAppEnvApi.ts
                                // Grouping by uwid visits each word once; its rows are then read
                                // in the inner query.
                                val uwidCursor = database.rawQuery(
                                    "select uwid from table_review_progress where uid=? and state!=? group by uwid;",
                                    arrayOf(uid3, 0.toString())
                                )
                                if (WelderexAppDBApi.isCursorNotEmpty(uwidCursor)) {
                                    uwidCursor.moveToFirst()
                                    var buffer = StringBuffer()
                                    while (!uwidCursor.isAfterLast) {
                                        val uwid = uwidCursor.getString(0)
                                        val progressCursor = database.rawQuery(
                                            "select uwid,day,state,modify_time,state from table_review_progress where uid=? and uwid=? and state!=? order by modify_time desc",
                                            arrayOf(uid3, uwid, 0.toString())
                                        )
                                        if (WelderexAppDBApi.isCursorNotEmpty(progressCursor)) {
                                            progressCursor.moveToFirst()
                                            while (!progressCursor.isAfterLast) {
                                                val day = progressCursor.getInt(1)
                                                val progressState = progressCursor.getInt(2)
                                                // Column 4 is state again, so this equals
                                                // progressState.
                                                val rowState = progressCursor.getInt(4)
                                                // The ts prefix is written before the state-3 check.
                                                // A word whose rows are all state 3 ends up as just
                                                // "ts" once the trailing separator is dropped.
                                                if (buffer.length == 0) {
                                                    buffer.append(ts)
                                                    buffer.append("|")
                                                }
                                                if (rowState != 3) {
                                                    buffer.append((day shl 3) + progressState)
                                                    buffer.append(",")
                                                }
                                                progressCursor.moveToNext()
                                            }
                                            if (buffer.length > 0) {
                                                // deleteCharAt changes the buffer in place and drops
                                                // the trailing "," or "|". Clearing it afterwards
                                                // lets the next uwid start with its own ts prefix.
                                                val trimmed = buffer.deleteCharAt(buffer.length - 1)
                                                categoryObject.put(uwid, trimmed.toString())
                                                buffer = trimmed.delete(0, trimmed.length)
                                            }
                                        }
                                        WelderexAppDBApi.closeCursor(progressCursor)
                                        uwidCursor.moveToNext()
                                    }
                                }
                                WelderexAppDBApi.closeCursor(uwidCursor)
                            } else {
                                if (fid == 50001 || fid == 50006) {
                                    categoryObject.put("name", name)
                                }
                                val wordCursor = database.rawQuery(
                                    "select * from table_scb_word_new where uid=? and fid=? and state!=?;",
                                    arrayOf(uid3, fid.toString(), 0.toString())
                                )
                                if (WelderexAppDBApi.isCursorNotEmpty(wordCursor)) {
                                    wordCursor.moveToFirst()
                                    while (!wordCursor.isAfterLast) {
                                        // Each word maps to "modify_time|flag", where the flag is
                                        // 1 for state 3 (deleted) and 0 otherwise. For example,
                                        // "123|1".
                                        categoryObject.put(
                                            wordCursor.getString(wordCursor.getColumnIndex("uwid")),
                                            wordCursor.getLong(wordCursor.getColumnIndex("modify_time")).toString() +
                                                "|" +
                                                (if (wordCursor.getInt(wordCursor.getColumnIndex("state")) == 3) "1" else "0")
                                        )
                                        wordCursor.moveToNext()
                                    }
                                }
                                WelderexAppDBApi.closeCursor(wordCursor)
                            }

                            // "scb" is added only when at least one category row was read.
                            if (scbObject == null) {
                                scbObject = JSONObject()
                            }
                            scbObject.put(fid.toString(), categoryObject)
                            cursor.moveToNext()
                        }
                    }
                    WelderexAppDBApi.closeCursor(cursor)
                    if (scbObject != null) {
                        syncObject.put("scb", scbObject)
                    }

                    val memoObject = JSONObject()
                    memoObject.put(
                        "ver",
                        DaoSyncDataVersionImpl.getSyncDataVersion(
                            DaoSyncDataVersionImpl.formatKey(DBCollectionApi.getSyncPrefix(3) + "_50004"),
                            uid3
                        ).version
                    )
                    val familiarCursor = database.rawQuery(
                        "select * from table_familiar where uid=? and state!=?;",
                        arrayOf(uid3, 0.toString())
                    )
                    if (WelderexAppDBApi.isCursorNotEmpty(familiarCursor)) {
                        familiarCursor.moveToFirst()
                        while (!familiarCursor.isAfterLast) {
                            // Each familiar word maps to "modify_time|level".
                            memoObject.put(
                                familiarCursor.getString(familiarCursor.getColumnIndex("uwid")),
                                familiarCursor.getLong(familiarCursor.getColumnIndex("modify_time")).toString() + "|" +
                                    familiarCursor.getInt(familiarCursor.getColumnIndex("level"))
                            )
                            familiarCursor.moveToNext()
                        }
                    }
                    WelderexAppDBApi.closeCursor(familiarCursor)
                    syncObject.put("memo", memoObject)
                    syncObject.put("dtype", 10010)
                } catch (e: Exception) {
                    // A failure here is only logged. Whatever syncObject holds at that point is
                    // still posted.
                    WelderexLogApi.exception(DaoCollectionImpl.TAG, e)
                }
                syncObject
            }
            WelderexLogApi.error(TAG, "sync post data: $postData")

            val buffer = StringBuilder()
            buffer.append("action=syncScb")
            buffer.append("&uid=").append(info.uid)
            buffer.append("&auth=").append(URLEncoder.encode(info.auth, "UTF-8"))
            // The token uses the stored account's auth, or "-1" when it is null. A null cid
            // becomes the text "null".
            buffer.append("&token=").append(DataBaseUpgradeUtil.buildKey(cid.toString(), AppDBAccountApi.getAccountInfo().auth ?: "-1"))
            // cid, channel and oref are appended without encoding, so they must already be
            // URL-safe.
            buffer.append("&cid=").append(cid)
            buffer.append("&postdata=").append(URLEncoder.encode(postData.toString(), "UTF-8"))
            buffer.append("&chn=").append(channel)
            buffer.append("&version=").append(WelderexAppEnvApi.version)
            buffer.append("&oref=").append(oref)
            buffer.append("&PMOD=").append(URLEncoder.encode(phoneModel ?: "null", "utf-8"))
            buffer.append("&MID=").append(URLEncoder.encode("null", "utf-8"))
            buffer.append("&ADID=").append(URLEncoder.encode(adId ?: "null", "utf-8"))
            buffer.append("&OSV=").append(URLEncoder.encode(osVersion ?: "null", "utf-8"))
            buffer.append("&LT=").append(WelderexAppEnvApi.servertime)

            val url = (if (!TextUtils.isEmpty("")) "http://api.wordbook.example/" else "https://api.wordbook.example/") +
                "scb/sync.php?" + buffer.toString()
            val body = WelderexAppRequestApi.request(url, false, false)
            var result = false
            if (!TextUtils.isEmpty(body)) {
                var resultJObject: JSONObject? = null
                // A non-empty body that is not JSON throws here, and the exception reaches the
                // caller.
                val jObject = JSONObject(body)
                val scbObject = jObject.optJSONObject("scb")
                if (scbObject != null) {
                    // A "verify" entry counts as success whatever the status says.
                    if (!scbObject.isNull("verify")) {
                        result = true
                    }
                    val status = scbObject.optString("status")
                    // An OK status with no "result" still counts as success. A result with at
                    // least one key does too.
                    if (!TextUtils.isEmpty(status) && status == "OK") {
                        resultJObject = scbObject.optJSONObject("result")
                        if (resultJObject == null) {
                            result = true
                        }
                    }
                }

                if (resultJObject != null) {
                    val namesJArray = resultJObject.names()
                    if (namesJArray != null) {
                        val size = namesJArray.length()
                        result = true
                        for (index in 0 until size) {
                            val fidString = namesJArray.getString(index)
                            val objectFid = resultJObject.getJSONObject(fidString)
                            if (TextUtils.isEmpty(fidString) || !StringTool.isNumber(fidString) || objectFid == null) {
                                continue
                            }

                            val dictType = Integer.parseInt(fidString)
                            // Review progress (50005) is only uploaded; a server reply for it is
                            // not applied.
                            if (dictType == 50005) continue
                            DBCollectionApi.syncCategoryData(dictType, objectFid)
                        }
                    }
                }

                // This is reset so the memo branch cannot reuse the scb result.
                resultJObject = null
                val memo = jObject.optJSONObject("memo")
                if (memo != null) {
                    val status = memo.optString("status")
                    if (!TextUtils.isEmpty(status) && status == "OK") {
                        resultJObject = memo.optJSONObject("result")
                    }
                }
                // Familiar data is applied only when the memo status is "OK" and a result object
                // is present. Neither case changes the returned flag.
                if (resultJObject != null) {
                    DBCollectionApi.syncFamiliarData(resultJObject)
                }
            }

            WelderexAppEnvApi.ts
            return result
        }
    }
}
