package welderex.hub

import androidx.compose.ui.ExperimentalComposeUiApi

// Intentionally does nothing.
@ExperimentalComposeUiApi
fun preloadNodes() {
}
