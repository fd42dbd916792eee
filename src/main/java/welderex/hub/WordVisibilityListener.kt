/*
 * Handles a string event from the study review screen by turning the visibility flag on, then
 * opening study or share mode in the fragment.
 */
package welderex.hub

import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragmentSplit

class WordVisibilityListener(
    private val fragment: StudyReviewFragmentSplit,
    private val wordList: List<String>?,
    private val hiddenWords: List<String>?,
    private val visible: MutableBoolProperty
) : ParamFunction<String, Unit> {
    override fun invoke(it: String) {
        visible[StudyReviewFragmentSplit.delegatedProperties[0]] = true
        val hideListeners = wordList == null || wordList.isEmpty()
        val shouldDisable = hiddenWords == null || hiddenWords.isEmpty()
        // isReview is false only when both lists are null or empty, and in that case
        // openStudyOrShare receives true.
        val isReview = !(hideListeners && shouldDisable)
        fragment.openStudyOrShare(!isReview)
    }
}
