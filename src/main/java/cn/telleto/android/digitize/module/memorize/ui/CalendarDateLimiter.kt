/*
 * Limits the date picker to years yearOffset through yearOffset+199, rejecting days before a
 * server-time reference or fewer than 6 rounded-up days after it. setToNearestDate returns the
 * owner dialog's selectedDate if set, else nowCalendar plus 6 days.
 */
package cn.telleto.android.digitize.module.memorize.ui

import android.os.Parcel
import com.welderex.framework.api.WelderexAppEnvApi
import com.wdullaer.materialdatetimepicker.date.DateRangeLimiter
import welderex.hub.CalendarUtils
import java.util.Calendar
import kotlin.math.abs
import kotlin.math.ceil

/**
 * Calendar date limiter.
 *
 * 限定日历可选的日期范围
 */
class CalendarDateLimiter(
    val yearOffset: Int,
    val nowCalendar: Calendar,
    val owner: BookPlanEditDialog
) : DateRangeLimiter {

    /**
     * With yearOffset 2000 the last year is 2199, while getEndDate falls on January 1, 2200.
     */
    override fun getMaxYear(): Int = yearOffset + 199

    override fun getMinYear(): Int = yearOffset

    override fun getStartDate(): Calendar = nowCalendar

    override fun getEndDate(): Calendar = Calendar.getInstance().apply {
        this.set(Calendar.YEAR, yearOffset + 200)

        this.set(Calendar.DAY_OF_MONTH, 1)

        this.set(Calendar.MONTH, 0)
    }

    override fun isOutOfRange(year: Int, month: Int, day: Int): Boolean {
        // Only the date fields are set, so hours and minutes come from the current clock; month is
        // zero-based as in Calendar.
        val days = Calendar.getInstance().apply {
            this.set(Calendar.MONTH, month)

            this.set(Calendar.YEAR, year)

            this.set(Calendar.DAY_OF_MONTH, day)
        }.timeInMillis

        val now = CalendarUtils.create(WelderexAppEnvApi.getServertime(), 11, 0).also {
            it.set(Calendar.SECOND, 0)

            it.set(Calendar.MINUTE, 0)

            it.set(Calendar.MILLISECOND, 0)
        }.timeInMillis

        /*
         * At least 6 days ahead can be selected.
         * 至少要大于 6 天
         */
        val deadline = ceil((abs(now - days) / (24 * 60 * 60 * 1000f)).toDouble()).toInt()

        // The gap is rounded up, so a date 5.2 days ahead counts as 6 and is allowed, while 4.9
        // days counts as 5 and is rejected.
        return days < now || deadline < 6
    }

    override fun setToNearestDate(day: Calendar): Calendar {
        // A date already chosen in the dialog is returned as is.
        owner.selectedDate?.let { return it }

        // The 6-day offset matches the minimum in isOutOfRange. A copy of nowCalendar is changed,
        // so p0() stays the same on each call.
        val nearest = nowCalendar.clone() as Calendar
        nearest.add(Calendar.DATE, 6)

        return nearest
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }
}
