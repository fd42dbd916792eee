/*
 * Forwards the clear action only when the text is not null. An empty string still forwards.
 */
package com.welderex.lib.ai.components

internal class ClearClickCaller(
    private val contentText: String?,
    private val onClearClick: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        if (contentText != null) {
            onClearClick?.invoke()
        }
    }
}
