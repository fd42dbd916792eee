/*
 * Calls the reload callback with an empty string, then rechecks the phase of the current question,
 * skipping the check if the index or question list is null.
 */
package cn.telleto.android.digitize.module.exam.activity

class PageRefreshCallback(
    private val reloadCallback: (String) -> Unit,
    private val activity: WordExamActivity,
) : () -> Unit {


    override fun invoke() {
        reloadCallback.invoke("")
        activity.getViewModel().currentIndex.value?.let {
            activity.getViewModel().questionList.value?.get(it)?.let { current ->
                activity.checkPhase(current)
            }
        }
    }

}
