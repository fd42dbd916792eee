/*
 * Draws a small circular progress ring with a white-tinted check icon in its top-right corner. A
 * light gray full circle is drawn first, then a themePrimary arc of the same geometry over it, so
 * the colored part covers the share of the ring given by progress.
 */
package cn.telleto.android.digitize.module.home.components

import android.annotation.SuppressLint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.theme.themePrimary

@SuppressLint("UseKtx")
@Composable
private fun LessonProgressWidget(
    progress: Float
) {
    Box(
        modifier = Modifier
            .padding(start = 5.dp, end = 5.dp)
            .size(width = 27.dp, height = 27.dp),
        contentAlignment = Alignment.Center
    ) {
        Canvas(
            modifier = Modifier.size(27.dp)
        ) {
            // The stroke is 16dp wide inside a 27dp canvas and is centered on the oval outline,
            // which here is the canvas edge circle of radius 13.5dp.
            val width = 16.dp.toPx()
            // Angle 180 is the 9 o'clock point, and arcs run clockwise from there.
            val startAngle = 180f
            val sweepAngle = 360f
            val arcOffset = 0f
            val useCenter = false
            val arcSize = size
            val style = Stroke(
                width = width,
            )
            //绘制底层浅灰色
            drawArc(
                color = Color.LightGray,
                startAngle = startAngle,
                sweepAngle = sweepAngle,
                size = arcSize,
                style = style,
                topLeft = Offset(arcOffset, arcOffset),
                useCenter = useCenter
            )
            // The sweep scales with progress, read as a 0 to 1 fraction: 0.25 gives 90 degrees,
            // running from 9 o'clock up to 12 o'clock.
            drawArc(
                color = themePrimary,
                startAngle = startAngle,
                sweepAngle = progress * sweepAngle,
                size = arcSize,
                topLeft = Offset(arcOffset, arcOffset),
                style = style,
                useCenter = useCenter
            )
        }
        // 右上方的图标
        Image(
            painter = painterResource(id = R.drawable.icon_check_widget),
            contentDescription = "",
            modifier = Modifier
                .size(size = 8.5.dp)
                .align(Alignment.TopEnd),
            colorFilter = ColorFilter.tint(color = Color.White)
        )
    }
}
