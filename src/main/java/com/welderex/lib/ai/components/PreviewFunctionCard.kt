/*
 * Renders one 60 dp function card with the camera button image, a no-op click handler and a text
 * description for accessibility.
 */
package com.welderex.lib.ai.components

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.welderex.lib.welderex_lib_ocr_recognition.R

@Composable
@Preview
private fun PreviewFunctionCard() {
    FunctionCard(
        modifier = Modifier.size(60.dp),
        imageID = R.drawable.btn_camera,
        clickFunc = {},
        imageDesc = "相机功能")
}
