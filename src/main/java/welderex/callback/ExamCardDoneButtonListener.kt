package welderex.callback

import android.view.View
import cn.telleto.android.digitize.module.exam.popup.ExamCardDoneDialog

// 0: the next button runs the dialog's done callback and closes it; 1: the dismiss button closes it.
class ExamCardDoneButtonListener(private val dialog: ExamCardDoneDialog, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (action == 0) dialog.doneCallback?.invoke()
        dialog.dismiss()
    }
}
