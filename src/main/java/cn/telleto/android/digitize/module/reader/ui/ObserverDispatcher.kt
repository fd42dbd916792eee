/*
 * Routes a LiveData change to one of two screens chosen by kind. When kind is 0 it resets the
 * Compose content of a ReadBookshelfActivity through ReadBookshelfObserverLambda. Any other kind
 * runs ReadTrainTasksProgressCoroutine for a ReadTrainTasksDialog, inside the dialog's lifecycle
 * scope and with the value as a nullable Int.
 */
package cn.telleto.android.digitize.module.reader.ui

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 *
 * #DESCRIPTION: 书架页与阅读训练任务弹窗共用的观察者，按 kind 区分目标
 */
class ObserverDispatcher(
    private val target: Any,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(
        it: Any?
    ) {
        when (kind) {
            0 -> {
                // target must match kind, because an unmatched type throws ClassCastException at
                // this cast.
                val activity = target as ReadBookshelfActivity
                activity.dataBinding.composeReadInfo.setContent {
                    ReadBookshelfObserverLambda(activity)()
                }
            }
            else -> {
                val dialog = target as ReadTrainTasksDialog
                // A null value passes through as a null count, but a non-Int value fails the cast.
                val count = it as Int?
                dialog.lifecycleScope.launch {
                    ReadTrainTasksProgressCoroutine(dialog, count).run()
                }
            }
        }
    }

}
