/*
 * Draws the history icon as a small, fixed-size icon button inside a row and reports taps through
 * the given handler.
 */
package com.welderex.lib.ai.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.welderex.lib.ai.R

@Composable
internal fun RowScope.HistoryIconButton(
    onHistoryClick: () -> Unit,
) {
    // The padding comes after the size, so it is taken from inside the 36 by 40 dp box. Removing 6
    // dp on each side and 8 dp top and bottom leaves a 24 by 24 dp area for the icon.
    IconButton(
        modifier = Modifier
            .width(36.dp)
            .height(40.dp)
            .padding(horizontal = 6.dp, vertical = 8.dp),
        onClick = { onHistoryClick() }
    ) {
        Image(
            painterResource(id = R.drawable.ic_history),
            contentDescription = "History Icon"
        )
    }
}
