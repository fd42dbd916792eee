/*
 * Logs any grammar point request failure under the fragment's log tag; nothing else reacts.
 */
package com.welderex.lib.ai.ui

import com.welderex.log.api.WelderexLogApi

internal class GrammarPointErrorCallback(private val fragment: GrammaticalAnalysisFragment) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        WelderexLogApi.exception(fragment.logTag, e)
    }
}
