/*
 * Turns quizInfos into ViewPager2 pages, one per entry. createFragment picks each page's fragment
 * from the entry's phase and gives it the entry's uwid. A touch listener is created once, lazily,
 * and is attached to the pager's RecyclerView only while this adapter is attached to it.
 */
package cn.telleto.android.digitize.module.exam.adapter

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import cn.telleto.android.digitize.module.exam.fragment.ExamTestDetailCardFragment
import cn.telleto.android.digitize.module.exam.fragment.ExamTestFinishFragment
import cn.telleto.android.digitize.module.exam.fragment.ExamTestMultiInputFragment
import cn.telleto.android.digitize.module.exam.fragment.ExamTestSelectionFragment
import cn.telleto.android.digitize.module.exam.utils.SwipeControlTouchListener
import cn.telleto.android.digitize.pojo.ExamQuizInfo

/**
 * 测验的分页：每道题一页，页面类型按阶段选择。阶段 1 是单词卡片，2~4 是选择题，5 是拼写题；
 * 列表末尾没有单词的空项是结束页。
 */
class ExamPageFragmentAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    /**
     * A plain property with no change notification, so the caller must notify the adapter after
     * replacing the list.
     */
    var quizInfos: List<ExamQuizInfo>? = null

    /**
     * Limits the swipe direction of the pager; attached to the pager's RecyclerView.
     */
    val swipeController: Lazy<SwipeControlTouchListener> = lazy { SwipeControlTouchListener() }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnItemTouchListener(swipeController.value)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Removed on detach so the listener does not stay on a RecyclerView this adapter no longer
        // drives; lazy keeps the same instance across reattachments.
        recyclerView.removeOnItemTouchListener(swipeController.value)
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * A null list gives zero pages.
     */
    override fun getItemCount(): Int = quizInfos?.size ?: 0

    override fun createFragment(position: Int): Fragment {
        // getOrNull keeps a position past the end from throwing; that case, a null entry, or a
        // null or empty uwid all give the finish page.
        val info = quizInfos?.getOrNull(position)
        val uwid = info?.uwid
        if (info == null || uwid.isNullOrEmpty()) {
            return ExamTestFinishFragment()
        }
        // Example: phase 3 with a uwid goes to ExamTestSelectionFragment.newInstance(3, uwid);
        // phase 0 or 6 falls through to the finish page.
        return when (info.phase) {
            1 -> ExamTestDetailCardFragment().apply {
                // Phases 1 and 5 both pass uwid and phase as arguments under the keys
                // extra_page_uwid and extra_page_phase.
                arguments = bundleOf("extra_page_uwid" to uwid, "extra_page_phase" to info.phase)
            }
            2, 3, 4 -> ExamTestSelectionFragment.newInstance(info.phase, uwid)
            5 -> ExamTestMultiInputFragment().apply {
                arguments = bundleOf("extra_page_uwid" to uwid, "extra_page_phase" to info.phase)
            }
            else -> ExamTestFinishFragment()
        }
    }
}
