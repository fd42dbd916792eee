/*
 * After a 600 ms delay, plays the question's pronunciation only if the viewModel still holds the
 * same uwid and the info is in phase 1, which drops calls that have gone stale.
 */
package cn.telleto.android.digitize.module.exam.fragment

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.pojo.ExamQuizInfo
import kotlinx.coroutines.delay

suspend fun pronounceSuspendLambda(info: ExamQuizInfo, fragment: ExamWordDetailFragment) {
    delay(600L)
    if (info.uwid == fragment.viewModel.uwid && info.phase == 1) {
        fragment.viewModel.question.value?.pron?.let {
            fragment.viewModel.playPronounce(fragment.activity as BaseActivity?, info.uwid.toString(), it)
        }
    }
}
