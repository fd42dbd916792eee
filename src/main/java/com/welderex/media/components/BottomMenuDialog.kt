/*
 * Builds the sheet's content in code. onCreateView adds one centered TextView per item to a
 * vertical LinearLayout and keeps it in rootView; onStart then posts a DispatchTask with the sheet
 * behavior to that view. onCreateView must run first, since onStart reads the lateinit rootView.
 */
package com.welderex.media.components

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import welderex.hub.DispatchTask

/**
 * Bottom sheet that lists items, one a row; the row at selectedIndex is shown selected. A tap
 * passes the row's position to onItemSelected and closes the sheet.
 */
class BottomMenuDialog(private val items: List<String>, private val selectedIndex: Int) : BottomSheetDialogFragment() {

    /**
     * If left null, a tap only closes the sheet.
     */
    var onItemSelected: ((Int) -> Unit)? = null

    lateinit var rootView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // 16 dp in pixels, e.g. 32 at density 2.0.
        val padding = (16 * resources.displayMetrics.density).toInt()
        val layout = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        items.forEachIndexed { index, item ->
            layout.addView(TextView(requireContext()).apply {
                text = item
                gravity = Gravity.CENTER
                setPadding(padding, padding, padding, padding)
                // An index outside items, such as -1, leaves every row in the normal color.
                setTextColor(if (index == selectedIndex) Color.parseColor("#E4504F") else Color.parseColor("#333333"))
                setOnClickListener {
                    // The callback runs before dismiss(), while the fragment is still shown.
                    onItemSelected?.invoke(index)
                    dismiss()
                }
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        rootView = layout
        return layout
    }

    override fun onStart() {
        super.onStart()
        // Once laid out, the sheet peeks at the whole list.
        val behavior = (dialog as BottomSheetDialog).behavior
        // post() runs the task after the pending layout pass.
        rootView.post(DispatchTask(1, behavior, this))
    }
}
