/*
 * Reports whether the clipboard holds non-empty text; no text gives false.
 */
package welderex.hub

import androidx.compose.ui.platform.ClipboardManager

fun ClipboardManager.hasClipboardText() = getText()?.let { it.isNotEmpty() } ?: false
