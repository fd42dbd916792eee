/*
 * Shows a full-screen Compose editor for text to be read aloud, with a transparent top bar, an
 * editable field seeded from the view model and a native voice button pinned to the bottom. Text
 * appended through the view model's appendContent is merged into the local field state. User edits
 * go through the view model's filter and a 7999-character cap before they are stored locally and,
 * when the field's flag is set, sent back to the view model. Toasts report input that is too long
 * or that the filter changed. The back action either pops the navigation graph or finishes the
 * hosting activity.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.welderex.lib.ai.components

import android.app.Activity
import android.view.MotionEvent
import android.widget.ImageView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.lib.ai.api.AppNavHelper
import com.welderex.lib.ai.impl.AiTranslationMenuInterface
import com.welderex.lib.ai.theme.colorCommonBlack85
import com.welderex.lib.ai.theme.colorTone2
import com.welderex.lib.ai.vm.AIHomeViewModel
import com.welderex.lib.welderex_lib_ocr_recognition.R
import welderex.callback.VoiceTouchListener

@Composable
fun ReadTextEditUI(
    viewModel: AIHomeViewModel,
    voiceInputListener: (Boolean, MotionEvent?) -> Unit,
    atmi: AiTranslationMenuInterface?=null,
    onStartRead: (String) -> Unit,
    navHostController: NavHostController
) {
    // remember keeps the view model's state object across recompositions, and reading
    // appendState.value here makes this composable recompose whenever appended content changes.
    val appendState = remember { viewModel.appendContent }
    val context = LocalContext.current
    val activity = context as? Activity

    // Seeded once from textContent, so later changes to textContent do not reset the field; only
    // appendContent is merged in below.
    val textState = remember {
        val initialText = viewModel.textContent.value ?: ""
        mutableStateOf(TextFieldValue(initialText))
    }

    // Counts the field text plus the pending append, so a 7990-character field and a 20-character
    // append give 8010, which skips the merge and takes the too-long toast branch instead.
    val totalTextLength = textState.value.text.length + (appendState.value?.length ?: 0)

    if (totalTextLength < 8000) {
        // Keyed on the appended value, so the merge runs once for each distinct append rather than
        // on every recomposition.
        LaunchedEffect(appendState.value) {
            val newValue = appendState.value
            // Ignores empty appends and an append equal to the entire current field text;
            // otherwise the new text is joined with a single space.
            if (!newValue.isNullOrEmpty() && newValue != textState.value.text) {
                val newText = textState.value.text + " " + appendState.value
                // Selects the whole merged text, from 0 to its length, instead of placing a caret
                // at the end.
                val newCursor = TextRange(0, newText.length)
                textState.value = TextFieldValue(newText, selection = newCursor)
            }
        }
    } else {
        // This is called directly during composition rather than inside an effect, so the toast is
        // shown each time this branch recomposes.
        WelderexAppUiApi.showToast(activity?.getString(R.string.input_toolong_alert))
    }



    Scaffold(
       topBar = {
            CenterAlignedTopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = {
                       // Step back in the graph only when there is a previous entry and text; otherwise close the screen
                       if(navHostController.previousBackStackEntry!=null&&!viewModel.textContent.value.isNullOrEmpty()) {
                               navHostController.navigateUp()
                           } else{
                               activity?.finish()
                           }

                    }){
                        Icon(
                            modifier = Modifier.size(22.dp),
                            painter = painterResource(id = R.drawable.ic_return),
                            tint = colorCommonBlack85,
                            contentDescription = "Close"
                        )
                    }
                },
                actions = {
                    IconButton(onClick = {
                        AppNavHelper.navigateTo(navHostController, "history", "edit")
                    }) {
                        Icon(
                            painterResource(R.drawable.ic_recording),
                            contentDescription = "record",
                            tint = colorCommonBlack85,
                            modifier = Modifier.size(24.dp)
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
            )
       },
        containerColor = colorTone2
    ) { padding ->
        val modifier2 = Modifier
            .fillMaxWidth()
            .height(80.dp)
        // The voice button is drawn over the field's 80dp bottom padding, matching the 80dp height
        // of modifier2.
        Box(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
        ) {
            Column {
                // Each edit is filtered by the view model and capped at 7999 characters; for
                // example, 8100 filtered characters are cut to 7999 and show the too-long toast.
                // At exactly 7999 characters the text counts as too long even without truncation.
                // The filtered-input toast appears only when the text is under the cap, so the
                // too-long toast takes precedence.
                ReadTextEditableField(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = 80.dp),
                    enableEdit = true,
                    contentText = textState.value,
                    onTextChange = { newValue: TextFieldValue, b: Boolean ->
                        val filterString = viewModel.filterString(newValue.text);
                        val isFilted =   filterString.length<newValue.text.length;
                        var newvalue2 = if(filterString.length>=7999) filterString.substring(0,7999) else filterString;
                        val isTooLong = newvalue2.length>=7999;
                        textState.value = newValue.copy(text = newvalue2)
                        if(b) {
                            // This receives the filtered and truncated text shown in the field.
                            viewModel.appendTextContent(newvalue2,true)
                        }
                        if(isTooLong) {
                            WelderexAppUiApi.showToast(activity?.getString(R.string.input_toolong_alert))
                        } else if(isFilted) {
                            WelderexAppUiApi.showToast(activity?.getString(R.string.input_english_alert))
                        }
                    },
                    onStartRead = onStartRead,
                    onCameraClick = {
                    atmi?.onClose()
                    },
                    controller = navHostController
                )
            }
            // The factory creates the ImageView once, and touch handling is delegated to a
            // VoiceTouchListener built with the button and voiceInputListener.
            AndroidView(factory = { c ->
                val button = ImageView(c)
                button.setImageResource(R.drawable.ic_tab_voice)
                button.setOnTouchListener(VoiceTouchListener(button, voiceInputListener, 0))
                button
            }, modifier = modifier2.align(Alignment.BottomCenter))

        }
    }
}

@Preview
@Composable
fun PreviewEditUI() {
    // The preview uses a new view model, no-op callbacks, no menu interface and a
    // NavHostController built from the preview context.
    ReadTextEditUI(AIHomeViewModel(),
        { b, motionEvent -> },
        null,
        {
        },
        NavHostController(LocalContext.current)
    )
}
