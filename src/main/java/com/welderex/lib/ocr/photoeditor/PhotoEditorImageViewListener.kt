/*
 * Gesture listener for the editor image in which every callback returns false, so downs, taps,
 * double taps, scrolls and flings are all reported as unhandled.
 */
package com.welderex.lib.ocr.photoeditor

import android.view.GestureDetector
import android.view.MotionEvent

internal class PhotoEditorImageViewListener : GestureDetector.SimpleOnGestureListener() {
    interface OnSingleTapUpCallback

    /**
     * If a view's onTouchEvent passes this result back, false means that view does not receive the
     * rest of the gesture.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return false
    }

    override fun onFling(event: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    override fun onDoubleTapEvent(event: MotionEvent): Boolean {
        return false
    }

    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        return false
    }

    override fun onDoubleTap(event: MotionEvent): Boolean {
        return false
    }

    override fun onScroll(event: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return false
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return false
    }
}
