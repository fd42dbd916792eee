/*
 * Passes each uwid and its Boolean flag from the detail card fragment to the parent view model's
 * masterishUwidRemovePages.
 */
package cn.telleto.android.digitize.module.exam.fragment

class DetailCardCallback(private val fragment: ExamTestDetailCardFragment) :
    Function2<String, Boolean, Unit> {
    override fun invoke(uwid: String, mock: Boolean) {
        fragment.parentViewModel.masterishUwidRemovePages(uwid, mock)
    }

}
