/*
 * Draws a full-screen result page for a QR import, in Compose. QrResultScreen picks a title from
 * the status and message. It then layers a bottom background image under a centered Column holding
 * an illustration, ResultTitle and WarningMessageContainer. The background image, illustration and
 * warning appear only when status is not SUCCESS. The two action buttons share a 24dp rounded
 * shape and differ only in container color. No helper keeps state; everything comes in through
 * parameters.
 */
package com.welderex.collection.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.welderex.collection.R

/**
 * Blue filled button; sizing and placement come entirely from the caller's modifier.
 */
@Composable
fun PrimaryActionButton(
    modifier: Modifier,
    text: String,
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color(0xFF207CF5)
        )
    ) {
        Text(text)
    }
}
/**
 * Every parameter has a default that describes the failure case, so a call with no arguments
 * renders a FAILED screen with the default message and warning.
 */
@Composable
 fun QrResultScreen(
    status: QrResultStatus = QrResultStatus.FAILED,
    message: String = "请使用正确的二维码",
    warning: String = "【单词】收藏夹里的单词本只能导入单词，若要导入例句，请在【其他】收藏夹中操作。",
    onPrimary: () -> Unit = {},
    onSecondary: () -> Unit = {}
) {
    // Keyed on status and message so a new message refreshes the title.
    val title = remember(status, message) { if (status == QrResultStatus.SUCCESS) "导入成功" else message }

    // The Image is declared before the Column inside the Box, so the Column draws on top of it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        // Anchored at BottomCenter and scaled with FillWidth, the image spans the screen width and
        // keeps its aspect ratio.
        if (status != QrResultStatus.SUCCESS) Image(
            painter = painterResource(id = R.drawable.bg_qrcode_wrong),
            contentDescription = "qrwrong",
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
        ,
            contentScale = ContentScale.FillWidth
        )
        Column(
            modifier = Modifier
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // widthIn caps the illustration at 280dp but still lets it shrink on narrower layouts.
            if (status != QrResultStatus.SUCCESS) Image(
                modifier = Modifier
                    .widthIn(max = 280.dp)
                ,
                painter = painterResource(id = R.drawable.pic_qrcode_wrong),
                contentDescription = "错误的二维码"
            )
            // For SUCCESS the title is fixed text and the message is ignored; for any other status
            // the message itself becomes the title.
            ResultTitle(title)
            // A SUCCESS screen therefore shows only the title.
            if (status != QrResultStatus.SUCCESS) WarningMessageContainer(warning )

        }

    }

}


/**
 * Same shape as PrimaryActionButton but with a light gray container; the text color is whatever
 * ButtonDefaults supplies.
 */
@Composable
fun SecondaryActionButton(
    modifier: Modifier,
    text: String, 
    onClick: () -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color(0xFFF5F5F5)
        )
    ) {
        Text(text)
    }

}

@Composable
fun ResultTitle(title: String){
    // The Text has no width modifier, so TextAlign.Center only affects wrapped lines; the parent
    // Column centers the block itself.
    Text(
        text = title,
        modifier = Modifier,
        style = TextStyle(
            fontSize = 22.sp,
            fontWeight = FontWeight.Medium,
            color = Color(0xFF333333),
            textAlign = TextAlign.Center,


            )
    )
}

@Composable
fun WarningMessageContainer(warning:String){
    // remember only caches a constant Int resource id.
    val iconRes = remember{R.drawable.ic_scan_guide_help}
    // The 73dp top padding sets the gap below the title, and the 33dp side padding narrows the
    // width the warning text can wrap in.
    Row(
        modifier = Modifier
            .padding(start = 33.dp,top = 73.dp,end=33.dp,bottom=0.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Center
    ){
        // The tint recolors the icon to the same red as the warning text.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = "警告图标",
            modifier = Modifier
                .size(18.dp)
                ,
            colorFilter = ColorFilter.tint(Color(0xFFFF5757))
        )
        // A 21sp line height is 1.5 times the 14sp font size, which spaces out wrapped warning
        // lines.
        Text(
            modifier = Modifier
                .padding(start = 8.dp),
            text = warning,
            style = TextStyle(
                fontSize   = 14.sp,
                fontWeight = FontWeight.Normal,
                color      = Color(0xFFFF5757),
                lineHeight = 21.sp
            ),



        )


    }


}
