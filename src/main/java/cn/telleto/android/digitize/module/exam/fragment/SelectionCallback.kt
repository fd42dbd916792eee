/*
 * Passes each uwid and correctness flag from the selection fragment to the parent view model's
 * masterishUwidRemovePages.
 */
package cn.telleto.android.digitize.module.exam.fragment

class SelectionCallback(private val fragment: ExamTestSelectionFragment) :
    Function2<String, Boolean, Unit> {

    override fun invoke(uwid: String, correct: Boolean) {
        fragment.parentViewModel.masterishUwidRemovePages(uwid, correct)
    }

}
