/*
 * Renders the editable reading field at a fixed 380 dp height with editing on, seeded with a
 * sample text resource.
 */
package com.welderex.lib.ai.components

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.welderex.lib.welderex_lib_ocr_recognition.R

@Composable
@Preview(showBackground = true)
private fun PreviewEditableTextField() {
    ReadTextEditableField(
        modifier = Modifier
            .height(380.dp),
        enableEdit = true,
        contentText = TextFieldValue(LocalContext.current.getString(R.string.dummy_english_text)),
        onTextChange = { _, _ -> },
        onStartRead = {},
        onCameraClick = {})
}
