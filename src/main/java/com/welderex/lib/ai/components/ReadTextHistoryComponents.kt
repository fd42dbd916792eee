/*
 * Shows a history of previously read texts as a list of swipeable cards on a screen with a back
 * button and a clear action. AiReadHistory reads the history from the view model's state and
 * passes it to TranslationList. TranslationList shows a placeholder image when the list is empty,
 * and otherwise a lazy column of TranslationItem cards. A tap on a card sends its content back up
 * to AiReadHistory, which starts translation and grammar analysis on the view model and then
 * navigates to the detail route. A swipe from end to start only reports the entry through
 * onDelete, and the clear button only calls onHistoryClear; the callers decide what removal means.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.material.ExperimentalMaterialApi::class)

package com.welderex.lib.ai.components

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.IconButton
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.rememberDismissState
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.welderex.framework.repo.system.AppTimeApi
import com.welderex.lib.ai.api.AppNavHelper
import com.welderex.lib.ai.theme.colorTone2
import com.welderex.lib.ai.vm.AIHomeViewModel
import com.welderex.lib.welderex_lib_ocr_recognition.R
import com.welderex.lib.ocr.bean.AiTranslationInfo

/**
 * Fixed data for the preview: twenty entries whose last values drop by one from 1699999999.
 * Entries one and three to five carry long or repeated words, so the preview shows the three-line
 * ellipsis.
 */
val sampleTranslations = listOf(
    AiTranslationInfo("uid_001", "dtype_001", "ExcuseExcuseExcuseExcuseExcuseExcuseExcuseExcuseExcuseExcuseExcuseExcuseExcuseExcuseExcuseExcuseExcuseExcuseExcuseExcuse", "你好", 1699999999),
    AiTranslationInfo("uid_002", "dtype_002", "ExcuseExcuseExcuseExcuse", "再见", 1699999998),
    AiTranslationInfo("uid_003", "dtype_003", "ThankThankThankThank you", "谢谢", 1699999997),
    AiTranslationInfo("uid_004", "dtype_004", "PleasePleasePleasePleasePlease", "请", 1699999996),
    AiTranslationInfo("uid_005", "dtype_005", "Yes", "是", 1699999995),
    AiTranslationInfo("uid_006", "dtype_006", "No", "不是", 1699999994),
    AiTranslationInfo("uid_007", "dtype_007", "Excuse me", "打扰一下", 1699999993),
    AiTranslationInfo("uid_008", "dtype_008", "How are you?", "你好吗？", 1699999992),
    AiTranslationInfo("uid_009", "dtype_009", "What is your name?", "你叫什么名字？", 1699999991),
    AiTranslationInfo("uid_010", "dtype_010", "I love you", "我爱你", 1699999990),
    AiTranslationInfo("uid_011", "dtype_011", "Good morning", "早上好", 1699999989),
    AiTranslationInfo("uid_012", "dtype_012", "Good night", "晚安", 1699999988),
    AiTranslationInfo("uid_013", "dtype_013", "See you later", "待会见", 1699999987),
    AiTranslationInfo("uid_014", "dtype_014", "Welcome", "欢迎", 1699999986),
    AiTranslationInfo("uid_015", "dtype_015", "I am sorry", "对不起", 1699999985),
    AiTranslationInfo("uid_016", "dtype_016", "What time is it?", "现在几点了？", 1699999984),
    AiTranslationInfo("uid_017", "dtype_017", "Where is the bathroom?", "洗手间在哪里？", 1699999983),
    AiTranslationInfo("uid_018", "dtype_018", "Help!", "救命！", 1699999982),
    AiTranslationInfo("uid_019", "dtype_019", "I don't understand", "我不明白", 1699999981),
    AiTranslationInfo("uid_020", "dtype_020", "Can you repeat that?", "你能再说一遍吗？", 1699999980)
)

/**
 * Also marked as a preview, so every parameter has a default. With the defaults the back button
 * finishes the activity, because there is no controller to pop.
 */
@Preview
@Composable
fun AiReadHistory(
    viewModel: AIHomeViewModel = AIHomeViewModel(),
    navHostController: NavHostController? = null,
    onDelete: (AiTranslationInfo) -> Unit = {},
    onHistoryClear: () -> Unit = {}
) {
    // Reading through the delegate subscribes this composition to the view model's history state,
    // so the list recomposes whenever that state changes.
    val historyDatas by viewModel.aiReadHistory
    // Kept only so the back button can finish the hosting Activity. If the context is not an
    // Activity, the safe cast yields null and nothing happens.
    val context = LocalContext.current

    // The top bar is transparent, so the colorTone2 container colour shows behind it. The content
    // padding is applied to the Box so the list starts below the bar.
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = {
                        // Finish the host activity when there is nothing left to pop
                        if (navHostController?.popBackStack() != true) {
                            (context as? Activity)?.finish()
                        }
                    }) {
                    }
                },
                actions = {
                    IconButton(onClick = onHistoryClear) {
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
            )
        },
        containerColor = colorTone2
    ) { paddingValues ->
        Box(
            modifier = Modifier.padding(paddingValues)
        ) {
            // Items pass their raw content up, and the content is trimmed here before both
            // view-model calls. Both calls are made on the same view model instance, and both are
            // issued before the navigation to "detail".
            TranslationList(historyDatas, onDelete) { content ->
                viewModel.translateTextContent(content.trim());
                viewModel.splitGrammaticalAnalysisParagraph(content.trim());
                AppNavHelper.navigateTo(navHostController, "detail")
            }
        }
    }
}

/**
 * One history row: formats the entry's time, draws a card with the time and content, and turns a
 * completed swipe into a single onDelete call.
 */
@Composable
fun TranslationItem(
    translation: AiTranslationInfo,
    onDelete: (AiTranslationInfo) -> Unit,
    clickCallback: (content: String) -> Unit
) {
    // The stored time is multiplied by 1000, so it is treated as seconds. For example, 1699999999
    // becomes 1699999999000 before it is formatted.
    val formattedTime = AppTimeApi.formatDate(translation.modifyTime * 1000, "yyyy-MM-dd HH:mm:ss")
    // Remembered per composition slot. It tracks whether this row has been swiped away.
    val dismissState = rememberDismissState(DismissValue.Default)

    val scope = rememberCoroutineScope()
    // This is the only direction in the set passed below, so a swipe the other way does not
    // dismiss the row.
    val swipeDirection = DismissDirection.EndToStart

    SwipeToDismiss(
        state = dismissState,
        directions = setOf(swipeDirection),
        background = {
        },
        dismissContent = {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                shape = RoundedCornerShape(12.dp),
                elevation = 2.dp
            ) {
                // padding comes before clickable, so the 16 dp border inside the card does not
                // react to taps; only the inner area does.
                Column(
                    modifier = Modifier
                        .padding(16.dp)
                        .clickable {
                            // Sends the untrimmed content. Trimming happens in AiReadHistory.
                            clickCallback(translation.content)
                        },
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(
                        text = formattedTime,
                        style = MaterialTheme.typography.bodyMedium.copy(fontSize = 14.sp),
                        textAlign = TextAlign.Start
                    )
                    // A 4 dp gap between the timestamp line and the content text.
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = translation.content,
                        style = MaterialTheme.typography.bodyLarge.copy(fontSize = 16.sp),
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3  // 设置最大显示3行
                    )
                }
            }
        }
    )

    // Keyed on the dismissed flag, so the effect restarts each time the flag flips. It also runs
    // on first composition and after reset, when the flag is false, and that is why the flag is
    // checked again inside.
    LaunchedEffect(dismissState.isDismissed(swipeDirection)) {
        if (dismissState.isDismissed(swipeDirection)) {
            // Deletion is only reported. The row's data stays as it is until the caller's list
            // changes.
            onDelete(translation)
            // Returns the state to Default, so a row that is still in the list after onDelete
            // shows again instead of staying swiped off.
            dismissState.reset()
        }
    }
}

/**
 * Chooses between the empty placeholder and the scrolling list; it has no state of its own.
 */
@Composable
fun TranslationList(
    translations: List<AiTranslationInfo>,
    onDelete: (AiTranslationInfo) -> Unit,
    clickCallback: (content: String) -> Unit
) {
    // An empty list shows only a centred image. It has no content description, so accessibility
    // services have nothing to read for it.
    if (translations.isEmpty()) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_history_empty),
                contentDescription = null
            )
        }
    } else {
        // 16 dp of horizontal padding keeps the cards off the screen edges. Vertical spacing comes
        // from each card's own 8 dp padding.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
        ) {
            // Rows are built by index into the current list, one per entry, with no separate key.
            items(translations.size) { index ->
                TranslationItem(translations[index], onDelete, clickCallback)
            }
        }
    }
}

/**
 * Previews only the list with the sample data, without the view model, scaffold or navigation.
 */
@Preview
@Composable
fun PreviewAiReadHistory() {
    TranslationList(
        translations = sampleTranslations,
        onDelete = {},
        clickCallback = {}
    )
}
