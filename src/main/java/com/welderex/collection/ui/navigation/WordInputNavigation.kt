/*
 * Compose navigation for the word-input and QR-import flows, driven by `WordInputViewModel`
 * LiveData. `QrImportNavigation` starts on a blank loading route, and an effect moves it to the
 * preview or the failed-result page once loading ends. `WordInputNavigation` starts at a chosen
 * destination, and an effect opens the preview once a new input has been processed. Both report
 * `onClose(true)` when `added` turns true. The private helpers hold the handlers and graph content
 * that these composables pass to their screens.
 */
package com.welderex.collection.ui.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.navigation.compose.rememberNavController
import com.welderex.collection.ui.components.WordInputPhaseScreen
import com.welderex.collection.ui.components.WordPreviewPhaseScreen
import com.welderex.collection.vm.WordInputViewModel
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import com.welderex.collection.ui.components.QrResultScreen
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import com.welderex.collection.R
import com.welderex.collection.ui.components.WordInputTopbar
import com.welderex.framework.repo.extension.showContextToast

@Composable
fun QrImportNavigation(
    viewModel: WordInputViewModel,
    onClose: (Boolean) -> Unit
) {
    // Remembered so the back stack survives recomposition.
    val navController = rememberNavController()
    // `observeAsState` gives null until the LiveData emits, so later checks compare against
    // explicit true or false.
    val loading by viewModel.loading.observeAsState()
    val success by viewModel.succeeded.observeAsState()
    val added by viewModel.added.observeAsState()


    // 跟踪成功状态变化，跳转到结果界面
    // 把导航动作放到 Compose 的合法环境里
    // 注意：这里我们判断 success 是否有值（可能为 null、false、true）
    LaunchedEffect(success, loading) {
        // Null or true `loading` skips navigation. For example, `loading` false with `success`
        // null stays on the blank start route.
        if (loading == false) {
            if (success == true) {
                navController.navigate("preview_screen") {
                    // Pops back to the "common_loading" entry and removes it too, so back does not
                    // return to that entry after navigating.
                    popUpTo("common_loading") { inclusive = true }
                }
            } else if (success == false) {
                // In this graph `input_screen` shows `QrResultScreen`, the failed result.
                navController.navigate("input_screen") {
                    popUpTo("common_loading") { inclusive = true }
                }
            }
        }
    }

// 跟踪添加状态变化，添加完成后回传给外层并关闭
    LaunchedEffect(added) {
        if (added == true) {
            onClose(true)
        }
    }

// Surface 背景色
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color(0xFFF1F1F1)
    ) {
        qrImportContent(
            navController = navController,
            onClose = onClose,
            loading  = loading,
            viewModel = viewModel
        )
    }
}

/**
 * 用户输入页面
 *
 * 使用Jetpack Compose导航在输入页面和结果页面之间切换
 */

@Composable
fun WordInputNavigation(
    viewModel: WordInputViewModel,
    defaultDestination: String = "input_screen",
    onClose: (Boolean) -> Unit,
    onStartScanClick: () -> Unit = { handleStartScanClick() }
)
{
    val context = LocalContext.current
    // 导航控制器用于屏幕切换
    val navController = rememberNavController()
    // 从ViewModel获取结果和状态
    val resultWords by viewModel.resultWords.observeAsState()
    val groupedWords by viewModel.groupedWords.observeAsState()
    val isLoading by viewModel.loading.observeAsState()
    val added by viewModel.added.observeAsState()
    // Kept as a `State` rather than a delegate, so the graph setup reads its value itself.
    val dataType = viewModel.dataType.observeAsState()

    // 焦点管理，用于控制键盘显示
    val keyboardController = LocalSoftwareKeyboardController.current

    // 记录上一次处理的输入文本
    var lastInputText by remember { mutableStateOf("") }
    // 记录上一次的加载状态
    val previousLoadingState = remember { mutableStateOf(false) }
    // Read inside the effect below, but not one of its keys, so a text change alone does not rerun
    // it.
    val inputText by viewModel.inputText.observeAsState()
    // 当添加完成时，回传给外层确认添加
    LaunchedEffect(added) {
        // Keyed on added, so onClose(true) runs once each time added changes to true.
        if (added == true) {
            onClose(true)
        }
    }
    // Handle Android system back
    BackHandler(enabled = false) { handleBackAction(defaultDestination, onClose) }
    // 当处理完成且不在加载中时，自动导航到结果页面，并重置状态
    LaunchedEffect(resultWords, isLoading) {
        // The callback stores the handled text, so the same input is not navigated or toasted
        // twice when the keys change again.
        wordInputLaunchedEffect(
            navController = navController,
            context = context,
            inputText = inputText,
            resultWords = resultWords,
            isLoading = isLoading,
            lastInputText = lastInputText
        ) { lastInputText = it }
    }
    // 主UI容器，设置背景色
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Color(0xFFF1F1F1)
    ) {
        // 导航主机
        wordInputContent(
            navController = navController,
            defaultDestination = defaultDestination,
            previousLoadingState = previousLoadingState,
            onClose = onClose,
            keyboardController = keyboardController,
            viewModel = viewModel,
            context = context,
            onStartScanClick = onStartScanClick,
            dataType = dataType
        )
    }
}

// 单词输入页面入口，转发到 WordInputNavigation
@Composable
fun WordInputScreen(
    viewModel: WordInputViewModel,
    defaultDestination: String,
    onClose: (Boolean) -> Unit,
    onStartScanClick: () -> Unit
) {
    WordInputNavigation(
        viewModel = viewModel,
        defaultDestination = defaultDestination,
        onClose = onClose,
        onStartScanClick = onStartScanClick
    )
}

@Composable
fun InputCommonLoading() {
    // Plain centred spinner used as the loading destination.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = Color(0xFF207CF5))
    }
}

@Composable
fun WordInputScreenContent(
    viewModel: WordInputViewModel,
    onClose: (Boolean)-> Unit
) {
    val inputText by viewModel.inputText.observeAsState()
    val isLoading by viewModel.loading.observeAsState()
    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Null `loading`, before the first emission, also shows the input screen.
    val shouldRenderSafeScreen = isLoading != true
    if (shouldRenderSafeScreen) {
        // `isScanInput` is true only for non-empty text with loading exactly false.
        WordInputPhaseScreen(
            wordsString = inputText,
            onTextChange = { onWordInputSubmit(viewModel, onClose, isLoading, it) },
            onCommitClick = { onWordInputOpenPreview(keyboardController, viewModel, context, inputText, isLoading) },
            isScanInput = (inputText?.isNotEmpty() == true && isLoading == false),
            onPasteBoard = { onWordInputScan(viewModel, context, onClose, inputText, isLoading) }
        )
    } else {
        // Replaces the input screen entirely while loading is true.
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = Color(0xFF207CF5))
        }
    }
}

@Composable
fun WordPreviewScreenContent(
    viewModel: WordInputViewModel
) {
    val resultWords by viewModel.resultWords.observeAsState()
    val groupedWords by viewModel.groupedWords.observeAsState()
    val isLoading by viewModel.loading.observeAsState()
    // `isLoading` drives the filtering indicator, and a null word map becomes an empty one.
    WordPreviewPhaseScreen(
        isFiltering = isLoading,
        labelGroup = resultWords,
        processedWords = groupedWords ?: emptyMap(),
        viewModel = viewModel
    )
}


/**
 * Stored as `composable()` content lambdas so a route can pass one directly; this one shows the QR
 * result.
 */
internal val navigationLambda1: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    QrResultScreen()
}

/**
 * Loading destination content.
 */
internal val navigationLambda2: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    InputCommonLoading()
}

// With no scan handler given, the scan button does nothing.
private fun handleStartScanClick() = WordInputNavigationNoOp()

// Back closes the flow only when the scan guide is the start destination.
private fun handleBackAction(defaultDestination: String, onClose: (Boolean) -> Unit) =
    ScanGuideDismissAction(defaultDestination, onClose)()

/**
 * QR import: the top bar (hidden while loading) above a NavHost that starts blank until the
 * effect navigates to the preview or the wrong-scan page.
 */
@Composable
private fun qrImportContent(
    navController: NavHostController,
    onClose: (Boolean) -> Unit,
    loading: Boolean?,
    viewModel: WordInputViewModel
) {
    // `systemBarsPadding` keeps the bar and content clear of the status and navigation bars.
    Column(modifier = Modifier.fillMaxSize().systemBarsPadding()) {
        // Read from back-stack state, so the top bar recomposes on each navigation.
        val currentRoute = navController.currentBackStackEntryAsState().value?.destination?.route
        // The bar is hidden only while loading is true; null shows it.
        if (loading != true) {
            WordInputTopbar(onBackClick = { onClose(false) }, stateType = currentRoute)
        }
        // The start route has empty content, so nothing appears until the effect navigates away.
        NavHost(navController = navController, startDestination = "common_loading") {
            composable("common_loading") {}
            // A QR code that gave no words lands here and shows the failed result.
            composable("input_screen", content = navigationLambda1)
            composable(route = "preview_screen", content = {
                WordPreviewScreenContent(viewModel = viewModel)
            })
            composable(route = "scan_wrong_screen", content = {
                BackHandler(enabled = true) {
                    // System back here closes the whole flow with false instead of popping the
                    // route.
                    onClose(false)
                }
                QrResultScreen()
            })
        }
    }
}

/**
 * Once a run for a new input has finished, shows the preview when words were found, or a toast
 * when none were; the handled input is handed back through onHandled.
 */
private fun wordInputLaunchedEffect(
    navController: NavHostController,
    context: Context,
    inputText: String?,
    resultWords: List<IInsideWord>?,
    isLoading: Boolean?,
    lastInputText: String,
    onHandled: (String) -> Unit
) {
    // Example: input "apple", `isLoading` false and `lastInputText` "" continue. The next run with
    // `lastInputText` "apple" returns, and null loading counts as still loading.
    if (inputText.isNullOrEmpty() || isLoading != false || inputText == lastInputText) {
        return
    }
    if (!resultWords.isNullOrEmpty()) {
        // `saveState` keeps the input screen's state on the popped stack, and `launchSingleTop`
        // stops a second preview being stacked on an existing one.
        navController.navigate("preview_screen") {
            popUpTo("input_screen") { saveState = true }
            launchSingleTop = true
        }
    } else {
        context.showContextToast(context.getString(R.string.no_valid_words))
    }
    // Recorded after the toast as well, so a wordless input is not toasted again.
    onHandled(inputText)
}

/**
 * Word input flow: the top bar sits above a NavHost, and both share one navigation controller so
 * the bar always tracks the current route. commitEnable is set by the input screen.
 */
@Composable
private fun wordInputContent(
    navController: NavHostController,
    defaultDestination: String,
    previousLoadingState: MutableState<Boolean>,
    onClose: (Boolean) -> Unit,
    keyboardController: SoftwareKeyboardController?,
    viewModel: WordInputViewModel,
    context: Context,
    onStartScanClick: () -> Unit,
    dataType: State<Int?>
) {
    Column(modifier = Modifier.fillMaxSize().systemBarsPadding(), verticalArrangement = Arrangement.Top) {
        // Observed here so both the bar's route and its actions follow the current entry.
        val entry by navController.currentBackStackEntryAsState()
        val currentDestination = entry?.destination?.route
        // `previousLoadingState` is one `MutableState` shared by the bar, the commit action and
        // the graph, so a write from any of them recomposes the bar.
        WordInputTopbar(
            PopBackOrCloseAction(navController, onClose),
            CommitWordsAction(keyboardController, viewModel, context, previousLoadingState),
            previousLoadingState.value,
            currentDestination
        )
        // The graph gets the same controller, so its screens navigate the stack the bar reads.
        NavHost(
            navController = navController,
            startDestination = defaultDestination,
            builder = NavGraphSetup(viewModel, previousLoadingState, onStartScanClick, dataType, navController)
        )
    }
}

// Typed text goes to the view model; commit is enabled only for non-empty input once loading is
// exactly false.
private fun onWordInputSubmit(
    viewModel: WordInputViewModel,
    commitEnableCallback: (Boolean) -> Unit,
    isLoading: Boolean?,
    text: String
) {
    // Writing `LiveData.value` must happen on the main thread, which Compose callbacks run on.
    viewModel.inputText.value = text
    // Example: "cat" with `isLoading` null gives false; "cat" with `isLoading` false gives true.
    commitEnableCallback(text.isNotEmpty() && isLoading == false)
}

// Hides the keyboard, then processes the input, or shows a toast when there is nothing to process.
private fun onWordInputOpenPreview(
    keyboardController: SoftwareKeyboardController?,
    viewModel: WordInputViewModel,
    context: Context,
    inputText: String?,
    isLoading: Boolean?
) {
    // The keyboard is hidden whether or not the input is processed.
    keyboardController?.hide()
    if (!inputText.isNullOrEmpty() && isLoading == false) {
        // Runs only for non-empty text with loading exactly false; null loading takes the toast
        // branch.
        viewModel.updateWordList()
    } else {
        context.showContextToast(context.getString(R.string.no_valid_words))
    }
}

// Pastes the first clipboard item as the input; no clip or no text gives an empty input.
private fun onWordInputScan(
    viewModel: WordInputViewModel,
    context: Context,
    commitEnableCallback: (Boolean) -> Unit,
    inputText: String?,
    isLoading: Boolean?
) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // Null when the clipboard holds nothing the app can read.
    val primaryClip = clipboard.primaryClip
    val text = if (primaryClip != null && primaryClip.itemCount > 0) {
        // Non-text items give null text, which becomes "".
        primaryClip.getItemAt(0).text?.toString() ?: ""
    } else {
        ""
    }
    viewModel.inputText.value = text
    // Uses the text from before the paste. Example: empty input before pasting "dog" gives false.
    commitEnableCallback(!inputText.isNullOrEmpty() && isLoading == false)
}
