/*
 * Converts between epoch milliseconds and calendar values in the device's default time zone and
 * locale. It covers day counts, expiry checks, formatting, today's clock times, midnight
 * boundaries and a rough duration size. Every helper sits in the companion and keeps no state, so
 * the helpers can be called in any order.
 */
package cn.telleto.android.digitize.repo.tool

import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.math.ceil

class LocalTimeUtil {
    companion object {
        /**
         * The order of the two arguments does not matter, and a partial day rounds up: 25 hours
         * (90,000,000 ms) gives ceil(1.04) = 2.
         */
        fun daysBetween(smallDay: Long, bigDay: Long): Int {
            val ms = abs(bigDay - smallDay)
            val dayMs = DateUtils.DAY_IN_MILLIS
            return ceil(ms / dayMs.toFloat()).toInt()
        }

        /** Whether the time, in milliseconds, lies before now. */
        fun isExpired(millis: Long): Boolean = millis < System.currentTimeMillis()

        fun formatTime(time: Long, format: String?): String {
            return SimpleDateFormat(format ?: "yyyy-MM-dd", Locale.getDefault())
                .format(Date(time))
        }

        /**
         * 获取今天的指定时间
         */
        fun parseTimeOfToday(timeStr: String): Long {
            val now = Calendar.getInstance()
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            // The first 11 characters of the formatted current time are the date and its trailing
            // space, so timeStr must be HH:mm. For "08:30" the text to parse ends in " 08:30:00",
            // and text that cannot be parsed makes parse throw.
            val timeDate = dateFormat.format(now.time)
                .subSequence(0, 11)
                .toString() + timeStr + ":00"
            val targetDate: Date = dateFormat.parse(timeDate)!!
            return targetDate.time
        }

        /**
         * 获取今天0点0分0秒 的时间戳
         */
        fun getTodayStartMillis(): Long {
            return startOfDay(System.currentTimeMillis())
        }

        /**
         * 获取指定日期的0点0分0秒时间戳
         */
        fun startOfDay(millis: Long): Long {
            // Midnight is found in the default time zone by zeroing the hour, minute, second and
            // millisecond fields, and the order of these set calls does not matter.
            return Calendar.getInstance().apply {
                timeInMillis = millis
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
        }

        /**
         * Picks the largest unit that is strictly exceeded. 90,061,000 ms is 90,061 s, which is
         * above 86,400, so the first value is 1. Exactly 3,600 s falls through to minutes and
         * gives 60.
         */
        fun splitDuration(duration: Long): Pair<Long, String> {
            val d = duration / 1000
            return if (d > 86400) {
                val l = d / 86400
                Pair(l, "")
            } else if (d > 3600) {
                Pair(d / 3600, "")
            } else if (d > 60) {
                Pair(d / 60, "")
            } else {
                Pair(d, "")
            }
        }
    }
}
