/*
 * Each invocation creates a new empty map from strings to strings.
 */
package com.welderex.ciku.component

internal val wordPageSliceViewViewFontIdPathMapping = { HashMap<String, String>() }
