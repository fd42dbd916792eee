/*
 * Provides two Modifier helpers: one paints an angled linear gradient behind the content, the
 * other makes an element clickable without ripple or press indication.
 */
package com.welderex.lib.ai.base

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Stable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import kotlin.math.PI
import kotlin.math.pow
import kotlin.math.sqrt

// --- 通用扩展函数 ---
@Stable
fun Modifier.gradientBackground(
    angle: Float,
    colors: List<Color>
): Modifier = this.drawBehind {
    // Converts the angle from degrees to radians.
    val angleRad = angle / 180f * PI
    val x = kotlin.math.cos(angleRad).toFloat()
    val y = kotlin.math.sin(angleRad).toFloat()
    // Half the diagonal, so the point below lies on a circle that encloses the whole rect.
    val rad: Float = sqrt(size.width.pow(2) + size.height.pow(2)) / 2f
    val offset = center + Offset(x * rad, y * rad)
    // Clamps into bounds and flips y so positive angles point upward. For a 100x50 rect at 90°,
    // end is (50,0) and start is (50,50), giving bottom to top; at 0°, it runs (0,25) to (100,25).
    val end = offset.copy(
        x = minOf(if (offset.x < 0f) 0f else offset.x, size.width),
        y = size.height - minOf(if (offset.y < 0f) 0f else offset.y, size.height)
    )
    // Mirrors end through the centre.
    val start = Offset(size.width, size.height) - end
    drawRect(
      brush =  Brush.linearGradient(
            colors = colors,
            start = start,
            end = end
        )
    )
}

fun Modifier.noRippleClickable(
    onClick: () -> Unit
) : Modifier = composed {
    // composed allows remember, which keeps one interaction source per element across
    // recompositions.
    clickable(
        indication = null,
        interactionSource = remember { MutableInteractionSource() },
        onClick =  onClick
    )
}
