package welderex.callback

import androidx.compose.ui.viewinterop.AndroidViewHolder
import androidx.core.view.ViewKt

/**
 * 按 kind 执行传入的任务
 */
class TaskRunnable2(val function: () -> Unit, val kind: Int) : Runnable {
    override fun run() {
        // Kinds 1 to 3 run the function directly on the calling thread.
        when (kind) {
            0 -> AndroidViewHolder.a(function)
            1 -> function()
            2 -> function()
            3 -> function()
            else -> ViewKt.a(function)
        }
    }
}
