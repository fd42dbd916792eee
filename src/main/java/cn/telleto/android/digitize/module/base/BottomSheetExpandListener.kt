/*
 * One-shot layout listener that, on the first layout of a bottom-sheet fragment's view, forces the
 * sheet expanded and attaches the fragment's bottomSheetCallback.
 */
package cn.telleto.android.digitize.module.base

import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import cn.telleto.android.digitize.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetExpandListener(
    val view: View,
    val fragment: BaseVmDbBottomDialogFragment<out BaseViewModel, out ViewDataBinding>
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removed first so expanding and registering happen once, not on every later layout pass.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val dialog = fragment.dialog as BottomSheetDialog?
        val bottomSheet =
            dialog!!.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.addBottomSheetCallback(fragment.bottomSheetCallback)
    }
}
