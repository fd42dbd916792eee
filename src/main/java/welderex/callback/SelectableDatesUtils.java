package welderex.callback;

import androidx.compose.material3.SelectableDates;

public abstract class SelectableDatesUtils {

    /**
     * Every date and year is selectable; both arguments are ignored.
     */
    public static boolean isSelectableDate(SelectableDates $this$isSelectableDate, long utcTimeMillis) {
        return true;
    }

    public static boolean isSelectableYear(SelectableDates $this$isSelectableYear, int year) {
        return true;
    }
}
