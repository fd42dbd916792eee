package welderex.callback

import android.content.DialogInterface
import android.widget.EditText

import com.welderex.framework.api.WelderexAppKeyboardApi

/**
 * Cancel button of an input dialog: the input's keyboard is hidden and the dialog closed.
 */
class CancelClickListener(
        private val target: Any,
        private val kind: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        WelderexAppKeyboardApi.hideKeyboard(target as EditText)
        dialog?.dismiss()
    }
}
