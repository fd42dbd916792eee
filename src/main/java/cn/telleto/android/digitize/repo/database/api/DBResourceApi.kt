/*
 * Caches product data in three tables. table_product_list_info holds UTF-8 text as blobs keyed by
 * dtype, and table_app_res_info holds offline package entries under the fixed dtype "10010".
 * table_product_res_info holds resource blobs keyed by dtype and a Base64-encoded key. Writers
 * synchronize on the DaoProductImpl object, but readers take no lock. Every method logs any
 * exception under DaoProductImpl.TAG and swallows it, so callers see false, null or an unchanged
 * table instead of an error.
 */
package cn.telleto.android.digitize.repo.database.api

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.OffLinePackageInfo
import cn.telleto.android.digitize.repo.database.impl.DaoProductImpl
import cn.telleto.android.digitize.repo.tool.StringTool
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase

/**
 * 产品Db操作
 */
@Suppress("unused")
class DBResourceApi {

    companion object {
        /**
         * An empty value is skipped. Otherwise the value is stored as UTF-8 bytes in the data
         * column, and id goes into the md5 column. REPLACE overwrites any row that conflicts on a
         * uniqueness constraint.
         */
        fun saveProductList(dtypeId: String, id: String, value: String) {
            synchronized(DaoProductImpl) {
                if (value.isNotEmpty()) {
                    try {
                        val application = BaseApplication.application
                        val db = AppDBApi.getDatabase(true)
                        // When no database handle is available, nothing is written and nothing is
                        // logged.
                        if (db != null) {
                            val bytes = value.toByteArray(Charsets.UTF_8)
                            db.execSQL(
                                    "replace into table_product_list_info(dtype,md5,data) VALUES(?,?,?);",
                                    arrayOf(dtypeId, id, bytes)
                            )
                        }
                    } catch (ex: Exception) {
                        WelderexLogApi.exception(DaoProductImpl.TAG, ex)
                    }
                }
            }
        }

        /**
         * Returns true as soon as at least one row with dtype "10010" exists, without looking at
         * the rows' contents. It returns false on an empty table or any exception.
         */
        fun hasAppResources(): Boolean {
            return with(DaoProductImpl) {
                var c: Cursor? = null
                try {
                    val application = BaseApplication.application
                    val db = AppDBApi.getDatabase(false)
                    // This "10010" literal must stay equal to the one written by saveAppResources,
                    // or this check never finds those rows.
                    c = db?.rawQuery("select * from table_app_res_info where dtype=?;", arrayOf("10010"))

                    if (c != null && c.count > 0) {
                        return@with true
                    }
                } catch (ex: Exception) {
                    WelderexLogApi.exception(DaoProductImpl.TAG, ex)
                } finally {
                    WelderexAppDBApi.closeCursor(c)
                }
                return@with false
            }
        }

        /**
         * A null or empty list is a no-op. Otherwise every entry is written inside one transaction
         * under the dtype "10010".
         */
        fun saveAppResources(items: MutableList<OffLinePackageInfo>?) {
            synchronized(DaoProductImpl) {
                if (!items.isNullOrEmpty()) {
                    var db: SQLiteDatabase? = null
                    try {
                        val application = BaseApplication.application
                        db = AppDBApi.getDatabase(true)
                        db?.beginTransaction()
                        items.forEach {
                            db?.execSQL(
                                    "replace into table_app_res_info(dtype,packagename,id,size,v) VALUES(?,?,?,?,?);",
                                    arrayOf("10010", it.packagename, it.id, it.size, it.v)
                            )
                        }
                        // This line is reached only if every execSQL above succeeded. If any
                        // insert throws, the transaction is never marked successful before the
                        // finally block runs.
                        db?.setTransactionSuccessful()
                    } catch (ex: Exception) {
                        WelderexLogApi.exception(DaoProductImpl.TAG, ex)
                    } finally {
                        WelderexAppDBApi.commitTransaction(db)
                    }
                }
            }
        }

        /**
         * The key is Base64-encoded through StringTool, the same way saveProductResource stores
         * it, so lookups match saved rows. Returns the first row's data blob, or null when nothing
         * matches or on any exception.
         */
        fun getResourceData(dtypeId: String, key: String): ByteArray? {
            return with(DaoProductImpl) {
                var c: Cursor? = null
                var result: ByteArray? = null
                try {
                    val application = BaseApplication.application
                    val db = AppDBApi.getDatabase(false)
                    c = db?.rawQuery("select data from table_product_res_info where dtype=? and key=?;", arrayOf(dtypeId, StringTool.encodeBase64(key)))
                    if (c != null && c.count > 0) {
                        c.moveToFirst()
                        result = c.getBlob(c.getColumnIndex("data"))
                        result?.size
                    }
                } catch (ex: Exception) {
                    WelderexLogApi.exception(DaoProductImpl.TAG, ex)
                } finally {
                    WelderexAppDBApi.closeCursor(c)
                }
                return@with result
            }
        }

        /**
         * Null data returns at once without writing. The md5 column is always written as null, and
         * a row that conflicts on a uniqueness constraint is replaced.
         */
        fun saveProductResource(dtypeId: String, key: String, data: ByteArray?) {
            if (data == null) {
                return
            }
            synchronized(DaoProductImpl) {
                try {
                    val application = BaseApplication.application
                    val db = AppDBApi.getDatabase(true)
                    db?.execSQL(
                            "replace into table_product_res_info(dtype,key,data,md5) VALUES(?,?,?,?);",
                            arrayOf(dtypeId, StringTool.encodeBase64(key), data, null)
                    )
                } catch (ex: Exception) {
                    WelderexLogApi.exception(DaoProductImpl.TAG, ex)
                }
            }
        }

    }

}
