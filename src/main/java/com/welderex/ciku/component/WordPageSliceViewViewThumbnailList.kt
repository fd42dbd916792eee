/*
 * Each invocation creates a new empty list of bitmaps.
 */
package com.welderex.ciku.component

import android.graphics.Bitmap

internal val wordPageSliceViewViewThumbnailList = { ArrayList<Bitmap>() }
