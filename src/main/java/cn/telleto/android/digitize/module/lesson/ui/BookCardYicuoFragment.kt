/*
 * Shows a list for one unit, whose id comes from the "extra_data" fragment argument and is passed
 * to the view model's loadDatas. The data-binding layout gets the view model and a
 * FallibilityWordSimpleAdapter as its vm and adapter variables, and rvYicuoWords gets a
 * DashDividerDecoration.
 */
package cn.telleto.android.digitize.module.lesson.ui

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.FragmentCardYicuoBinding
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.lesson.adapter.FallibilityWordSimpleAdapter
import cn.telleto.android.digitize.module.lesson.vm.BookYicuoViewModel
import cn.telleto.android.digitize.widgets.DashDividerDecoration

/**
 * 易错词汇
 */
@StabilityInferred(parameters = 0)
class BookCardYicuoFragment : BaseVmDbFragment<BookYicuoViewModel, FragmentCardYicuoBinding>() {
    /**
     * The adapter is built on the first read of value in initView, and it starts from an empty
     * ArrayList.
     */
    private val adapter: Lazy<FallibilityWordSimpleAdapter> = lazy {
        FallibilityWordSimpleAdapter(R.layout.layout_wrong_word_simple_item, ArrayList())
    }
    override fun initView2() {
    }

    override fun initData2() {
        // If there are no arguments or no "extra_data" string, loadDatas is never called and the
        // list stays empty.
        arguments?.let {
            val unitId = it.getString("extra_data")
            unitId?.let {
                viewModel.loadDatas(unitId)
            }
        }
    }

    override fun initView() {
        with(dataBinding) {
            adapter = this@BookCardYicuoFragment.adapter.value
            vm = viewModel
            val itemdDecoration = DashDividerDecoration()
            ContextCompat.getDrawable(requireContext(), R.drawable.list_line_divider)
            rvYicuoWords.addItemDecoration(itemdDecoration)
        }
    }

    companion object

}
