/*
 * Reads a blob per row through CursorBlobs.read, converts it with getSafeString and appends
 * non-null results to the caller's list. The cursor is left open.
 */
package welderex.hub

import android.database.Cursor
import com.welderex.framework.api.WelderexAppStringApi
import java.util.ArrayList

class StringCursorMapper(val results: ArrayList<String>) : (Cursor) -> Unit {
    override operator fun invoke(cursor: Cursor) {
        cursor.moveToFirst()

        while (!cursor.isAfterLast) {
            val blob = CursorBlobs.read(cursor)
            val safeString = WelderexAppStringApi.getSafeString(blob)
            if (safeString != null) {
                results.add(safeString)
            }
            cursor.moveToNext()
        }

    }

}
