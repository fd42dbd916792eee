/*
 * Holds three composable lambdas: a title text, a back-arrow icon and a history image. Each is
 * created once here, and every use shares the same instance.
 */
package welderex.hub

import androidx.compose.foundation.Image
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R

internal object ReadTextEditSingletons {
    val titleLambda: @Composable () -> Unit = {
        Text("AI-畅学", fontSize = 18.sp)
    }
    /**
     * The back icon has a content description; the history image passes null, so accessibility
     * services skip it.
     */
    val backIconLambda: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回", tint = Color.Black)
    }
    val imageLambda: @Composable () -> Unit = {
        Image(painterResource(R.drawable.ic_history), contentDescription = null)
    }
}
