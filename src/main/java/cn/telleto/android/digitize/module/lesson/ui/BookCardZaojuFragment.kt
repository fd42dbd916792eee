/*
 * Passes the "extra_data" argument as a unit id to the view model's loadDatas and gives the
 * data-binding layout a WordZaojuAdapter and the view model as its adapter and vm variables.
 * Nothing is loaded when the argument is absent.
 */
package cn.telleto.android.digitize.module.lesson.ui

import androidx.compose.runtime.internal.StabilityInferred

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.FragmentCardDapeiBinding
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.lesson.adapter.WordZaojuAdapter
import cn.telleto.android.digitize.module.lesson.vm.BookDapeiViewModel

@StabilityInferred(parameters = 0)
class BookCardZaojuFragment : BaseVmDbFragment<BookDapeiViewModel, FragmentCardDapeiBinding>() {
    /**
     * Lazy because requireContext() throws until the fragment is attached; initView is the first
     * reader of value.
     */
    private val adapter = lazy {
        WordZaojuAdapter(requireContext(), R.layout.layout_book_zaoju_content)
    }

    override fun initView2() {
    }

    override fun initData2() {
        arguments?.let {
            val unitId = it.getString("extra_data")
            unitId?.let {
                viewModel.loadDatas(it)
            }
        }
    }

    override fun initView() {
        with(dataBinding) {
            adapter = this@BookCardZaojuFragment.adapter.value
            vm = viewModel
        }
    }

    companion object
}
