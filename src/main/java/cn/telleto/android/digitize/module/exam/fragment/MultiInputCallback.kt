/*
 * Passes each uwid and correctness flag from the multi-input fragment to the parent view model's
 * masterishUwidRemovePages.
 */
package cn.telleto.android.digitize.module.exam.fragment

class MultiInputCallback(private val fragment: ExamTestMultiInputFragment) :
    Function2<String, Boolean, Unit> {
    override fun invoke(uwid: String, correct: Boolean) {
        fragment.parentViewModel.masterishUwidRemovePages(uwid, correct)
    }

}
