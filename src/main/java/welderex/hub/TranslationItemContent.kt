/*
 * A composable that shows one AI translation entry as a padded column, with the given text above
 * the translation content and a 4dp gap between them. Tapping the column invokes an
 * AiTranslationCallback built from the click handler and the info.
 */
package welderex.hub

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welderex.lib.ocr.bean.AiTranslationInfo

@Composable
fun TranslationItemContent(
    onTextClick: (String?) -> Unit,
    info: AiTranslationInfo,
    text: String
) {
    // Padding comes before clickable in the chain, so the 16dp inset lies outside the click area.
    Column(
        modifier = Modifier
            .padding(16.dp)
            .clickable(onClick = AiTranslationCallback(onTextClick, info)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = text,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyMedium.copy(
                fontSize = 14.sp
            )
        )
        Spacer(modifier = Modifier.height(4.dp))
        // The content is capped at three lines and ends in an ellipsis when longer, while the
        // heading text above has no line limit.
        Text(
            text = info.content,
            textAlign = TextAlign.Start,
            maxLines = 3,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.bodyLarge.copy(
                fontSize = 16.sp
            )
        )
    }
}
