/*
 * Another set of top-level Compose colors; themePrimary, themeSecondary, themeBackground and
 * themeSurface are public, and the remaining values are private to this file.
 */
package cn.telleto.android.digitize.theme

import androidx.compose.ui.graphics.Color

private val unusedThemeColor1 = Color(0xFFC62626)
private val unusedThemeColor2 = Color(0xFF26CF57)
private val unusedThemeColor3 = Color(0xFFF8F8F8)
private val unusedThemeColor4 = Color(0xFFEEEEEE)
private val unusedThemeColor5 = Color(0xFF7F7F7F)
val themePrimary = Color(0xFF343434)
val themeSecondary = Color(0xFF999999)
private val unusedThemeColor6 = Color(0xFFC4C4C4)
/**
 * The leading 0x1A alpha byte makes this the same green as themeSurface at about 10% opacity (26
 * of 255), so it only tints what lies beneath it.
 */
val themeBackground = Color(0x1A00CD66)
val themeSurface = Color(0xFF00CD66)
private val unusedThemeColor7 = Color(0xFFC3C3C3)
private val unusedThemeColor8 = Color(0xFFC4C6F4)
private val unusedThemeColor9 = Color(0xFFFF8D0B)
private val unusedThemeColor10 = Color(0xFF00CD66)
private val unusedThemeColor11 = Color(0xFFF9F7FF)
private val unusedThemeColor12 = Color(0xFFFFFFFF)
