/*
 * Scale gesture types; SimpleOnScaleGestureListener is an open, empty base.
 */
package com.welderex.lib.ocr.photoeditor

class ScaleGestureDetector {
    companion object

    interface OnScaleGestureListener

    open class SimpleOnScaleGestureListener : OnScaleGestureListener
}
