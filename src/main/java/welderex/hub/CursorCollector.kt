package welderex.hub

import android.database.Cursor
import com.welderex.log.api.WelderexLogApi
import org.json.JSONArray

/**
 * Iterates over the rows in a [Cursor] and collects each non-empty decrypted value.
 *
 * For every row that decrypts to a non-empty string, the row id is appended to the
 * list held by [ids], and the combined `"<rowId>|<plainText>"` line is appended to the
 * array held by [jsonEntries]. Both holders are instantiated lazily on the first
 * matching row.
 *
 * @property ids Holder that will receive the [ArrayList] of matching row ids, if any.
 * @property jsonEntries Holder that will receive the [JSONArray] of joined entries, if any.
 */
class CursorCollector(
    val ids: MutableHolder<ArrayList<String>>,
    val jsonEntries: MutableHolder<JSONArray>,
) : Function1<Cursor, Unit> {
    override fun invoke(autoCloseCursor: Cursor) {
        with(autoCloseCursor) {
            moveToFirst()
            while (!isAfterLast) {
                val rowId = getLong(0)
                val value = getString(1)
                val plainText = WelderexLogApi.decrypt(value)
                if (!plainText.isNullOrEmpty()) {
                    if (ids.value == null) {
                        ids.value = ArrayList()
                    }
                    ids.value?.add(rowId.toString())
                    if (jsonEntries.value == null) {
                        jsonEntries.value = JSONArray()
                    }
                    jsonEntries.value?.put("${rowId}|$plainText")
                }
                moveToNext()
            }
        }
    }
}
