/*
 * Bounds a review plan date picker around the now calendar given at construction. Years run from
 * now's year to 199 years later, and isOutOfRange rejects days before the server's current day and
 * days whose LocalTimeUtil.daysBetween against that day is under 6.
 */
package cn.telleto.android.digitize.module.lesson.popup

import android.os.Parcel

import cn.telleto.android.digitize.repo.tool.LocalTimeUtil

import com.welderex.framework.api.WelderexAppEnvApi
import com.wdullaer.materialdatetimepicker.date.DateRangeLimiter

import java.util.Calendar

/**
 * Limits the dates that can be picked for the review plan
 */
class ReviewPlanDateLimiter(private val now: Calendar) : DateRangeLimiter {

    override fun describeContents(): Int {
        return 0
    }

    override fun setToNearestDate(day: Calendar): Calendar {
        // The picker asks for this as it opens: a copy of now, six days ahead, a day isOutOfRange allows.
        return (now.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 6) }
    }

    override fun getEndDate(): Calendar {
        // Resets year, day and month on the current instant, so now in year Y gives January 1 of Y
        // + 200 at the current time of day.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, now.get(Calendar.YEAR) + 200)
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.MONTH, 0)
        return calendar
    }

    override fun isOutOfRange(year: Int, month: Int, day: Int): Boolean {
        // month is zero-based, as it goes straight into Calendar.MONTH; the lower bound comes from
        // server time, not from the device clock.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.DAY_OF_MONTH, day)
        val timeInMillis = calendar.timeInMillis
        val nowDay = LocalTimeUtil.startOfDay(WelderexAppEnvApi.getServertime())
        return timeInMillis < nowDay || LocalTimeUtil.daysBetween(timeInMillis, nowDay) < 6
    }

    override fun getMaxYear(): Int {
        return now.get(Calendar.YEAR) + 199
    }

    override fun getMinYear(): Int {
        return now.get(Calendar.YEAR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun getStartDate(): Calendar {
        return now
    }

}
