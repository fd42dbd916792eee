/*
 * Counts a streak of consecutive days from a cursor of timestamps in seconds, newest first. The
 * first row must equal startTime exactly, and each next row must be one day earlier. For example,
 * with startTime T and rows T, T-86400, T-172800, T-432000, resultCount ends at 3. If the first
 * row is not T, resultCount keeps the value the caller set.
 */
package welderex.hub

import android.database.Cursor
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class ConsecutiveDaysCursorReader(
        val streakState: Ref.IntRef,
        val startTime: Long,
        val resultCount: Ref.IntRef) : Lambda<Unit>(1), Function1<Cursor,
        Unit> {
    override fun invoke(cursor: Cursor) {
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            val timestamp = cursor.getLong(0)
            if (streakState.element == 0) {
                if (timestamp == startTime) {
                    resultCount.element = 1
                    streakState.element++
                } else {
                    // Jumping to the last row means the moveToNext below goes past the end, which
                    // stops the scan at the first gap.
                    cursor.moveToLast()
                }
            } else {
                // Each further row must lie exactly one more day before startTime
                if (timestamp == (startTime - streakState.element * 24 * 3600)) {
                    resultCount.element++
                    streakState.element++
                } else {
                    cursor.moveToLast()
                }
            }
            cursor.moveToNext()
        }
    }
}
