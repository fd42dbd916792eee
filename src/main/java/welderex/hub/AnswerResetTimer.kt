/*
 * Counts down two seconds, then resets the exam selection fragment: it marks the fragment as first
 * shown, unchecks every option in its adapter and redraws the list.
 */
package welderex.hub

import android.os.CountDownTimer
import cn.telleto.android.digitize.module.exam.fragment.ExamTestSelectionFragment

class AnswerResetTimer(
    private val fragment: ExamTestSelectionFragment
) : CountDownTimer(2000L, 1000L) {

    /**
     * Ticks arrive once a second but do nothing; only the finish matters.
     */
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        fragment.firstShow = true

        val options =
            fragment.adapter.data

        options?.forEach {
            it.setChecked(false)
        }

        fragment.adapter.notifyDataSetChanged()
    }
}
