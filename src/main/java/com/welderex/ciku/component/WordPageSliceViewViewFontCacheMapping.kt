/*
 * Each invocation creates a new empty map from strings to typefaces.
 */
package com.welderex.ciku.component

import android.graphics.Typeface

internal val wordPageSliceViewViewFontCacheMapping = { HashMap<String, Typeface>() }
