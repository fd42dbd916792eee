/*
 * Updates the reading-result share screen from observed values, with the action chosen at
 * construction. Action 0 turns a list of date strings into calendar scheme marks, adds a mark for
 * today, plays the result transition and shows the formatted current time. Any other action
 * schedules the star display.
 */
package welderex.callback

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import cn.telleto.android.digitize.module.reader.ui.ReadingResultShareActivity
import cn.telleto.android.digitize.repo.tool.LocalTimeUtil
import com.haibin.calendarview.Calendar
import java.util.HashMap

/**
 * 阅读结果页面的监听
 */
class ReadingResultObserver(private val activity: ReadingResultShareActivity,private val action:Int):
    Observer<Any?> {
    override fun onChanged(t: Any?) {
        when(action){
            0->{//日历选择器的标记
                // Each string is passed to createSchemeCalendar twice: once with the review colour
                // to build the map key, and once with the resolved theme colour to build the
                // marked value.
                val targets = t as List<String>
                val color = activity.getThemeColorRes()
                val calendarView = activity.getDataBinding()!!.layoutResultContent.calendarView
                val year = calendarView.curYear
                val month = calendarView.curMonth
                val day = calendarView.curDay
                val map = HashMap<String, Calendar>()
                targets.forEach {
                    map[ReadingResultShareActivity.createSchemeCalendar(activity.getReviewColorRes(), it).toString()] = ReadingResultShareActivity.createSchemeCalendar(ContextCompat.getColor(activity, color), it)
                }
                //标记当天
                val todayKeyCalendar = Calendar()
                todayKeyCalendar.year = year
                todayKeyCalendar.month = month
                todayKeyCalendar.day = day
                todayKeyCalendar.schemeColor = color
                val todayKey = todayKeyCalendar.toString()
                val todayColor = ContextCompat.getColor(activity, color)
                val todayCalendar = Calendar()
                todayCalendar.year = year
                todayCalendar.month = month
                todayCalendar.day = day
                todayCalendar.schemeColor = todayColor
                // Today's entry is put last, so it replaces any target entry that produced the
                // same key.
                map[todayKey] = todayCalendar
                calendarView.setSchemeDate(map)
                activity.getDataBinding()!!.layoutResultContent.clReviewShareRoot.transitionToEnd()
                val currentTime = LocalTimeUtil.formatTime(System.currentTimeMillis(), "yyyy\u5e74MM\u6708")
                activity.getDataBinding()!!.layoutResultContent.tvReviewLocalTime.text = currentTime
            }
            else->{//阅读星级
                val stars = t as Int?
                val tvReadStars: View = activity.getDataBinding()!!.layoutResultContent.tvReadStars
                // The star count, which may be null, reaches DispatchRunnable together with the
                // view, the activity and the constant 16 after a 600 ms delay on the view's
                // message queue.
                tvReadStars.postDelayed(DispatchRunnable(tvReadStars, activity, 16, stars), 600)
            }
        }
    }
}
