/*
 * Toggles the recommend section between collapsed and expanded. The current state is read from the
 * header label itself, so that label must always hold either look_more or look_less. Expanding
 * shows look_less, turns the arrow by 180 degrees and grows the recommend area.
 */
package com.welderex.lib.ai.ui

import android.view.View
import com.welderex.lib.welderex_lib_ocr_recognition.R
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.FragmentAiGrammaticalAnalysisBinding

internal class GrammaticalAnalysisFragmentInitViewMoreClick(private val fragment: GrammaticalAnalysisFragment) :
    Function1<View, Unit> {
    override fun invoke(it: View) = fragment.run {
        (viewBinding as FragmentAiGrammaticalAnalysisBinding).includeMore.run {
            // A label of look_more means the section is collapsed now, so this tap expands it.
            val needShowMore = headTitle.text == getString(R.string.look_more)
            headTitle.text = getString(if (needShowMore) R.string.look_less else R.string.look_more)
            arrowIv.rotation = if (needShowMore) 180f else 0f
            GrammaticalAnalysisFragment.updateRecommendHeight(fragment, needShowMore)
        }
    }
}
