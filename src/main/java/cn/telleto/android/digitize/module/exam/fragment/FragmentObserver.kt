/*
 * Reacts to exam LiveData changes for two fragment types and picks its behaviour by the mode given
 * at construction. Modes 0 and 1 move an ExamTestSelectionFragment on to the next question, and
 * any other mode plays pronunciation for an ExamWordDetailFragment. Each branch casts the host and
 * the value without checking, so pairing a mode with the wrong fragment or value type throws
 * ClassCastException.
 */
package cn.telleto.android.digitize.module.exam.fragment

import androidx.lifecycle.Observer
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.pojo.ExamQuizInfo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FragmentObserver(private val host: BaseVmDbFragment<*, *>, private val mode: Int) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (mode) {
            0 -> {
                // A true value queues the current question's uwid and type on the parent model at
                // once; splitQuest then runs in a coroutine after a one-second pause.
                host as ExamTestSelectionFragment
                t as Boolean
                if (t) {
                    host.viewModel.currentQuestion.value?.also {
                        host.parentViewModel.pendingQuestions.add(
                            Pair(
                                it.uwid.toString(),
                                it.type
                            )
                        )
                    }
                    host.launch {
                        delay(1000L)
                        host.parentViewModel.splitQuest()
                    }
                }
            }
            1 -> {
                host as ExamTestSelectionFragment
                t as ExamQuizInfo
                host.viewModel.word.value.let {
                    // Advances only while the word field is null or empty, and only once something
                    // was chosen. A chosen entry that equals the answer adds a 200 ms pause first,
                    // so a wrong pick moves on at once.
                    if (it.isNullOrEmpty()) {
                        host.launch {
                            if (t.chosen.isNotEmpty()) {
                                t.chosen.find { c -> c == t.answer }?.apply { delay(200L) }
                                host.parentViewModel.splitQuest()
                            }
                        }
                    }
                }
            }
            else -> {
                host as ExamWordDetailFragment
                t as ExamQuizInfo
                if (host.parentViewModel.loadExamSetting().autoSound) {
                    host.launch {
                        // The match check runs after this pause, so a result for a word that was
                        // replaced during the wait is not spoken.
                        delay(600L)
                        // Only play when the result still belongs to the shown word
                        if (t.uwid == host.viewModel.currentUwid && t.phase == 1) {
                            host.viewModel.currentQuestion.value?.pron?.also { pron ->
                                host.viewModel.playPronounce(host.activity as BaseActivity?, t.uwid.toString(), pron)
                            }
                        }
                    }
                }
            }
        }
    }
}
