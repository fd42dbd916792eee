/*
 * Supplies ViewPager2 pages, one fragment per entry in questions, and picks the fragment class
 * from the question's type, 1 to 6. Each page gets the question's index and taskIndex. Type 1
 * receives them through newInstance, and types 2 to 6 receive them as the extra_question_position
 * and extra_task_position arguments. An unknown type or a missing question falls back to the
 * type-1 fragment.
 */
package welderex.hub

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskFiveFragment
import cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskFourFragment
import cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskOneFragment
import cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskSixFragment
import cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskThreeFragment
import cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskTwoFragment
import cn.telleto.android.digitize.module.reader.ui.ReadTrainTasksDialog
import cn.telleto.android.digitize.pojo.ReadMaterialInfo

class ReadTrainPagerAdapter(
    fragment: ReadTrainTasksDialog,
    viewModel: ReadMaterialViewModel
) : FragmentStateAdapter(fragment) {

    /**
     * Null gives zero pages, since getItemCount reads this list on every call.
     */
    var questions: List<ReadMaterialInfo.ReadQuestion>? = null

    override fun getItemCount(): Int {
        return questions?.size ?: 0
    }

    override fun createFragment(position: Int): Fragment {
        // get throws if position is past the end of the list, while a null list yields a null
        // question that reaches the else branch.
        val question = questions?.get(position)
        // Matching is done on the nullable type, so a null question or an unlisted type such as 7
        // falls through to else.
        when (question?.type) {
            1 -> {
                val fragment1 = ReadTrainTaskOneFragment.newInstance(
                    question.index,
                    question.taskIndex
                )
                return fragment1
            }

            2 -> {
                val fragment2 = ReadTrainTaskTwoFragment().apply {
                    // Passing the values as fragment arguments keeps them when the fragment is
                    // recreated from saved state.
                    arguments = bundleOf(
                        "extra_question_position" to question.index,
                        "extra_task_position" to question.taskIndex
                    )
                }
                return fragment2
            }

            3 -> {
                val fragment3 = ReadTrainTaskThreeFragment().apply {
                    arguments = bundleOf(
                        "extra_question_position" to question.index,
                        "extra_task_position" to question.taskIndex
                    )
                }
                return fragment3
            }

            4 -> {
                val fragment4 = ReadTrainTaskFourFragment().apply {
                    arguments = bundleOf(
                        "extra_question_position" to question.index,
                        "extra_task_position" to question.taskIndex
                    )
                }
                return fragment4
            }

            5 -> {
                val fragment5 = ReadTrainTaskFiveFragment().apply {
                    arguments = bundleOf(
                        "extra_question_position" to question.index,
                        "extra_task_position" to question.taskIndex
                    )
                }
                return fragment5
            }

            6 -> {
                val fragment6 = ReadTrainTaskSixFragment().apply {
                    arguments = bundleOf(
                        "extra_question_position" to question.index,
                        "extra_task_position" to question.taskIndex
                    )
                }
                return fragment6
            }

            else -> {
                // Uses 0 for index and taskIndex when there is no question.
                val fragment = ReadTrainTaskOneFragment.newInstance(
                    question?.index ?: 0,
                    question?.taskIndex ?: 0
                )
                return fragment
            }
        }
    }
}
