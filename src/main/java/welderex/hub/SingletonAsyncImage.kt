/*
 * Renders an image for model through AsyncImageImpl.render and passes every argument through
 * unchanged. The only step it adds is resolving the config to use. A config provided through
 * localUpConfig takes priority, and without one it falls back to the context-wide instance from
 * WheelViewConfigHolder. The fallback painter defaults to the error painter unless a caller
 * supplies a separate one.
 */
package welderex.hub

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext

@Composable
fun asyncImage(
    model: Any?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    placeholder: Painter? = null,
    error: Painter? = null,
    fallback: Painter? = error,
    onLoading: ((AsyncImageStates.State.Loading) -> Unit)? = null,
    onSuccess: ((AsyncImageStates.State.Success) -> Unit)? = null,
    onError: ((AsyncImageStates.State.Error) -> Unit)? = null,
    contentAlignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    filterQuality: FilterQuality = DrawScope.DefaultFilterQuality
) {
    // Reading both composition locals here keeps the lookup in composition. A null local selects
    // the context-scoped instance.
    val upConfig = localUpConfig.current
        ?: WheelViewConfigHolder.getInstance(LocalContext.current)

    // Arguments are passed by position, so this order must match render's parameter list exactly.
    AsyncImageImpl.render(
        model,
        contentDescription,
        upConfig,
        modifier,
        placeholder,
        error,
        fallback,
        onLoading,
        onSuccess,
        onError,
        contentAlignment,
        contentScale,
        alpha,
        colorFilter,
        filterQuality
    )
}
