/*
 * Reports the held content to the menu callback as the new source text. With no callback it does
 * nothing.
 */
package com.welderex.lib.ai.components

import com.welderex.lib.ai.impl.AiTranslationMenuInterface

internal class SourceChangedCallback(
    private val menuCallback: AiTranslationMenuInterface?,
    private val content: String
) : () -> Unit {
    override fun invoke() {
        if (menuCallback != null) {
            menuCallback.onSourceChanged(content)
        }
    }
}
