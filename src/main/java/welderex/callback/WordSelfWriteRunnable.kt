/*
 * Runs one of several UI updates on a DialogWordSelfWrite, chosen by mode. It can reset the
 * ScratchView cover, switch to handwriting, refresh the step buttons, leave signing with a step
 * label, or restore the handwriting label. Each instance does only its own mode's work, and mode 1
 * and the default both end by calling scheduleRefresh on the dialog.
 */
package welderex.callback

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.widgets.ScratchView
import cn.telleto.android.digitize.widgets.dialog.DialogWordSelfWrite

class WordSelfWriteRunnable(
    private val dialog: DialogWordSelfWrite,
    private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                dialog.tvWordHint.visibility = View.GONE
                dialog.scratchView.apply {
                    // The view's current size is used, so the view must already be laid out:
                    // Bitmap.createBitmap throws for a width or height of 0.
                    val width = width
                    val height = height
                    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    // A fresh bitmap is painted over in full with the view's paint, so any earlier
                    // scratching is wiped; paint must already be set or the !! throws.
                    canvas = Canvas(bitmap!!)
                    canvas!!.drawRect(Rect(0, 0, width, height), paint!!)
                    invalidate()
                    onReset()
                }
            }
            1 -> {
                // The step-back icon gets a new click handler each time this mode runs.
                dialog.ivStepLast.setOnClickListener(ClickDispatcher4(dialog, 27))
                dialog.tvWordAnswer.text = dialog.getString(R.string.title_write_by_hand)
                dialog.enableSigning()
                dialog.scheduleRefresh()
            }
            2 -> {
                val ivRefresh = dialog.ivStepRefresh
                val ivBack = dialog.ivStepLast
                val bitmapList = dialog.strokeBitmaps
                // dialog.mode is the dialog's own mode, not this runnable's; in mode 0 the icons
                // follow step, in mode 1 they follow whether strokeBitmaps has entries, and other
                // values leave the filters unchanged.
                when (dialog.mode) {
                    0 -> {
                        // Example: with step 0 both icons get font_color_hint; with step 2 both
                        // get theme_color.
                        ivBack.setColorFilter(dialog.requireContext().getColor(when {
                            dialog.step <= 0 -> com.welderex.pay.R.color.font_color_hint
                            else -> com.welderex.lib.commonbase.R.color.theme_color
                        }))
                        ivRefresh.setColorFilter(dialog.requireContext().getColor(when {
                            dialog.step <= 0 -> com.welderex.pay.R.color.font_color_hint
                            else -> com.welderex.lib.commonbase.R.color.theme_color
                        }))
                    }
                    1 -> {
                        ivBack.setColorFilter(dialog.requireContext().getColor(when {
                            bitmapList.isNullOrEmpty() -> com.welderex.pay.R.color.font_color_hint
                            else -> com.welderex.lib.commonbase.R.color.theme_color
                        }))
                        ivRefresh.setColorFilter(dialog.requireContext().getColor(when {
                            bitmapList.isNullOrEmpty() -> com.welderex.pay.R.color.font_color_hint
                            else -> com.welderex.lib.commonbase.R.color.theme_color
                        }))
                    }
                }
                when {
                    // A step above 0 always hides the start button and enables drawing; at step 0
                    // or below only dialog.mode 0 resets them, and other modes leave them as they
                    // are.
                    dialog.step > 0 -> {
                        dialog.btnStartWrite.visibility = View.GONE
                        dialog.handCanvas.isEnabled = true
                    }
                    dialog.mode == 0 -> {
                        dialog.btnStartWrite.visibility = View.VISIBLE
                        dialog.handCanvas.isEnabled = false
                    }
                }
            }
            3 -> {
                dialog.disableSigning()
                // The current step is formatted into title_step_of_write after signing has been
                // disabled.
                dialog.tvWordAnswer.text = dialog.getString(R.string.title_step_of_write, dialog.step)
            }
            else -> {
                dialog.tvWordAnswer.text = dialog.getString(R.string.title_write_by_hand)
                dialog.scheduleRefresh()
            }
        }
    }
}
