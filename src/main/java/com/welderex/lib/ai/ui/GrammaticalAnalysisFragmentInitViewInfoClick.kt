/*
 * Handles taps on keyword rows: it finds the tapped entry by position in the keyword adapter and
 * passes that entry's uwid and dtypeId to the AI home callback's word search.
 */
package com.welderex.lib.ai.ui

import android.view.View
import com.welderex.lib.ocr.api.WelderexOcrPpModule
import com.welderex.lib.ocr.bean.TranslateWordDefInfo

internal class GrammaticalAnalysisFragmentInitViewInfoClick(private val fragment: GrammaticalAnalysisFragment) :
    Function3<View?, Int, TranslateWordDefInfo, Unit> {
    override fun invoke(view: View?, position: Int, wordInfo: TranslateWordDefInfo) {
        fragment.run {
            // Nothing happens when the adapter has no data or no AI home callback is registered.
            keyWordAdapter.data?.get(position)?.let {
                WelderexOcrPpModule.aiHomeCallback?.apply {
                    onWordSearch(it.uwid, it.dtypeId)
                }
            }
        }
    }
}
