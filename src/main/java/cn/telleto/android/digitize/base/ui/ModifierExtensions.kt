/*
 * Supplies two Compose Modifier extensions: one draws a linear gradient behind the content along a
 * direction given in degrees, and the other makes the element clickable with no visual press
 * feedback.
 */
package cn.telleto.android.digitize.base.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * @Description 自定义扩展
 */

/**
 * 渐变色背景扩展
 */
fun Modifier.gradientBackground(colors: List<Color>, angle: Float) = drawBehind {
    // The angle is in degrees, converted to radians here; x and y form a unit vector along that
    // direction.
    val x = cos(angle / 180f * Math.PI).toFloat()
    val y = sin(angle / 180f * Math.PI).toFloat()
    // Half the diagonal, so a point this far from the center in any direction lies on or outside
    // the bounds.
    val length =
        sqrt(size.width.pow(2) + size.height.pow(2)) / 2f
    // 从中心沿角度方向偏移到外接圆上，再限制在绘制区域内（y 轴翻转为向上）
    val offsetA = (center + Offset(x * length, y * length)).let {

        // Example for 100x100 at angle 0: the raw point is about (120.7, 50); x clamps to 100, and
        // y becomes 100 - 50 = 50, giving (100, 50).
        Offset(
            it.x
                .let { x -> if (x < 0f) 0f else x }
                .coerceAtMost(size.width),
            size.height - it.y
                .let { y -> if (y < 0f) 0f else y }
                .coerceAtMost(size.height)
        )
    }

    // The start point mirrors offsetA through the center. In the example it is (0, 50), so the
    // gradient runs left to right.
    drawRect(
        brush = Brush.linearGradient(
            colors = colors,
            start = Offset(size.width, size.height) - offsetA,
            end = offsetA
        ),
        size = size
    )
}

/**
 * 去除水波纹点击扩展
 */
fun Modifier.noRippleClickable(onClick: () -> Unit) =
    composed {
        // The composed block gives remember a composition, so the same source is kept across
        // recompositions.
        val interactionSource = remember { MutableInteractionSource() }

        // A null indication draws no press feedback, but clickable still handles the click.
        clickable(
            interactionSource = interactionSource,
            indication = null
        ) {
            onClick()
        }
    }
