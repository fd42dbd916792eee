/*
 * One-shot global-layout listener for the fragment's recommendation list. After the list's first
 * layout it counts FlexboxLayoutManager flex lines. With more than two lines it calls
 * updateRecommendHeight with false and shows the "more" include; otherwise it hides that include.
 */
package welderex.hub

import android.view.ViewTreeObserver
import com.google.android.flexbox.FlexboxLayoutManager
import com.welderex.lib.ai.ui.GrammaticalAnalysisFragment
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.FragmentAiGrammaticalAnalysisBinding
import com.welderex.framework.repo.extension.setVisible
import com.welderex.log.api.WelderexLogApi

class GrammaticalLayoutListener(val fragment: GrammaticalAnalysisFragment) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val dataBinding: FragmentAiGrammaticalAnalysisBinding =
            fragment.viewBinding as FragmentAiGrammaticalAnalysisBinding
        // Unregisters itself first, so the height and visibility changes below cannot trigger it
        // again.
        dataBinding.recycleViewRecommend.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val layoutManager: FlexboxLayoutManager =
            dataBinding.recycleViewRecommend.layoutManager as FlexboxLayoutManager

        WelderexLogApi.debug(
            fragment.logTag,
            "recycleViewRecommend.viewTreeObserver flexLines.size=${layoutManager.flexLines.size}"
        )

        // Strictly more than two: 3 lines show the toggle, and exactly 2 hide it.
        val isToggleVisible: Boolean =
            (dataBinding.recycleViewRecommend.layoutManager as FlexboxLayoutManager).flexLines.size > 2

        if (isToggleVisible) {
            GrammaticalAnalysisFragment.updateRecommendHeight(fragment, false)
        }

        dataBinding.includeMore.root.setVisible(isToggleVisible)
    }
}
