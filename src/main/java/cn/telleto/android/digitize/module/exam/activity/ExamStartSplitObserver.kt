/*
 * Observes a Boolean LiveData and, on a true value while the view model is not yet loaded, starts
 * today's star count calculation.
 */
package cn.telleto.android.digitize.module.exam.activity

import androidx.lifecycle.Observer

class ExamStartSplitObserver(val activity: ExamStartSplitActivity): Observer<Boolean> {

    override fun onChanged(changed: Boolean) {
        if(changed){
            // 第一次进入页面时, 进行一次开始数量的刷新
            if(!activity.viewModel.isLoaded){
                activity.viewModel.calculateStarsToday(ExamStartSplitCallback(activity))
            }
        }
    }
}
