/*
 * Shows a fixed 24 dp image whose drawable is chosen by one boolean.
 */
package com.welderex.collection.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.welderex.collection.R

@Composable
internal fun AddedIcon(added: Boolean) {
    // With a null content description, accessibility services skip this image, so any meaning must
    // come from nearby content.
    Image(
        painter = painterResource(
            id = if (added) R.drawable.ic_inport_select else R.drawable.ic_inport_unselect
        ),
        contentDescription = null,
        modifier = Modifier.size(24.dp)
    )
}
