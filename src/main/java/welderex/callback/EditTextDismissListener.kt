/*
 * Dialog dismiss listener that, for kinds 0 and 1, casts its target to an EditText, clears its
 * focus and hides the soft keyboard; any other kind does nothing.
 */
package welderex.callback

import android.content.DialogInterface
import android.widget.EditText
import com.welderex.framework.api.WelderexAppKeyboardApi

class EditTextDismissListener (
        private val target: Any,
        private val kind: Int
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when(kind) {
            0 -> {
                // The cast throws ClassCastException if target is not an EditText.
                val etSceneName = target as EditText

                etSceneName.clearFocus()

                WelderexAppKeyboardApi.hideKeyboard(etSceneName)

            }
            1 -> {
                val etInputContent = target as EditText
                etInputContent.clearFocus()
                WelderexAppKeyboardApi.hideKeyboard(etInputContent)
            }
            else -> {
            }
        }
    }
}
