/*
 * Draws the delete-style drawable as a 32 dp icon with a Chinese content description read by
 * accessibility services.
 */
package welderex.hub

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

object MoreIconLambda {
    @Composable
    fun Content() {
        Image(
            painter = painterResource(id = R.drawable.ic_translate_delete),
            contentDescription = "更多功能",
            modifier = Modifier
                .size(32.dp)
                .padding(5.dp),
        )
    }
}
