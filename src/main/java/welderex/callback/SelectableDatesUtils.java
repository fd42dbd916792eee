/*
 * Default date and year checks that accept every UTC millisecond value and every year, so no date
 * is disabled.
 */
package welderex.callback;

import androidx.compose.material3.SelectableDates;

public abstract class SelectableDatesUtils {

    public static boolean isSelectableDate(SelectableDates dates, long utcTimeMillis) {
        return true;
    }

    public static boolean isSelectableYear(SelectableDates dates, int year) {
        return true;
    }
}
