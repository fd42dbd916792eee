/*
 * Each invocation creates a new default Paint.
 */
package com.welderex.ciku.component

import android.graphics.Paint

internal val wordPageSliceViewViewPaint = { Paint() }
