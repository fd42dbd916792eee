/*
 * Shows a list of related words from the "extra_data" JSON, loaded through
 * BookJuyifansanViewModel, and opens a tapped word by its uwid.
 */
package cn.telleto.android.digitize.module.lesson.ui

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.FragmentCardJuyifansanBinding
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.lesson.adapter.WordJuyifansanAdapter
import cn.telleto.android.digitize.module.lesson.vm.BookJuyifansanViewModel

class BookCardJuyifansanFragment : BaseVmDbFragment<BookJuyifansanViewModel, FragmentCardJuyifansanBinding>() {

    companion object

    /**
     * Lazy because requireContext needs an attached fragment; the adapter's onWordClick forwards
     * the uwid to openWordByUwid.
     */
    private val adapter = lazy {
        WordJuyifansanAdapter(requireContext(), R.layout.layout_book_juyifansan_item).apply {
            this.onWordClick = { this@BookCardJuyifansanFragment.openWordByUwid(it) }
        }
    }

    override fun initData2() {
        val extraBmbJson = arguments?.getString("extra_data");

        // Without the argument, loadDatas is never called.
        if (extraBmbJson == null) {
            return
        }

        viewModel.loadDatas(extraBmbJson);

    }

    override fun initView2() {

    }

    override fun initView() {
        dataBinding!!.setAdapter(adapter.value)
        dataBinding!!.setVm(viewModel)
    }

}
