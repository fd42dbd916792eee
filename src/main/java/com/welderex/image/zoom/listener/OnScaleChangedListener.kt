package com.welderex.image.zoom.listener

/** Told of each zoom step: the step's factor and its focal point. */
fun interface OnScaleChangedListener {
    fun onScaleChange(scaleFactor: Float, focusX: Float, focusY: Float)
}
