/*
 * Shows the words of the book saved in the activity-scoped SchoolBookViewModel as a wrapping list
 * of chips, and opens the word card dialog for a tapped chip. initView wires up the toolbar,
 * adapter and layout manager. initData2 then highlights the position passed in "extra_pos" and has
 * this fragment's own view model load the saved book's list, handing it the shared view model. A
 * tap moves the highlight and passes that same position to the dialog.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.ui.DoubleSimpleBindingAdapter
import cn.telleto.android.digitize.databinding.FragmentSchoolBookCardsListBinding
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.lesson.adapter.SchoolBookWordsPlainAdapter
import cn.telleto.android.digitize.module.lesson.vm.BookCardPageViewModel
import cn.telleto.android.digitize.module.lesson.vm.SchoolBookViewModel
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import com.google.android.flexbox.FlexboxLayoutManager
import welderex.callback.SchoolBookWordPlainClickListener

class SchoolBookWordPlainFragment :
    BaseVmDbFragment<BookCardPageViewModel, FragmentSchoolBookCardsListBinding>() {

    override fun initView2() {
    }

    override fun initData2() {
        // Missing arguments and a missing key both give 0, so the first chip is highlighted by
        // default.
        val pos = arguments?.getInt("extra_pos", 0) ?: 0
        listAdapter.selectedPosition = pos
        listAdapter.notifyDataSetChanged()
        // With no saved book, or a null list, nothing is loaded and the list stays empty.
        parentViewModel.savedBook?.list?.let {
            viewModel.loadWords(
                it,
                parentViewModel
            )
        }

    }

    val parentViewModel: SchoolBookViewModel by lazy {
        getActivityViewModel(SchoolBookViewModel::class.java)
    }

    /**
     * This is lazy because requireContext only works once the fragment is attached; -1 leaves
     * every chip unhighlighted until initData2 sets a position.
     */
    val listAdapter by lazy {
        SchoolBookWordsPlainAdapter(requireContext(), R.layout.layout_book_plain_chip_item).apply {
            selectedPosition = -1
            onItemClickListener = object : DoubleSimpleBindingAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, view: View) {
                    selectedPosition = position
                    notifyDataSetChanged()
                    // The dialog is shown on the child fragment manager, so it is tied to this
                    // fragment, and it gets the tapped position under the same key this fragment
                    // reads.
                    SchoolBookWordCardsDialogFragment().apply {
                        arguments = bundleOf("extra_pos" to position)
                    }.show(
                        childFragmentManager,
                        "SchoolBookWordCardsDialogFragment"
                    )
                }
            }
        }

    }

    override fun initView() {
        dataBinding.apply {
            toolbarConfig = BaseToolbarConfig().apply {
                title.set(parentViewModel.savedBook?.title)
                drawableBtnOne.postValue(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_card,
                        null
                    )
                )
                // Back and the card button use the same listener type with this fragment and
                // differ only in the integer passed.
                backClickListener = SchoolBookWordPlainClickListener(
                    this@SchoolBookWordPlainFragment,
                    0
                )
                drawableBtnOneVisible.set(true)
                drawableBtnOneClick.postValue(
                    SchoolBookWordPlainClickListener(
                        this@SchoolBookWordPlainFragment,
                        1
                    )
                )
            }
            adapter = listAdapter
            vm = viewModel
            rvWordsList.layoutManager = FlexboxLayoutManager(context).apply {
                alignItems = 4
            }
        }
    }
}
