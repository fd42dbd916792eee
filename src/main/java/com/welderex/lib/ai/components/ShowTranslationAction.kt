/*
 * Passes translation info to the menu callback's showTranslation and does nothing when no menu
 * callback was given.
 */
package com.welderex.lib.ai.components

import com.welderex.lib.ai.impl.AiTranslationMenuInterface
import com.welderex.lib.ocr.bean.AiTranslationInfo

internal class ShowTranslationAction(private val menuCallback: AiTranslationMenuInterface?) :
    (AiTranslationInfo) -> Unit {
    override fun invoke(info: AiTranslationInfo) {
        menuCallback?.showTranslation(info)
    }
}
