/*
 * Lists FuluCkxxInfo entries from the activity-scoped FuluCkxxViewModel, where category header
 * rows have viewType 0 and the other rows follow them. A QuickIndexBar drives the list in one
 * direction: touching a letter shows a tip label and scrolls to the matching header. Scrolling
 * drives it the other way: the bar and adapter are pointed at the header that owns the first
 * visible row. The adapter's selectedName is the state both directions write. initData2 asks the
 * view model to reload data, and the categoryKeys and searchKeyword observers have empty bodies.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.FragmentFuluCkxxListBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.fulu.vm.FuluCkxxViewModel
import cn.telleto.android.digitize.module.index.vm.BookIndexIndicatorInfo
import cn.telleto.android.digitize.module.lesson.adapter.FuluCkxxBindingAdapter
import cn.telleto.android.digitize.pojo.FuluCkxxInfo
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import cn.telleto.android.digitize.widgets.QuickIndexBar
import com.welderex.framework.api.WelderexAppKeyboardApi
import com.welderex.framework.api.WelderexAppResApi

class FuluCkxxListFragment : BaseVmDbFragment<BaseViewModel, FragmentFuluCkxxListBinding>() {

    /**
     * Stays null when getViewStub() yields nothing to inflate.
     */
    var loadingView: View? = null
    val parentViewModel: FuluCkxxViewModel by lazy {
        getActivityViewModel(FuluCkxxViewModel::class.java)
    }
    /**
     * Needs requireContext, so it must be first read after attachment; initView is where it is
     * first touched.
     */
    val adapter: FuluCkxxBindingAdapter by lazy { FuluCkxxBindingAdapter(requireContext(), parentViewModel) }

    var layoutManager: LinearLayoutManager? = null

    override fun initView2() {
    }

    override fun initData2() {
        parentViewModel.categoryKeys.observe(viewLifecycleOwner) {

        }
        parentViewModel.reloadCkxxDatas()
        parentViewModel.searchKeyword.observe(viewLifecycleOwner) {

        }
    }


    override fun initView() {
        dataBinding.vm = parentViewModel
        dataBinding.adapter = adapter

        ResourceBuilder.getInstance()
        dataBinding.tvIndexScrollerTip.typeface = WelderexAppResApi.getTypefaceByName("font/regular.ttf")

        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        dataBinding.recycleView.layoutManager = layoutManager
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(requireContext(), R.drawable.list_sep_line_e3e3e3)?.let {
            dividerItemDecoration.setDrawable(it)
        }
        dataBinding.recycleView.addItemDecoration(dividerItemDecoration)
        val emptyView = LayoutInflater.from(context).inflate(R.layout.layout_list_empty, null)
        val tvEmpty: TextView = emptyView.findViewById(R.id.tv_empty)
        val ivEmpty = emptyView.findViewById<ImageView>(R.id.iv_empty)
        ivEmpty.setImageResource(R.drawable.ic_index_empty)

        dataBinding.qibIndexScroller.setOnLetterUpdateListener(object : QuickIndexBar.OnIndicatorUpdateListener {
            override fun onIndicatorChanged(indexIndicatorInfo: BookIndexIndicatorInfo, percent: Float, isFromTouch: Boolean) {
                // Prefers the indicator's text and falls back to its key; if both are null the
                // callback returns before the tip is shown.
                val quickIndexStr = indexIndicatorInfo.text?:indexIndicatorInfo.key ?: return
                dataBinding.tvIndexScrollerTip.visibility = View.VISIBLE
                dataBinding.tvIndexScrollerTip.text = quickIndexStr

                // The code_slash entry, matched ignoring case, jumps to the last header: with 10
                // items the scan runs 9 down to 0 and stops at the first viewType-0 row it meets.
                // With null items the range becomes 0 downTo 0.
                if(getString(R.string.code_slash).equals(quickIndexStr, true)) {
                    for (index in (adapter.items?.size ?: 1) - 1 downTo 0) {
                        val entryKey = adapter.getItem(index) as FuluCkxxInfo?
                        when {
                            entryKey == null -> {
                                continue
                            }
                            entryKey.viewType == 0 -> {
                                layoutManager?.scrollToPositionWithOffset(index, 0)
                                adapter?.selectedName = entryKey.name
                                return
                            }
                            else -> {
                                continue
                            }
                        }
                    }
                } else {
                    // Forward scan for a header whose name equals the index text ignoring case; if
                    // none matches, the scroll position and selectedName stay unchanged.
                    for (index in 0 until (adapter?.items?.size ?: 0)) {
                        val entryKey = adapter?.getItem(index) as FuluCkxxInfo?
                        when {
                            entryKey == null -> {
                                continue
                            }
                            entryKey.viewType == 0 -> {
                                //找到名称与索引相同的分类项
                                if (entryKey.name.equals(quickIndexStr,true)) {
                                    layoutManager?.scrollToPositionWithOffset(index, 0)
                                    adapter?.selectedName = entryKey.name
                                    // Stops at the first match, so of headers with equal names the
                                    // earliest wins.
                                    break
                                } else {
                                    continue
                                }
                            }
                            else -> {
                                continue
                            }
                        }
                    }
                }
            }

            override fun onTouchEnd() {
                // The tip is shown only while the bar is being touched.
                dataBinding.tvIndexScrollerTip.visibility = View.GONE
            }
        })

        dataBinding.recycleView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Starting a drag hides the keyboard for whatever view holds focus.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    WelderexAppKeyboardApi.hideKeyboard(requireActivity().window.currentFocus)
                }
                // This runs on each scroll state change, not on every scrolled pixel; position is
                // null only when layoutManager is null, and 0 is used then.
                val position = layoutManager?.findFirstVisibleItemPosition()
                val currentItem = adapter.getItem(position ?: 0) as FuluCkxxInfo?
                currentItem?.let {
                    if (it.viewType == 0) {
                        // The visible row is itself a header, so its name goes straight to the bar
                        // and the adapter.
                        dataBinding.qibIndexScroller.setmTouchIndexSimple(it.name.toString())
                        adapter.selectedName = it.name
                    } else {
                        // Walks backward from startPosition to the nearest viewType-0 row. For
                        // example, with a header at 0 and items at 1 and 2, a start of 2 checks 2,
                        // 1 and 0 and returns 0. A start that is already a header is returned as
                        // is, and null means no header lies at or above it.
                        fun RecyclerView.Adapter<*>.findFirstKeysPosition(startPosition: Int): Int? {
                            var index = startPosition
                            if (this.getItemViewType(startPosition) != 0) {
                                while (index > -1) {
                                    if (this.getItemViewType(index) == 0) {
                                        return index
                                    } else {
                                        index--
                                    }
                                }
                                return null
                            }
                            return index
                        }

                        // When no header precedes the first visible row, position 0 is used
                        // instead.
                        val newPosition = adapter.findFirstKeysPosition(position ?: 0) ?: 0
                        val newItem = adapter.getItem(newPosition) as FuluCkxxInfo?
                        newItem?.let { it1 ->
                            dataBinding.qibIndexScroller?.setmTouchIndexSimple(it1.name.toString())
                            adapter.selectedName = it1.name
                        }
                    }
                }
            }
        })

        // Inflated once here, at the end of initView, after the list and index bar are wired.
        loadingView = dataBinding.loadingViewStub.getViewStub()?.inflate()


    }


}
