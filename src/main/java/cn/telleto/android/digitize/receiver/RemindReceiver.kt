/*
 * Handles an alarm broadcast. When the review-reminder preference is on, it goes through the study
 * book types and, for each book, recalculates the counts and today label from its completed
 * dictionary indexes and its current review plan. It stops at the first book with reviews due
 * today and posts a notification that opens MainActivity. Whether or not the preference is on, it
 * then re-arms the same intent about 24 hours ahead, so each delivery schedules the next.
 */
package cn.telleto.android.digitize.receiver

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.home.ui.MainActivity
import cn.telleto.android.digitize.repo.database.api.DBReviewApi
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.repo.dict.LocalDictApi
import cn.telleto.android.digitize.repo.notify.BaseNotificationUtil
import cn.telleto.android.digitize.repo.system.DBOpenPreferenceApi

import com.welderex.log.api.WelderexLogApi

/**
 * @description 闹钟广播接收器
 */
class RemindReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // 复习提醒总开关
        val isSupportReviewNotify: Boolean by DBOpenPreferenceApi("support_review_notify", true)
        WelderexLogApi.error(TAG, "RemindReceiver:$isSupportReviewNotify")
        // When the switch is off, no book is examined and no notification is posted, but the alarm
        // is still rescheduled at the end of this method.
        if (isSupportReviewNotify) {
            // 推送通知栏信息
            val contextApp = BaseApplication.getApplication()
            // Set only when a book's todayReviewCount is above zero; the loop then breaks, so
            // later books are not recalculated on this run.
            var isNeedReview = false
            for (i in DBStudyBookApi.getStudyBookTypes()) {
                val completeWords = mutableListOf<String>()
                val studyBook = DBStudyBookApi.getStudyBook(i)
                // completeWords2 is the collected word list, or a fresh empty list when the book
                // is missing or has no yh entries.
                val completeWords2 = if (studyBook == null) {
                    mutableListOf<String>()
                } else if (studyBook.yh == null || studyBook.yh!!.isEmpty()) {
                    mutableListOf<String>()
                } else {
                    for (yh in studyBook.yh!!) {
                        // The key joins the type and the entry index, so type 3 with index 2 gives
                        // "3-2"; a null result adds nothing.
                        val dictWords = LocalDictApi.getDictIndexes("$i-${yh.index}", ".index", "10010")
                        if (dictWords != null) {
                            completeWords.addAll(dictWords)
                        }
                    }
                    completeWords
                }

                val bean = DBReviewApi.getCurrentReviewPlan(i) // 当前对应被选中的单词表是否有复习任务计划
                val studyBookPlan = DBStudyBookApi.getStudyBook(i)
                if (studyBookPlan != null) {
                    // With no plan, the limit is the completed word count and the last argument is
                    // null, and todayReviewCount is forced to 0, so this book never triggers the
                    // notification.
                    if (bean == null) {
                        // 当此学习书没有选定任何复习计划时
                        studyBookPlan.todayNeedLearn = contextApp.getString(R.string.review_empty_title)
                        studyBookPlan.todayPlan = -1
                        val planWords = DBReviewApi.getReviewPlanWords(completeWords2.size, i, completeWords2, null)
                        val needReviewWords = planWords[0]
                        val filterWords = planWords[1]
                        studyBookPlan.masterdCount = filterWords.size
                        studyBookPlan.learningCount = needReviewWords.size
                        studyBookPlan.todayReviewCount = 0
                    } else {
                        val indexKey = bean.indexkey.toString()
                        val unitData = bean.unitData
                        // Round count: for order 501, unitData "3" gives 3 and a non-numeric "abc"
                        // falls back to 1; every other order uses 1.
                        val size = if (bean.order == 501 && unitData != null) {
                            // 计划类型为 501 时从 unitData 读取轮次
                            unitData.toIntOrNull() ?: 1
                        } else {
                            1
                        }
                        val currentBookWords = DBReviewApi.getCurrentReviewWords(indexKey, false, size) // size 为记忆轮次
                        // When no words come back, the book's fields stay as loaded, so the check
                        // below reads the todayReviewCount it already had.
                        if (currentBookWords != null) {
                            val planWords = DBReviewApi.getReviewPlanWords(bean.limit, i, currentBookWords, completeWords2)
                            val needReviewWords = planWords[0]
                            val filterWords = planWords[1]
                            // Sums the sizes of lists 4 and 5, for example 3 + 2 gives todayPlan
                            // 5; todayReviewCount likewise sums lists 7 and 8.
                            val todayPlan = planWords[4].size + planWords[5].size
                            val todayReviewCount = planWords[7].size + planWords[8].size
                            studyBookPlan.todayReviewCount = todayReviewCount
                            studyBookPlan.masterdCount = filterWords.size
                            // Words in both lists count once: need [a, b] and filter [b, c] give
                            // learningCount 3.
                            val distinctWords = HashSet<String?>()
                            distinctWords.addAll(needReviewWords)
                            distinctWords.addAll(filterWords)
                            studyBookPlan.learningCount = distinctWords.size
                            studyBookPlan.todayPlan = todayPlan
                            // The first matching branch wins. The mastery checks come before the
                            // today counts and do not reset todayReviewCount, so a fully mastered
                            // book with reviews due can still trigger the notification.
                            when {
                                // 已全部掌握按钮标志 todayNeedLearn
                                filterWords.size == studyBookPlan.wordCount -> {
                                    // 当前书本内容已完全掌握
                                    studyBookPlan.todayNeedLearn = contextApp.getString(R.string.home_book_all_master)
                                    studyBookPlan.todayPlan = 0
                                }
                                filterWords.size == bean.count -> {
                                    // 复习计划已完成 修改 todayNeedLearn 为“已全部掌握”
                                    studyBookPlan.todayNeedLearn = contextApp.getString(R.string.home_book_all_master)
                                    studyBookPlan.todayPlan = 0
                                }
                                todayReviewCount == 0 -> {
                                    if (todayPlan == 0) {
                                        // 今日任务无 todayNeedLearn 显示为“没有学习任务”
                                        studyBookPlan.todayNeedLearn = contextApp.getString(R.string.review_plan_no_task)
                                    } else {
                                        // 复习任务已完成 设置按钮为“全部完成”
                                        studyBookPlan.todayNeedLearn = contextApp.getString(R.string.review_plan_finish)
                                        studyBookPlan.todayPlan = 0
                                    }
                                }
                                else -> {
                                    // 今日需要复习Tip
                                    studyBookPlan.todayNeedLearn = contextApp.getString(R.string.review_today_format, todayPlan)
                                }
                            }
                        }
                    }
                }
                // A missing book never sets isNeedReview.
                if (studyBookPlan != null) {
                    if (studyBookPlan.todayReviewCount > 0) {
                        isNeedReview = true
                        break
                    }
                }
            }
            if (isNeedReview) {
                val stringArray = contextApp.resources.getStringArray(R.array.array_review_remind_tip)
                var desc = contextApp.getString(R.string.notify_need_review)
                // With an empty array the default notify_need_review text stays; otherwise one
                // index is picked at random, for example one of 0..3 when there are four tips.
                if (stringArray.isNotEmpty()) {
                    desc = stringArray[(0 until stringArray.size).shuffled().first()]
                }

                // 推送通知栏信息
                val ticker = contextApp.getString(R.string.app_name)
                // This shadows the receiver's context and intent inside the block. Request code 0
                // and notification id 1001 are the same on every run.
                val context = BaseApplication.getApplication()
                val intent = Intent(context, MainActivity::class.java)
                val pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
                BaseNotificationUtil.showNotification(1001, ticker, desc, pendingIntent)
                WelderexLogApi.error(TAG, "NotificationApi:$desc")
            }
        }

        // 安排下一次提醒
        val triggerAtTime = System.currentTimeMillis() + (24 * 60 * 60 * 1000) // 24小时
        // triggerAtTime is now plus 86,400,000 ms; that product is computed as Int and fits
        // without overflow.
        val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // A missing extra gives a window length of 0.
        val intervalMillis = intent.getLongExtra("intervalMillis", 0)
        // The incoming intent is wrapped again with its "id" extra as request code (default 0).
        // FLAG_CANCEL_CURRENT drops any matching PendingIntent first, so the next alarm carries
        // these extras.
        val pi = PendingIntent.getBroadcast(context, intent.getIntExtra("id", 0), intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // RTC_WAKEUP wakes the device, and delivery may fall anywhere in the window from
        // triggerAtTime to triggerAtTime + intervalMillis.
        manager.setWindow(AlarmManager.RTC_WAKEUP, triggerAtTime, intervalMillis, pi)
    }

    companion object {
        val TAG by lazy { "RemindReceiver" }
    }
}
