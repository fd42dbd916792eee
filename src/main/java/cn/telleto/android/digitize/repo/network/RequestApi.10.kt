package cn.telleto.android.digitize.repo.network

import android.os.Build
import android.text.TextUtils

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.repo.database.api.DBCollectionApi
import cn.telleto.android.digitize.repo.database.impl.DaoCollectionImpl
import cn.telleto.android.digitize.repo.database.impl.DaoSyncDataVersionImpl
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import cn.telleto.android.digitize.repo.tool.StringTool
import cn.telleto.android.digitize.upgrade.DataBaseUpgradeUtil
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.repo.db.api.AppDBAccountApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

import org.json.JSONException
import org.json.JSONObject

class RequestApi {

    companion object {

        val TAG: String by lazy { RequestApi::class.java.simpleName }

        /**
         * 同步收藏
         */
        @Throws(UnsupportedEncodingException::class, JSONException::class)
        fun syncCollection() {
            val accountInfo = AppDBAccountApi.getAccountInfo()
            if (AppDBAccountApi.isLoggedIn()) {
                val channel = WelderexAppEnvApi.channel.toString()
                val oref = "c-sw_gjxhdzd-$channel"
                val brand = Build.BRAND
                val board = Build.BOARD
                val version = Build.VERSION.RELEASE
                // For example, brand, manufacturer and board give "brand manufacturer board",
                // separated by single spaces.
                val model = "$brand ${Build.MANUFACTURER} $board"
                val context = BaseApplication.getApplication()
                // Mode 0 is Context.MODE_PRIVATE.
                val sp = context.getSharedPreferences("DATA_BASE_PERSISTENCE", 0)
                val androidId = sp.getString("android_id", null)
                val cid = WelderexAppRequestApi.cid
                val needVerify = syncScb(accountInfo, cid, channel, oref, model, androidId)
                // Assigning this delegated property writes the value back through DBPreferenceApi
                // under "collection_verify_time".
                var lastVerifyTime: Long by DBPreferenceApi("collection_verify_time", 0L)
                // Verification is repeated at the latest every 60 days (5184000000 ms)
                WelderexLogApi.error(TAG, "needVerify: $needVerify")
                WelderexLogApi.error(TAG, "lastVerifyTime: " + lastVerifyTime)
                WelderexLogApi.error(TAG, "lastVerifyTime + gap: " + (lastVerifyTime + 5184000000L))
                WelderexLogApi.error(TAG, "System.currentTimeMillis(): " + System.currentTimeMillis())
                // Verification runs when syncScb asks for it, when it has never succeeded (time
                // 0), or when the last success is older than the gap.
                if (needVerify ||
                    lastVerifyTime == 0L ||
                    lastVerifyTime + 5184000000L < System.currentTimeMillis()
                ) {
                    // This cid is read again here and shadows the one read before syncScb.
                    val cid = WelderexAppRequestApi.cid
                    val uid = AppDBAccountApi.getUid()
                    // Collects every local category with its version, modify time and word ids;
                    // null when the database or the category query is unavailable
                    val postData: JSONObject? = synchronized(DaoCollectionImpl) {
                        val data = JSONObject()
                        try {
                            BaseApplication.getApplication()
                            val database = AppDBApi.getDatabase(true) ?: return@synchronized null
                            val cursor = database.rawQuery(
                                "select * from table_scb_categoery_new where uid=? and state!=?;",
                                arrayOf(uid, 0.toString())
                            ) ?: return@synchronized null
                            var scb: JSONObject? = null
                            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                                cursor.moveToFirst()
                                while (!cursor.isAfterLast) {
                                    val fid = cursor.getInt(cursor.getColumnIndex("fid"))
                                    val modifyTime = cursor.getLong(cursor.getColumnIndex("modify_time"))
                                    val category = JSONObject()
                                    val fatherTag = DBCollectionApi.getTypeName(0)
                                    category.put(
                                        "ver",
                                        DaoSyncDataVersionImpl.getSyncVersion(
                                            DaoSyncDataVersionImpl.getUserTag("${fatherTag}_$fid"), uid
                                        ).version
                                    )
                                    category.put("nupdated_at", modifyTime)
                                    val wordCursor = database.rawQuery(
                                        "select * from table_scb_word_new where uid=? and fid=? and state!=?;",
                                        arrayOf(uid, fid.toString(), 0.toString())
                                    )
                                    if (WelderexAppDBApi.isCursorNotEmpty(wordCursor)) {
                                        wordCursor.moveToFirst()
                                        val uwids = StringBuilder()
                                        while (!wordCursor.isAfterLast) {
                                            uwids.append(wordCursor.getString(wordCursor.getColumnIndex("uwid")))
                                            uwids.append(".")
                                            wordCursor.moveToNext()
                                        }
                                        // Every uwid is followed by a dot, so the last character
                                        // is cut off; for example "12.34." becomes "12.34".
                                        if (uwids.length > 0) {
                                            category.put("uwids", uwids.substring(0, uwids.length - 1))
                                        }
                                    }
                                    WelderexAppDBApi.closeCursor(wordCursor)
                                    // "scb" is created only when at least one category row exists,
                                    // so an empty collection sends no "scb" key.
                                    if (scb == null) {
                                        scb = JSONObject()
                                    }
                                    scb.put(fid.toString(), category)
                                    cursor.moveToNext()
                                }
                            }
                            WelderexAppDBApi.closeCursor(cursor)
                            if (scb != null) {
                                data.put("scb", scb)
                            }
                            data.put("dtype", "sw_gjxhdzd")
                        } catch (e: Exception) {
                            WelderexLogApi.exception(DaoCollectionImpl.TAG, e)
                        }
                        data
                    }
                    WelderexLogApi.error(TAG, "syncVerify post data: $postData")
                    // Only auth, postdata and the device fields are URL-encoded; the token falls
                    // back to "-1" as auth when auth is null, and MID is always the literal
                    // "null".
                    val paramsBuilder = StringBuilder("action=syncVerify")
                        .append("&uid=").append(accountInfo.uid)
                        .append("&auth=").append(URLEncoder.encode(accountInfo.auth, "UTF-8"))
                        .append("&token=")
                        .append(DataBaseUpgradeUtil.buildKey(cid.toString(), AppDBAccountApi.getAccountInfo().auth ?: "-1"))
                        .append("&cid=").append(cid)
                        .append("&postdata=").append(URLEncoder.encode(postData.toString(), "UTF-8"))
                        .append("&chn=").append(channel)
                        .append("&version=").append(WelderexAppEnvApi.version)
                        .append("&oref=").append(oref)
                        .append("&PMOD=").append(URLEncoder.encode(model ?: "null", "utf-8"))
                        .append("&MID=").append(URLEncoder.encode("null", "utf-8"))
                        .append("&ADID=").append(URLEncoder.encode(androidId ?: "null", "utf-8"))
                        .append("&OSV=").append(URLEncoder.encode(version ?: "null", "utf-8"))
                        .append("&LT=").append(WelderexAppEnvApi.servertime)
                    val serverLink = if (TextUtils.isEmpty("")) "https://api.sync.example/" else "http://api.sync.example/"
                    val result = WelderexAppRequestApi.request(serverLink + "scb/sync.php?" + paramsBuilder.toString(), false, false)
                    // An empty reply or "[]" counts as nothing to apply, and the verify time is
                    // kept.
                    if (!TextUtils.isEmpty(result) && result != "[]") {
                        val json = JSONObject(result)
                        val scbData = json.optJSONObject("scb")
                        if (scbData != null) {
                            val status = scbData.optString("status")
                            if (!TextUtils.isEmpty(status) && status == "OK") {
                                val dataJson = scbData.optJSONObject("result")
                                if (dataJson != null) {
                                    // A successful answer with an empty result object returns from
                                    // the whole method, so lastVerifyTime is not updated and the
                                    // second syncScb is skipped.
                                    val jsonNames = dataJson.names() ?: return
                                    val jsonLength = jsonNames.length()
                                    for (i in 0 until jsonLength) {
                                        val jsonNum = jsonNames.getString(i)
                                        // getJSONObject throws JSONException when the value is not
                                        // an object; this leaves the method, as the @Throws list
                                        // declares.
                                        val categoryData = dataJson.getJSONObject(jsonNum)
                                        if (TextUtils.isEmpty(jsonNum)) continue
                                        // Only keys accepted by StringTool.matchesPattern are
                                        // converted with toInt.
                                        if (StringTool.matchesPattern(jsonNum) && categoryData != null) {
                                            val categoryId = jsonNum.toInt()
                                            // Category 50005 is never passed to
                                            // syncCategoryUpdate.
                                            if (categoryId != 50005) {
                                                DBCollectionApi.syncCategoryUpdate(categoryId, categoryData)
                                            }
                                        }
                                    }
                                }
                                lastVerifyTime =
                                    System.currentTimeMillis() // 同步成功了才更新上次校验的时间
                                // After a successful verify the ordinary sync runs again; its
                                // return value is ignored here.
                                syncScb(
                                    accountInfo, WelderexAppRequestApi.cid, channel,
                                    oref, model, androidId
                                )
                            }
                        }
                    }
                }
            }
        }

    }
}
