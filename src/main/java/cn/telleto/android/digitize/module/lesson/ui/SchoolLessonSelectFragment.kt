/*
 * Lists the lessons of one book in a grid. On a tap it stores the tapped item as savedBook in the
 * activity-scoped SchoolBookViewModel before navigating to the word cards pager, so the next
 * screen reads the item from there. initData2 loads the list by book id, initView2 observes the
 * loaded books, and initView builds the toolbar and the grid. Each onResume reports the current
 * book's learning status to the shared view model and redraws the grid.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.base.ext.navigateSafely
import cn.telleto.android.digitize.base.ui.DoubleSimpleBindingAdapter
import cn.telleto.android.digitize.databinding.FragmentSchoolBookSelectBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.lesson.adapter.SchoolLessonsAdapter
import cn.telleto.android.digitize.module.lesson.vm.SchoolBookSelectViewModel
import cn.telleto.android.digitize.module.lesson.vm.SchoolBookViewModel
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.repo.system.ScreenApi
import cn.telleto.android.digitize.widgets.dialog.ReviewPlanEditWindow
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import com.welderex.framework.api.WelderexAppAuthApi
import welderex.callback.LessonSelectClickListener
import welderex.callback.SwitchObserver

class SchoolLessonSelectFragment :
    BaseVmDbFragment<SchoolBookSelectViewModel, FragmentSchoolBookSelectBinding>() {

    /**
     * Returns whether navigateUp popped a destination, and the call itself performs the
     * navigation, so calling this is never a side-effect-free check.
     */
    override fun isBackInterceptEnabled(): Boolean {
        val fragment = this
        return fragment.findNavController().navigateUp()
    }

    override fun initView2() {
        viewModel.booksLiveData.observe(this, SwitchObserver(this, 0))
    }

    /**
     * This view model is scoped to the hosting activity, so a savedBook written here can be read
     * by other fragments of that activity.
     */
    val parentViewModel: SchoolBookViewModel by lazy {
        getActivityViewModel(SchoolBookViewModel::class.java)
    }

    /**
     * The argument id takes priority over the stored preference; if both are null, the non-null
     * assertion throws.
     */
    override fun initData2() {
        viewModel.loadBookListById(
            (requireArguments().getString("extra_book_id")
                ?: parentViewModel.selectBookPreference)!!
        )
    }

    val schoolBookAdapter by lazy {
        SchoolLessonsAdapter(requireContext(), parentViewModel).apply {
            onItemClickListener = object : DoubleSimpleBindingAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, view: View) {
                    // A null items list makes the tap do nothing.
                    items?.get(position)?.let {
                        parentViewModel.savedBook = it
                        findNavController().navigateSafely(
                            R.id.action_schoolLessonSelectFragment_to_schoolBookWordCardsPagerFragment
                        )
                    }
                }
            }
        }
    }
    val reviewPlanEditWindow by lazy {
        ReviewPlanEditWindow(requireActivity() as BaseActivity)
    }

    override fun initView() {
        dataBinding.apply {
            adapter = schoolBookAdapter
            vm = viewModel
            toolbarConfig = BaseToolbarConfig().apply {
                textBtnOne = getString(R.string.book_change)
                textBtnOneClick = LessonSelectClickListener(
                    this@SchoolLessonSelectFragment,
                    0
                )
                backClickListener = LessonSelectClickListener(
                    this@SchoolLessonSelectFragment,
                    1
                )
                layoutColor =
                    ContextCompat.getColor(BaseApplication.getApplication(), R.color.base_bg_color)
                // The toolbar progress follows the shared view model's LiveData, so it reflects
                // state held at activity scope.
                progress = parentViewModel.progressLiveData
            }
            // Landscape is tested first, so a tablet gets 7 columns in landscape and 5 in
            // portrait, and any other device gets 3.
            val spanCount = if (BaseApplication.getApplication().isTabletLandscape()) {
                7
            } else if (BaseApplication.getApplication().isTabletPortrait()) {
                5
            } else {
                3
            }
            rvSchoolBooksSync.layoutManager = GridLayoutManager(context, spanCount)
            // 12dp is converted to pixels for both spacing arguments, so the gap keeps the same
            // physical size at every screen density.
            val rvAnalysisSpaceDecoration =
                SpacingItemDecoration(
                    ScreenApi.dpToPx(
                        context,
                        12f
                    ),
                    ScreenApi.dpToPx(
                        context,
                        12f
                    )
                )
            rvSchoolBooksSync.addItemDecoration(rvAnalysisSpaceDecoration)
        }
    }


    override fun onResume() {
        super.onResume()
        // This is skipped while no book is loaded; otherwise the book's dtype is set to a fixed
        // code before the book is passed on.
        viewModel.book?.apply {
            dtype = "209"
            parentViewModel.updateLearningStatus(this)
        }
        schoolBookAdapter.apply {
            // query the authorization state before redrawing the list
            WelderexAppAuthApi.isAuthorize("2562561", true)
            notifyDataSetChanged()
        }
    }

    companion object

}
