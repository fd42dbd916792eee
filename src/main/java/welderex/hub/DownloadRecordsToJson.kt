/*
 * Turns every download-record row into an entry of resultJson. The key is "module_dtype_key" and
 * the value is "modifyTime|score_state". Underscores inside the text columns become '#', so the
 * '_' separators stay unambiguous: module "a_b", dtype "x" and key "k" give "a#b_x_k". A null
 * column appears as "null", and a repeated key overwrites the earlier entry.
 */
package welderex.hub

import android.database.Cursor
import org.json.JSONObject
import kotlin.jvm.internal.Lambda

class DownloadRecordsToJson(val resultJson: JSONObject) : Lambda<Unit>(1), Function1<Cursor,
        Unit> {
    override fun invoke(cursor: Cursor) {
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            val bookLessonKey = cursor.getString(cursor.getColumnIndex(
                    "key"))?.replace("_", "#")
            val resourceType = cursor.getString(cursor.getColumnIndex(
                    "dtype"))?.replace("_", "#")
            val moduleName = cursor.getString(cursor.getColumnIndex(
                    "module"))?.replace("_", "#")
            val score = cursor.getString(cursor.getColumnIndex(
                    "score"))?.replace("_", "#")
            val state = cursor.getInt(cursor.getColumnIndex(
                    "state"))
            val modifyTime = cursor.getLong(cursor.getColumnIndex(
                    "modify_time"))
            resultJson.put("${moduleName}_${resourceType}_${bookLessonKey}",
                    "${modifyTime}|${score}_$state")
            cursor.moveToNext()
        }
    }
}
