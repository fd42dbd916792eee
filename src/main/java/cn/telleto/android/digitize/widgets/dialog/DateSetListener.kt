package cn.telleto.android.digitize.widgets.dialog

import android.os.Parcel
import cn.telleto.android.digitize.repo.tool.LocalTimeUtil
import com.wdullaer.materialdatetimepicker.date.DateRangeLimiter
import java.util.Calendar

/**
 * Limits the review plan's date picker to today and later, up to the year yearOffset + 199.
 */
class DateSetListener(
    val yearOffset: Int,
    val nowCalendar: Calendar,
    val owner: ReviewPlanEditWindow
) : DateRangeLimiter {

    override fun getMinYear(): Int = yearOffset

    override fun getMaxYear(): Int = yearOffset + 199

    override fun getStartDate(): Calendar = nowCalendar

    override fun getEndDate(): Calendar = Calendar.getInstance().apply {
        set(Calendar.YEAR, yearOffset + 200)
        set(Calendar.MONTH, 0)
        set(Calendar.DAY_OF_MONTH, 1)
    }

    // Days before today's start are out of range; the window rejects them as well.
    override fun isOutOfRange(year: Int, month: Int, day: Int): Boolean {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, day)
        return calendar.timeInMillis < LocalTimeUtil.getTodayStartMillis()
    }

    // The date already chosen in the window comes first, else today.
    override fun setToNearestDate(day: Calendar): Calendar = owner.planDate ?: nowCalendar

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }
}
