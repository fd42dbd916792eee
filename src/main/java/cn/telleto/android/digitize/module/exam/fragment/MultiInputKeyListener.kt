/*
 * Routes key events from the multi-input fragment: the key "-0-" goes to onKeyTyped, and any other
 * key clears the input at index and disables the commit button.
 */
package cn.telleto.android.digitize.module.exam.fragment

class MultiInputKeyListener(private val fragment: ExamTestMultiInputFragment) :
    Function2<String, Int, Unit> {

    override fun invoke(key: String, index: Int) {
        if (key == "-0-") {
            fragment.onKeyTyped("-0-")
        } else {
            fragment.clearInputAt(index)
            fragment.dataBinding.btnExamInputCommit.isEnabled = false
        }
    }

}
