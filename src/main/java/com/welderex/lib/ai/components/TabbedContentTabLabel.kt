/*
 * Renders a tab title at 16 sp, red when its index matches the selected tab and colorTone3
 * otherwise. Reading the state recolors the title on every selection change.
 */
package com.welderex.lib.ai.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.welderex.lib.ai.theme.colorTone3

@Composable
fun tabbedContentTabLabel(title: String, index: Int, selectedTab: MutableState<Int>) {
    Text(
        title,
        color =
        if (selectedTab.value == index) Color.Red else colorTone3,
        fontSize = 16.sp
    )
}
