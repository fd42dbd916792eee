/*
 * Renders a tab label at 16sp, red when ReadTextComponents.currentTabIndex for the given state
 * equals index and Blue3 otherwise.
 */
package welderex.hub

import com.welderex.lib.ai.theme.Blue3
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

@Composable
fun TabTextContent(label: String, index: Int, selectedIndexState: MutableState<Int>) {
    Text(
        text = label,
        color = if (ReadTextComponents.currentTabIndex(selectedIndexState) == index) Color.Red else Blue3,
        fontSize = 16.sp
    )
}
