/*
 * Java-static hook that takes a Compose RootForTest and does nothing with it.
 */
package welderex.hub

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest

object ComposeTestHelper {
    @JvmStatic
    @ExperimentalComposeUiApi
    fun enableTestRoot(root: RootForTest) {
    }
}
