/*
 * Handles button presses on a dialog tied to a ReviewPlanEditWindowSplit: BUTTON_POSITIVE does
 * nothing, and every other button dismisses the dialog, when one is given, and then the popup.
 */
package cn.telleto.android.digitize.module.lesson.popup

import android.content.DialogInterface

/**
 * The alert windows event listener
 */
internal class ReviewPlanButtonListener(private val split: ReviewPlanEditWindowSplit) :
    (DialogInterface?, Int) -> Unit {

    override fun invoke(di: DialogInterface?, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
            }

            else -> {
                di?.dismiss()
                split.dismiss()
            }
        }
    }

}
