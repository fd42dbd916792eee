/*
 * Holds an empty static function annotated with the experimental Compose UI opt-in.
 */
package welderex.hub

import androidx.compose.ui.ExperimentalComposeUiApi

object ComposeUiOptIn {
    @JvmStatic
    @ExperimentalComposeUiApi
    fun optInExperimental() {}
}
