/*
 * Bottom-sheet dialog for choosing a book version that keeps the list highlight in step with the
 * hosting activity's SchoolBookReviewViewModel.selectedIndex. A row click writes its position into
 * that shared index, and a property callback on the index pushes any change, from here or
 * elsewhere, back into the adapter. initListener copies the current index once so the highlight is
 * right when the list first shows. Both the close icon and the confirm button only dismiss,
 * because the choice is already stored in the view model.
 */
package cn.telleto.android.digitize.module.memorize.ui

import android.view.View
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.ui.DoubleSimpleBindingAdapter
import cn.telleto.android.digitize.databinding.FragmentDialogBookVersionSelectBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbBottomDialogFragment
import cn.telleto.android.digitize.module.memorize.adapter.BookVersionSelectAdapter
import cn.telleto.android.digitize.module.memorize.vm.SchoolBookReviewViewModel

class BookVersionSelectBottomDialog :
    BaseVmDbBottomDialogFragment<BaseViewModel, FragmentDialogBookVersionSelectBinding>() {

    // Shares the view model of the hosting activity, creating its provider on first use
    private var activityProvider: ViewModelProvider? = null
    internal val parentViewModel by lazy {
        if (activityProvider == null) {
            activityProvider = ViewModelProvider(requireActivity())
        }
        // The provider is kept in a field, and get returns the activity's existing view model
        // instance, so this dialog and the activity share one selectedIndex.
        activityProvider?.get(SchoolBookReviewViewModel::class.java)!!
    }
    internal val adapter by lazy {
        BookVersionSelectAdapter(requireContext(), R.layout.layout_book_version_item).apply {
            // -1 matches no row, so nothing is highlighted until the index is copied from the view
            // model.
            selectedPosition = -1
            onItemClickListener = object : DoubleSimpleBindingAdapter.OnItemClickListener {
                override fun onItemClick(position: Int, view: View) {
                    this@apply.selectedPosition = position
                    this@apply.notifyDataSetChanged()
                    // Setting the shared index also fires indexCallback, which reapplies the same
                    // position.
                    parentViewModel.selectedIndex.set(position)
                }
            }
        }
    }

    private var indexCallback: androidx.databinding.Observable.OnPropertyChangedCallback? = null

    override fun getLayoutId(): Int = R.layout.fragment_dialog_book_version_select

    override fun initView() {
        indexCallback = object :
            androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(
                sender: androidx.databinding.Observable?,
                propertyId: Int
            ) {
                adapter.selectedPosition = parentViewModel.selectedIndex.get()
                adapter.notifyDataSetChanged()
            }
        }.also { parentViewModel.selectedIndex.addOnPropertyChangedCallback(it) }
    }

    override fun initListener() {
        adapter.selectedPosition = parentViewModel.selectedIndex.get()
        adapter.notifyDataSetChanged()
    }

    override fun initData() {
        getDataBinding().vm = parentViewModel
        getDataBinding().adapter = adapter
        getDataBinding().ivDialogClose.setOnClickListener { dismiss() }
        getDataBinding().btnVersionSure.setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        // The view model belongs to the activity and can outlive this view, so the callback is
        // removed here to stop index changes reaching the adapter after the view is gone.
        indexCallback?.let { parentViewModel.selectedIndex.removeOnPropertyChangedCallback(it) }
        indexCallback = null
        super.onDestroyView()
    }

}
