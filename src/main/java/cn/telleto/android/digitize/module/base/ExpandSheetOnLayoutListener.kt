/*
 * Expands a fragment's bottom sheet dialog after its view is laid out, then attaches the
 * fragment's bottom sheet callback to the sheet's behavior.
 */
package cn.telleto.android.digitize.module.base

import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.auth.R

class ExpandSheetOnLayoutListener(private val view: View, private val fragment: BaseVmDbBottomDialogFragment<*, *>): ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removed first so the expansion runs on only the first layout pass.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // Throws if the fragment's dialog is null or is not a BottomSheetDialog.
        val dialog = (fragment.dialog as BottomSheetDialog?)!!
        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.addBottomSheetCallback(fragment.bottomSheetCallback)
    }
}
