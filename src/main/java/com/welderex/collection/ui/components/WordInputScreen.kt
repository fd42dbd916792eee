/*
 * Builds the Compose screens for importing words into a collection: a text-entry phase, a top bar
 * whose title and right button depend on a state string, and a preview phase that lists matched
 * words grouped by name. In the preview, WordPreviewPhaseScreen owns two snapshot lists: the names
 * of expanded groups and the words marked as checked. It passes both down to WordCardGroupCard.
 * That card adds and removes group names in the expanded list directly, but reports check toggles
 * back through a callback. Each group card also remembers which pronunciation was tapped last, so
 * only the matching row's audio view shows as playing.
 */
package com.welderex.collection.ui.components

import android.graphics.Typeface
import android.text.Spanned
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import com.welderex.collection.R
import com.welderex.collection.api.FontTypfaceProxy
import com.welderex.collection.constant.CollectFontEnum
import com.welderex.collection.themes.errorColor
import com.welderex.collection.themes.gray1
import com.welderex.collection.themes.secondaryColor
import com.welderex.collection.vm.WordInputViewModel
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.system.AppStringApi
import com.welderex.widget.AppAudioImageView
import kotlinx.coroutines.launch

/**
 * 播放单元
 */
@Composable
fun AudioImageViewComponent(
    size: Color,
    isPlaying: Boolean,
    onClick: (AppAudioImageView) -> Unit,
) {
    // The factory runs only when the view is first created, so the tint passed as size and the
    // three horn drawables are fixed from then on. The update block runs on every recomposition
    // and copies isPlaying into the view's isEnable flag. The 48.dp size is applied before the
    // 12.dp horizontal padding, which leaves a 24.dp-wide content area.
    AndroidView(
        factory = { context ->
            AudioImageViewFactory(
                size,
                intArrayOf(
                    R.drawable.app_ic_sound_horn1,
                    R.drawable.app_ic_sound_horn2,
                    R.drawable.app_ic_sound_horn3
                ),
                onSoundClick = { view ->
                    onClick(view)
                }
            )(context)
        },
        modifier = Modifier.size(48.dp).padding(horizontal = 12.dp),
        update = { view ->
            view.isEnable = isPlaying
        }
    )
}

/**
 * Splits fullText around the first occurrence of highlightedText. That occurrence is replaced with
 * a fixed 48×24 sp inline placeholder, which draws the highlighted text on the given background
 * and takes the click. For example, "Tap here now" with "here" splits into "Tap " and " now", and
 * the placeholder goes between them. If highlightedText does not occur, parts holds only fullText
 * and the placeholder is appended at its end.
 */
@Composable
fun ClickableHighlightText(
    fullText: String,
    highlightedText: String,
    color: Color = Color(0xFF2196F3),
    highlightColor: Color = Color.White,
    maxLines: Int = 8,
    onClick: () -> Unit
) {
    // 分割字符串
    val parts = fullText.split(highlightedText)
    // 构建字符串注释
    val annotatedString = buildAnnotatedString {
        // 添加第一段非高亮文本
        append(parts.getOrNull(0) ?: "")
        // 添加高亮部分占位
        appendInlineContent("HIGHLIGHT", highlightedText)
        // 添加第二段非高亮文本
        parts.getOrNull(1)?.let {
            // Only the first two split parts are used, so any text after a second occurrence of
            // highlightedText is not shown.
            append(it)
        }
    }
    // 高亮部分的内联内容
    val inlineContentMap = mapOf(
        "HIGHLIGHT" to InlineTextContent(
            Placeholder(
                width = 48.sp,
                height = 24.sp,
                placeholderVerticalAlign = PlaceholderVerticalAlign.Center
            )
        ) {
            // The placeholder size stays at 48×24 sp whatever the text length, so longer
            // highlighted text is laid out inside that box and may not fit.
            Text(
                text = highlightedText,
                color = highlightColor,
                maxLines = maxLines,
                modifier = Modifier
                    .background(color)
                    .clickable { onClick() }
            )
        }
    )
    // The outer text is capped at two lines with an ellipsis, independently of the maxLines given
    // to the inline highlighted text.
    Text(
        text = annotatedString,
        color = Color(0xFF888888),
        fontSize = 16.sp,
        overflow = TextOverflow.Ellipsis, // 内容超出时显示省略号
        maxLines = 2,                     // 最多显示2行
        inlineContent = inlineContentMap
    )
}

/**
 * 词条输入屏幕
 * 接收原始词条文本并显示输入界面
 */
@Composable
fun WordInputPhaseScreen(
    wordsString: String?,
    onTextChange: (String) -> Unit,
    onCommitClick: () -> Unit,
    isScanInput: Boolean = false,
    onPasteBoard: () -> Unit
) {
    // The text field shows an empty string when wordsString is null and forwards every edit to
    // onTextChange. The paste action first reports the current text again through onTextChange and
    // then calls onPasteBoard. The confirm button is enabled exactly when isScanInput is true, and
    // its click is routed through commitAction with onCommitClick.
    Card(
        modifier = Modifier
            .padding(0.dp),
        shape = RoundedCornerShape(15.dp),
        colors = CardDefaults.cardColors(Color(0xFFF8F8F8))
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxSize(1f)
        ) {
            Text(
                text = stringResource(id = R.string.collection_add_collects_text),
                fontSize = 18.sp,
                color = Color(0xff1C1C1E),
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.size(16.dp))
            Text(
                text = stringResource(id = R.string.input_words_content),
                color = errorColor
            )
            // The four instruction strings are joined into a single Text, each one prefixed with
            // "1." through "4.".
            Text(
                text = buildString {
                    append("1.").append(stringResource(id = R.string.content_input_1))
                    append("2.").append(stringResource(id = R.string.content_input_2))
                    append("3.").append(stringResource(id = R.string.content_input_3))
                    append("4.").append(stringResource(id = R.string.content_input_4))
                },
                color = Color(0xff6b6b6b)
            )
            // weight(1f) gives the text field all the height left over between the instructions
            // and the confirm button.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
            ){
                // 输入内容显示区域
                TextField(
                    value = wordsString ?: "",
                    onValueChange = onTextChange,
                    modifier = Modifier
                        .fillMaxSize(1f)
                        .border(0.5.dp, gray1, RoundedCornerShape(10.dp)),
                    placeholder = { Text(text = stringResource(id = R.string.input_words_hint)) },
                    maxLines = 8, // 限制最大行数
                    colors = TextFieldDefaults.colors(
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                        unfocusedContainerColor = Color.White,
                        focusedContainerColor = Color.White,
                    ),
                    shape = RoundedCornerShape(10.dp),
                    // 粘贴按钮
                    trailingIcon = {
                        // 粘贴文本按钮
                        TextButton(onClick = {
                            onTextChange(wordsString.orEmpty())
                            onPasteBoard()
                        }) {
                            Text(
                                text = stringResource(id = R.string.paste_text),
                                color = Color(0xFF207CF5),
                                textDecoration = TextDecoration.Underline
                            )
                        }
                    }
                )
            }
            // 提交：有输入时可点
            Button(
                onClick = { commitAction(onCommitClick) },
                modifier = Modifier.fillMaxWidth(1f).padding(top = 16.dp).height(48.dp),
                enabled = isScanInput,
                colors = ButtonDefaults.buttonColors(Color(0xFF207CF5))
            ) {
                Text(text = stringResource(id = R.string.title_confirm), color = Color(0xffffffff), fontSize = 17.sp)
            }
        }
    }
}

/**
 * 顶部导航栏
 */
@Composable
fun WordInputTopbar(
    onBackClick: () -> Unit = {},
    onRightClick: () -> Unit = {},
    isEnable: Boolean = true,
    stateType: String? = "input_screen"
) {
    // 页面整体样式
    val topBarConfig: TopBarConfig =
        when (stateType) {
            "scan_guide_screen" -> {
                // The arguments are an icon resource (0 here), the title, and whether to show the
                // right-hand button. The guide and wrong-scan states use literal titles, while the
                // other states read their titles from resources.
                TopBarConfig(
                    0,
                    "扫码导入",
                    false
                )
            }
            "scan_wrong_screen" -> {
                TopBarConfig(
                    0,
                    "扫码提示",
                    false
                )
            }
            "preview_screen" -> {
                TopBarConfig(
                    0,
                    stringResource(id = R.string.review_words),
                    false
                )
            }
            else -> { // "input_screen"
                // A null stateType, or any value not matched above, falls into this input-screen
                // configuration, which is the only one that enables the right-hand button.
                TopBarConfig(
                    R.drawable.ic_import_scan,
                    stringResource(id = R.string.input_words),
                    true
                )
            }
        }
    // The title is centred by the Box's content alignment. The back button and the right slot are
    // pinned to the start and end edges.
    Box(
        Modifier.fillMaxWidth(1f).padding(horizontal = 6.dp),
        contentAlignment = Alignment.Center,
    ) {
        // 左侧后退导航图标
        IconButton(
            onClick = onBackClick,
            modifier = Modifier.align(alignment = Alignment.CenterStart)
        ) {
            // The back icon always calls onBackClick, whatever the stateType.
            Icon(
                painter = painterResource(R.drawable.ic_back_nav),
                contentDescription = "Back Navigation",
                modifier = Modifier.size(20.dp)
            )
        }
        // 中间标题
        Text(
            text = topBarConfig.title,
            style = TextStyle(color = secondaryColor, fontSize = 17.sp)
        )
        // 右侧图标按钮
        if (topBarConfig.showRightIcon && isEnable) {
            // Shown only when the configuration allows the right button and isEnable is true. The
            // icon drawn is always ic_import_scan; the icon value carried in the configuration is
            // not read here.
            TextButton(
                onClick = { onRightClick() },
                modifier = Modifier
                    .width(60.dp)
                    .align(alignment = Alignment.CenterEnd)
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_import_scan),
                    contentDescription = "Word scan import",
                    modifier = Modifier.size(20.dp)
                )
            }
        } else {
            // 占位，保持标题居中
            Box(
                modifier = Modifier
                    .width(60.dp)
                    .align(alignment = Alignment.CenterEnd)
            )
        }
    }
}

/**
 * 词条预览屏幕
 * 显示所有已匹配词条
 */
@Composable
fun WordPreviewPhaseScreen(
    isFiltering: Boolean?,
    labelGroup: List<*>?,
    processedWords: Map<String, List<IInsideWord>>,
    viewModel: WordInputViewModel?,
) {
    // Holds the names of the expanded groups. The same list is what the finish button passes to
    // saveGroupWords.
    val wordGroupExpandedStates = remember { mutableStateListOf<String>() }
    // Keyed on processedWords, so a new word map starts with an empty checked list.
    val wordLabelsChecked = remember(processedWords) { mutableStateListOf<IInsideWord>() }
    // Whenever labelGroup changes, every group in processedWords is marked as expanded. The finish
    // button can therefore be enabled right after loading, as long as there is at least one group.
    LaunchedEffect(labelGroup) {
        wordGroupExpandedStates.clear()
        wordGroupExpandedStates.addAll(processedWords.keys)
    }
    // Precedence is a spinner while filtering, then the grouped list when labelGroup has entries,
    // and otherwise the empty state. A null isFiltering counts as not filtering.
    if (isFiltering == true) {
        Box(
            modifier = Modifier.fillMaxSize(1f),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator(color = Color(0xFF207CF5))
        }
    } else if (labelGroup != null && labelGroup.isNotEmpty()) {
        // The count hint shows the number of groups (keys in processedWords), not the total number
        // of words.
        Column(Modifier.fillMaxSize(1f)) {
            Column(Modifier.fillMaxWidth(1f)) {
                // 识别数量文本
                Text(
                    text = stringResource(id = R.string.text_import_count_hint, processedWords.size),
                    color = Color(0xFF5D5D5D),
                    fontSize = 15.sp,
                    modifier = Modifier.padding(vertical = 6.dp, horizontal = 16.dp)
                )
                // The list takes the remaining height, which keeps the finish button pinned at the
                // bottom.
                Box(modifier = Modifier.weight(1f)){
                    if (labelGroup.isNotEmpty()) {
                        LazyColumn(
                            modifier = Modifier.fillMaxWidth(1f).padding(horizontal = 16.dp),
                        ) {
                            // Groups appear in the iteration order of processedWords' keys. When
                            // viewModel is null, each item renders nothing.
                            items(processedWords.keys.toList()) { groupName ->
                                if (viewModel != null) {
                                    // The expanded list is handed down as a mutable list, so the
                                    // group card's expand toggle changes this screen's state
                                    // directly.
                                    WordCardGroupCard(
                                        group = groupName,
                                        words = processedWords[groupName].orEmpty(),
                                        defaultGroup = wordGroupExpandedStates,
                                        checkedGroup = wordLabelsChecked,
                                        onSelectedItem = { word, checked ->
                                            if (checked) {
                                                // A checked value of true means the word is
                                                // currently checked, so a tap unchecks it.
                                                wordLabelsChecked.remove(word)
                                            } else {
                                                // An unchecked word is added. The list lives in
                                                // snapshot state, so rows that read contains(word)
                                                // recompose with the new tint.
                                                wordLabelsChecked.add(word)
                                            }
                                        },
                                        viewModel = viewModel,
                                        onClickAudio = {
                                            viewModel.playAudio(it)
                                        }
                                    )
                                }
                            }
                        }
                    }
                }
                // 完成
                Button(
                    onClick = {
                        viewModel?.saveGroupWords(wordGroupExpandedStates.toList())
                    },
                    modifier = Modifier.fillMaxWidth(1f).height(60.dp),
                    enabled = labelGroup.isNotEmpty() && wordGroupExpandedStates.isNotEmpty(),
                    shape = RectangleShape,
                    colors = ButtonDefaults.buttonColors(Color(0xFF207CF5))
                ) {
                    if (isFiltering == true) {
                        CircularProgressIndicator(color = Color.White, modifier = Modifier.size(20.dp))
                    } else {
                        Text(
                            text = stringResource(id = R.string.completes),
                            color = Color(0xffffffff),
                            fontSize = 17.sp
                        )
                    }
                }
            }
        }
    } else {
        // 空状态界面
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopCenter,
        ) {
            // Shown when labelGroup is null or empty and no filtering is in progress.
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(60.dp),
                modifier = Modifier.padding(top = 48.dp)
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_drkby),
                    contentDescription = "暂无匹配内容"
                )
                Text(
                    text = stringResource(id = R.string.no_valid_words),
                    color = errorColor
                )
            }
        }
    }
}

/**
 * Draws the group name in bold 18.sp. CollectFontText applies the common app font selected by
 * CollectFontEnum.APP_COMMON.
 */
@Composable
fun GroupHeader(title: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 标题文本
        CollectFontText(
            text = title,
            modifier = Modifier,
            style = TextStyle(
                color = secondaryColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            ),
            fontEnum = CollectFontEnum.APP_COMMON
        )
    }
}

/**
 * Draws one word row: an optional audio control, a two-line summary of the word's definition, and
 * a trailing details icon. Despite its name, isPlaying is the row's checked flag. It sets the icon
 * tint and is passed back through onClickAudio when the icon is tapped. isIos is the key of the
 * pronunciation that was tapped last in the group.
 */
@Composable
fun SingleInputWordCard(
    inputWordItem: IInsideWord,
    viewModel: WordInputViewModel,
    isPlaying: Boolean = true,
    onClickAudio: (Boolean) -> Unit,
    isIos: String = "",
    onSelectedItem: (AppAudioImageView, Boolean) -> Unit = { _, _ -> },
) {
    // In inspection mode, the view model's auth-dependent text and the typeface proxies are
    // skipped, and only the raw def is shown.
    val isPreview = LocalInspectionMode.current
    Row(
        modifier = Modifier
            .padding(vertical = 2.dp)
            .clip(RoundedCornerShape(5.dp))
            .background(Color(0xFFF5F9FF)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 文本内容
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 音频播放按钮
            inputWordItem.pron?.firstOrNull()?.let {
                // Drawn only when the word has at least one pronunciation. The row's audio view is
                // marked active when name + lang + uwid of its first pronunciation equals isIos,
                // so only the last tapped row in a group is active.
                AudioImageViewComponent(
                    size = Color(0xFF207CF5),
                    isPlaying = "${it.name + it.lang + inputWordItem.uwid}" == isIos,
                    onClick = { view -> onSelectedItem(view, view.isEnable) }
                )
            }
            Column(
                Modifier.fillMaxWidth(1f).padding(vertical = 6.dp),
            ) {
                // displayText is rebuilt on every recomposition. In the non-preview path, that
                // includes the view model lookups and the HTML conversion.
                val displayText = if (isPreview) {
                    AnnotatedString(inputWordItem.def ?: "")
                } else {
                    // The definition and the Chinese text are joined with a space before tags are
                    // handled and the result is converted from HTML.
                    val defText = viewModel.getDefWithAuth(inputWordItem) + " " +
                        viewModel.getChnWithAuth(inputWordItem)
                    val defSpanned: Spanned = WelderexAppStringApi.text2Html(IInsideWord.handlerTag(defText))
                    val posText = AppBaseApplication.getInstance()
                        .getString(R.string.symbol_def, viewModel.getPosWithAuth(inputWordItem, true))
                    val posSpanned: Spanned = WelderexAppStringApi.text2Html(IInsideWord.handlerTag(posText))
                    // 中文词条使用黑体
                    val heiTypeface: Typeface? = if (inputWordItem.language == "z") {
                        // Words whose language is "z" get the hei typeface for the part-of-speech
                        // span. All other words use the app typeface there too.
                        FontTypfaceProxy.heiTypeface
                    } else {
                        FontTypfaceProxy.appTypeface
                    }
                    // A null typeface leaves fontFamily null in the span styles below, so the text
                    // falls back to the default family.
                    val appTypeface: Typeface? = FontTypfaceProxy.appTypeface
                    // The text is assembled in a fixed order: part of speech, then the symbol (if
                    // any), then the definition. Each piece is at 14.sp, and the later pieces are
                    // separated by a leading space.
                    buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                color = Color(0xFF9D4E4E),
                                fontSize = 14.sp,
                                fontFamily = heiTypeface?.let { FontFamily(it) }
                            )
                        ) {
                            // Only the part-of-speech text gets the reddish colour. The remaining
                            // spans inherit the grey set on the Text.
                            append(posSpanned)
                        }
                        val symbol = inputWordItem.symbol
                        // A null or empty symbol is skipped entirely, so no extra space is added
                        // for it.
                        if (!symbol.isNullOrEmpty()) {
                            withStyle(
                                SpanStyle(
                                    fontSize = 14.sp,
                                    fontFamily = appTypeface?.let { FontFamily(it) }
                                )
                            ) {
                                // Concatenating with a String turns the converted symbol into
                                // plain text, so only this SpanStyle applies to it.
                                append(" " + WelderexAppStringApi.text2Html(inputWordItem.symbol))
                            }
                        }
                        withStyle(
                            SpanStyle(
                                fontSize = 14.sp,
                                fontFamily = appTypeface?.let { FontFamily(it) }
                            )
                        ) {
                            // The definition is also concatenated into plain text here, so its
                            // look comes only from this span and the Text's colour.
                            append(" " + defSpanned)
                        }
                    }
                }
                // Limited to two lines with an ellipsis, both in preview and in normal rendering.
                Text(
                    text = displayText,
                    color = Color(0xFF888888),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    modifier = Modifier.padding(4.dp)
                )
            }
        }
        // 右侧选择按钮
        IconButton(
            onClick = { onClickAudio(isPlaying) },
            modifier = Modifier
        ) {
            // A blue tint marks a checked word and grey marks an unchecked one. Tapping toggles
            // the state through onClickAudio and the parent's onSelectedItem.
            Icon(
                painter = painterResource(R.drawable.ic_details),
                contentDescription = "详情",
                modifier = Modifier.size(20.dp),
                tint = if (isPlaying) Color(0xFF207CF5) else Color.Gray
            )
        }
    }
}

/**
 * Renders one group card: a header, then either every word (when the group name is in
 * defaultGroup) or only the first word, plus a count button when the group has more than one word.
 * For example, a collapsed group of three words shows one row and a "3 items" button. An empty
 * word list shows only the header.
 */
@Composable
fun WordCardGroupCard(
    group: String,
    words: List<IInsideWord>,
    defaultGroup: MutableList<String>,
    checkedGroup: List<IInsideWord>,
    onSelectedItem: (IInsideWord, Boolean) -> Unit,
    viewModel: WordInputViewModel,
    onClickAudio: (IInsideWord) -> Unit,// 播放音频回调
) {
    // Remembered per group card, so each group tracks its own last-tapped pronunciation key,
    // starting from an empty string.
    var isIos by remember { mutableStateOf("") }
    // Used to run the audio callback in a coroutine tied to this card's composition.
    val coroutineScope = rememberCoroutineScope()
    // 展开的分组显示全部词条，否则只显示一条
    val visibleCount = if (defaultGroup.contains(group)) words.size else 1
    // 卡片外部样式
    Card(
        modifier = Modifier.padding(bottom = 10.dp),
        shape = RoundedCornerShape(5.dp),
        colors = CardDefaults.cardColors(Color.White)
    ) {
        Column(modifier = Modifier.padding(start = 12.dp, top = 5.dp, bottom = 5.dp)) {
            // The header always shows the group name, whether the group is expanded or collapsed.
            GroupHeader(title = group)
            // 卡片内容
            words.take(visibleCount).forEach { word ->
                SingleInputWordCard(
                    inputWordItem = word,
                    viewModel = viewModel,
                    isPlaying = checkedGroup.contains(word),
                    onClickAudio = { checked -> onSelectedItem(word, checked) },
                    isIos = isIos,
                    onSelectedItem = { _, _ ->
                        word.pron?.firstOrNull()?.let {
                            // Updating the key before the audio callback makes this row the active
                            // one, and the previously active row in the group turns inactive on
                            // recomposition.
                            isIos = it.name + it.lang + word.uwid
                        }
                        coroutineScope.launch {
                            // The callback reaches viewModel.playAudio through the preview screen.
                            onClickAudio(word)
                        }
                    }
                )
            }
            // 词条提示文本
            if (words.size > 1) {
                // Toggles this group's name in the shared expanded list. That changes both how
                // many rows show and which group names the finish button later saves.
                TextButton(onClick = {
                    if (defaultGroup.contains(group)) {
                        defaultGroup.remove(group)
                    } else {
                        defaultGroup.add(group)
                    }
                }) {
                    // Always shows the full word count, whether the group is expanded or
                    // collapsed.
                    Text("${words.size} items", color = Color(0xFFB4B2BC))
                }
            }
        }
    }
}
