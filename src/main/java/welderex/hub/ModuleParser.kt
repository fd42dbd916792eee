/*
 * Reads and writes home-module rows in table_app_module_info and product resources in
 * table_product_res_info, turning stored JSON into HomeModuleInfo parts with Gson. Reads go
 * through ModuleInfoStore.queries or raw SQL on openDatabase(false), and each reader logs any
 * exception and returns null or an empty list. The three writers use openDatabase(true) and lock
 * on ModuleInfoStore.queries, so saves through them run one at a time. The two batch writers take
 * maps keyed in different ways.
 */
package welderex.hub

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase
import java.io.Serializable
import com.welderex.framework.repo.io.api.AppResourceBuilder

object ModuleParser {

    internal object ModuleCacheDao {

        /**
         * Fetches the row for dtype and fills introInfo and priceInfo from its intro_data and
         * price_data JSON, using gson or a new Gson when gson is null. A failure in the query or
         * in either parse is logged under "ii0" and returns null, so a half-filled object is never
         * returned.
         */
        fun loadModuleInfo(dtype: String?, gson: Gson?): HomeModuleInfo? {
            var data: HomeModuleInfo? = null
            try {
                data = ModuleInfoStore.queries.queryByDtype(dtype)
                data ?.let { info ->
                    info.introInfo = (gson ?: AppResourceBuilder.getInstance().let { Gson() }).fromJson(
                            info.intro_data,
                            HomeModuleInfo.HomeModuleIntroInfo::class.java
                    )
                    info.priceInfo = (gson ?: AppResourceBuilder.getInstance().let { Gson() }).fromJson(
                            info.price_data,
                            HomeModuleInfo.HomeModulePriceInfo::class.java
                    )
                }
            } catch (ex: Exception) {
                WelderexLogApi.exception("ii0", ex)
                data = null
            }
            return data
        }

        /**
         * Follows the same parsing and null-on-failure rules as loadModuleInfo, but looks the row
         * up by grant through queryByGrant.
         */
        fun loadModuleInfoFallback(grant: String?, gson: Gson?): HomeModuleInfo? {
            var data: HomeModuleInfo? = null
            try {
                data = ModuleInfoStore.queries.queryByGrant(grant)
                data ?.let { info ->
                    info.introInfo = (gson ?: AppResourceBuilder.getInstance().let { Gson() }).fromJson(
                            info.intro_data,
                            HomeModuleInfo.HomeModuleIntroInfo::class.java
                    )
                    info.priceInfo = (gson ?: AppResourceBuilder.getInstance().let { Gson() }).fromJson(
                            info.price_data,
                            HomeModuleInfo.HomeModulePriceInfo::class.java
                    )
                }
            } catch (ex: Exception) {
                WelderexLogApi.exception("ii0", ex)
                data = null
            }
            return data
        }

        /**
         * Collects each distinct grant value in table_app_module_info, in cursor order.
         */
        fun listGrants(): ArrayList<String> {
            val grants = ArrayList<String>()
            var cursor: Cursor? = null
            try {
                val db = BaseApplication.application.openDatabase(false)
                cursor = db ?.rawQuery("select distinct grant from table_app_module_info", arrayOf())
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    val grantIdx = cursor !! .getColumnIndex("grant")
                    cursor.moveToFirst()
                    while (cursor.isAfterLast.not()) {
                        grants.add(cursor.getString(grantIdx))
                        cursor.moveToNext()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(ModuleInfoStore.queries.tag, e)
                // Clearing on failure means callers get either the full list or an empty one,
                // never a partial read.
                grants.clear()
            } finally {
                // Runs on success and on failure alike, so the cursor is released even when
                // reading throws.
                WelderexAppDBApi.closeCursor(cursor)
            }
            return grants
        }

        /**
         * Fetches intro JSON through queryIntroData and parses it. Returns null when nothing is
         * stored or anything throws.
         */
        fun parseIntroInfo(intro: String?, gson: Gson?): HomeModuleInfo.HomeModuleIntroInfo? {
            val data = try {
                ModuleInfoStore.queries.queryIntroData(intro) ?.let {
                    val introInfo = (gson ?: AppResourceBuilder.getInstance().let { Gson() }).fromJson(
                            it, HomeModuleInfo.HomeModuleIntroInfo::class.java
                    )
                    // When gtypeId is 10010 and the parsed object carries an oldInfo, that nested
                    // object is returned in place of the outer one; otherwise the outer object is
                    // returned.
                    if (introInfo.oldInfo != null && WelderexAppEnvApi.gtypeId == 10010) introInfo.oldInfo else introInfo
                }
            } catch (e: Exception) {
                WelderexLogApi.exception("ii0", e)
                null
            }
            return data
        }

        /**
         * Works like parseIntroInfo but for price JSON, and has no oldInfo substitution.
         */
        fun parsePriceInfo(price: String?, gson: Gson?): HomeModuleInfo.HomeModulePriceInfo? {
            val data = try {
                ModuleInfoStore.queries.queryPriceData(price) ?.let {
                    (gson ?: AppResourceBuilder.getInstance().let { Gson() }).fromJson(
                            it, HomeModuleInfo.HomeModulePriceInfo::class.java
                    )
                }
            } catch (e: Exception) {
                WelderexLogApi.exception("ii0", e)
                null
            }
            return data
        }

        /**
         * Reads the first row matching dtype "10010" and key Base64(plat), and returns its md5 and
         * its data blob decoded as UTF-8. A null or empty plat returns null before any database
         * work.
         */
        fun loadProductResource(plat: String?): Pair<String, String>? {
            if (plat.isNullOrEmpty()) {
                return null
            }
            var cursor: Cursor? = null
            var data: Pair<String, String>? = null
            try {
                val db = BaseApplication.application.openDatabase(false)
                cursor = db ?.rawQuery(
                        "select md5,data from table_product_res_info where dtype=? and key=?;", arrayOf(
                        "10010", HashProvider.StringUtil .base64Encode(plat)
                )
                )
                // This reads as (count ?: 0) > 0, so a null cursor and an empty result both skip
                // reading. Only the first row is ever read.
                if (cursor ?.count ?: 0 > 0) {
                    cursor !! .moveToFirst()
                    val md5Idx = cursor.getColumnIndex("md5")
                    val dataIdx = cursor.getColumnIndex("data")
                    val md5 = cursor.getString(md5Idx)
                    val blob = cursor.getBlob(dataIdx)
                    // An absent or zero-length blob leaves the result null even when the row
                    // exists, and so does any logged exception.
                    if (blob != null && blob.isNotEmpty()) data = Pair(
                            md5,
                            String(blob, Charsets.UTF_8)
                    )
                }
            } catch (ex: Exception) {
                WelderexLogApi.exception(ModuleInfoStore.queries.tag, ex)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return data
        }

        /**
         * priceMap is keyed by grant, and grantMap maps that grant to its dtype. Each grant either
         * inserts a new row or, if a row with that dtype exists, updates its price_data and grant.
         * Example: priceMap {g1: P} with grantMap {g1: d1} writes dtype=d1, grant=g1,
         * price_data=P.
         */
        fun savePriceData(grantMap: HashMap<String, String>, priceMap: HashMap<String, String>) {
            // Locking on the shared queries object keeps this batch from interleaving with
            // saveIntroData or saveProductResource.
            synchronized(ModuleInfoStore.queries) {
                // If either map is empty there is nothing to pair up, so no database is opened.
                if (grantMap.isEmpty() || priceMap.isEmpty()) {
                    return
                }
                var db: SQLiteDatabase? = null
                var cursor: Cursor? = null
                try {
                    db = BaseApplication.application.openDatabase(true)
                    db ?.beginTransaction()
                    for (k in priceMap.keys) {
                        // Both branches close this cursor before writing, so no cursor stays open
                        // across iterations.
                        cursor = db ?.rawQuery(
                                "select * from table_app_module_info where dtype=?", arrayOf(
                                grantMap[k]
                        )
                        )
                        if (!WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                            WelderexAppDBApi.closeCursor(cursor)
                            db ?.execSQL(
                                    "insert into table_app_module_info(dtype,grant,price_data) VALUES(?,?,?);",
                                    arrayOf(
                                    grantMap[k], k, priceMap[k]
                            )
                            )
                        } else {
                            WelderexAppDBApi.closeCursor(cursor)
                            db ?.execSQL(
                                    """update table_app_module_info set price_data=?, grant=? where dtype=?;""",
                                    arrayOf(
                                    priceMap[k], k, grantMap[k]
                            )
                            )
                        }
                    }
                    // Reached only when every row was written without an exception, so a failure
                    // partway leaves the batch unmarked when commitTransaction runs in finally.
                    db ?.setTransactionSuccessful()
                } catch (ex: Exception) {
                    WelderexLogApi.exception(ModuleInfoStore.queries.tag, ex)
                } finally {
                    WelderexAppDBApi.commitTransaction(db)
                }
            }
        }

        /**
         * Unlike savePriceData, introMap is keyed by dtype and grantMap maps dtype to grant. A
         * missing row is inserted with dtype, grant and intro_data, while an existing row has only
         * intro_data replaced and keeps its grant.
         */
        fun saveIntroData(grantMap: HashMap<String, String>, introMap: HashMap<String, String>) {
            synchronized(ModuleInfoStore.queries) {
                if (grantMap.isEmpty() || introMap.isEmpty()) {
                    return
                }
                var db: SQLiteDatabase? = null
                var cursor: Cursor? = null
                try {
                    db = BaseApplication.application.openDatabase(true)
                    db ?.beginTransaction()
                    for (k in introMap.keys) {
                        cursor = db ?.rawQuery(
                                "select * from table_app_module_info where dtype=?;",
                                arrayOf(k)
                        )
                        if (!WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                            WelderexAppDBApi.closeCursor(cursor)
                            db ?.execSQL(
                                    "insert into table_app_module_info(dtype,grant,intro_data) VALUES(?,?,?);",
                                    arrayOf(
                                    k, grantMap[k], introMap[k]
                            )
                            )
                        } else {
                            WelderexAppDBApi.closeCursor(cursor)
                            db ?.execSQL(
                                    "update table_app_module_info set intro_data=? where dtype=?;",
                                    arrayOf(
                                    introMap[k], k
                            )
                            )
                        }
                    }
                    db ?.setTransactionSuccessful()
                } catch (ex: Exception) {
                    WelderexLogApi.exception(ModuleInfoStore.queries.tag, ex)
                } finally {
                    WelderexAppDBApi.commitTransaction(db)
                }
            }
        }

        /**
         * Does nothing when digest is null. Otherwise writes one row under dtype "10010" with key
         * Base64(digest), data as the blob and plat in the md5 column. Replace into swaps out any
         * row that clashes on a unique constraint instead of failing, and no transaction is used.
         */
        fun saveProductResource(digest: String?, plat: String?, data: ByteArray?) {
            synchronized(ModuleInfoStore.queries) {
                digest ?: return
                try {
                    val db = BaseApplication.application.openDatabase(true)
                    @Suppress("NAME_SHADOWING") val digest = HashProvider.StringUtil .base64Encode(digest)
                    db ?.execSQL(
                            "replace into table_product_res_info(dtype,key,data,md5) VALUES(?,?,?,?);",
                            arrayOf<Serializable?>(
                            "10010", digest, data, plat
                    )
                    )
                } catch (ex: Exception) {
                    WelderexLogApi.exception(ModuleInfoStore.queries.tag, ex)
                }
            }
        }
    }
}
