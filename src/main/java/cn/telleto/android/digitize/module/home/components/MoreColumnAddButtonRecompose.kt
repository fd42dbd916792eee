/*
 * Builds the add-column call to action: a dashed, rounded, full-width box holding a plus icon, a
 * title and a subtitle, followed by two small hint lines. Only the box is clickable, and tapping
 * it calls the optional onClick.
 */
package cn.telleto.android.digitize.module.home.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.theme.themePrimary
import cn.telleto.android.digitize.theme.themeSecondary

/**
 * 添加专栏按钮
 * @param onClick Function0<Unit>?
 */
@Composable
fun MoreColumnAddButton(
    onClick: (() -> Unit)? = null
) {
            // Dashes are 10px drawn and 10px gap, with phase 0, in a 2px stroke. These values are
            // pixels, not dp, so the dash pattern looks finer on denser screens.
            val stroke = Stroke(
                width = 2f,
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
            )
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Modifier order matters here. The outer padding sits outside the dashed border,
                // drawBehind paints the border on the remaining bounds, and clip rounds the later
                // layers at 10dp. The second 12dp padding comes before clickable, so the clickable
                // area and its ripple cover only the content inside that inner padding, not the
                // band next to the border.
                Column(
                    modifier = Modifier
                        .padding(start = 10.dp, top = 12.dp, end = 10.dp, bottom = 12.dp)
                        .fillMaxWidth()
                        .drawBehind {
                            // 虚线圆角边框
                            drawRoundRect(
                                color = themePrimary,
                                cornerRadius = CornerRadius(10f, 10f),
                                style = stroke,
                            )
                        }
                        .clip(RoundedCornerShape(10.dp))
                        .padding(12.dp)
                        .clickable {
                            // With a null onClick, the box still reacts to taps but does nothing.
                            onClick?.invoke()
                        },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Top alignment keeps the 13dp icon, with its 4dp padding, level with the top
                    // of the title text.
                    Row (
                        verticalAlignment = Alignment.Top
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.icon_add),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(4.dp)
                                .size(13.dp),
                            colorFilter = ColorFilter.tint(themePrimary)
                        )
                        Text(
                            text = stringResource(R.string.study_column),
                            color = themePrimary
                        )
                    }
                    // The subtitle sits under the icon and title row, centered by the column
                    // alignment.
                    Text(
                        text = stringResource(R.string.personalization_study_column),
                        color = themeSecondary,
                        style = TextStyle(fontSize = 12.sp)
                    )
                }
                Spacer(
                    modifier = Modifier
                        .height(35.dp)
                )
                Text(
                    text = stringResource(R.string.app_development_hint1),
                    color = themeSecondary,
                    style = TextStyle(fontSize = 12.sp)
                )
                // The 30dp bottom padding on this last hint is the only space below the whole
                // component.
                Text(
                    text = stringResource(R.string.app_development_hint2),
                    color = themeSecondary,
                    style = TextStyle(fontSize = 12.sp),
                    modifier = Modifier
                        .padding(start = 0.dp, top = 5.dp, end = 0.dp, bottom = 30.dp)
                )
            }
}
