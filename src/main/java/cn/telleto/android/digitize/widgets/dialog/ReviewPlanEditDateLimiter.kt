/*
 * Limits a date picker to days roughly six or more days after a server-time midnight. isOutOfRange
 * compares each candidate with that midnight, and setToNearestDate falls back to the edit window's
 * plan date or to now plus six days. Nothing is written to a Parcel.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.os.Parcel

import com.welderex.framework.api.WelderexAppEnvApi
import com.wdullaer.materialdatetimepicker.date.DateRangeLimiter

import welderex.hub.CalendarUtils

import java.util.Calendar

import kotlin.math.abs
import kotlin.math.ceil

class ReviewPlanEditDateLimiter(private val minYear: Int, private val now: Calendar, private val planEditWindow: ReviewPlanEditWindow) : DateRangeLimiter {

    override fun isOutOfRange(year: Int, month: Int, day: Int): Boolean {
        // The candidate keeps the current time of day from getInstance(), so only its date fields
        // follow the picker.
        val date = Calendar.getInstance()
        date.set(Calendar.MONTH, month)
        date.set(Calendar.YEAR, year)
        date.set(Calendar.DAY_OF_MONTH, day)
        val selected = date.timeInMillis

        val pdate = CalendarUtils.create(WelderexAppEnvApi.servertime, Calendar.HOUR_OF_DAY, 0)
        pdate.set(Calendar.SECOND,0)
        pdate.set(Calendar.MINUTE,0)
        pdate.set(Calendar.MILLISECOND,0)
        val pnow = pdate.timeInMillis
        // Counts whole days, rounded up: a candidate 5 days and 10 hours after pnow gives
        // ceil(5.42) = 6, so it is accepted.
        val userInterval =  ceil(abs(pnow - selected) / (1000f * 60 * 60 * 24)).toInt()
        return selected < pnow || userInterval < 6
    }

    override fun getStartDate(): Calendar {
        return now
    }

    /**
     * January 1 of minYear + 200, one year after getMaxYear().
     */
    override fun getEndDate(): Calendar {
        return Calendar.getInstance().apply { set(Calendar.YEAR, minYear + 200); set(Calendar.DAY_OF_MONTH,1); set(Calendar.MONTH,0)  }
    }

    override fun getMaxYear(): Int {
        return minYear + 199
    }

    override fun getMinYear(): Int {
        return minYear
    }

    override fun setToNearestDate(day: Calendar): Calendar {
        // add() shifts a copy of the shared now Calendar, so getStartDate() keeps its original
        // value afterwards.
        return planEditWindow.planDate  ?: (now.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 6) }
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }
    override fun describeContents(): Int {
        return 0
    }
}
