/*
 * Replaces the stored video info table with the key-value pairs of a JSON object for one source,
 * inside one database transaction. Errors are logged, not rethrown, and the database is always
 * handed to commitTransaction at the end.
 */
package welderex.hub

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi

import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase

class VideoInfoStore(source: String?, splitKey: String) {
    companion object {
        @JvmField
        val PROGRESS_ATTRS = intArrayOf(R.attr.autoProgress, R.attr.emptyColor, R.attr.loadedColor, R.attr.maxProgress)

        @JvmStatic
        fun replaceVideoInfo(source: String?, json: JSONObject?) {
            // A null or empty source returns before the database is opened.
            if (source.isNullOrEmpty()) return

            var db: SQLiteDatabase? = null

            try {
                db = BaseApplication.getInstance().getDB(true)

                db?.beginTransaction()
                // Clears every row of the table, whatever its source, before the inserts.
                db?.execSQL("delete from table_video_info", arrayOf<Any>())

                // A null json throws here and ends up in the catch, so setTransactionSuccessful is
                // skipped.
                val iterator = json!!.keys()
                iterator?.forEach { key ->
                    val value = json.optString(key)
                    if (value != null && db != null) {
                        db!!.execSQL("replace into table_video_info(source,key,value) values (?,?,?);", arrayOf(source, key, value))
                    }
                }

                db?.setTransactionSuccessful()
            } catch (e: Exception) {
                WelderexLogApi.exception(VideoInfoLogTag.tag.value as String, e)
            } finally {
                WelderexAppDBApi.commitTransaction(db)
            }
        }
    }
}
