/*
 * Adds a Drawable-to-Compose Size conversion and one shared Handler on the main looper.
 */
package welderex.hub

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.geometry.Size

/**
 * A drawable with no intrinsic size reports -1 there, so a negative side on either axis gives
 * Size.Unspecified.
 */
fun Drawable.intrinsicSize(): Size = if (intrinsicWidth >= 0 && intrinsicHeight >= 0)
{
    Size(
        intrinsicWidth.toFloat(),
        intrinsicHeight.toFloat(),
    )
} else Size.Unspecified

/**
 * NONE mode skips locking, so first use should come from one thread.
 */
val mainHandler by lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }
