package com.welderex.lib.ai.theme

import androidx.compose.ui.graphics.Color

val Blue1 = Color(0xFFC62626)
val Green1 = Color(0xFF26CF57)
val Blue2 = Color(0xFFF1F1F1)
val Blue3 = Color(0xFF312D2D)
val Blue4 = Color(0xFF898997)
val Blue5 = Color(0xFFEEEEEE)
val Blue6 = Color(0xFF7F7F7F)

val Orange = Color(0xFFFF9900)
val DarkGray = Color(0xFF343434)
val Gray = Color(0xFF999999)
val LightGray = Color(0xFFC4C4C4)
/**
 * Same colour as Green2 with alpha 0x1A, which is 26/255, about 10% opacity.
 */
val GreenTransparent = Color(0x1A00CD66)
val Green2 = Color(0xFF00CD66)
val MediumGray = Color(0xFF888888)

// Placeholder tones (the theme's own values are not in the tree): 1 accent, 2 page background,
// 3 body text, 4 secondary text, 5 divider, 6 hint text, 7 title text.
val colorTone1 = Color(0xFF2F7DE1)
val colorTone2 = Color(0xFFF5F6F8)
val colorTone3 = Color(0xFF333333)
val colorTone4 = Color(0xFF666666)
val colorTone5 = Color(0xFFE5E5E5)
val colorTone6 = Color(0xFF999999)
val colorTone7 = Color(0xFF1A1A1A)
// Black at 85% opacity (0xD9 = 217/255), for icons on the light page background.
val colorCommonBlack85 = Color(0xD9000000)
