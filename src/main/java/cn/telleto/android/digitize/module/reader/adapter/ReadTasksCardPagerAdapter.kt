/*
 * Feeds a ViewPager2 with one page per entry in questions and picks each page's fragment from the
 * question's type. Types 1 through 6 each map to their own fragment. Type 1 is built through its
 * newInstance factory. Types 2 to 6 get a bundle carrying the question index and task index under
 * extra_question_position and extra_task_position. Any other type, or a null entry, falls back to
 * the type 1 page.
 */
package cn.telleto.android.digitize.module.reader.adapter

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskFiveFragment
import cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskFourFragment
import cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskOneFragment
import cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskSixFragment
import cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskThreeFragment
import cn.telleto.android.digitize.module.reader.ui.ReadTrainTaskTwoFragment
import cn.telleto.android.digitize.pojo.ReadMaterialInfo

class ReadTasksCardPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * The pages come from this list. While it is null the pager has no pages, and a null entry is
     * still counted as a page.
     */
    var questions: List<ReadMaterialInfo.ReadQuestion?>? = null
    override fun getItemCount(): Int = questions?.size ?: 0

    override fun createFragment(position: Int): Fragment {
        val question = questions?.get(position)
        // The when runs on the nullable type, so a null question or a type outside 1 to 6 lands in
        // else.
        return when (question?.type) {
            1 -> {
                ReadTrainTaskOneFragment.newInstance(question.index, question.taskIndex)
            }
            2 -> {
                // Types 2 to 6 share the same two argument keys, and a page fragment that reads
                // its position must use these names.
                ReadTrainTaskTwoFragment().apply {
                    arguments = bundleOf(
                        Pair(
                            "extra_question_position",
                            question.index
                        ),
                        Pair(
                            "extra_task_position", question.taskIndex
                        )
                    )
                }
            }
            3 -> {
                ReadTrainTaskThreeFragment().apply {
                    arguments = bundleOf(
                        Pair(
                            "extra_question_position",
                            question.index
                        ),
                        Pair(
                            "extra_task_position", question.taskIndex
                        )
                    )
                }
            }
            4 -> {
                ReadTrainTaskFourFragment().apply {
                    arguments = bundleOf(
                        Pair(
                            "extra_question_position",
                            question.index
                        ),
                        Pair(
                            "extra_task_position", question.taskIndex
                        )
                    )
                }
            }
            5 -> {
                ReadTrainTaskFiveFragment().apply {
                    arguments = bundleOf(
                        Pair(
                            "extra_question_position",
                            question.index
                        ),
                        Pair(
                            "extra_task_position", question.taskIndex
                        )
                    )
                }
            }
            6 -> {
                ReadTrainTaskSixFragment().apply {
                    arguments = bundleOf(
                        Pair(
                            "extra_question_position",
                            question.index
                        ), Pair(
                            "extra_task_position", question.taskIndex
                        )
                    )
                }
            }
            else -> {
                // The fallback builds a type 1 page and uses 0 for the question and task index
                // when the entry is null.
                ReadTrainTaskOneFragment.newInstance(
                    question?.index ?: 0,
                    question?.taskIndex ?: 0
                )
            }

        }
    }
}
