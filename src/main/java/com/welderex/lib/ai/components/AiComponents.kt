/*
 * Builds the Compose screens for an AI reading feature. AIReadingUI stacks section headers made by
 * AiTranslateButton, a read-only ReadTextEditableField, two FunctionCardRow grids and, only when
 * the view model's aiMallInfo has aimall set to true, a ShopCard banner. ReadTextEditableField
 * serves both read-only and editable modes: it reports every edit and focus change through
 * onTextChange and passes the text to onStartRead only when it is non-empty. The aimall flag is
 * shared state that both shows or hides the banner and sets the field height. AiReadingApp hosts a
 * NavHost whose graph comes from AiReadingAppNavGraph.
 */
package com.welderex.lib.ai.components

import android.view.MotionEvent
import android.widget.Toast
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import cn.welderex.lib.welderex_lib_common_base.components.isTablet
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.welderex.lib.ai.base.HtmlText
import com.welderex.lib.ai.impl.AiTranslationMenuInterface
import com.welderex.lib.ai.theme.colorTone2
import com.welderex.lib.ai.theme.colorTone4
import com.welderex.lib.ai.theme.colorTone7
import com.welderex.lib.ai.vm.AIHomeViewModel
import com.welderex.lib.welderex_lib_ocr_recognition.R

//自定义间距变量
private val smallSpacing = 12.dp
private val mediumSpacing = 15.dp
private val bottomSpacing = 120.dp
private val cardWeight = 1f
/**
 * The field heights are picked in ReadTextEditableField by the aimall flag: 160dp when the banner
 * is shown, otherwise 260dp, a 100dp difference.
 */
private val editFieldHeightWithBanner = 160.dp
private val editFieldHeight = 260.dp
private val fieldPadding = 12.dp
private val cornerRadius = 15.dp

/**
 * Lays out the home column from top to bottom. Taps anywhere on the reading field go to
 * onDetailClick, and the header's overflow icon calls onHistoryClick.
 */
@Composable
fun AIReadingUI(
    viewModel: AIHomeViewModel,
    onDetailClick: () -> Unit,
    onCameraClick: () -> Unit,
    onHistoryClick: () -> Unit
) {
    val context = LocalContext.current
    val scrollState = rememberScrollState()
    val aiMallInfo = viewModel.aiMallInfo
    // Padding sits before verticalScroll, so it stays fixed around the viewport. The background
    // comes after the scroll, so it covers the full scrolled content height and moves with it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 16.dp, end = 8.dp)
            .verticalScroll(scrollState)
            .background(colorTone2),
        verticalArrangement = Arrangement.Top
    ) {
        AiTranslateButton(
            buttonText = "AI-畅学",
            content = {
                IconButton(onClick = onHistoryClick) {
                    Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
                }
            }
        )
        // Read-only use: with enableEdit false no BasicTextField is composed. The empty
        // TextFieldValue keeps the hint and the inactive start-read icon on screen.
        // isSourceLanguageEmpty set to true selects the ai_input_hint_outside hint string.
        ReadTextEditableField(
            modifier = Modifier.clickable { onDetailClick() },
            enableEdit = false,
            contentText = TextFieldValue(),
            isSourceLanguageEmpty = true,
            onTextChange = { _, _ -> },
            onStartRead = { onDetailClick() },
            onCameraClick = onCameraClick,
            controller = null,
            viewModel = viewModel
        )
        Spacer(modifier = Modifier.height(mediumSpacing))

        AiTranslateButton(buttonText = "AI-翻译")
        FunctionCardRow(
            iconRes1 = R.drawable.btn_trans_camera,
            clickFunc1 = { },
            iconRes2 = R.drawable.btn_trans_voice,
            clickFunc2 = { }
        )

        Spacer(modifier = Modifier.height(mediumSpacing))
        AiTranslateButton(
            buttonText = "AI-查词"
        )
        FunctionCardRow(
            iconRes1 = R.drawable.btn_camera,
            clickFunc1 = { },
            iconRes2 = R.drawable.btn_trans_jycc,
            clickFunc2 = { },
        )


        // 条件渲染 aimall
        if (aiMallInfo.value?.aimall == true) {
            AiTranslateButton(
                buttonText = "AI-扫查",
                buttonLabel = ""
            )
            aiMallInfo.value?.aimallbanner?.let { imageUrl ->
                ShopCard(
                    Modifier,
                    imageUrl
                ) { }
            }
        }
        // The 120dp bottom spacer adds scrollable room after the last section.
        Spacer(modifier = Modifier.height(bottomSpacing))
    }
}

/**
 * Falls back to the "edit" route when initState is null. Enter and exit transitions are set to
 * None, so route changes switch at once without animation.
 */
@Composable
fun AiReadingApp(
    viewModel: AIHomeViewModel? = null,
    initState: String? = null,
    voiceInputListener: (Boolean, MotionEvent?) -> Unit,
    outerMenu: AiTranslationMenuInterface? = null

) {
    val navController = rememberNavController()
    NavHost(
        navController = navController,
        startDestination = initState ?: "edit",
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        builder = AiReadingAppNavGraph(viewModel, navController, outerMenu, voiceInputListener)
    )
}


/**
 * Draws a 46dp-high header row: a 24dp logo box, an 8dp gap, then the title. Because the title has
 * weight 1f, it takes all leftover width and pushes the optional label and the trailing content
 * slot to the end of the row.
 */
@Composable
fun AiTranslateButton(
    buttonText: String,
    buttonLabel: String? = null,
    content: @Composable RowScope.() -> Unit = {},
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(46.dp),
        verticalAlignment = Alignment.CenterVertically
    )
    {
        Box(
            modifier = Modifier.size(24.dp),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_ai_logo),
                contentDescription = null
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = buttonText,
            modifier = Modifier.weight(1f),
            color = Color.Black,
            fontSize = 16.sp
        )
        // isNullOrEmpty hides the label for both null and empty strings.
        if (!buttonLabel.isNullOrEmpty()) {
            Text(
                text = buttonLabel,
                color = colorTone7,
                fontSize = 14.sp,
                style = TextStyle(fontWeight = FontWeight.Bold)
            )
        }
        // The content lambda runs in RowScope, so callers can place items such as an IconButton at
        // the row's end.
        content()
    }
}


//功能按钮
@Composable
fun FunctionCard(
    modifier: Modifier,
    imageID: Int,
    clickFunc: () -> Unit,
    imageDesc: String? = null
) {
    // The click handler is added to the caller's modifier, so the whole column is the tap target.
    // ContentScale.Fit scales the image to fit inside the width given by the caller's weight.
    Column(
        modifier = modifier.clickable { clickFunc() },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(imageID),
            contentDescription = imageDesc,
            contentScale = ContentScale.Fit
        )
    }
}

//AI翻译和AI查词功能显示卡
@Composable
fun FunctionCardRow(
    iconRes1: Int,
    clickFunc1: () -> Unit,
    iconRes2: Int,
    clickFunc2: () -> Unit
) {
    // When isTablet() returns true the row uses Arrangement.Start, otherwise SpaceBetween. Both
    // cards get weight 1f, so they split the width left after the 12dp spacer equally; a 360dp
    // row, for example, gives each card 174dp.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = if (isTablet()) Arrangement.Start else Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Card 1
        FunctionCard(
            modifier = Modifier.weight(cardWeight),
            imageID = iconRes1,
            clickFunc = clickFunc1
        )

        Spacer(modifier = Modifier.width(smallSpacing))

        // Card 2
        FunctionCard(
            modifier = Modifier.weight(cardWeight),
            imageID = iconRes2,
            clickFunc = clickFunc2
        )
    }
}

//UI综合界面
@Composable
fun ReadTextEditableField(
    modifier: Modifier,
    enableEdit: Boolean,
    contentText: TextFieldValue,
    isSourceLanguageEmpty: Boolean = false,
    onTextChange: (TextFieldValue, Boolean) -> Unit,
    onStartRead: (String) -> Unit,
    onCameraClick: () -> Unit,
    controller: NavHostController? = null,
    viewModel: AIHomeViewModel? = null
) {

    // The FocusRequester is remembered, so the same instance survives recomposition. It links the
    // BasicTextField's focusRequester modifier to the LaunchedEffect that requests focus.
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    val scrollState = rememberScrollState()

    val aiMallInfo = viewModel?.aiMallInfo?.value
    val context = LocalContext.current

    // The height falls back to 260dp when viewModel is null, aiMallInfo is null or aimall is
    // false. Only aimall set to true gives 160dp.
    val fieldHight =
        if (aiMallInfo != null && aiMallInfo.aimall) editFieldHeightWithBanner else editFieldHeight

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(fieldHight)
            .background(color = Color.White, shape = RoundedCornerShape(cornerRadius))
            .padding(fieldPadding)
    ) {
        // The hint is drawn only while the text is empty. As an earlier child of the Box, it sits
        // beneath the editable text field.
        if (contentText.text.isEmpty()) {
            HtmlText(
                html = stringResource(
                    id = if (isSourceLanguageEmpty) R.string.ai_input_hint_outside else R.string.ai_input_hint
                ),
                textColor = colorTone4,
                fontSize = 16.sp,
                lineSpacingMultiplier = 1.3f
            )
        }

        // The 48dp bottom padding keeps typed text from running under the action row aligned to
        // the bottom of the Box. Long text scrolls inside this column.
        if (enableEdit) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(bottom = 48.dp)
                    .align(Alignment.TopStart)
                    .verticalScroll(scrollState)
            ) {
                // The field is controlled: it shows contentText, so the caller must pass newValue
                // back in as contentText, or typed characters will not appear.
                BasicTextField(
                    textStyle = TextStyle(
                        fontSize = 20.sp, // 设置字体大小
                        lineHeight = 27.sp
                    ),
                    value = contentText,
                    onValueChange = { newValue ->
                        onTextChange(newValue, true)
                    },
                    modifier = Modifier
                        .fillMaxSize()
                        .focusRequester(focusRequester)
                        .onFocusChanged { onTextChange(contentText, it.isFocused) }
                )
            }
            // Keyed on Unit, this effect runs once each time the editable branch enters
            // composition; it runs again if enableEdit goes false and then true. It runs after
            // composition, so the focusRequester modifier is already attached when requestFocus is
            // called.
            LaunchedEffect(Unit) {
                focusRequester.requestFocus()  // 请求焦点
                keyboardController?.show()
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(id = R.drawable.ic_translate_camera),
                    contentDescription = "相机",
                    modifier = Modifier
                        .size(32.dp)
                        .padding(4.dp)
                        .clickable { onCameraClick() }
                )

                if (enableEdit) {
                    // Clearing sends a copy of the value with empty text and true as the flag. The
                    // caller must apply it for the field to empty.
                    IconButton(onClick = { onTextChange(contentText.copy(text = ""), true) }) {
                        Text("")
                    }
                }
            }
            // The start-read icon switches to its active drawable as soon as the text is
            // non-empty.
            Image(
                painter = painterResource(
                    id = if (contentText.text.isNotEmpty()) {
                        R.drawable.btn_start_read_active
                    } else {
                        R.drawable.btn_start_read_normal
                    }
                ),
                contentDescription = null,
                modifier = Modifier.clickable {
                    // The text is read from this composition's contentText when the click happens.
                    val text = contentText.text
                    if (text.isEmpty()) {
                        // With empty text, a short toast shows the ai_input_hint string and
                        // onStartRead is not called.
                        Toast.makeText(context, R.string.ai_input_hint, Toast.LENGTH_SHORT).show()
                    } else {
                        onStartRead(text)
                    }
                }
            )
        }
    }
}

/**
 * Loads a remote banner with Coil and calls clickFunc when the banner is tapped.
 */
@Composable
fun ShopCard(
    modifier: Modifier,
    bannerUrl: String,
    imgDesc: String? = "商城横幅",
    clickFunc: () -> Unit
) {
    val context = LocalContext.current
    // The request enables crossfade, and allowHardware(false) makes Coil decode into a software
    // bitmap rather than a hardware one.
    val imageRequest = ImageRequest.Builder(context)
        .data(bannerUrl)
        .crossfade(true)
        .allowHardware(false)
        .build()

    // The placeholder drawable is shown while loading. FillWidth scales the image to the full
    // width, and the height follows the image's aspect ratio.
    AsyncImage(
        model = imageRequest,
        contentDescription = imgDesc,
        modifier = modifier.fillMaxWidth().clickable {
            clickFunc()
        },
        placeholder = painterResource(id = R.drawable.bg_voice_content_normal),
        contentScale = ContentScale.FillWidth // 确保图片宽度填充，高度自适应
    )
}
