/*
 * Copies every cursor row into the given JSONObject, keyed by parent lesson id joined with create
 * time and valued with modify time, lesson ids and state.
 */
package welderex.hub

import android.database.Cursor

import org.json.JSONObject

class CursorToJsonConsumer(private val result: JSONObject) : (Cursor) -> Unit {
    override fun invoke(cursor: Cursor) {
        // Rewinds to the first row whatever the cursor's current position; on an empty cursor
        // isAfterLast is already true, so nothing is written.
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            var parentId =
                cursor.getString(cursor.getColumnIndex("parent_lesson_id"))
            if (parentId != null) {
                parentId = StringUtils2.replace(parentId, "_", "#", false)
            }
            var timestamp = cursor.getString(cursor.getColumnIndex("create_time"))
            if (timestamp != null) {
                timestamp = StringUtils2.replace(timestamp, "_", "#", false)
            }
            var joined = cursor.getString(cursor.getColumnIndex("lesson_ids"))
            if (joined != null) {
                joined = StringUtils2.replace(joined, "_", "#", false)
            }
            val index = cursor.getInt(cursor.getColumnIndex("state"))
            val time = cursor.getLong(cursor.getColumnIndex("modify_time"))
            val key: String = DelegateFactory.join(parentId, '_', timestamp)
            // The value reads "<modify_time>|<lesson_ids>_<state>"; for example, 42, "a" and 3
            // give "42|a_3", and a null lesson_ids appends "null".
            val value: String =
                StringBuilder().append(time).append("|").append(joined).append("_").append(index)
                    .toString()
            // A later row with the same key overwrites the earlier entry.
            result.put(key, value)
            cursor.moveToNext()
        }
    }
}
