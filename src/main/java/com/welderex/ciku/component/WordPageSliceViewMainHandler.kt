/*
 * Each invocation creates a new Handler bound to the main looper.
 */
package com.welderex.ciku.component

import android.os.Handler
import android.os.Looper

internal val wordPageSliceViewMainHandler: () -> Handler = { Handler(Looper.getMainLooper()) }
