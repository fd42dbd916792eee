/*
 * Top-level Compose colors for the app theme; only primaryColor, secondaryColor, tertiaryColor and
 * backgroundColor are public, and the rest are private to this file.
 */
package cn.telleto.android.digitize.theme

import androidx.compose.ui.graphics.Color

private val unusedColor1 = Color(0xFF0177BF)
val primaryColor = Color(0xFF484848)
private val unusedColor2 = Color(0xFFEA5252)
private val unusedColor3 = Color(0xFF4D55BB)
private val unusedColor4 = Color(0xFF78788C)
private val unusedColor5 = Color(0xFFFFD63A)
val secondaryColor = Color(0xFFEDEDED)
private val unusedColor6 = Color(0xFFBDBDBD)
val tertiaryColor = Color(0xFF00CD66)
private val unusedColor7 = Color(0xFF6D6D6D)
val backgroundColor = Color(0xFF343434)
