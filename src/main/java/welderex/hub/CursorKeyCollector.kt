/*
 * Adds the string in column 0 of every cursor row to the supplied list, in cursor order, starting
 * from the first row; an empty cursor adds nothing.
 */
package welderex.hub

import android.database.Cursor
import java.util.ArrayList
import kotlin.jvm.internal.Lambda

internal class CursorKeyCollector(private val names: ArrayList<String>) : Lambda<Unit>(1),
    Function1<Cursor, Unit> {

    override fun invoke(cursor: Cursor) {
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            val text = cursor.getString(0)
            names.add(text)
            cursor.moveToNext()
        }
    }
}
