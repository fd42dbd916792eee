/*
 * Lists word pairings in a flexbox layout and opens a word when an item is tapped. initData2
 * passes the "extra_data" JSON to BookDapeiViewModel.loadDatas, and initView binds the lazily
 * built adapter and the view model to the layout.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.view.View

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.ui.DoubleSimpleBindingAdapter
import cn.telleto.android.digitize.databinding.FragmentCardDapeiBinding
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.lesson.adapter.WordDapeiFlexAdapter
import cn.telleto.android.digitize.module.lesson.vm.BookDapeiViewModel
import cn.telleto.android.digitize.pojo.SchoolWordData

import com.google.android.flexbox.FlexboxLayoutManager

class BookCardDapeiFragment : BaseVmDbFragment<BookDapeiViewModel, FragmentCardDapeiBinding>() {

    companion object

    /**
     * Built on first use through requireContext, so adapter.value must be read only while the
     * fragment is attached, as it is in initView.
     */
    private val adapter: Lazy<WordDapeiFlexAdapter> = lazy {
        WordDapeiFlexAdapter(requireContext(), R.layout.layout_book_zuci_content)
            .apply {
                this.onItemClickListener = object : DoubleSimpleBindingAdapter.OnItemClickListener {
                    override fun onItemClick(position: Int, view: View) {
                        // getOrNull yields null for a position outside items, and a null item or
                        // uwid ends the click. Items must be ZuciInfo for the cast to succeed.
                        val uid = (this@apply.items?.getOrNull(position) as SchoolWordData.ZuciInfo?)?.uwid ?: return
                        openWordByUwid(uid)
                    }

                }
            }
    }

    override fun initData2() {
        val extraBmbJson = arguments?.getString("extra_data")
        if (extraBmbJson == null) {
            return
        }
        viewModel.loadDatas(extraBmbJson)
    }

    override fun initView2() {

    }

    override fun initView() {
        val layoutManager = FlexboxLayoutManager(requireContext())
        dataBinding!!.setAdapter(adapter.value)
        dataBinding!!.setVm(viewModel)
        dataBinding!!.rlZuci.layoutManager = layoutManager
    }


}
