/*
 * Renders the AI reading screen in Compose: the input text appears as tappable tokens above a
 * collapsible tabbed panel holding word lists, a translation and a sentence list. ReadTextUI
 * collects flows from AiReadingViewModel and passes them down as plain values. A tap in
 * ClickableCharacters goes up through activeTextCallback to viewModel.onWordClick. The view
 * model's activeWord then comes back as activeText, which recolours the matching token and can
 * switch the tab in TabbedContentArea. Audio and text actions go to an optional
 * AiTranslationListener, and edit actions navigate to the "edit" route through an optional
 * NavHostController.
 */
package welderex.hub

import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.IconButton
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.lib.ocr.api.OcrSharedPreferenceApi
import com.welderex.lib.ocr.bean.TranslateWordDefInfo
import com.welderex.widget.AppAudioPlayView

/**
 * Splits text into tokens and renders them in one ClickableText, each token under a string
 * annotation keyed "<trimmed token>_<index>". A tap resolves that key back to the token's index in
 * chars. At most one token is drawn red, and none when includeAll is true. Taps are handled only
 * while highlightFirst is true.
 */
@Composable
fun ClickableCharacters(
    text: String,
    activeText: String? = null,
    includeAll: Boolean = false,
    highlightFirst: Boolean = true,
    activeTextCallback: (baseText: String, targetText: String, offset: Int) -> Unit
) {
    // Starts at 0, so the first piece is red before any tap or activeText match. The value is an
    // index into chars, which also holds blank pieces, not a count of visible words.
    val selectedIndex = remember { mutableStateOf<Int?>(0) }

    // 分词：按空白切分，并把可切分的标点符号（,.!? 括号）也作为独立 token
    val allToken = "(\\s+|(?<=[,.!?(){}\\[\\]<>])|(?=[,.!?(){}\\[\\]<>]))"
    // Splits at runs of whitespace and also at the zero-width positions just before and just after
    // each listed punctuation mark, so a mark becomes its own piece; for example "Hi, you" yields
    // "Hi", "," and "you".
    val regex = allToken.toRegex()
    val chars = regex.split(text)

    val annotatedText = buildAnnotatedString {
        chars.forEachIndexed { index, character ->
            if (character.isNotBlank()) {
                // The index suffix keeps repeated words apart: two "the" tokens at pieces 0 and 4
                // get keys "the_0" and "the_4". The tap handler relies on the part after the last
                // underscore being that index.
                val key = "${character.trim()}_$index"
                withStyle(
                    style = if (selectedIndex.value == index && !includeAll) {
                        SpanStyle(color = Color.Red, fontSize = 18.sp)
                    } else {
                        SpanStyle(color = ReadTextColor, fontSize = 18.sp)
                    }
                ) {
                    append(character)

                    // The annotation spans only the token just appended: length already includes
                    // it, so start = length - character.length.
                    addStringAnnotation(
                        tag = key,
                        annotation = key,
                        start = length - character.length,
                        end = length
                    )
                }

                // The rendered string is rebuilt rather than copied. A space follows each token
                // that isEnglish accepts (digits allowed), no separator follows a token it
                // rejects, and each blank piece becomes a single space. As a result, tap offsets
                // refer to annotatedText.text and not to the original text.
                if (WelderexAppStringApi.isEnglish(
                        character,
                        needDigit = true
                    )
                )
                    append(" ")
            } else append(" ")

        }
    }

    val scrollState = rememberScrollState()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
    ) {
        ClickableText(
            text = annotatedText,
            modifier = Modifier.padding(12.dp),
            style = TextStyle(
                color = ReadTextColor,
                fontSize = 18.sp,
                lineHeight = 26.sp,
                lineHeightStyle = LineHeightStyle.Default
            ),
            onClick = { offset ->
                if (highlightFirst) {
                    // A zero-width range at the tapped offset returns only the annotations
                    // covering that character. Tapping an inserted space finds none, so the
                    // selection stays as it was.
                    val annotations = annotatedText.getStringAnnotations(
                        start = offset,
                        end = offset
                    )

                    if (annotations.isNotEmpty()) {
                        // Only the last underscore-separated part is parsed. A token that contains
                        // "_" itself still yields its numeric index.
                        val index =
                            annotations.first().tag.split("_").last().toIntOrNull()
                        selectedIndex.value = index
                        if (selectedIndex.value != -1) {
                            val index1 = selectedIndex.value ?: 0
                            // The callback receives the rendered string (with inserted spaces),
                            // the raw untrimmed piece at the tapped index, and the offset within
                            // the rendered string.
                            activeTextCallback(annotatedText.text, chars[index1], offset)
                        }
                    }
                }
            }
        )

    }

    // 根据activeText 反推selectedIndex
    LaunchedEffect(activeText) {
        // Runs on first composition and again whenever activeText changes. Trailing digits are
        // stripped before matching, so "apple12" is looked up as "apple". A null activeText stays
        // null and matches no piece.
        var tempActiveText = activeText?.trim()
        if (tempActiveText != null) {
            // 去掉数字后缀
            tempActiveText = tempActiveText.replace(Regex("\\d+$"), "")
        }

        // 遍历 chars 找匹配的下标
        val index = chars.indexOfFirst { it.trim() == tempActiveText }

        // indexOfFirst means that when a word appears more than once, its earliest occurrence is
        // highlighted. A miss (-1) keeps the current selection instead of clearing it.
        if (index != -1) {
            // Skipping an equal value avoids writing the state again when a tap has already
            // selected the same piece.
            if (selectedIndex.value != index) {
                selectedIndex.value = index
            }
        }
    }

}

/**
 * Shows a centred prompt with an outlined, accent-coloured button wired to onClick. The no-op
 * default lets the preview render without a caller.
 */
@Composable
@Preview(showBackground = true)
fun EmptyTargetSetting(onClick : () -> Unit = {}){
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center){
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = "只需设置你的学习目标，\nAI即可智能提取目标词汇哦！",
                color = HintTextColor,
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )

            Button(
                onClick  = onClick,
                modifier = Modifier.padding(12.dp),
                colors = ButtonDefaults.outlinedButtonColors(contentColor = AccentColor),
                border = BorderStroke(width = 1.dp, color = AccentColor),
            ) {
                Text("开始")
            }
        }
    }

}

/**
 * Top-level reading screen: a transparent top bar, the token text area with an optional tutorial
 * overlay, and a translation panel that animates in only while translationResult is non-null.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReadTextUI(
    controller: NavHostController? = null,
    viewModel: AiReadingViewModel,
    listener: AiTranslationListener? = null,
) {

    // Each flow is collected with null as its starting value, so lists stay null until the first
    // emission. While wordList is null, highlightFirst is false and taps on tokens do nothing.
    val wordList = viewModel.wordList.collectAsState(null)

    val title = viewModel.gradedTitle
    val gradedWords = viewModel.gradedWords.collectAsState(null)

    // activeWord is a pair whose first element is the active word text. An empty first turns on
    // includeAll, so no token is drawn red.
    val tabState = viewModel.activeWord.collectAsState()
    val position = viewModel.selectedWordIndex
    val sentences = viewModel.sentences.collectAsState(null)

    val s = remember {
        true
    }

    // With a safe cast, a context that is not an Activity leaves the back action doing nothing
    // instead of throwing.
    val activity = LocalContext.current as? Activity

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(PageBackgroundColor),
        verticalArrangement = Arrangement.Top,
    ) {
        CenterAlignedTopAppBar(
            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = Color.Transparent),
            title = {},
            navigationIcon = {
                IconButton(onClick = {
                    activity?.finish()
                }) {
                }
            },

            actions = {
                IconButton(onClick = {
                    controller?.navigate("edit")
                }) {
                }
            }
        )

        // weight(1f) gives the text area all height left over after the top bar and the
        // translation panel.
        Box(modifier = Modifier.weight(1f)) {
            // Clearing resets the input through updateInput("", true) before opening the editor. A
            // token tap forwards the offset, the rendered string and the tapped piece to
            // onWordClick, with false as the second argument.
            TextDisplayArea(
                modifier = Modifier.fillMaxSize(),
                text = viewModel.inputText.value,
                activeText = tabState.value.first,
                includeAll = tabState.value.first.isEmpty(),
                highlightFirst = wordList.value != null && s,
                listener = listener,
                onEditClick = {
                    controller?.navigate("edit") {}
                },
                onClearClick = {
                    viewModel.updateInput("", true)
                    controller?.navigate("edit") {}
                },
                activeTextCallback = { handleString, word, offset ->
                    viewModel.onWordClick(offset, false, handleString, word)
                },
            )

            // The dimmed overlay covers the text area until tutorialShown is true. One tap
            // anywhere on it dismisses it.
            if (!viewModel.tutorialShown.value)
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.6f))
                        .clickable {
                            // Assigning through the delegate hands the flag to
                            // OcrSharedPreferenceApi's setter. Setting tutorialShown right after
                            // hides the overlay in the current composition without reading the
                            // preference back.
                            var tutorialFlag by OcrSharedPreferenceApi("00004", false)
                            tutorialFlag = true
                            viewModel.tutorialShown.value = true
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Image(
                        painter = painterResource(R.drawable.tutorial_ai),
                        contentDescription = null
                    )
                }
        }

        AnimatedVisibility(
            visible = viewModel.translationResult.value != null,
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically()
        ) {
            // A negative selectedWordIndex is clamped to 0, so -1 becomes 0 and never reaches
            // animateScrollToItem as a scroll target. A null title becomes "", which
            // TabbedContentArea replaces with its default tab name.
            TabbedContentArea(
                Modifier,
                viewModel.translationText(),
                wordList.value,
                title.value ?: "",
                gradedWords.value,
                sentences.value,
                tabState.value,
                position.value.let { if (it < 0) 0 else it },
                listener,
            )

        }


    }
}

/**
 * Full-width row that passes its own sentence string to sentenceItemClick when tapped and renders
 * it through HtmlText at 20sp.
 */
@Composable
fun SentenceItem(sentenceData: String, sentenceItemClick: (String) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp)
            .clickable {
                sentenceItemClick(sentenceData)
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        WelderexOcrPpModule.aiHomeCallback
        HtmlText(
            sentenceData,
            Modifier.padding(vertical = 3.dp),
            Color(0xFF565E75),
            20.sp,
            ""
        )
    }
}


/**
 * An empty list renders nothing at all, not even the prompt line.
 */
@Composable
fun SplitSentenceList(sentences: List<String>, listener: AiTranslationListener? = null) {
    if (sentences.isEmpty())
        return

    Column {

        Text(
            text = "请点击需要进行AI语法分析的句子：",
            modifier = Modifier.padding(12.dp),
            color = Color.Gray,

            textAlign = TextAlign.Start,
            fontWeight = FontWeight.Normal,
            style = TextStyle(fontSize = 16.sp, lineHeight = 21.sp)
        )
        val scrollState = rememberLazyListState()
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = scrollState
        ) {
            // toSet keeps the first occurrence of each sentence in its original order, so ["a",
            // "b", "a"] shows "a" then "b". index counts positions in this de-duplicated list.
            itemsIndexed(sentences.toSet().toList()) { index, item ->
                SentenceItem(item) {
                }
            }
        }

    }
}

/**
 * Shows one WordItem per entry and scrolls to the entry at index. An empty list returns early, so
 * no list and no scroll effect exist.
 */
@Composable
fun SplitWordsList(words: List<TranslateWordDefInfo>, index: Int) {
    if (words.isEmpty()) {
        return
    }
    // 使用 LazyListState 管理滚动状态
    val scrollState = rememberLazyListState()

    // 释义下标
    val selectedIndex = remember {
        WelderexOcrPpModule.aiHomeCallback
        0
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize(),
        state = scrollState
    ) {
        itemsIndexed(words) { i, item ->
            // 绘制词条
            WordItem(
                wordData = item,
                selectedIndex = selectedIndex
            )
        }
    }


    // 自动滚动到新选中的项
    LaunchedEffect(index) {
        // Runs on first composition and on every change of index, animating the list so that entry
        // comes into view.
        scrollState.animateScrollToItem(index)
    }
}

/**
 * Holds the selected tab and the expanded or collapsed state locally and picks the body by the
 * selected tab's label. It reacts to changes in the active word from the caller by jumping to the
 * word tab and expanding the panel.
 */
@Composable
fun TabbedContentArea(
    modifier: Modifier,
    translationText: String,
    wordList: List<TranslateWordDefInfo>?,
    gradedTitle: String,
    graded: List<TranslateWordDefInfo>?,
    sentenceList: List<String>?,
    words: Pair<String, Boolean>? = null,
    splitSentencePosition: Int,
    listener: AiTranslationListener? = null,
) {
    // Starts at 2. That is "翻译" when the four-tab list is used, and the graded tab when the
    // three-tab list is used.
    var selectedTabIndex by remember {
        mutableStateOf(2)
    }

    val showArea = remember { mutableStateOf(true) }

    // Seeded with the first words value, so the effect's first run sees no change and leaves the
    // initial tab alone.
    var lastWords by remember { mutableStateOf(words) }

    val context = LocalContext.current

    // 当前激活的词变化时，重新选中标签并展开内容区域
    LaunchedEffect(words) {
        // Only the word text is compared; a change in the Boolean alone is ignored. For a new word
        // whose flag is false, the tab jumps to "智能分词", which is index 1 in the four-tab layout
        // and 0 in the three-tab layout. The panel expands whatever the flag is.
        if (lastWords?.first != words?.first) {
            if (words != null && !words.second) {
                selectedTabIndex = if (WelderexAppEnvApi.atypeId == 8027) 1 else 0
            }
            showArea.value = true
            lastWords = words
        }
    }

    // The graded tab's label doubles as its match key in the when below. Branches are tried in
    // order, so a title equal to a fixed label would show that fixed tab's content instead.
    val gradedName = if (gradedTitle.isEmpty()) "目标词"
    else gradedTitle

    // When atypeId equals 8027, an extra tab is inserted at the front, shifting every other tab's
    // index up by one. Indices set elsewhere in this method follow the same condition.
    val tabs = if (WelderexAppEnvApi.atypeId == 8027) arrayListOf(
        "语法分析", "智能分词", "翻译", gradedName
    ) else arrayListOf(
        "智能分词", "翻译", gradedName
    )

    Column(
        modifier = modifier.padding(bottom = 20.dp)
    ) {
        // 标签栈
        Box(
            modifier = Modifier
                .padding(6.dp)
                .height(40.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color.White)
        ) {
            CustomScrollableTabRow(
                selectedTabIndex,
                Modifier
                    .padding(start = 5.dp, end = 24.dp)
                    .height(40.dp)
                    .padding(end = 0.dp),
                0.dp,
                Color.Transparent,
                edgePadding = 0.dp,
                indicator = { tabPositions ->
                    Row(
                        modifier = with(CustomTabRowDefaults) {
                            // tabPositions is indexed directly by selectedTabIndex, which must
                            // therefore stay below the number of tabs.
                            Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex])
                        },
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Box(
                            Modifier
                                .height(3.dp)
                                .width(16.dp)
                                .clip(RoundedCornerShape(2.dp))
                                .background(Color.Red)
                        )
                    }
                },
                divider = {},
                tabs = {
                    tabs.forEachIndexed { i, tabName ->
                        Tab(
                            selected = selectedTabIndex == i,
                            onClick = {
                                selectedTabIndex = i
                                showArea.value = true
                            },
                            text = {
                                Text(
                                    text = tabName,
                                    color = if (selectedTabIndex == i) Color.Red else Color.Gray
                                )
                            }
                        )
                    }
                }
            )

            // 展开/收起内容区域，无点击水波纹
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .composed {
                        // clickable is placed inside composed so the remembered
                        // MutableInteractionSource belongs to this modifier instance. Each tap
                        // flips showArea.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) {
                            showArea.value = !showArea.value
                        }
                    }
                    .padding(start = 10.dp, top = 8.dp, end = 5.dp, bottom = 8.dp)
            ) {
                // The arrow is upright while the panel is expanded and turned 180 degrees while it
                // is collapsed.
                Image(
                    painter = painterResource(R.drawable.ic_translate_more),
                    contentDescription = null,
                    modifier = Modifier.rotate(if (showArea.value) 0f else 180f)
                )
            }
        }

        // 内容区域
        AnimatedVisibility(
            visible = showArea.value,
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically()
        ) {

            Card(
                modifier = Modifier
                    .padding(horizontal = 8.dp),
                shape = RoundedCornerShape(8.dp),
                backgroundColor = Color.White,
            ) {

                // getOrNull turns an index beyond the tab list into null, which falls to the empty
                // else branch instead of throwing.
                when (tabs.getOrNull(selectedTabIndex)) {
                    "语法分析" -> {
                        SplitSentenceList(
                            sentenceList ?: emptyList(),
                            listener = listener
                        )
                    }

                    "智能分词" -> {
                        // The word tab scrolls to the clamped selected-word position; the graded
                        // tab below always starts at its first entry.
                        SplitWordsList(wordList ?: emptyList(), splitSentencePosition)
                    }

                    "翻译" -> {
                        TextDisplay(
                            translationText,
                            listener = listener,
                        )
                    }

                    gradedName -> {
                        SplitWordsList(graded ?: emptyList(), 0)
                    }

                    else -> {}
                }

            }

        }
    }

}

/**
 * Scrollable text with a row laid over its bottom edge. The 42dp bottom padding on the text column
 * keeps the last lines clear of that row.
 */
@Composable
fun TextDisplay(content: String, listener: AiTranslationListener? = null) {
    val scrollState = rememberScrollState()

    Box(
        modifier = Modifier
            .fillMaxHeight()
    ) {
        Column(
            modifier = Modifier
                .padding(bottom = 42.dp)
                .verticalScroll(scrollState)
        ) {
            Text(
                text = content,
                modifier = Modifier
                    .padding(12.dp),
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
                style = TextStyle(
                    color = Color(0xFF312D2D),
                    fontSize = 18.sp,
                    lineHeight = 27.sp
                ),
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {

            // The factory builds the AppAudioPlayView once. update runs again on recomposition and
            // replaces the click listener, so a click always uses the current content and
            // listener.
            AndroidView(factory = { context ->

                AppAudioPlayView(context)
            }, modifier = Modifier
                .padding(12.dp)
                .size(24.dp),
                update = { audioView ->
                    audioView.setOnClickListener {
                        listener?.onPlayAudio(content, audioView)
                    }
                })
            Spacer(modifier = Modifier.weight(1f))
            // Hands the whole displayed content to the listener's text action.
            IconButton(
                onClick = { listener?.onTextAction(content) },
            ) {

            }
        }
    }

}

/**
 * White rounded card that places ClickableCharacters above an action row with audio, edit and
 * clear controls. A null text is shown as empty.
 */
@Composable
fun TextDisplayArea(
    modifier: Modifier,
    text: String? = null,
    activeText: String? = null,
    includeAll: Boolean = false,
    highlightFirst: Boolean = true,
    listener: AiTranslationListener? = null,
    onEditClick: (() -> Unit)? = null,
    onClearClick: (() -> Unit)? = null,
    activeTextCallback: (baseText: String, targetText: String, offset: Int) -> Unit
) {

    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        // weight(1f) lets the token text take all height not used by the action row.
        Box(modifier = Modifier.weight(1f)) {
            ClickableCharacters(
                text ?: "",
                activeText,
                includeAll,
                highlightFirst,
                activeTextCallback
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {

            // As in TextDisplay, update re-binds the click listener so playback receives the
            // current text, with null passed as "".
            AndroidView(
                factory = { AppAudioPlayView(it) }, modifier = Modifier
                    .padding(12.dp)
                    .size(24.dp),
                update = { audioView ->
                    audioView.setOnClickListener {
                        listener?.onPlayAudio(text.orEmpty(), audioView)
                    }
                }
            )

            Spacer(modifier = Modifier.weight(1f))

            IconButton(
                onClick = {
                    onEditClick?.invoke()
                },
            ) {}


            // Clear is forwarded only when text is non-null; an empty string still triggers it.
            IconButton(
                onClick = {
                    text?.let {
                        onClearClick?.invoke()
                    }

                },
            ) {}

        }
    }

}


/**
 * One dictionary row: an icon, then the headword with its part of speech right-aligned on one
 * line, then the definition at selectedIndex clipped to three lines.
 */
@Composable
fun WordItem(
    wordData: TranslateWordDefInfo,
    selectedIndex: Int = 0
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(10.dp)
            .clickable {
                WelderexOcrPpModule.aiHomeCallback
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (wordData.dtypeId != null) {
            WelderexOcrPpModule.aiHomeCallback
        }
        Image(
            painter = painterResource(id = R.drawable.ic_sugg_dictionary),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
        Spacer(modifier = Modifier.width(12.dp))


        // 中心主要展示文本
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Falls back from word to uwid and then to "", so HtmlText always receives a
                    // string.
                    val word = wordData.word ?: wordData.uwid ?: ""
                    WelderexOcrPpModule.aiHomeCallback
                    HtmlText(
                        word,
                        Modifier.padding(vertical = 3.dp),
                        Color(0xFF565E75),
                        20.sp,
                        ""
                    )
                }
                Spacer(modifier = Modifier.width(24.dp))
                Text(
                    text = wordData.pos ?: "",
                    modifier = Modifier.padding(vertical = 3.dp),
                    color = Color(0xFF939191),
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(textAlign = TextAlign.End),
                )
            }

            WelderexOcrPpModule.aiHomeCallback
            HtmlText(
                text = wordData.getPlainDefText(selectedIndex) ?: "",
                color = Color(0xFF939191),
                fontSize = 14.sp,
                fontName = "",
                maxLines = 3,
            )
        }
    }
}

/**
 * Six fixed TranslateWordDefInfo entries, each built from four strings. Only the first also gets
 * allchn set after construction. Some strings carry inline markup such as <sup> and <b> tags, and
 * several are very long.
 */
val SampleWords = listOf(
    TranslateWordDefInfo(
        "590581882",
        "appointment<small>1</small><sup>v</sup>",
        "noun appointmentappointmentappointmentappointmentappointmentappointment",
        "约会；预约；约定"
    ).apply {
        allchn = arrayListOf("variant spellingspellingspellingspellingspellingspellingspellingspellingspellingspellingspellingspellingspellingspellingspellingspellingspellingspelling of <b><small>OK<sup><small><small>1</small></small></sup></small></b>.")
    },
    TranslateWordDefInfo(
        "590581883", "hopehopehopehopehopehope", "adverb",
        " aún, 到那时为止",
    ),
    TranslateWordDefInfo(
        "590581884", "I", "pronoun",
        "我",
    ),
    TranslateWordDefInfo(
        "590581885", "hopehopehopehope", "verb",
        "希望，盼望住着一个心地善良的农民住着一个心地善良的农民住着一个心地善良的农民住着一个心地善良的农民",
    ),
    TranslateWordDefInfo(
        "590581886", "you", "pronoun",
        "你，您，盼望住着一个心地善良的农民住着一个心地善良的农民住着一个心地善良的农民住着一个心地善良的农民盼望住着一个心地善良的农民住着一个心地善良的农民住着一个心地善良的农民住着一个心地善良的农民",
    ),


    TranslateWordDefInfo(
        "590581887", "some", "determiner",
        "若干；一些",
    ),
)
