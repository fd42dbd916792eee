/*
 * Robolectric tests of LocalTimeUtil's day arithmetic: daysBetween in both argument orders, and
 * startOfDay applied to a time of day.
 */
package cn.telleto.android.digitize.repo.tool

import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocalTimeUtilTest {
    @Test
    fun daysBetweenCountsAStartedDayAsWholeInEitherOrder() {
        val day = 24L * 3600 * 1000
        // From 0 to one day plus 60,000 ms is 1 day and 1 minute, which counts as 2.
        assertEquals(2, LocalTimeUtil.daysBetween(0, day + 60_000))
        // Reversed arguments still give the positive count, 1.
        assertEquals(1, LocalTimeUtil.daysBetween(day, 0))
    }

    @Test
    fun startOfDayDropsTheTimeOfDay() {
        val noon = Calendar.getInstance().apply { set(2026, Calendar.MARCH, 5, 12, 30, 15) }.timeInMillis
        val start = Calendar.getInstance().apply { timeInMillis = LocalTimeUtil.startOfDay(noon) }
        assertEquals(5, start.get(Calendar.DAY_OF_MONTH))
        // Hour, minute and second are each non-negative, so a sum of 0 means all three are 0.
        assertEquals(0, start.get(Calendar.HOUR_OF_DAY) + start.get(Calendar.MINUTE) + start.get(Calendar.SECOND))
    }
}
