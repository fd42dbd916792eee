/*
 * Sends a global layout callback to one of four handlers by kind, casting target to the type that
 * kind expects, so a mismatched target throws ClassCastException. Kind 1 measures the soft
 * keyboard, the default widens a pager to its container, and kinds 0 and 2 hand the target to
 * static handlers of its own class.
 */
package welderex.callback

import android.graphics.Rect
import android.view.ViewTreeObserver

import androidx.compose.ui.platform.AndroidComposeView

import cn.telleto.android.digitize.databinding.FragmentWordpagePadBindingBinding
import cn.telleto.android.digitize.widgets.ShimmerFrameLayout

import com.welderex.framework.ui.fragment.AppKeyboardVisibilityHelper

// Reacts to global layout changes of [target], chosen by [kind].
class GlobalLayoutListener(val target: Any, val kind: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (kind) {
            0 -> AndroidComposeView.c(target as AndroidComposeView)
            1 -> with(target as AppKeyboardVisibilityHelper) {
                with(Rect()) {
                    rootView.getWindowVisibleDisplayFrame(this)
                    val screenHeight = rootView.rootView.height
                    // 输入法的高度
                    var keyboardHeight = screenHeight - bottom
                    // The keyboard counts as shown only above 15% of the root height. With a 2000
                    // px root and a visible frame bottom of 1300, 700 > 300, so it is visible; a
                    // 100 px bottom gap is not.
                    var visible : Boolean = keyboardHeight > screenHeight * 0.15
                    // When the keyboard is hidden, a height of 0 is reported instead of the
                    // leftover gap.
                    notifyVisibilityChanged(if (visible.not()) 0 else keyboardHeight, visible)
                }
            }
            2 -> ShimmerFrameLayout.handleGlobalLayout(target as ShimmerFrameLayout)
            else -> (target as FragmentWordpagePadBindingBinding).apply {
                // The pager may be absent from this binding; its width follows the container's
                // last measured width on every layout pass.
                var layoutParams = viewPager?.layoutParams
                layoutParams?.width = baseActivityMainContainer.measuredWidth
                viewPager?.layoutParams = layoutParams
            }
        }
    }
}
