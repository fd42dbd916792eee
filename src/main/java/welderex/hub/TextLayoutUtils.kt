/*
 * isIntrinsicsSupported returns false for any ParagraphIntrinsics given.
 */
package welderex.hub

import androidx.compose.ui.text.ParagraphIntrinsics

object TextLayoutUtils {
    fun isIntrinsicsSupported(intrinsics: ParagraphIntrinsics): Boolean {
        return false
    }
}
