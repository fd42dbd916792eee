/*
 * Wraps the quiz setting dialog's dismiss as a no-argument callback for resetCurrPlan.
 */
package cn.telleto.android.digitize.module.exam.popup

class DismissDialogAction(private val dialog:ExamQuizSettingDialog) :kotlin.Function0<Unit> {
    override fun invoke() = dialog.dismiss()
}
