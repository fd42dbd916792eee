/*
 * Stores the first column of a cursor's first row, read as a long, in the holder.
 */
package welderex.hub

import android.database.Cursor

internal class RowIdCursorReader(private val holder: LongValue) : ParamFunction<Cursor, Unit> {
    override fun invoke(cursor: Cursor) {
        with(cursor) {
            moveToFirst()
            val id = getLong(0)
            holder.value = id
        }
    }
}
