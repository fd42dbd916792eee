/*
 * Reacts to LiveData changes for the word exam screen, with mode picking what t holds and how it
 * is cast: the quiz list, finish and loading flags, the current page index, the exam settings, or
 * an input-disable flag. Most branches adjust the pager adapter's swipe controller or the
 * ViewPager in the activity's data binding. The activity's adapter and binding must therefore
 * exist before any change is delivered.
 */
package welderex.callback

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import cn.telleto.android.digitize.databinding.ActivityWordExamBinding
import cn.telleto.android.digitize.module.exam.activity.WordExamActivity
import cn.telleto.android.digitize.module.exam.utils.SwipeControlTouchListener
import cn.telleto.android.digitize.module.exam.vm.ExamHomeViewModel
import cn.telleto.android.digitize.pojo.ExamQuizInfo
import cn.telleto.android.digitize.pojo.ExamSettingInfo
import cn.telleto.android.digitize.repo.system.ScreenApi
import com.welderex.lib.commonbase.R

class WordExamObserver(
    val activity: WordExamActivity,
    val mode: Int,
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (mode) {
            0 -> {
                val quizInfos = t as List<ExamQuizInfo>?
                val pagerAdapter = activity.pagerAdapter.value
                // The exam phase is taken from the first quiz only while the adapter has no list
                // yet; a null or empty first list throws here.
                if (pagerAdapter.quizInfos.isNullOrEmpty()) {
                    (activity.getViewModel() as ExamHomeViewModel).examPhase.set(quizInfos!!.first().phase)
                }
                pagerAdapter.quizInfos = quizInfos
                pagerAdapter.notifyDataSetChanged() // 通知，刷新列表
            }
            1 -> {
                val isFinished = t as Boolean
                with(activity.pagerAdapter.value.swipeController.value as SwipeControlTouchListener) {
                    // true sets direction ALL, false restricts swiping to LEFT.
                    direction = if (isFinished) {
                        SwipeControlTouchListener.SwipeDirection.ALL
                    } else {
                        SwipeControlTouchListener.SwipeDirection.LEFT
                    }
                }
            }
            2 -> {
                val loaded = t as Boolean
                // While t is true, swiping is blocked entirely.
                if (loaded) {
                    with(activity.pagerAdapter.value.swipeController.value as SwipeControlTouchListener) {
                        direction = SwipeControlTouchListener.SwipeDirection.NONE
                    }
                } else {
                    // When loading ends, the direction follows the view model's isLoading value,
                    // treated as true when unset: true or null gives ALL, false gives LEFT.
                    val isFinished = (activity.getViewModel() as ExamHomeViewModel).isLoading.value ?: true
                    with(activity.pagerAdapter.value.swipeController.value as SwipeControlTouchListener) {
                        direction = if (isFinished) {
                            SwipeControlTouchListener.SwipeDirection.ALL
                        } else {
                            SwipeControlTouchListener.SwipeDirection.LEFT
                        }
                    }
                }
            }
            3 -> {
                val newIndex = t as Int?
                activity.pagerAdapter.value.quizInfos?.let {
                    if (it.isNotEmpty()) {
                        // An index at or past the end opens the result share, e.g. index 10 with
                        // 10 quizzes; a null or empty list ignores the index.
                        if (newIndex!! < (activity.pagerAdapter.value.quizInfos?.size ?: 0)) {
                            val binding = activity.dataBinding as ActivityWordExamBinding
                            // Skips setting currentItem when the pager already shows that page.
                            if (newIndex != binding.vpExamPages.currentItem) {
                                binding.vpExamPages.currentItem = newIndex
                            }
                        } else {
                            activity.openResultShare()
                        }
                    }
                }
            }
            4 -> {
                val info = t as ExamSettingInfo
                ScreenApi.setStatusBarColor2(
                    activity,
                    if (info.nightMode) {
                        ContextCompat.getColor(activity, R.color.base_gray)
                    } else {
                        Color.WHITE
                    }
                )
            }
            else -> {
                // A true value turns off user swiping of the exam pager; t must be a non-null
                // Boolean or the cast throws.
                val disable = t as Boolean
                (activity.dataBinding as ActivityWordExamBinding).vpExamPages.isUserInputEnabled = !disable
            }
        }
    }
}
