/*
 * Turns every cursor row into one JSONObject entry. The key is type_gid_zero_time_uwid_status and
 * the value is modify_time|content. Content is blanked when state is 3: for example, modify_time
 * 100 with state 3 gives "100|".
 */
package welderex.hub

import android.database.Cursor
import com.welderex.framework.repo.extension.safeGetLong
import com.welderex.framework.repo.extension.safeGetString
import com.welderex.log.api.WelderexLogApi
import org.json.JSONObject

class CursorJsonFiller(private val result: JSONObject) : (Cursor) -> Unit {
    override fun invoke(cursor: Cursor) {
        // On an empty cursor, moveToFirst leaves isAfterLast true, so the loop body never runs and
        // result is unchanged.
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            val gid = cursor.safeGetString("gid")
            val type = cursor.safeGetString("type")
            val zeroTime = cursor.safeGetString("zero_time")
            val uwid = cursor.safeGetString("uwid")
            val status = cursor.safeGetString("status")
            var content = cursor.safeGetString("content")
            // If the state column is missing, state becomes null after logging, and the row keeps
            // its content.
            val state = try {
                cursor.getInt(cursor.getColumnIndexOrThrow("state"))
            } catch (e: Exception) {
                WelderexLogApi.exception("AppDatabaseExtension", e)
                null
            }
            val modify_time = cursor.safeGetLong("modify_time")
            val key = "${type}_${gid}_${zeroTime}_${uwid}_${status}"
            val value = "${modify_time}|${
                when (state) {
                    3 -> ""
                    else -> content
                }
            }"
            // Rows with the same five key fields overwrite each other, so the last row read wins.
            result.put(key, value)
            cursor.moveToNext()
        }
    }
}
