package welderex.hub

import android.database.Cursor

/**
 *  Reads the first column of the first row as a long into [result].
 */
class CursorLongReader(private val result: LongValue) : (Cursor) -> Unit {

    /**
     * Expects at least one row whose first column reads as a long.
     */
    override fun invoke(autoCloseCursor: Cursor) {
        autoCloseCursor.moveToFirst()
        val id = autoCloseCursor.getLong(0)
        result.value = id
    }
}
