/*
 * Forwards window inset changes to the keyboard visibility helper. It reports whether the IME is
 * visible and passes the IME's bottom inset as the keyboard height. Both mode branches behave the
 * same.
 */
package welderex.callback

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.welderex.framework.ui.fragment.AppKeyboardVisibilityHelper

internal class KeyboardInsetsListener(
    val helper: AppKeyboardVisibilityHelper,
    val mode: Int,
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (mode) {
            0 -> {
                val visible = insets.isVisible(WindowInsetsCompat.Type.ime())
                val keypadHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                helper.notifyKeyboardChanged(keypadHeight, visible)
                // The insets are returned unchanged, so this listener consumes nothing.
                return insets
            }
            else -> {
                val visible = insets.isVisible(WindowInsetsCompat.Type.ime())
                val keypadHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                helper.notifyKeyboardChanged(keypadHeight, visible)
                return insets
            }
        }
    }
}
