/*
 * Flattens every row of a cursor into the JSONObject passed in, one string entry per row. The
 * three id columns form the key; the modify time, the Base64 text fields and the status form the
 * value. The caller owns the JSONObject and reads it after invoke returns.
 */
package welderex.hub

import android.database.Cursor
import android.util.Base64
import org.json.JSONObject

internal class CursorToJsonMapper(private val json: JSONObject) : Function1<Cursor, Unit> {
    override operator fun invoke(cursor: Cursor) {
        cursor.let {
            // On an empty cursor isAfterLast is already true, so nothing is added.
            it.moveToFirst()
            while (!it.isAfterLast) {
                // Underscores in ids become '#' so that '_' works as the key separator. A null id
                // appears as "null" in the key.
                val resourceType = it.getString(it.getColumnIndex("parent_lesson_id"))
                    ?.replace("_", "#")
                val resourceId = it.getString(it.getColumnIndex("lesson_id"))
                    ?.replace("_", "#")
                val objItemId = it.getString(it.getColumnIndex("uwid"))
                    ?.replace("_", "#")
                val word = it.getString(it.getColumnIndex("word")) ?: ""
                val def = it.getString(it.getColumnIndex("def")) ?: ""
                val audioUrl = it.getString(it.getColumnIndex("audio_url")) ?: ""
                val status = it.getInt(it.getColumnIndex("status"))
                val modifyTime = it.getLong(it.getColumnIndex("modify_time"))
                val wordBase64 = String(Base64.encode(word.toByteArray(), Base64.NO_WRAP))
                val defBase64 = String(Base64.encode(def.toByteArray(), Base64.NO_WRAP))
                // The standard Base64 alphabet has no '_' or '|', so the value splits cleanly on
                // them. Example: time 100, word "a", empty def and url, status 2 gives
                // "100|YQ==___2".
                val audioUrlBase64 = String(Base64.encode(audioUrl.toByteArray(), Base64.NO_WRAP))
                val key = "${resourceType}_${resourceId}_${objItemId}"
                val value = "$modifyTime|${wordBase64}_${defBase64}_${audioUrlBase64}_$status"
                // A later row with the same key replaces the earlier entry.
                json.put(key, value)
                it.moveToNext()
            }
        }
    }
}
