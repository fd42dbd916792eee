/*
 * Serializable record for one calendar day, carrying display fields such as title, items,
 * description and flags. Identity rests only on year, month and day, used by equals, hashCode and
 * compareTo through the yyyyMMdd string form.
 */
package welderex.hub;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public final class DateValue implements Serializable, Comparable {
    public int day;
    public boolean hasAlarm;
    public boolean hasRepeat;
    public List<Object> items;
    public int month;
    public int priority;
    public int sortOrder;
    public String title;
    public int year;
    public String description;

    public final boolean hasContent() {
        List<Object> list = this.items;
        // Non-empty items count as content on their own; otherwise only a non-empty description
        // does.
        return (list == null || list.size() == 0) ? !TextUtils.isEmpty(this.description) : true;
    }

    public final boolean isValidDate() {
        // Non-short-circuit & evaluates every test. Days are capped at 31 for all months, so
        // 2023-02-31 passes, while year 1899 or month 13 fails.
        return this.year > 0 & (this.month > 0) & (this.day > 0) & (this.day <= 31) & (this.month <= 12) & (this.year >= 1900) & (this.year <= 2099);
    }

    @Override
    public final String toString() {
        // Builds yyyyMMdd with month and day zero-padded: 2024, 3, 7 gives "20240307".
        return this.year + "" + (this.month < 10 ? "0" + this.month : Integer.valueOf(this.month)) + "" + (this.day < 10 ? "0" + this.day : Integer.valueOf(this.day));
    }

    @Override
    public final int compareTo(Object other) {
        DateValue dateValue = (DateValue) other;
        // Comparing strings orders four-digit years chronologically. A null argument sorts this
        // value after it.
        return dateValue == null ? 1 : toString().compareTo(dateValue.toString());
    }

    @Override
    public final boolean equals(Object other) {
        if (other != null && (other instanceof DateValue)) {
            DateValue dateValue = (DateValue) other;
            if (dateValue.year == this.year && dateValue.month == this.month && dateValue.day == this.day) {
                return true;
            }
        }
        // Objects with a different date fall back to identity equality.
        return super.equals(other);
    }

    @Override
    public final int hashCode() {
        // For 2024-03-07 this is (2024*31+3)*31+7.
        return (this.year * 31 + this.month) * 31 + this.day;
    }
}
