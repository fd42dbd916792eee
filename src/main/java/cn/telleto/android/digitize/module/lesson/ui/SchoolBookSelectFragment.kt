/*
 * Shows a grid of school books and lets the user pick one before moving on to lesson selection.
 * initData2 takes the book id from the "extra_book_id" argument, or from the shared
 * SchoolBookViewModel when that argument is absent, and asks this fragment's view model to load
 * the list. A tap on a grid item writes the chosen book and its id into the shared view model,
 * then navigates to the lesson select screen with the same id. The column count of the grid
 * follows the device type and orientation.
 */
package cn.telleto.android.digitize.module.lesson.ui

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.base.ext.navigateSafely
import cn.telleto.android.digitize.base.ui.DoubleSimpleBindingAdapter
import cn.telleto.android.digitize.databinding.FragmentSchoolBookSelectBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.lesson.adapter.SchoolBooksAdapter
import cn.telleto.android.digitize.module.lesson.vm.SchoolBookSelectViewModel
import cn.telleto.android.digitize.module.lesson.vm.SchoolBookViewModel
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.pojo.StudyBookEntity
import cn.telleto.android.digitize.repo.system.ScreenApi
import cn.telleto.android.digitize.widgets.dialog.ReviewPlanEditWindow
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import welderex.callback.MultiActionClickListener

class SchoolBookSelectFragment : BaseVmDbFragment<SchoolBookSelectViewModel, FragmentSchoolBookSelectBinding>() {

    /**
     * Shared with the other screens that fetch SchoolBookViewModel through getActivityViewModel,
     * so the selection written by the click handler is visible to them.
     */
    val parentViewModel: Lazy<SchoolBookViewModel> = lazy {
        getActivityViewModel(SchoolBookViewModel::class.java)
    }

    /**
     * Built lazily because requireContext and findNavController only work once the fragment is
     * attached.
     */
    private val schoolBookAdapter: Lazy<SchoolBooksAdapter> = lazy {
        SchoolBooksAdapter(requireContext(), R.layout.layout_school_book_item).apply {
            onItemClickListener = DoubleSimpleBindingAdapter.OnItemClickListener { position, _ ->
                (items?.get(position) as StudyBookEntity?)?.let { book ->
                    parentViewModel.value.selectedBook = book
                    // A missing bookId is stored here as an empty string, but the navigation
                    // argument below still passes the raw, possibly null, id.
                    parentViewModel.value.selectBookPreference = book.bookId ?: ""
                    findNavController().navigateSafely(R.id.action_schoolBookSelectFragment_to_schoolLessonSelectFragment, bundleOf(
                            "extra_book_id" to book.bookId
                    ))
                }
            }
        }
    }

    private val reviewPlanEditWindow: Lazy<ReviewPlanEditWindow> = lazy {
        ReviewPlanEditWindow(requireActivity() as BaseActivity)
    }

    override fun isBackInterceptEnabled(): Boolean {
        // Reports whether navigateUp actually popped a destination, unlike the pager fragment,
        // which always reports true.
        return findNavController().navigateUp()
    }

    override fun initView2() {

    }

    override fun initData2() {
        // requireArguments throws if the fragment was opened without any arguments bundle.
        var bookId = requireArguments().getString("extra_book_id")
        if (bookId == null) {
            bookId = parentViewModel.value.selectBookDtype
        }
        // When neither the argument nor selectBookDtype gives an id, no load is started and the
        // grid stays empty.
        if (bookId != null) {
            viewModel.loadBookListById(bookId)
        }
    }

    override fun initView() {
       dataBinding.apply {
           adapter = schoolBookAdapter.value
           vm = viewModel
           toolbarConfig = BaseToolbarConfig().apply {
               title.set(getString(R.string.child_grade_select))
               backClickListener = MultiActionClickListener(this@SchoolBookSelectFragment, 12)
           }
           // Landscape is checked first: a landscape tablet gets 7 columns, a portrait tablet 5,
           // and any other device 3.
           val spanCount =
               if (BaseApplication.getApplication2().isTabletLandscape()) {
                   7
               } else if (BaseApplication.getApplication2().isTabletPortrait()) {
                   5
               } else {
                   3
               }
           rvSchoolBooksSync.layoutManager = GridLayoutManager(context, spanCount)
           // Both spacing values are 12dp, converted to pixels for the current screen density.
           rvSchoolBooksSync.addItemDecoration(SpacingItemDecoration(ScreenApi.dpToPx(context, 12f), ScreenApi.dpToPx(context, 12f)))
       }
    }

    companion object {

    }
}
