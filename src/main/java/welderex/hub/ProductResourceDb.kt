/*
 * Reads one product resource record, keyed by dtype, from table_product_list_info and turns its
 * data blob into a ProductResourceInfo. The query sits on the companion, and the cursor is closed
 * in a finally block whether the query succeeds, returns early or throws.
 */
package welderex.hub

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.ProductResourceInfo
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi
import java.io.UnsupportedEncodingException

/**
 * 封装对ProductResourceInfo表的操作
 */
class ProductResourceDb
{
    companion object
    {
        // Lazily set to the simple class name and used for every log call here.
        val logTag: String by lazy()
        {
            ProductResourceDb::class.java.simpleName
        }

        // Returns null when the database or cursor is missing, no row matches, the blob is null or
        // empty, decoding gives an empty string, or an exception is thrown and logged.
        fun queryProductResource(dtypeId: String): ProductResourceInfo?
        {
            var cursor: Cursor? = null
            var resourceInfo: ProductResourceInfo? = null
            try
            {
                val readDB = BaseApplication.instance.openDatabase(false)
                cursor = readDB?.rawQuery(
                    "select md5,data from table_product_list_info where dtype=?;",
                    arrayOf(dtypeId)
                )
                if (cursor == null || cursor.count <= 0)
                {
                    return null
                }
                // Only the first matching row is used when several rows share the dtype.
                cursor.moveToFirst()
                val blob = cursor.getBlob(cursor.getColumnIndex("data"))
                val md5 = cursor.getString(cursor.getColumnIndex("md5"))
                if (blob == null || blob.isEmpty())
                {
                    return null
                }
                var text: String? = null
                try
                {
                    text = String(blob, Charsets.UTF_8)
                }
                catch (e: UnsupportedEncodingException)
                {
                    WelderexLogApi.exception(logTag, e)
                    text = String(blob, Charsets.UTF_8)
                }

                if (text == null || text.isEmpty())
                {
                    return null
                }
                // md5 is stored as read, even when null; only data is checked for content.
                resourceInfo = ProductResourceInfo()
                resourceInfo.setMd5(md5)
                resourceInfo.setDtypeId(dtypeId)
                resourceInfo.setData(text)
            }
            catch (e: Exception)
            {
                WelderexLogApi.exception(logTag, e)
            }
            finally
            {
                WelderexAppDBApi.closeCursor(cursor)
            }

            return resourceInfo
        }
    }
}
