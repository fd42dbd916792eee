/*
 * Returns the Blocking loading strategy for any font and ignores the argument.
 */
package welderex.hub

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontLoadingStrategy

object FontLoadingStrategies {
    fun blockingStrategy(font: Font): FontLoadingStrategy = FontLoadingStrategy.Blocking

}
