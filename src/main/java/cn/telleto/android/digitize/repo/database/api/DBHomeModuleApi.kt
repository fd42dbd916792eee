/*
 * Stores and loads per-module intro and price JSON in table_app_module_info, and cached product
 * resources in table_product_res_info. Loaders get raw JSON through DaoModuleInfoImpl or a read
 * database, then parse it with the caller's Gson, or with AppResourceBuilder.gson when that is
 * null. Writers take a writable database while holding the DaoModuleInfoImpl lock. Both batch
 * savers wrap their upserts in one transaction that commitTransaction finishes. Rows are keyed by
 * dtype, with grant tying price data to a dtype, so the intro and price savers can fill the same
 * row from different maps. Exceptions are logged and become null, empty results or skipped writes.
 */
package cn.telleto.android.digitize.repo.database.api

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.repo.database.impl.DaoModuleInfoImpl
import cn.telleto.android.digitize.repo.tool.StringTool.Companion.encodeBase64
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppDBApi.Companion.closeCursor
import com.welderex.framework.api.WelderexAppDBApi.Companion.commitTransaction
import com.welderex.framework.api.WelderexAppDBApi.Companion.isCursorNotEmpty
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.api.AppDBApi.Companion.getDatabase
import com.welderex.framework.repo.io.api.AppResourceBuilder
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase

class DBHomeModuleApi {
    companion object{

        /**
         * 加载模块信息
         */
        fun loadModuleInfo(
            dtype: String?,
            gson:Gson?
        ): HomeModuleInfo? {
            return try {
                // Both JSON columns of the found row are parsed into the object that is returned.
                // A parse error in either column makes the whole call return null, never a
                // half-filled module.
                DaoModuleInfoImpl.findModuleInfoByDtype(dtype)?.apply {
                    this.introInfo = (gson
                        ?: AppResourceBuilder.gson)
                        .fromJson(intro_data, HomeModuleInfo.HomeModuleIntroInfo::class.java)
                    this.priceInfo = (gson
                        ?: AppResourceBuilder.gson).fromJson(price_data, HomeModuleInfo.HomeModulePriceInfo::class.java)
                }
            } catch (e: Exception) {
                WelderexLogApi.exception("DBHomeModuleApi", e)
                null
            }
        }

        /**
         * 加载模块信息
         */
        fun loadModuleInfoById(
            grant: String,
            gson:Gson?
        ): HomeModuleInfo? {
            return try {
                // Parses the row the same way as loadModuleInfo, but looks it up by grant instead
                // of dtype.
                DaoModuleInfoImpl.findModuleInfoByGrant(grant)?.apply {
                    this.introInfo = (gson
                        ?: AppResourceBuilder.gson)
                        .fromJson(intro_data, HomeModuleInfo.HomeModuleIntroInfo::class.java)
                    this.priceInfo = (gson
                        ?: AppResourceBuilder.gson).fromJson(price_data, HomeModuleInfo.HomeModulePriceInfo::class.java)
                }
            } catch (e: Exception) {
                WelderexLogApi.exception("DBHomeModuleApi", e)
                null
            }
        }


        /**
         * 加载介绍信息
         */
        fun loadIntroInfo(
            dtype: String?,
            gson: Gson?
        ): HomeModuleInfo.HomeModuleIntroInfo? {
            return try {
                DaoModuleInfoImpl.getIntroDataByDtype(dtype)?.let {
                    val introInfo = (gson ?: AppResourceBuilder.gson).fromJson(it, HomeModuleInfo.HomeModuleIntroInfo::class.java)
                    // If the parsed intro has an oldInfo and the environment gtype id is 10010,
                    // the nested oldInfo is returned instead of the outer intro. Otherwise the
                    // outer intro is returned, and a missing intro row gives null.
                    if(introInfo.oldInfo != null && WelderexAppEnvApi.getGtypeId() == 10010){
                        introInfo.oldInfo
                    }else{
                        introInfo
                    }
                }
            }catch (e: Exception) {
                WelderexLogApi.exception("DBHomeModuleApi", e)
                null
            }
        }

        /**
         * 加载购买信息
         */
        fun loadPriceInfo(
            grant: String,
            gson: Gson?
        ): HomeModuleInfo.HomeModulePriceInfo? {
            return try {
                // Returns null when no price data exists for the grant, or when parsing throws.
                DaoModuleInfoImpl.getPriceDataByGrant(grant)?.let {
                    (gson ?: AppResourceBuilder.gson).fromJson(it, HomeModuleInfo.HomeModulePriceInfo::class.java)
                }
            }catch (e: Exception) {
                WelderexLogApi.exception("DBHomeModuleApi", e)
                null
            }
        }

        /**
         * 持久化多个模块介绍信息
         */
        fun saveIntroInfos(
            dtypeGrant: Map<String, Any?>,
            dtypeIntro: Map<String, String>,
        ){
            synchronized(DaoModuleInfoImpl){
                // The empty-map check runs inside the lock and returns before any database is
                // opened or a transaction begins.
                if(dtypeGrant.isEmpty() || dtypeIntro.isEmpty()) return
                var db: SQLiteDatabase? = null
                try {
                    db = BaseApplication.application.getDatabase(true)
                    db?.beginTransaction()
                    // Each dtype in dtypeIntro is upserted by hand. An existing row gets only
                    // intro_data replaced and keeps its grant and price_data. A new row takes its
                    // grant from dtypeGrant, which binds null when that map lacks the dtype.
                    dtypeIntro.keys.forEach {dtype->
                        val cursor = db?.rawQuery("select * from table_app_module_info where dtype=?;",
                            listOf(dtype).toTypedArray())
                        if(isCursorNotEmpty(cursor)){
                            // The existence cursor is closed in both branches before execSQL, so
                            // no read cursor stays open while the row is written.
                            closeCursor(cursor)
                            db?.execSQL("update table_app_module_info set intro_data=? where dtype=?;",
                                listOf(
                                    dtypeIntro[dtype],  dtype,
                                ).toTypedArray()
                            )
                        }else{
                            closeCursor(cursor)
                            db?.execSQL("insert into table_app_module_info(dtype,grant,intro_data) VALUES(?,?,?);",
                                listOf(
                                    dtype, dtypeGrant[dtype], dtypeIntro[dtype]
                                ).toTypedArray()
                            )
                        }
                    }
                    // Reached only after every upsert has run. An exception jumps past this mark
                    // straight to commitTransaction in finally.
                    db?.setTransactionSuccessful()
                }catch (e: Exception) {
                    WelderexLogApi.exception(DaoModuleInfoImpl.TAG, e)
                } finally {
                    commitTransaction(db)
                }
            }
        }

        /**
         * 查询所有grant
         */
        fun queryGrants():ArrayList<String>{
            val results = ArrayList<String>()
            var cursor: Cursor? = null
            try {
                val db = BaseApplication.application.getDatabase(false)
                // Collects each distinct grant across all module rows, in the order SQLite returns
                // them. Any failure gives an empty list.
                cursor = db?.rawQuery("select distinct grant from table_app_module_info",
                    listOf<String>().toTypedArray())
                if(isCursorNotEmpty(cursor)){
                    cursor!!.moveToFirst()
                    while(!cursor.isAfterLast){
                        val grant = cursor.getString(cursor.getColumnIndex("grant"))
                        results.add(grant)
                        cursor.moveToNext()
                    }
                }
            }catch (e: Exception) {
                WelderexLogApi.exception(DaoModuleInfoImpl.TAG, e)
                results.clear()
            }finally {
                closeCursor(cursor)
            }
            return results
        }

        /**
         * 持久化多个模块价格信息
         */
        fun savePriceInfos(
            dtypeGrant: Map<String, String?>,
            grantPrice: Map<String, String>,
        ){
            synchronized(DaoModuleInfoImpl){
                // Same early return as saveIntroInfos: nothing happens when either map is empty.
                if(dtypeGrant.isEmpty() || grantPrice.isEmpty()) return
                var db: SQLiteDatabase? = null
                try {
                    db = BaseApplication.application.getDatabase(true)
                    db?.beginTransaction()
                    // Here dtypeGrant is read with grant as the key, to find the dtype of the row
                    // to match; saveIntroInfos reads it with dtype as the key. Example: grantPrice
                    // {g1: json} with dtypeGrant {g1: d1} updates or inserts the d1 row with grant
                    // g1 and price_data json.
                    grantPrice.keys.forEach {grant->
                        val cursor = db?.rawQuery("select * from table_app_module_info where dtype=?",
                            listOf(dtypeGrant[grant]).toTypedArray())
                        if(isCursorNotEmpty(cursor)){
                            closeCursor(cursor)
                            // An update rewrites grant as well as price_data, so the row's grant
                            // follows the latest price batch and its intro_data is kept.
                            db?.execSQL("update table_app_module_info set price_data=?, grant=? where dtype=?;",
                                listOf(
                                    grantPrice[grant], grant, dtypeGrant[grant]
                                ).toTypedArray()
                            )
                        }else{
                            closeCursor(cursor)
                            db?.execSQL("insert into table_app_module_info(dtype,grant,price_data) VALUES(?,?,?);",
                                listOf(
                                    dtypeGrant[grant], grant, grantPrice[grant]
                                ).toTypedArray()
                            )
                        }
                    }
                    db?.setTransactionSuccessful()
                }catch (e: Exception) {
                    WelderexLogApi.exception(DaoModuleInfoImpl.TAG, e)
                } finally {
                    commitTransaction(db)
                }
            }
        }

        /**
         * 保存产品资源
         */
        fun saveProductResource(key: String?, md5: String?, data: ByteArray?){
            synchronized(DaoModuleInfoImpl){
                // A null key stores nothing, while a null md5 or null data is written as given.
                if(key == null) return
                try {
                    BaseApplication.application.getDatabase(true)?.execSQL(
                        "replace into table_product_res_info(dtype,key,data,md5) VALUES(?,?,?,?);",
                        listOf("10010", encodeBase64(key), data, md5).toTypedArray()
                    )
                }catch (e: Exception) {
                    WelderexLogApi.exception(DaoModuleInfoImpl.TAG, e)
                }
            }
        }

        /**
         * 加载资源
         */
        fun loadProductResource(key:String?):Pair<String, String>?{
            if(key.isNullOrEmpty()) return null
            var cursor: Cursor? = null
            var resource: Pair<String, String>? = null
            try {
                val db = BaseApplication.application.getDatabase(false)
                cursor = db?.rawQuery("select md5,data from table_product_res_info where dtype=? and key=?;",
                    listOf("10010", encodeBase64(key)).toTypedArray())
                // Only the first matching row is read, and an empty or null cursor leaves the
                // result null.
                if(cursor != null && cursor.count > 0){
                    cursor.moveToFirst()
                    val md5 = cursor.getString(cursor.getColumnIndex("md5"))
                    val data = cursor.getBlob(cursor.getColumnIndex("data"))
                    // A null or empty blob counts as no resource. Otherwise the blob is decoded as
                    // UTF-8 by Kotlin's String constructor and paired after its md5.
                    if(data != null && data.isNotEmpty()){
                        resource = Pair(md5, String(data))
                    }
                }
            }catch (e: Exception) {
                WelderexLogApi.exception(DaoModuleInfoImpl.TAG, e)
            }finally {
                closeCursor(cursor)
            }
            return resource
        }
    }
}
