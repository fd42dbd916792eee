package welderex.hub

import java.util.Calendar

object CalendarUtils {
    // A calendar at the given time with one field set, e.g. the hour of day to 0.
    fun create(timeInMillis: Long, field: Int, value: Int): Calendar =
        Calendar.getInstance().apply {
            this.timeInMillis = timeInMillis
            set(field, value)
        }
}
