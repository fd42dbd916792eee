/*
 * Shows a Jetpack Compose reading screen: the recognised text is split into tappable tokens, and a
 * collapsible tab panel below it holds the translation, word lists, goal words and, for one app
 * type, sentence picking for grammar analysis. ReadTextUI reads state from AIHomeViewModel,
 * collecting its flows with a null start value, and passes the values down to TextDisplayArea and
 * TabbedContentArea. The view model's active-word pair controls two things: which token
 * ClickableCharacters paints red, and when the tab panel opens again. Sentence rows, word rows and
 * dictionary icons read shared values from WelderexOcrPpModule.aiHomeCallback. The whole panel
 * stays hidden until a translation result exists.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.welderex.lib.ai.components

import android.app.Activity
import android.widget.ImageView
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
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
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
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.lib.ai.base.HtmlText
import com.welderex.lib.ai.impl.AiTranslationMenuInterface
import com.welderex.lib.ai.theme.colorTone1
import com.welderex.lib.ai.theme.colorTone2
import com.welderex.lib.ai.theme.colorTone3
import com.welderex.lib.ai.theme.colorTone6
import com.welderex.lib.ai.view.FixedScrollableTabRow
import com.welderex.lib.ai.vm.AIHomeViewModel
import com.welderex.lib.welderex_lib_ocr_recognition.R
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.lib.ocr.bean.TranslateWordDefInfo

/**
 * Fixed TranslateWordDefInfo entries, each built from four positional values, with very long
 * repeated words, HTML-style tags and definitions that mix Chinese and Spanish.
 */
val sampleWords = listOf(
    TranslateWordDefInfo(
        "590581882",
        "appointment<small>1</small><sup>v</sup>",
        "noun appointmentappointmentappointmentappointmentappointmentappointment",
        "约会；预约；约定"
    ).apply {
        // allchn is set after construction, inside apply, to a one-item list holding a string with
        // nested b, small and sup tags.
        allchn = arrayListOf("variant spellingspellingspellingspellingspellingspellingspellingspellingspellingspellingspellingspellingspellingspellingspellingspellingspellingspelling of <b><small>OK<sup><small><small>1</small></small></sup></small></b>.")
    },
    TranslateWordDefInfo(
        "590581883",
        "hopehopehopehopehopehope",
        "adverb",
        " aún, 到那时为止"
    ),
    TranslateWordDefInfo(
        "590581884",
        "I",
        "pronoun",
        "我"
    ),
    TranslateWordDefInfo(
        "590581885",
        "hopehopehopehope",
        "verb",
        "希望，盼望住着一个心地善良的农民住着一个心地善良的农民住着一个心地善良的农民住着一个心地善良的农民"),
    TranslateWordDefInfo(
        "590581886",
        "you",
        "pronoun",
        "你，您，盼望住着一个心地善良的农民住着一个心地善良的农民住着一个心地善良的农民住着一个心地善良的农民盼望住着一个心地善良的农民住着一个心地善良的农民住着一个心地善良的农民住着一个心地善良的农民"),
    TranslateWordDefInfo(
        "590581887",
        "some",
        "determiner",
        "若干；一些")
)

/**
 * 可点击的文字组件
 */
@Composable
fun ClickableCharacters(text: String,
                        key: String? = null,
                        forceHighlight: Boolean = false,
                        clickable: Boolean = true,
                        activeTextCallback: (String, Int, Int) -> Unit,) {
    // Starts at 0, so the first token is red before any tap or key match unless forceHighlight is
    // set. It is not keyed on text, so new text keeps the old index.
    val activeWordIndex = remember { mutableStateOf<Int?>(0) }

    // 按空白分隔，并在标点符号前后断开
    val tokens = text.split(Regex("(\\s+|(?<=[,.!?(){}\\[\\]<>])|(?=[,.!?(){}\\[\\]<>]))"))

    // Rebuilt on every recomposition from the current tokens and highlight index. For example,
    // "Hi, you." splits into Hi, a comma, you and a period, and the space is consumed as a
    // separator.
    val annotatedString = buildAnnotatedString {
        // The index counts every piece, blank ones included, so annotation tags, tap handling and
        // the key lookup all use the same numbering.
        tokens.forEachIndexed { index, token ->
            if (token.isNotBlank()) {
                // The red style applies only to the stored index, and only while forceHighlight is
                // false. Every other token uses colorTone3 at the same 18sp size, so highlighting
                // never changes line layout.
                val style = if (activeWordIndex.value == index && !forceHighlight) {
                    SpanStyle(color = Color.Red, fontSize = 18.sp)
                } else {
                    SpanStyle(
                        color = colorTone3,
                        fontSize = 18.sp
                    )
                }

                withStyle(style) {
                    append(token)
                    val annotationTag = "${token.trim()}_$index"
                    // The range is taken right after append, so start = length - token.length
                    // covers exactly this token. Added spaces stay outside every annotation, and
                    // tapping a space finds no word.
                    addStringAnnotation(annotationTag, annotationTag, start = length - token.length, end = length)
                }

                // 只在英文单词后添加空格
                if (WelderexAppStringApi.isEnglish(token, containsPunctuation = true)) {
                    append(" ")
                }
            } else {
                // Blank pieces, such as the empty strings that zero-width splits can leave, add
                // one space and no annotation, but they still use up an index.
                append(" ")
            }
        }
    }

    val state = rememberScrollState() // Remember the scrolling state
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(state), // Enable vertical scrolling
        verticalArrangement = Arrangement.Top
    ) {
        // getStringAnnotations(offset, offset) returns the annotations covering the tapped
        // character, and the first one is used. When clickable is false, taps are ignored and the
        // highlight does not move.
        ClickableText(
            text = annotatedString,
            modifier = Modifier.padding(12.dp),
            style = TextStyle(color = colorTone3, fontSize = 18.sp, lineHeight = 26.sp, lineHeightStyle = LineHeightStyle.Default),
            onClick = { offset ->
                annotatedString.getStringAnnotations(offset, offset)
                    .firstOrNull()?.let { annotation ->
                        if (clickable) {
                            // 注解标签的末尾是单词的序号
                            val index = annotation.tag.substringAfterLast('_').toIntOrNull() ?: return@let
                            // The highlight moves before the callback runs. The callback gets the
                            // trimmed token and the annotation's range, which is measured in the
                            // built string with its added spaces, not in the source text.
                            activeWordIndex.value = index
                            activeTextCallback(tokens[index].trim(), annotation.start, annotation.end)
                        }
                    }
            }
        )
    }

    // 监听 key，同步高亮的单词
    LaunchedEffect(key) {
        // A null or empty key leaves the current highlight as it is. When the key matches several
        // tokens the first one wins, and when nothing matches nothing changes. The effect runs on
        // the first composition and on every key change.
        if (!key.isNullOrEmpty()) {
            val index = tokens.indexOfFirst { it.trim() == key }
            if (index >= 0) {
                activeWordIndex.value = index
            }
        }
    }
}

/**
 * 文本显示区域
 */
@Composable
fun TextDisplay(content: String,
                atmi: AiTranslationMenuInterface? = null) {
    val scrollState = rememberScrollState()
    Box(Modifier.fillMaxHeight()) {
        // The 42dp bottom padding keeps the last lines of text clear of the icon row, which is
        // drawn over the same Box at BottomCenter.
        Column(
            Modifier
                .padding(bottom = 42.dp)
                .verticalScroll(scrollState),
        ) {
            Text(
                text = content,
                modifier = Modifier.padding(12.dp),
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
            Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // update runs again on each recomposition, so the click listener always captures the
            // current content and atmi. A tap calls onClose only when content is not empty.
            AndroidView(
                factory = { ctx -> ImageView(ctx).apply {
                    setImageResource(R.drawable.ic_logo_mt)
                } },
                modifier = Modifier
                    .padding(12.dp)
                    .size(24.dp),
                update = { view ->
                    view.setOnClickListener { if (content.isNotEmpty()) atmi?.onClose() }
                }
            )
            // weight(1f) gives the tip text all the width left between the two 24dp icons, so the
            // icons stay pinned to the edges.
            Text(
                text = stringResource(R.string.tip_translation_support),
                modifier = Modifier.weight(1f),
                color = Color(0xFFD7D7D7),
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
            AndroidView(factory = AudioViewFactory, modifier = Modifier.padding(12.dp).size(24.dp), update = AudioViewClickSetup(content, atmi))
        }
    }
}

/**
 * 文本显示区域
 */
@Composable
fun TextDisplayArea(modifier: Modifier,
                    text: String? = null,
                    translation: String? = null,
                    forceHighlight: Boolean = false,
                    clickable: Boolean = true,
                    atmi: AiTranslationMenuInterface? = null,
                    onPlay: (() -> Unit)? = null,
                    onCopy: (() -> Unit)? = null,
                    activeTextCallback: (String, Int, Int) -> Unit,) {
    // clip comes before background, so the white fill takes the 12dp rounded corners.
    Column(
        modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp)
            .clip(shape = RoundedCornerShape(12.dp))
            .background(Color.White),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        // weight(1f) gives the token text all the height left after the toolbar row, which keeps
        // the icons at the bottom however long the text is.
        Box(Modifier.weight(1f)) {
            // Null text becomes an empty string, and translation is passed as the key that moves
            // the highlight.
            ClickableCharacters(
                text = text ?: "",
                key = translation,
                forceHighlight = forceHighlight,
                clickable = clickable,
                activeTextCallback = activeTextCallback,
            )
        }
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Same logo wiring as in TextDisplay, but the guard checks text for null as well as
            // empty.
            AndroidView(
                factory = { ctx -> ImageView(ctx).apply {
                    setImageResource(R.drawable.ic_logo_mt)
                } },
                modifier = Modifier
                    .padding(12.dp)
                    .size(24.dp),
                update = { view ->
                    view.setOnClickListener { if (!text.isNullOrEmpty()) atmi?.onClose() }
                }
            )
            Spacer(Modifier.weight(1f))
            // Play calls onPlay even when there is no text; only the copy button below checks for
            // text.
            IconButton(onClick = { onPlay?.invoke() }) {
                Icon(
                    painter = painterResource(R.drawable.ic_sound),
                    contentDescription = "Play Text to Speech",
                    tint = colorTone1
                )
            }
            IconButton(onClick = { if (!text.isNullOrEmpty()) onCopy?.invoke() }) {
                Icon(
                    painter = painterResource(R.drawable.ic_copy),
                    contentDescription = "copy to clipboard",
                    tint = colorTone1
                )
            }
        }
    }
}

/**
 * 翻译结果组件
 */
@Composable
fun TabbedContentArea(
    modifier: Modifier,
    translationText: String,
    segments: List<String>?,
    gradedTitle: String,
    wordsList: List<TranslateWordDefInfo>?,
    goalWords: List<TranslateWordDefInfo>?,
    pair: Pair<String, *>? = null,
    index: Int,
    atmi: AiTranslationMenuInterface ?= null
) {
    // The default of 2 depends on the layout. With four tabs it maps to the translation page, and
    // with three it maps to goal words; see the mapping below.
    var selectedTabIndex by remember { mutableStateOf(2) }
    val expanded = remember { mutableStateOf(true) }
    // Seeded with the first pair, so the effect below does nothing on the first composition, when
    // the panel is already open.
    var lastPair by remember { mutableStateOf(pair) }
    val context = LocalContext.current

    // 选中的单词变化时展开内容区域
    LaunchedEffect(pair) {
        // The panel opens only when a new non-null pair arrives. A null pair leaves lastPair
        // unchanged, so going from pair A to null and back to A does not open it again.
        if (pair != null && pair != lastPair) {
            lastPair = pair
            expanded.value = true
        }
    }

    Column(modifier.padding(bottom = 20.dp)) {
        // An empty graded title falls back to the fixed goal-word label.
        val goalWordsText = if (gradedTitle.isEmpty()) "目标词" else gradedTitle

        // Only when WelderexAppEnvApi.atypeId is 8027 does a grammar-analysis tab lead the row,
        // making four tabs; otherwise there are three.
        val tabItems = if (WelderexAppEnvApi.atypeId == 8027) {
            arrayListOf("语法分析", "智能分词", "翻译", goalWordsText)
        } else {
            arrayListOf("智能分词", "翻译", goalWordsText)
        }

        Box(
            Modifier
                .padding(6.dp) // 外边距
                .height(40.dp) // 固定高度
                .clip(shape = RoundedCornerShape(8.dp))
                .background(Color.White)
        ) {
            // Tab 切换区域
            FixedScrollableTabRow(
                selectedTabIndex,
                Modifier
                    .padding(start = 5.dp, end = 24.dp) // 内边距
                    .height(40.dp)
                    .padding(end = 0.dp),
                0.dp,
                Color.Transparent,
                edgePadding = 0.dp,
                indicator = { _ -> },
                divider = {},
            ) {
                // Each tab is a full-height rounded box. The selected one fills with colorTone1
                // and white text; the others are transparent with gray text.
                tabItems.forEachIndexed { tabIndex, title ->
                    val isSelected = selectedTabIndex == tabIndex
                    val backgroundColor = if (isSelected) colorTone1 else Color.Transparent
                    val textColor = if (isSelected) Color.White else Color.Gray

                    Box(
                        modifier = Modifier
                            .fillMaxHeight() // 撑满 Tab 高度
                            .clip(shape = RoundedCornerShape(8.dp))
                            .background(backgroundColor)
                            .clickable {
                                // Picking a tab also opens the panel again if it was collapsed.
                                selectedTabIndex = tabIndex
                                expanded.value = true
                            }, // 点击切换
                        contentAlignment = Alignment.Center // 居中显示文本
                    ) {
                        Text(
                            text = title,
                            fontSize = 16.sp,
                            color = textColor,
                            modifier = Modifier.padding(horizontal = 8.dp), // 内边距
                        )
                    }
                }
            }
            // 展开/收起按钮，点击无水波纹
            Box(
                Modifier
                    .align(Alignment.CenterEnd)
                    .composed {
                        // composed lets the interaction source be remembered per element, and
                        // indication = null removes the ripple from the toggle.
                        clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { expanded.value = !expanded.value }
                    }
                    .padding(start = 10.dp, top = 8.dp, end = 5.dp, bottom = 8.dp)
            ) {
                // The arrow is drawn as is while the panel is open and turned 180 degrees while it
                // is collapsed.
                Image(
                    painterResource(R.drawable.ic_translate_more),
                    null,
                    Modifier.rotate(if (expanded.value) 0f else 180f)
                )
            }
        }

        AnimatedVisibility(
            visible = expanded.value,
            enter = fadeIn() + expandVertically(), // 进入动画
            exit = fadeOut() + shrinkVertically()  // 退出动画
        ) {
            // 只有三个标签时没有语法分析页
            when (selectedTabIndex + 4 - tabItems.size) {
                // Adding 4 - tabItems.size lines up both layouts. With four tabs, indexes 0 to 3
                // map directly; with three, 0→1 (words), 1→2 (translation) and 2→3 (goal words),
                // so branch 0 can only be reached with four tabs.
                0 -> SplitSentenceList(segments.orEmpty(), atmi)
                1 -> SplitWordsList(wordsList.orEmpty(), index)
                2 -> TextDisplay(translationText, atmi)
                else -> {
                    // With no goal words, the setup prompt is shown and its button keeps the
                    // default no-op click.
                    if (goalWords.isNullOrEmpty()) EmptyTargetSetting() else SplitWordsList(goalWords, index)
                }
            }
        }
    }
}

/**
 * 句子项
 */
@Composable
fun SentenceItem(
    sentenceData: String,
    sentenceItemClick: (String) -> Unit) {
    // The whole padded row is the tap target and passes the sentence text unchanged to
    // sentenceItemClick.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp, vertical = 10.dp)
            .clickable { sentenceItemClick(sentenceData) },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val aiHomeCallback = WelderexOcrPpModule.aiHomeCallback
        // The subtitle is read on every composition and falls back to an empty string when no
        // callback is registered.
        val subtitle = aiHomeCallback?.getSubtitleText() ?: ""
        HtmlText(sentenceData, Modifier.padding(vertical = 3.dp), Color(0xFF565E75), 20.sp, subtitle)
    }
}

/**
 * 拆分句子列表
 */
@Composable
fun SplitSentenceList(
    sentences: List<String>,
    atmi: AiTranslationMenuInterface?=null
) {
    // An empty list renders nothing, not even the prompt text.
    if (sentences.isEmpty()) return  // 提前返回空检查
    Column(modifier = Modifier) {
        Text(
            text = "请点击需要进行AI语法分析的句子：",
            modifier = Modifier.padding(12.dp),
            color = Color.Gray,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Start,
            style = TextStyle(fontSize = 16.sp, lineHeight = 21.sp)
        )
        val state = rememberLazyListState()         // 滚动列表
        LazyColumn(modifier = Modifier.fillMaxSize(), state = state) {
            // A click on a sentence hands its index and the whole list on for grammar analysis.
            itemsIndexed(sentences) { index, sentence ->
                SentenceItem(
                    sentence,
                    sentenceItemClick = SplitSentenceClick(atmi, index, sentences)
                )
            }
        }
    }
}

/**
 * 拆分单词列表
 */
@Composable
fun SplitWordsList(
    words: List<TranslateWordDefInfo>,
    index: Int
) {
    // An empty list renders nothing and never starts the scroll effect.
    if (words.isEmpty()) return  // 提前返回空检查
    val state = rememberLazyListState()         // 滚动列表
    // Read once on first composition and remembered, so later changes to the callback's pageCount
    // are not seen. It is 0 when there is no callback. This value, not the index parameter, goes
    // to every WordItem.
    val pageCount = remember { WelderexOcrPpModule.aiHomeCallback?.pageCount ?: 0 }

    LazyColumn(modifier = Modifier.fillMaxSize(), state = state) {
        items(words) { wordDef ->
            WordItem(
                wordData = wordDef,
                index = pageCount,
            )
        }
    }
    // Scrolls with animation on the first composition and whenever index changes; negative values
    // are skipped.
    LaunchedEffect(index) {
        if (index >= 0) {
            state.animateScrollToItem(index)
        }
    }
}

/**
 * 单词项
 */
@Composable
fun WordItem(wordData: TranslateWordDefInfo, index: Int = 0) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 10.dp, vertical = 10.dp)
            .clickable(onClick = WordClickAction(wordData)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 有词典类型时优先显示回调提供的图标
        val bitmap =
            if (wordData.dtypeId != null) WelderexOcrPpModule.aiHomeCallback?.capturedBitmap else null
        // A callback bitmap is used only when dtypeId is non-null and the callback supplies
        // capturedBitmap. It is drawn at 28×32dp; otherwise the fixed dictionary icon is drawn at
        // 16dp.
        if (bitmap == null) Image(
            painterResource(R.drawable.ic_sugg_dictionary),
            contentDescription = null,
            modifier = Modifier.size(16.dp)
        )
        else Image(
            bitmap.asImageBitmap(),
            contentDescription = null,
            modifier = Modifier.size(28.dp, 32.dp)
        )
        Spacer(Modifier.width(12.dp))
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(), verticalArrangement = Arrangement.Top
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The word falls back to uwid, then to an empty string, so HtmlText always
                    // gets text.
                    val word = wordData.word ?: wordData.uwid ?: ""
                    val aiHomeCallback = WelderexOcrPpModule.aiHomeCallback
                    val subtitle = aiHomeCallback?.getSubtitleText() ?: ""
                    HtmlText(word, Modifier.padding(vertical = 3.dp), Color(0xFF565E75), 20.sp, subtitle)
                }

                // Keeps at least a 24dp gap between the word and the part-of-speech label.
                Spacer(Modifier.width(24.dp))

                val pos = wordData.pos ?: ""
                // Part of speech stays on one line with an ellipsis, so a long label cannot push
                // the word row taller.
                Text(
                    text = pos,
                    modifier = Modifier.padding(vertical = 3.dp),
                    color = Color(0xFF939191),
                    fontSize = 16.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(textAlign = TextAlign.End)
                )
            }

            // The definition comes from getPlainDefText using the index passed in, which
            // SplitWordsList sets to pageCount. A null result is shown as an empty string.
            val defText = wordData.getPlainDefText(index)
            val aiHomeCallback = WelderexOcrPpModule.aiHomeCallback
            val subtitle = aiHomeCallback?.getSubtitleText() ?: ""
            HtmlText(
                defText ?: "",
                Modifier,
                Color(0xFF939191),
                14.sp,
                subtitle,
                3
            )
        }
    }
}

/**
 * 空目标-设置
 */
@Composable
fun EmptyTargetSetting(onClick: () -> Unit = {}) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = "只需设置你的学习目标，\nAI即可智能提取目标词汇哦！",
                color = colorTone6,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            )
            // Outlined look: colorTone1 text with a 1dp colorTone1 border. onClick does nothing
            // unless a caller passes one.
            Button(
                onClick,
                modifier = Modifier.padding(12.dp),
                colors = ButtonDefaults.outlinedButtonColors(
                    contentColor = colorTone1
                ),
                border = BorderStroke(1.dp, colorTone1),
            ) {
                Text("开始")
            }
        }
    }
}

/**
 * Top-level reading screen. It collects the view model's flows into Compose state and lays out the
 * back bar, the tappable text with an optional tutorial overlay, and the tab panel, which is shown
 * only when a translation result exists.
 */
@Composable
fun ReadTextUI(controller: NavHostController? = null,
               viewModel: AIHomeViewModel,
               atmi: AiTranslationMenuInterface ?= null) {

    val textContent = viewModel.textContent
    val translateResult = viewModel.translateResult
    // Flows are collected with a null start value, so split words, graded words and grammar
    // segments stay null until they first emit. While split words are null, the text cannot be
    // tapped.
    val splitWordsResult = viewModel.splitWordsResult.collectAsState(initial = null)
    val gradedTitle = viewModel.gradedTitle
    val gradedWordsResult = viewModel.gradedWordsResult.collectAsState(initial = null)
    val tutorialState = viewModel.tutorialShownState
    // Collected without a start value, so activeWord must be a StateFlow. Its pair's first element
    // is the active word string used for highlighting.
    val activeWordState = viewModel.activeWord.collectAsState()
    val animationScroller = viewModel.autoPosition
    val grammarAnalysisResult = viewModel.grammaticalAnalysis.collectAsState(initial = null)
    // Always true, so whether the text can be tapped depends only on the split-words result.
    val clickEnabled = remember { true }

    // as? gives null when the context is not an Activity; in that case the back button does
    // nothing.
    val activity = LocalContext.current as? Activity

    /**
     * 主
     */
    Column(
        Modifier
            .fillMaxSize()
            .background(colorTone2),
        verticalArrangement = Arrangement.Top
    ) {
        // A transparent bar whose only control is the back arrow, which finishes the host
        // activity.
        CenterAlignedTopAppBar(
            title = {},
            navigationIcon = {
                IconButton(onClick = { activity?.finish() }) {
                    Icon(Icons.Default.ArrowBack, contentDescription = null, tint = colorTone1)
                }
            },
            actions = {},
            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(Color.Transparent)
        )
        //文本，分割，结果以及底栏
        Box(Modifier.weight(1f)) {
            //中间文本显示
            TextDisplayArea(
                Modifier.fillMaxSize(),
                text = textContent.value,
                translation = activeWordState.value.first,
                forceHighlight = activeWordState.value.first.isEmpty(),
                clickable = splitWordsResult.value != null && clickEnabled,
                atmi = atmi,
                onPlay = {},
                onCopy = {},
                activeTextCallback = { _, _, _ ->
                }
            )
            // Word Learning Tutorial overlay
            if (!tutorialState.value) {
                // Until the tutorial has been shown, this dimmed overlay covers the text and takes
                // every tap; a tap calls tutorialStateSet.
                Box(Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.6f))
                        .clickable { viewModel.tutorialStateSet() }, contentAlignment = Alignment.Center
                ) {
                    Image(painterResource(R.drawable.tutorial_ai), null)
                }
            }
        }

        // 没有翻译结果时不显示底部界面
        AnimatedVisibility(
            visible = translateResult.value != null,
            enter = fadeIn() + expandVertically(), // 进入动画
            exit = fadeOut() + shrinkVertically()  // 退出动画
        ) {
            // The translation is shown via toString on the result. The active pair opens the panel
            // again, and a null autoPosition falls back to 0, which scrolls the word lists to the
            // top.
            TabbedContentArea(
                Modifier.fillMaxWidth(),
                translationText = viewModel.translateResult.value?.toString().orEmpty(),
                segments = grammarAnalysisResult.value,
                gradedTitle = gradedTitle.value.orEmpty(),
                wordsList = splitWordsResult.value,
                goalWords = gradedWordsResult.value,
                pair = activeWordState.value,
                index = animationScroller.value ?: 0,
                atmi = atmi
            )
        }
    }
}
