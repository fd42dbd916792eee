/*
 * Draws the history drawable as an Image with a null content description, so accessibility
 * services treat it as decorative.
 */
package welderex.hub

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

object HistoryIconLambda {
    @Composable
    fun Content() {
        Image(
            painter = painterResource(id = R.drawable.ic_history),
            contentDescription = null,
        )
    }
}
