/*
 * Runs on the timer's thread each period and fetches the seconds left for the activity's notice
 * id. It either posts a tick to the activity's coroutine scope or, when nothing is left, finishes
 * the activity.
 */
package com.welderex.framework.ui.activity

import com.welderex.framework.repo.operation.api.AppPromotionApi
import java.util.TimerTask
import kotlinx.coroutines.launch

/**
 * 倒计时定时任务
 */
class CountDownTimerTask(private val activity: AppLimitTimePurchaseActivity) : TimerTask() {
    override fun run() {
        val token = activity.noticeId
        val leftSecond = AppPromotionApi.getLimitedTimePurchaseLeftTime2(token)
        if (leftSecond > 0) {
            activity.launch { CountDownTickAction(leftSecond, activity).run() }
        } else {
            // Zero or negative remaining time ends the screen.
            activity.finish()
        }
    }
}
