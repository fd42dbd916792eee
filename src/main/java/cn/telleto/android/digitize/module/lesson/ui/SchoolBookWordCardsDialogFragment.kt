/*
 * Dialog form of the word card pager. It builds one detail page for each entry in the shared saved
 * book's list, passing the entry as "extra_uwid", and hands the pages to a fragment pager adapter.
 * After that it moves to the "extra_pos" page once the view has handled its pending work. Each
 * page change is published to the shared view model as a pair of the position and the page count.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.databinding.FragmentSchoolBookCardsDialogBinding
import cn.telleto.android.digitize.module.base.BaseVmDbDialogFragment
import cn.telleto.android.digitize.module.home.adapter.HomeLeftFragmentAdapter
import cn.telleto.android.digitize.module.lesson.vm.BookCardPageViewModel
import cn.telleto.android.digitize.module.lesson.vm.SchoolBookViewModel
import welderex.callback.MultiActionClickListener
import welderex.callback.ViewPagerSetItemRunnable

class SchoolBookWordCardsDialogFragment : BaseVmDbDialogFragment<BookCardPageViewModel, FragmentSchoolBookCardsDialogBinding>() {

    /**
     * Detail fragments in the same order as savedBook.list, handed as a whole to the pager
     * adapter.
     */
    private val pageFragments: ArrayList<Fragment> = arrayListOf()

    private val parentViewModel: Lazy<SchoolBookViewModel> = lazy {
        getActivityViewModel(SchoolBookViewModel::class.java)
    }

    private val pagerAdapter: Lazy<HomeLeftFragmentAdapter> = lazy {
        HomeLeftFragmentAdapter(requireActivity())
    }

    companion object {

    }

    override fun initData() {
        dataBinding.apply {
            adapter = pagerAdapter.value
            rvBookCards.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // For example, selecting the third of ten cards posts Pair(2, 10), and
                    // postValue delivers it later on the main thread.
                    parentViewModel.value.bookLiveData.postValue(Pair(position, pagerAdapter.value.itemCount))
                }
            })
            fabClose.setOnClickListener(MultiActionClickListener(this@SchoolBookWordCardsDialogFragment, 14))
        }
    }

    override fun getDialogSize(): Triple<Int, Int, Float> {
        // The dialog fills the screen in both directions.
        return Triple(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0.7f)
    }

    override fun initView3() {

    }

    override fun initObserver() {
        // When savedBook or its list is null, the adapter receives an empty page list.
        parentViewModel.value.savedBook?.apply {
            this.list?.forEach {
                pageFragments.add(SchoolBookWordCardsDetailFragment().apply {
                    arguments = bundleOf("extra_uwid" to it)
                })
            }
        }
        pagerAdapter.value.setFragments(pageFragments)
        // A missing arguments bundle or missing key both fall back to page 0.
        val pos = arguments?.getInt("extra_pos", 0) ?: 0
        dataBinding.rvBookCards.apply {
            // Posting runs the page jump only after the view has handled its queued work, after
            // the adapter has been given its fragments.
            post(ViewPagerSetItemRunnable(this, pos, 0))
        }
    }
}
