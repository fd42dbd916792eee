/*
 * Composes a text-editing page: a scaffold with a centred transparent top bar, an editable field
 * filling the body, and an 80dp voice-input view pinned to the bottom. The text lives in one
 * remembered TextFieldValue state. Speech results and the field's change handler both write to it.
 * When a new non-empty speech result arrives and the combined length stays under 8000, it is
 * appended after a space and the whole text is selected. Otherwise a too-long toast is shown.
 */
package welderex.hub

import android.annotation.SuppressLint
import android.app.Activity
import android.view.MotionEvent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController
import com.welderex.framework.api.WelderexAppUiApi
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R as AppR

@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("ClickableViewAccessibility")
@Composable
fun ReadTextEditUI(viewModel: AiReadingViewModel,
                   voiceInputListener: (Boolean, MotionEvent) -> Unit,
                   listener: AiTranslationListener? = null,
                   navHostController: NavHostController) {
    val context = LocalContext.current as? Activity
    val speech by remember { viewModel.analyzerResult }

    // The initial text is read once from inputSource, and null becomes empty. Being remembered,
    // later inputSource changes don't reset the field.
    val valueState = remember { mutableStateOf(TextFieldValue(viewModel.inputSource.value ?: "")) }
    // The state object is kept alongside the delegate so TextFieldLengthHandler writes to the same
    // state.
    var value by valueState

    // This is checked on each recomposition. For example, 7990 characters plus a 12-character
    // result gives 8002, so no effect is launched and the toast shows instead.
    if (value.text.length + (speech?.length ?: 0) < 8000)
        // Keyed on speech, the effect restarts only when a new speech value arrives, not on each
        // keystroke.
        LaunchedEffect(speech) {
            if (speech?.isNotEmpty() == true) {
                // Skips when the field already holds exactly the speech text, so that text is not
                // appended to itself.
                if (speech != value.text) {
                    val speecText = value.text + " " + speech
                    // For example, "hi" plus "there" gives "hi there" with selection 0 to 8.
                    value = TextFieldValue(speecText, selection = TextRange(0, speecText.length))
                }
            }
        }
    else {
        WelderexAppUiApi.showToast(context?.getString(AppR.string.input_toolong_alert))
    }

    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = ReadTextEditSingletons.titleLambda,
                navigationIcon = { context?.let { ReadTextEditIconButton(navHostController, viewModel, it) } },
                actions = {
                    NavigateBackIconContent(navHostController)
                },
                colors = TopAppBarDefaults.topAppBarColors(Color.Transparent)
            )
        },
        containerColor = PageBackgroundColor
    ) { viewPadding ->
        Box(modifier = Modifier.padding(viewPadding).fillMaxSize()) {
            Column {
                ReadTextEditableField(
                    Modifier.fillMaxSize().padding(bottom = 80.dp),
                    enableVoiceInput = true,
                    value = value,
                    onValueChange = TextFieldLengthHandler(viewModel, context, valueState),
                    onNavigateDetailPage = DetailNavigateAction(viewModel, navHostController),
                    onClearInputText = ClearCacheAction(listener),
                    navController = navHostController
                )
            }
            // It is placed after the Column in the Box, so it draws over the 80dp bottom padding
            // left free below the field.
            AndroidView(factory = VoiceInputIconFactory(voiceInputListener),
                modifier = Modifier.fillMaxWidth().height(80.dp)
                        .align(Alignment.BottomCenter))
        }
    }
}
