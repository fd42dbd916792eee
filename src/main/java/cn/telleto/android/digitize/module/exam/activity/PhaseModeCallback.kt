/*
 * Handles a string event by clearing the view model's loaded flag, then either closing the
 * activity or reloading this phase's info, depending on a stored per-phase mode.
 */
package cn.telleto.android.digitize.module.exam.activity

import cn.telleto.android.digitize.module.exam.vm.ExamIndexViewModel

import welderex.hub.PreferenceDelegate

class PhaseModeCallback(
    private val activity: ExamStartSplitActivity,
    private val phaseId: String,
) : (String) -> Unit {

    override fun invoke(value: String) {
        val vm = activity.getViewModel() as ExamIndexViewModel
        vm.isLoaded = false
        // The mode is read under the key "140_" plus phaseId and defaults to 0, so a phase with no
        // saved mode finishes the activity.
        val phaseMode by PreferenceDelegate("140_$phaseId", 0)
        if (phaseMode == 0) {
            activity.finishActivity()
        } else {
            activity.getViewModel().loadExamPhasesInfo(phaseId)
        }
    }
}
