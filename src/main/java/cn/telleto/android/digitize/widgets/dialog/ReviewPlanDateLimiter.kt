/*
 * Limits the date picker from the materialdatetimepicker library when a review plan date is
 * chosen. Years run from baseYear, the start date is `now`, and the end date falls in year
 * baseYear + 200. A day is out of range when it is before the start of today by server time, or
 * when `LocalTimeUtil.daysBetween` from it to that start is below 6. The nearest date defers to
 * the edit window's current planDate.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.os.Parcel

import cn.telleto.android.digitize.repo.tool.LocalTimeUtil

import com.welderex.framework.api.WelderexAppEnvApi
import com.wdullaer.materialdatetimepicker.date.DateRangeLimiter

import java.util.Calendar

class ReviewPlanDateLimiter(
    private val baseYear: Int,
    private val now: Calendar,
    private val window: ReviewPlanEditWindow
) : DateRangeLimiter {
    /**
     * Together with getMinYear(), this spans the years baseYear through baseYear + 199.
     */
    override fun getMaxYear(): Int = baseYear + 199

    override fun getMinYear(): Int = baseYear

    override fun getStartDate(): Calendar = now

    /**
     * Builds the end date from the current instant, so time of day and other fields carry over,
     * and moves it to 1 January of the year after getMaxYear().
     */
    override fun getEndDate(): Calendar {
        val minDate = Calendar.getInstance()
        minDate[Calendar.YEAR] = baseYear + 200
        minDate[Calendar.DAY_OF_MONTH] = 1
        minDate[Calendar.MONTH] = 0
        return minDate
    }

    /**
     * Returns the window's plan date when one is set. Otherwise it returns a copy of `now`
     * advanced by six days.
     */
    override fun setToNearestDate(day: Calendar): Calendar {
        window.planDate?.let { return it }
        val nearest = now.clone() as Calendar
        nearest.add(Calendar.DAY_OF_MONTH, 6)
        return nearest
    }

    /**
     * The candidate keeps the current time of day, and month is zero-based as Calendar expects.
     */
    override fun isOutOfRange(year: Int, month: Int, day: Int): Boolean {
        val cal = Calendar.getInstance()
        cal[Calendar.MONTH] = month
        cal[Calendar.YEAR] = year
        cal.set(Calendar.DAY_OF_MONTH, day)
        val millisTime = cal.timeInMillis
        val todayStart =
            LocalTimeUtil.startOfDay(WelderexAppEnvApi.servertime) //今天零点
        // A candidate before today's start is rejected outright; otherwise it is rejected when the
        // day count is less than 6.
        return if (millisTime < todayStart) true else LocalTimeUtil.daysBetween(
            millisTime,
            todayStart
        ) < 6
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}
}
