/*
 * Supplies static selectability checks for a Material 3 date picker.
 */
package welderex.hub

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SelectableDates

// Every date and every year counts as selectable
@OptIn(ExperimentalMaterial3Api::class)
object AllDatesSelectable {
    /**
     * The arguments are ignored, so any value, even a negative year, returns true.
     */
    @JvmStatic
    fun isSelectableDate(dates: SelectableDates, utcTimeMillis: Long): Boolean {
        return true
    }

    @JvmStatic
    fun isSelectableYear(dates: SelectableDates, year: Int): Boolean {
        return true
    }
}
