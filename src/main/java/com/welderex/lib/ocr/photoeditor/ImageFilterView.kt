package com.welderex.lib.ocr.photoeditor

import android.content.Context
import android.opengl.GLSurfaceView
import android.util.AttributeSet

/**
 * Layer for photo filters. The editor keeps it hidden and does not add it to its layout yet, so it
 * draws nothing.
 */
class ImageFilterView(context: Context, attrs: AttributeSet?) : GLSurfaceView(context, attrs)
