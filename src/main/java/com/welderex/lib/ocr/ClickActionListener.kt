/*
 * Routes a view click to a debounced editor action: id 0 resets the drawing with a 600 ms window,
 * and any other id captures and recognizes with a 300 ms window.
 */
package com.welderex.lib.ocr

import android.view.View
import com.welderex.lib.ocr.utils.debounce

internal class ClickActionListener(private val activity: PhotoEditorActivity, private val actionId: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionId) {
            0 -> debounce(600L, activity, ResetDrawingAction(activity)).invoke()
            else -> debounce(300, activity, CaptureRecognizeAction(activity)).invoke()
        }
    }
}
