/*
 * Fills the save button's row with either a white progress spinner or the save-collection label,
 * depending on a nullable processing flag. The RowScope receiver means it can only be invoked
 * inside a row.
 */
package com.welderex.collection.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.welderex.collection.R

/**
 * 词条预览阶段：保存按钮内的进度或文案，`if (processing) { indicator } else { Text }`。
 */
internal class WordPreviewSaveButtonContent(
    private val processing: Boolean?
) {

    /** 按钮内展示进度圈或「保存收藏」文案。*/
    @Composable
    operator fun RowScope.invoke() {
        // Comparing with true treats null like false, so an unknown state shows the label.
        if (processing == true) {
            CircularProgressIndicator(
                color = Color.White
            )
        } else {
            Text(
                text = stringResource(R.string.save_collection),
                fontSize = 16.sp
            )
        }
    }
}
