/*
 * Loads a unit's data by the "extra_data" argument through the view model's loadDatas and binds a
 * WordZuciAdapter and the view model into the layout. Word clicks reported by the adapter carry a
 * uwid, which goes to openWordByUwid.
 */
package cn.telleto.android.digitize.module.lesson.ui

import androidx.compose.runtime.internal.StabilityInferred

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.FragmentCardZuciBinding
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.lesson.adapter.WordZuciAdapter
import cn.telleto.android.digitize.module.lesson.vm.BookZuciViewModel

/**
 * 组词
 */
@StabilityInferred(parameters = 0)
class BookCardZuciFragment : BaseVmDbFragment<BookZuciViewModel, FragmentCardZuciBinding>() {

    /**
     * Created lazily so that requireContext() runs only once the fragment is attached, on the
     * first read in initView.
     */
    private val adapter: Lazy<WordZuciAdapter> = lazy {
        val adapter = WordZuciAdapter(requireContext(), R.layout.layout_book_zuci_single_item_bd)
        adapter.onWordClick = { uwid ->
            openWordByUwid(uwid)
        }
        adapter
    }

    override fun initView2() {

    }

    override fun initData2() {
        arguments?.let {
            val unitId = it.getString("extra_data")
            unitId?.let {
                viewModel.loadDatas(unitId)
            }
        }
    }


    override fun initView() {
        with(dataBinding) {
            adapter = this@BookCardZuciFragment.adapter.value
            vm = viewModel

        }

    }

    companion object

}
