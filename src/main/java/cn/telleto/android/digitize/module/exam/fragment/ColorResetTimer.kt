/*
 * After two seconds, re-enables answer taps on the given fragment and unchecks every option,
 * redrawing the whole option list.
 */
package cn.telleto.android.digitize.module.exam.fragment

import android.os.CountDownTimer

class ColorResetTimer(private val fragment: ExamTestSelectionFragment) : CountDownTimer(2000, 1000) {
    override fun onTick(millisUntilFinished: Long) {}
    override fun onFinish() {
        fragment.inputEnabled = true
        // 重置所有选项恢复默认颜色
        fragment.optionAdapter.items?.forEach { it.checked = false }
        fragment.optionAdapter.notifyDataSetChanged()
    }
}
