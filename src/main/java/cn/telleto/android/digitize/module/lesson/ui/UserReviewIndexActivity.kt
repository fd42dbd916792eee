/*
 * Shows the review (memorize) index as a horizontally paged ViewPager2, with one page per review
 * book that still exists in the local study-book database. initViews sets up the pager, its page
 * transformer and spacing, a toolbar button and a shared-event listener. initData3 loads the book
 * ids off the main thread, fills the shared pagerAdapter and may scroll to a computed index. The
 * page-change listener writes each selected page's position and total count into its fragment and
 * its page label. onResume shows a one-time completion dialog when a stored book id is pending.
 */
package cn.telleto.android.digitize.module.lesson.ui

import cn.telleto.android.digitize.module.home.ui.MemorizeSelectionActivity
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.ActivityReviewIndexBinding
import cn.telleto.android.digitize.databinding.FragmentDictReviewBinding
import cn.telleto.android.digitize.databinding.FragmentDictReviewSplitBinding
import cn.telleto.android.digitize.module.base.BaseViewModelFactory
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.exam.activity.ExamStartSplitActivity
import cn.telleto.android.digitize.module.exam.popup.ExamCardDoneDialog
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.module.lesson.adapter.ReviewIndexPagesAdapter
import cn.telleto.android.digitize.module.lesson.vm.ReviewActivityViewModel
import cn.telleto.android.digitize.module.lesson.vm.ReviewActivityViewModel.Companion.loadMemorizeCenterInfos
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.repo.system.ScreenApi
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import cn.telleto.android.digitize.widgets.HorizontalMarginItemDecoration
import com.welderex.framework.repo.io.api.AppStatisticBuilder
import welderex.callback.PageOffsetTransformer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserReviewIndexActivity : BaseVmDbActivity<HomeModelViewModel, ActivityReviewIndexBinding>() {
    /**
     * Separate from the screen's main viewModel. It is used here only to load memorize-center info
     * for the filtered book ids.
     */
    private val stateViewModel: ReviewActivityViewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory()).get(ReviewActivityViewModel::class.java)
    }
    /**
     * The adapter's fragments map and bookList are both used by initData3 to repopulate the pager
     * and by the page listener to find the selected fragment.
     */
    private val pagerAdapter: ReviewIndexPagesAdapter by lazy {
        ReviewIndexPagesAdapter(this)
    }

    /**
     * Holds a book id stored in shared preferences. A non-empty value triggers the completion
     * dialog in onResume.
     */
    private var cardFinishAlert by SharedPreferenceApi("143", "")

    private val pageHorizontalMargin by lazy { ScreenApi.dpToPx(this, 14F) }

    private val nextItemVisiblePx by lazy { ScreenApi.dpToPx(this, 16F) }
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // A null bookList counts as size 0, so no fragment is touched before data arrives or
            // for out-of-range positions.
            if (position < (pagerAdapter.bookList?.size ?: 0)) {
                // Fragments are looked up by book id, not by position, so the map key must match
                // the id at that position in bookList.
                val fragment =
                    pagerAdapter.fragments[pagerAdapter.bookList?.get(position)] as BaseFragment?
                (fragment as? StudyReviewFragment)?.let { studyReviewFragmentCh ->
                    val max = pagerAdapter.bookList?.size ?: 0
                    // The fragment keeps its own position and total. For example, position 2 of 5
                    // books gives the label arguments "3" and "5".
                    studyReviewFragmentCh.parentPosition = position
                    studyReviewFragmentCh.parentMax = max

                    (studyReviewFragmentCh.dataBinding as FragmentDictReviewBinding).let { binding ->
                        binding.tvCardPage?.let {
                            it.text =
                                studyReviewFragmentCh.getString(
                                    R.string.study_progress_split,
                                    "${(position + 1)}", "${max}"
                                )
                        }
                    }
                } ?: (fragment as? StudyReviewFragmentSplit)?.let { splitFragment ->
                    val maxP = pagerAdapter.bookList?.size ?: 0
                    // The split-layout fragment gets the same data under different field names.
                    splitFragment.position = position
                    splitFragment.maxCount = maxP
                    (splitFragment.dataBinding as FragmentDictReviewSplitBinding).let { binding ->
                        binding.tvCardPage?.let {
                            it.text =
                                splitFragment.getString(
                                    R.string.study_progress_split,
                                    "${(position + 1)}", "${maxP}"
                                )
                        }
                    }
                }
            }
        }
    }

    // 当前可背诵课程在 vpReviewIndex 列表中的定位索引，用于首屏自动滚动到可背诵角标
    private var currentPosition = -1

    override fun onViewModelReady() {
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so the pager no longer calls back into this activity
        // once it is being torn down.
        dataBinding.vpReviewIndex.unregisterOnPageChangeCallback(pageChangeListener)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (cardFinishAlert.isNotEmpty()) {
            cardFinishAlert.toString().takeIf {
                it.isNotEmpty()
            }?.let {
                // Tapping done opens ExamStartSplitActivity for the stored book id.
                ExamCardDoneDialog().apply {
                    doneCallback = {
                        this@UserReviewIndexActivity.startActivity(Intent(this@UserReviewIndexActivity.currentActivity, ExamStartSplitActivity::class.java).apply {
                            putExtra("extra_book_id", it)
                        })
                    }

                }.show(supportFragmentManager, "ExamCardDoneDialog")

                // Cleared right after the dialog is shown, not when it is tapped, so the dialog
                // appears at most once per stored value.
                cardFinishAlert = ""
            }
        }

    }

    override fun initData3(): Unit = with(viewModel) {
        viewModelScope.launch {
            // Empties the pager before loading, so no stale pages stay visible while the list is
            // fetched.
            pagerAdapter.fragments.clear()
            pagerAdapter.bookList = ArrayList()
            pagerAdapter.notifyDataSetChanged()

            // Categories are fetched on the IO dispatcher. Those whose book is missing from the
            // database, or that have no indexkey, are dropped.
            val reviewBookList=withContext(Dispatchers.IO){
                viewModel.getReviewCategories()
            }?.mapNotNull {
                if (DBStudyBookApi.getStudyBook(it.indexkey ?: "") != null) {
                    it
                } else {
                    null
                }
            }?.mapNotNull {
                it.indexkey
            }

            // If no reviewable book remains, the screen closes and nothing else is loaded.
            if (reviewBookList.isNullOrEmpty()) {
                finishActivity()
                return@launch
            }
            stateViewModel.loadMemorizeCenterInfos(reviewBookList)


            // Waits 300 ms after starting the memorize-center load, then puts the real list into
            // the pager. Clearing the fragments first makes the adapter create fresh ones.
            delay(300)
            pagerAdapter.fragments.clear()
            pagerAdapter.bookList = ArrayList(reviewBookList)
            pagerAdapter.notifyDataSetChanged()

            currentPosition = reviewBookList.indexOf("")

            // Index 0 is already the pager's default, and -1 means no match, so only positive
            // indexes scroll. The scroll is posted so it runs after the adapter change is laid
            // out.
            if (currentPosition > 0) {
                //-------将默认角标滑动到vp当前角标

                dataBinding.vpReviewIndex.post {
                    dataBinding.vpReviewIndex.currentItem = currentPosition
                }

            }

        }


        // Runs right after the coroutine is launched, not after loading, so statistics labels are
        // set even if the screen then closes.
        pageName = "app_41_" + getString(R.string.home_memorize_title)
        AppStatisticBuilder.getInstance().addPrefixedLabel(getString(R.string.home_memorize_title), "app_010_")
    }

    override fun initViews(): Unit = with(dataBinding) {

        includeToolbarLayout.tvToolbarTitle.text = getString(R.string.home_memorize_title)

        // Keeps one page built on each side, so neighbouring cards exist for the offset
        // transformer to place.
        vpReviewIndex.offscreenPageLimit = 1
        vpReviewIndex.adapter = pagerAdapter
        vpReviewIndex.registerOnPageChangeCallback(pageChangeListener)

        // Combines the 14 dp page margin and the 16 dp peek width, converted to pixels, so the
        // transformer offset matches the item decoration's spacing.
        val offset = pageHorizontalMargin+nextItemVisiblePx
        vpReviewIndex.setPageTransformer(PageOffsetTransformer(
            offset
        ))

        val mItemDecoration = HorizontalMarginItemDecoration(
            pageHorizontalMargin
        )
        vpReviewIndex.addItemDecoration(mItemDecoration)

        includeToolbarLayout.ivToolbarRight1.visibility = View.VISIBLE
        includeToolbarLayout.ivToolbarRight1.setImageResource(R.drawable.ic_add_white_24dp)
        includeToolbarLayout.ivToolbarRight1.setOnClickListener {
            startActivity(Intent(this@UserReviewIndexActivity, MemorizeSelectionActivity::class.java))
        }

        // Any shared event carrying this activity's class closes this screen. Other events are
        // ignored.
        sharedViewModel?.eventLiveData?.observe(this@UserReviewIndexActivity) {
            when (it) {
                UserReviewIndexActivity::class.java -> {
                    finishActivity()
                }
            }
        }
    }


}
