/*
 * Each invocation creates a new empty Path.
 */
package com.welderex.ciku.component

import android.graphics.Path

internal val wordPageSliceViewViewPath = { Path() }
