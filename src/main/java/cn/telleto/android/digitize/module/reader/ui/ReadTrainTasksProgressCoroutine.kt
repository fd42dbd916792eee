/*
 * Moves the task pager to the stored progress page without animation, clamping negative values to
 * the first page.
 */
package cn.telleto.android.digitize.module.reader.ui

class ReadTrainTasksProgressCoroutine(
    private val dialog: ReadTrainTasksDialog,
    private val progress: Int?,
) {
    fun run() {
        dialog.dataBinding.vpReadTasks.let { viewPager ->
            val p = progress!!
            viewPager.setCurrentItem(if (p < 0) 0 else p, false)
        }
    }
}
