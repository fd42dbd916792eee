/*
 * Renders a word input field whose text comes from the caller and whose every edit is reported
 * back through onTextChange, so the caller owns the state. The placeholder shows the paste hint
 * built from onPasteBoard.
 */
package com.welderex.collection.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun ColumnScope.WordInputPhaseContent(
    inputText: String?,
    onTextChange: (String) -> Unit,
    onPasteBoard: () -> Unit,
) {
    OutlinedTextField(
        value = inputText ?: "",
        onValueChange = onTextChange,
        textStyle = TextStyle(
            fontSize = 16.sp,
            lineHeight = 26.sp
        ),
        placeholder = { WordInputPasteHintContent(onPasteBoard)() },
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 12.dp)
            .padding(vertical = 12.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Done
        ),
        shape = RoundedCornerShape(12.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = Color(0xFF207CF5),
            unfocusedBorderColor = Color(0xFFEEEEEE)
        )
    )
}
