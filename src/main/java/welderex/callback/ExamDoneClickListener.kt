/*
 * Click listener for an ExamTodayDoneDialog: kind 0 only dismisses it, and any other kind also
 * invokes its callback with true, if one is set.
 */
package welderex.callback

import android.view.View

import cn.telleto.android.digitize.module.exam.popup.ExamTodayDoneDialog

class ExamDoneClickListener(val dialog: ExamTodayDoneDialog, val kind: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> dialog.dismiss()
            else -> {
                dialog.dismiss()
                dialog.callback?.invoke(true)
            }
        }
    }
}
