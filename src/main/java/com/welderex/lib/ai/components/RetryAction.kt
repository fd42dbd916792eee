/*
 * Forwards a retry request to the menu callback, doing nothing when it is null.
 */
package com.welderex.lib.ai.components

import com.welderex.lib.ai.impl.AiTranslationMenuInterface

internal class RetryAction(private val menuCallback: AiTranslationMenuInterface?) :
    () -> Unit {
    override fun invoke() {
        menuCallback?.onRetry()
    }
}
