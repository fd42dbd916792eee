/*
 * Confirm action for the exam detail card dialog: it dismisses the dialog if one is given, then
 * opens the account module from the fragment's activity. requireActivity throws if the fragment is
 * no longer attached.
 */
package welderex.hub

import android.content.DialogInterface
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.exam.fragment.ExamTestDetailCardFragment

class ExamDialogConfirm(val fragment: ExamTestDetailCardFragment) : (DialogInterface?) -> Unit {

    override fun invoke(dialog: DialogInterface?) {
        dialog?.dismiss()
        BaseApplication.instance.openAccountModule(fragment.requireActivity(), null, null, null)
    }
}
