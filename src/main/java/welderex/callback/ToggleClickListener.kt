/*
 * Click listener that sets the toggle view's translated flag: kind 0 clears it and any other kind
 * sets it. Repeated clicks on the same view therefore keep the same value rather than flipping it.
 */
package welderex.callback

import android.view.View
import com.welderex.lib.ocr.widget.ToggleSwitchRoundedView

class ToggleClickListener(val toggleView: ToggleSwitchRoundedView, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                toggleView.translated = false
            }
            else -> {
                toggleView.translated = true
            }
        }
    }
}
