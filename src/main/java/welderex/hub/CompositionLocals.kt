/*
 * Holds a static composition local of ImageLoader2 that falls back to NullProvider when none is
 * provided.
 */
package welderex.hub

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

object CompositionLocals {
    val localUpConfig: ProvidableCompositionLocal<ImageLoader2> = staticCompositionLocalOf<ImageLoader2> { NullProvider }
}
