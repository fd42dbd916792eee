/*
 * Each invocation creates a new RectF with all coordinates zero.
 */
package com.welderex.ciku.component

import android.graphics.RectF

internal val wordPageSliceViewViewRectF = { RectF() }
