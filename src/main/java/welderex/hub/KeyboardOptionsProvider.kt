/*
 * Always returns null for keyboard options and ignores the given input transformation.
 */
package welderex.hub

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text2.input.InputTransformation

object KeyboardOptionsProvider {
    @JvmStatic
    fun getKeyboardOptions(inputTransformation: InputTransformation?): KeyboardOptions? {
        return null
    }
}
