/*
 * Touch listener shell: onTouch always returns false, so it never consumes events and they
 * continue to other handlers. Its gesture listener declines single taps and hands long presses to
 * the default handler.
 */
package com.welderex.lib.ocr.photoeditor

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class MultiTouchListener : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return false
    }

    companion object {}

    inner class ScaleGestureListener : ScaleGestureDetector.SimpleOnScaleGestureListener()

    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return false
        }

        override fun onLongPress(e: MotionEvent) {
            super.onLongPress(e)
        }
    }

    inner class TransformInfo

    interface OnGestureControl
}
