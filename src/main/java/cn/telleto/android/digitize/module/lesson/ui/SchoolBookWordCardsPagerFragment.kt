/*
 * Full-screen, navigation-graph form of the word card pager. initData2 rebuilds one detail page
 * per entry of the shared saved book's list and jumps to the "extra_pos" page after posting to the
 * pager. initView sets up a toolbar with the book's title, a book-list button and a back action.
 * It also publishes each page change as a position and count pair to the shared view model. Back
 * presses always navigate up and are always reported as handled.
 */
package cn.telleto.android.digitize.module.lesson.ui

import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.FragmentSchoolBookCardsPagerBinding
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.home.adapter.HomeLeftFragmentAdapter
import cn.telleto.android.digitize.module.lesson.vm.BookCardPageViewModel
import cn.telleto.android.digitize.module.lesson.vm.SchoolBookViewModel
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import welderex.callback.MultiActionClickListener
import welderex.callback.ViewClickListener
import welderex.callback.ViewPagerSetItemRunnable

class SchoolBookWordCardsPagerFragment : BaseVmDbFragment<BookCardPageViewModel, FragmentSchoolBookCardsPagerBinding>() {

    private val pageFragments: ArrayList<Fragment> = arrayListOf()

    private val parentViewModel: Lazy<SchoolBookViewModel> = lazy {
        getActivityViewModel(SchoolBookViewModel::class.java)
    }

    private val pagerAdapter: Lazy<HomeLeftFragmentAdapter> = lazy {
        HomeLeftFragmentAdapter(requireActivity())
    }

    override fun isBackInterceptEnabled(): Boolean {
        findNavController().navigateUp()
        // Returns true even when navigateUp had nothing to pop, so the back press never falls
        // through.
        return true
    }

    override fun initView2() {

    }

    override fun initData2() {
        // Cleared first so that a repeated initData2 call rebuilds the pages instead of appending
        // a second copy.
        pageFragments.clear()
        parentViewModel.value.savedBook?.apply {
            this.list?.forEach {
                pageFragments.add(SchoolBookWordCardsDetailFragment().apply {
                    arguments = bundleOf("extra_uwid" to it)
                })
            }
        }

        pagerAdapter.value.setFragments(pageFragments)
        // Defaults to the first card when no position was passed.
        val pos = arguments?.getInt("extra_pos", 0) ?: 0
        dataBinding.rvBookCards.apply {
            post(ViewPagerSetItemRunnable(this, pos, 1))
        }
    }

    override fun initView() {
        dataBinding.apply {
            val btnDrawableRig = ResourcesCompat.getDrawable(resources, R.drawable.ic_book_list, null)
            toolbarConfig = BaseToolbarConfig().apply {
                // The title is null when there is no saved book.
                title.set(parentViewModel.value.savedBook?.title)
                // postValue sets the icon asynchronously, while the visibility flag just below is
                // set at once.
                drawableBtnOne.postValue(btnDrawableRig)
                drawableBtnOneVisible.set(true)
                drawableBtnOneClick.postValue(ViewClickListener(2, this@SchoolBookWordCardsPagerFragment, dataBinding))
                backClickListener = MultiActionClickListener(this@SchoolBookWordCardsPagerFragment, 15)
            }
            adapter = pagerAdapter.value
            rvBookCards.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // For example, landing on card 5 of 8 posts Pair(4, 8) to the shared
                    // bookLiveData.
                    parentViewModel.value.bookLiveData.postValue(Pair(position, pagerAdapter.value.itemCount))
                }
            })
        }
    }

    companion object {
        const val placeholderIndex = 0
    }
}
