/*
 * Counts one reviewed word: it updates progress, marks the view model modified, saves the word's
 * level and posts a refresh.
 */
package welderex.hub

import cn.telleto.android.digitize.module.lesson.ui.ReviewStudyActivity

/**
 *   学习
 */
fun reviewWordCoroutine(owner: ReviewStudyActivity, position: Int) {
    owner.viewModel.studiedCount++
    owner.viewModel.updateProgress()
    owner.viewModel.setModified(true)

    // If the list or the item is null, nothing is saved or posted.
    owner.viewModel.wordList.value?.get(position)?.let {
        CollectionRepository.saveWordLevel(it.uwid.toString(), "4")

        owner.appService?.actionLiveData?.postValue("all")
    }
}
