package welderex.callback

import android.view.View
import android.widget.EditText

import cn.telleto.android.digitize.module.dict.ui.WelderexInputFragment

import com.welderex.log.api.WelderexLogApi

/**
 * Mode decides the target's type: 0 expects an Array<EditText>, any other value expects a
 * WelderexInputFragment, and a mismatch throws ClassCastException at the cast.
 */
class FocusChangeListener(
    private val target: Any,
    private val mode: Int
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                KeyboardUtils.hideKeyboardIfNoneFocused(
                    target as Array<EditText>,
                    v,
                    hasFocus
                )
            }
            else -> {
                val fragment = target as WelderexInputFragment
                WelderexLogApi.error(
                    fragment.logTag,
                    "onFocusChange() hasFocus=${hasFocus}"
                )
                // Gaining focus opens the input panel, while losing focus is only logged.
                if (hasFocus) {
                    fragment.showInputPanel()
                }
            }
        }
    }
}
