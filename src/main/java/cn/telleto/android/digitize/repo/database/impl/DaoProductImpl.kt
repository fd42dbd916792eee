/*
 * Loads one product resource from table_product_list_info by dtype, pairing its md5 string with
 * the data blob decoded into a String. Only a row whose blob decodes to non-empty text produces a
 * ProductResourceInfo. A missing row, a null or empty blob, or any exception gives null.
 */
package cn.telleto.android.digitize.repo.database.impl

import android.database.Cursor

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.ProductResourceInfo

import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.repo.db.api.AppDBApi
import com.welderex.log.api.WelderexLogApi

import java.io.UnsupportedEncodingException

class DaoProductImpl {
    companion object {
        val TAG by lazy {
            "DaoProductImpl"
        }

        fun getProductResourceByDtype(dtypeId: String): ProductResourceInfo? {
            var result: ProductResourceInfo? = null

            var cursor: Cursor? = null
            try {
                BaseApplication.getApplication2()
                val db = AppDBApi.getDatabase(false)

                cursor = db?.rawQuery(
                    "select md5,data from table_product_list_info where dtype=?;",
                    arrayOf(dtypeId)
                )

                // Only the first row for dtypeId is read.
                if (cursor != null && cursor.count > 0) {
                    cursor.moveToFirst()

                    val dataIndex = cursor.getColumnIndex("data")
                    val byteContent: ByteArray? = cursor.getBlob(dataIndex)
                    val md5Index = cursor.getColumnIndex("md5")
                    val md5 = cursor.getString(md5Index)
                    var content = ""

                    // A zero-length blob skips this block, so result stays null. A three-byte blob
                    // holding "abc" becomes content "abc" and builds a result.
                    if (byteContent != null && byteContent.isNotEmpty()) {
                        try {
                            // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
                            content = String(byteContent)
                        } catch (e: UnsupportedEncodingException) {
                            WelderexLogApi.exception(TAG, e)
                            content = String(byteContent)
                        }
                        // This early return still runs the finally block, so the cursor is closed.
                        if (content.isEmpty()) return null

                        result = ProductResourceInfo()
                        result.md5 = md5
                        result.dtypeId = dtypeId
                        result.data = content
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            } finally {
                // Closing in finally covers the normal path, the early return and the exception
                // path.
                WelderexAppDBApi.closeCursor(cursor)
            }
            return result
        }
    }
}
