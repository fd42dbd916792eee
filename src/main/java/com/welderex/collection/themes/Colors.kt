/*
 * Defines shared Compose theme colours as ARGB constants; every one has alpha FF, so all are fully
 * opaque.
 */
package com.welderex.collection.themes

import androidx.compose.ui.graphics.Color

val primaryColor = Color(0xFF2F8EF0)
val secondaryColor = Color(0xFF484848)
val successColor = Color(0xFF207CF5)
val warningColor = Color(0xFF939191)
val errorColor = Color(0xFFBBBBBB)
val infoColor = Color(0xFF666666)
val gray1 = Color(0xFFE0E0E0)
