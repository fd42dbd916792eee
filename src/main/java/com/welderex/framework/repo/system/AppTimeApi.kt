/*
 * Date helpers that use the device's default time zone and locale. They format epoch milliseconds,
 * cut a timestamp back to local midnight, and pad small numbers to two digits.
 */
package com.welderex.framework.repo.system

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class AppTimeApi {
    companion object {
        val TAG: String by lazy { "AppTimeApi" }

        @JvmOverloads
        fun formatDate(
            date: Long,
            pattern: String? = null,
        ): String {
            // A new formatter is built on each call. A null pattern falls back to yyyy-MM-dd, so 0
            // in UTC formats as "1970-01-01".
            val simpleDateFormat = SimpleDateFormat(pattern ?: "yyyy-MM-dd", Locale.getDefault())
            return simpleDateFormat.format(Date(date))
        }

        fun startOfDay(dateTime: Long): Long {
            val calendar: Calendar = Calendar.getInstance()
            calendar.setTimeInMillis(dateTime)

            // HOUR_OF_DAY is the 24-hour field, so afternoon times also go to 00:00 local time.
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.MILLISECOND, 0)

            return calendar.getTimeInMillis()
        }

        fun padTwoDigits(number: Int): String {
            // Only 0 through 9 get a leading zero: 7 becomes "07", 12 stays "12", and -3 stays
            // "-3".
            return if (number in 0..9) {
                String.format("0%d", number)
            } else {
                number.toString()
            }
        }
    }
}
