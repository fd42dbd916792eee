/*
 * Builds a Compose screen that lists saved translation records held by an ApiViewModel.
 * AiReadHistory reads the view model's translationHistory state and passes it to TranslationList,
 * which shows either an empty-state image or a scrolling column of TranslationItem cards. Each
 * card shows informationContent, content and a formatted timestamp, and tapping its voice icon
 * sends informationContent back up to viewModel.语音朗读. Swiping a card from end to start hands the
 * record to onDelete through a LaunchedEffect and then resets the swipe. In the top bar, the back
 * button navigates up and the clear-all action calls onClose.
 */
package welderex.hub

import com.welderex.lib.ai.theme.Blue2
import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.material.icons.filled.RecordVoiceOver
import androidx.compose.material.rememberDismissState
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.lib.ocr.bean.AiTranslationInfo

/**
 * Sample data for translations.
 */
val sampleTranslations = listOf(
    AiTranslationInfo(
        "uid_001",
        "dtype_001",
        "ExcuseExcuseExcuseExcuseExcuseExcuseExcuseExcuseExcuseExcuseExcuseExcuseExcuseExcuseExcuseExcuseExcuseExcuseExcuseExcuse",
        "你好",
        1699999999L
    ),
    AiTranslationInfo("uid_002", "dtype_002", "ExcuseExcuseExcuseExcuse", "再见", 1699999998L),
    AiTranslationInfo("uid_003", "dtype_003", "ThankThankThankThank you", "谢谢", 1699999997L),
    AiTranslationInfo("uid_004", "dtype_004", "PleasePleasePleasePleasePlease", "请", 1699999996L),
    AiTranslationInfo("uid_005", "dtype_005", "Yes", "是", 1699999995L),
    AiTranslationInfo("uid_006", "dtype_006", "No", "不是", 1699999994L),
    AiTranslationInfo("uid_007", "dtype_007", "Excuse me", "打扰一下", 1699999993L),
    AiTranslationInfo("uid_008", "dtype_008", "How are you?", "你好吗？", 1699999992L),
    AiTranslationInfo("uid_009", "dtype_009", "What is your name?", "你叫什么名字？", 1699999991L),
    AiTranslationInfo("uid_010", "dtype_010", "I love you", "我爱你", 1699999990L),
    AiTranslationInfo("uid_011", "dtype_011", "Good morning", "早上好", 1699999989L),
    AiTranslationInfo("uid_012", "dtype_012", "Good night", "晚安", 1699999988L),
    AiTranslationInfo("uid_013", "dtype_013", "See you later", "待会见", 1699999987L),
    AiTranslationInfo("uid_014", "dtype_014", "Welcome", "欢迎", 1699999986L),
    AiTranslationInfo("uid_015", "dtype_015", "I am sorry", "对不起", 1699999985L),
    AiTranslationInfo("uid_016", "dtype_016", "What time is it?", "现在几点了？", 1699999984L),
    AiTranslationInfo("uid_017", "dtype_017", "Where is the bathroom?", "洗手间在哪里？", 1699999983L),
    AiTranslationInfo("uid_018", "dtype_018", "Help!", "救命！", 1699999982L),
    AiTranslationInfo("uid_019", "dtype_019", "I don't understand", "我不明白", 1699999981L),
    AiTranslationInfo("uid_020", "dtype_020", "Can you repeat that?", "你能再说一遍吗？", 1699999980L)
)

/**
 * Composable function to display the translation history.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Preview
@Composable
fun AiReadHistory(
    viewModel: ApiViewModel = ApiViewModel(),
    navController: NavHostController? = null,
    onDelete: (AiTranslationInfo) -> Unit = {},
    onClose: () -> Unit = {}
) {
    // The by delegate reads a Compose State, so this composable recomposes and rebuilds the list
    // whenever translationHistory is given a new value.
    val translations by viewModel.translationHistory
    // The context is used only for the back button's description; the other strings are read
    // through HubRepo.getString.
    val context = LocalContext.current

    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = {
                    Text(
                        text = HubRepo.getString(R.string.translation_history),
                        fontWeight = FontWeight.Bold,
                    )
                },
                navigationIcon = {
                    IconButton(onClick = { navController?.navigateUp() }) {
                        // navController defaults to null, as in the preview, and the safe call
                        // then makes the back button do nothing.
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = context.getString(R.string.back)
                        )
                    }
                },
                actions = {
                    IconButton(onClick = onClose) {
                        // The clear-all icon calls onClose, not onDelete; with the default empty
                        // lambda, tapping it changes nothing.
                        Icon(
                            imageVector = Icons.Default.DeleteForever,
                            contentDescription = HubRepo.getString(R.string.clear_all)
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent),
            )
        },
        containerColor = Blue2,
        content = { padding ->
            Box(modifier = Modifier.padding(padding)) {
                // The trailing lambda is TranslationList's clickCallback and receives the
                // informationContent string of the tapped card.
                TranslationList(translations = translations, onDelete = onDelete) {
                    viewModel.语音朗读(it)
                }
            }
        }
    )
}

/**
 * Composable function to display a list of translations.
 *
 * @param translations The list of translations.
 * @param onDelete Callback function for deleting a translation.
 * @param clickCallback Callback function receiving the text of a clicked translation.
 */
@Composable
fun TranslationList(
    translations: List<AiTranslationInfo>,
    onDelete: (AiTranslationInfo) -> Unit,
    clickCallback: (String) -> Unit
) {
    // With no records, a centered image replaces the list. Its null content description makes
    // accessibility services skip it.
    if (translations.isEmpty()) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_history_empty),
                contentDescription = null,
            )
        }
    } else {
        // Horizontal padding sits on the column, so each card spans the width minus 16 dp per
        // side, and the cards add their own vertical spacing.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
        ) {
            // Items are addressed by position and no key is given, so state remembered inside each
            // TranslationItem follows the slot index rather than the record's uid.
            items(translations.size) { index ->
                TranslationItem(
                    translation = translations[index],
                    onDelete = onDelete,
                    clickCallback = clickCallback
                )
            }
        }
    }
}

/**
 * Composable function to display a single translation item.
 *
 * @param translation The translation data.
 * @param onDelete Callback function for deleting the translation.
 * @param clickCallback Callback function receiving the text of the translation when clicked.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TranslationItem(
    translation: AiTranslationInfo,
    onDelete: (AiTranslationInfo) -> Unit,
    clickCallback: (String) -> Unit
) {
    // modifyTime is treated as seconds and scaled to milliseconds before formatting; for example,
    // 1699999999 becomes 1699999999000.
    val formattedDate = DateFormatter.format(
        time = translation.modifyTime * 1000,
        pattern = "yyyy-MM-dd HH:mm:ss"
    )

    // The dismiss state starts at Default and is remembered across recompositions of this item.
    val state = rememberDismissState(initialValue = DismissValue.Default)
    val coroutineScope = rememberCoroutineScope()
    // Only the EndToStart direction is allowed, so a swipe toward the end is ignored. The empty
    // background shows nothing behind the card while it slides.
    SwipeToDismiss(
        state = state,
        directions = setOf(DismissDirection.EndToStart),
        background = { },
        dismissContent = {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                shape = RoundedCornerShape(12.dp),
                elevation = 2.dp
            ) {
                Column(
                    modifier = Modifier.padding(12.dp)
                ) {
                    // The record's informationContent is shown as the bold headline and is also
                    // the text passed to clickCallback.
                    Text(
                        text = translation.informationContent,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The content field follows a fixed prefix in smaller gray text.
                    Text(
                        text = "原文：${translation.content}",
                        fontSize = 14.sp,
                        color = Color.Gray
                    )
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f) lets the date take all remaining width, which pushes the
                        // voice icon to the row's end.
                        Text(
                            text = formattedDate,
                            fontSize = 12.sp,
                            color = Color.Gray,
                            modifier = Modifier.weight(1f)
                        )
                        // Only this icon is clickable, not the whole card, and it has no
                        // accessibility label.
                        Icon(
                            imageVector = Icons.Default.RecordVoiceOver,
                            contentDescription = null,
                            tint = Color.Black,
                            modifier = Modifier.clickable {
                                clickCallback(translation.informationContent)
                            }
                        )
                    }
                }
            }
        }
    )

    // Delete the item once it has been swiped away, then restore the swipe state
    LaunchedEffect(state.isDismissed(DismissDirection.EndToStart)) {
        // The effect is keyed on the dismissed flag, so it also runs on first composition and
        // again when reset turns the flag back to false. This check ensures onDelete fires only on
        // the true transition.
        if (state.isDismissed(DismissDirection.EndToStart)) {
            // The full record goes to the caller, which must remove it from translationHistory.
            // With the default no-op, the card stays in the list and only slides back.
            onDelete(translation)
            // reset suspends while the state returns to Default. That flips the key to false and
            // relaunches the effect, whose check above then skips deletion. Without it, the slot
            // would stay dismissed for whatever record later lands at this index.
            state.reset()
        }
    }
}
