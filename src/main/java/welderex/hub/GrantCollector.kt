/*
 * Walks every cursor row and appends the grant of each row that passes a filter to the caller's
 * list. The list is not deduplicated.
 */
package welderex.hub

import android.database.Cursor

class GrantCollector(
    private val strictMode: Boolean,
    private val grants: ArrayList<String>) : ((Cursor) -> Unit) {
    override operator fun invoke(cursor: Cursor) {
        cursor.moveToFirst()
        while (!cursor.isAfterLast()) {
            val grant =
                cursor.getString(cursor.getColumnIndex("grant"))
            val cert =
                cursor.getString(cursor.getColumnIndex("cert"))
            val ePeriod =
                cursor.getInt(cursor.getColumnIndex("eperiod"))
            val dest =
                cursor.getString(cursor.getColumnIndex("dest"))
            val status =
                cursor.getInt(cursor.getColumnIndex("status"))
            // A row needs an empty dest and an eperiod other than 1. Example: null dest, eperiod
            // 0, empty cert, status 3 is added only in strict mode.
            if (dest.isNullOrEmpty() && ePeriod != 1) {
                if (strictMode) {
                    if (!cert.isNullOrEmpty() || status == 3) {
                        grants.add(grant)
                    }
                } else {
                    if (!cert.isNullOrEmpty()) {
                        grants.add(grant)
                    }
                }
            }
            cursor.moveToNext()
        }
    }
}
