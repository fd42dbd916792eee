/*
 * Settings dialog for the web view of a word entry, bound to a WebSettingV5ViewModel that reads
 * and saves one settings object. The tab titles are stored as one underscore-joined string:
 * onViewReady splits it into a list for the drag-sortable adapter, and the touch helper writes the
 * reordered list back on every move. Style tab selections are saved into the same settings object,
 * so each change reads the current settings, edits one field and saves them.
 */
package cn.telleto.android.digitize.module.dict.ui

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.BR
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.DataBindingConfig
import cn.telleto.android.digitize.databinding.LayoutWebSettingV5Binding
import cn.telleto.android.digitize.module.base.BaseBindingDialogFragment
import cn.telleto.android.digitize.module.dict.adapter.WebSettingDragableTitleAdapter
import cn.telleto.android.digitize.module.dict.vm.WebSettingV5ViewModel
import cn.telleto.android.digitize.repo.system.ResourceBuilder
import com.google.android.material.tabs.TabLayout
import com.welderex.framework.api.WelderexAppResApi
import welderex.callback.FragmentCheckedChangeListener
import welderex.callback.SettingToggleListener
import java.util.Collections

class WebSettingV5Dialog : BaseBindingDialogFragment<LayoutWebSettingV5Binding>() {
    internal val viewModel by lazy {
        getViewModel(WebSettingV5ViewModel::class.java)
    }
    private val adapter by lazy {
        WebSettingDragableTitleAdapter(
            requireContext(),
            R.layout.layout_web_setting_dragable_title
        )
    }
    /**
     * Set to true after any drag move that reorders titles; it is not reset anywhere in this
     * class.
     */
    var orderChanged = false

    private val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            // Only vertical drags are allowed, and a swipe flag of zero turns swiping off, so
            // onSwiped is not called.
            val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
            val swipeFlags = 0
            return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags)
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            // With no title list yet, the move is refused by returning false. Otherwise the two
            // adjacent entries are swapped in place, the adapter is told, and the whole order is
            // saved at once, so a long drag saves after each step.
            viewModel.titleListLiveData.value?.let { list ->
                Collections.swap(list, viewHolder.adapterPosition, target.adapterPosition)
                recyclerView.adapter?.notifyItemMoved(
                    viewHolder.adapterPosition,
                    target.adapterPosition
                )
                viewModel.saveSettings(viewModel.getSettings().apply {
                    // Joins the titles with underscores, so a, b and c become a_b_c; onViewReady
                    // splits on the same character, which means a title containing an underscore
                    // would come back as two titles.
                    tabList = buildString {
                        list.forEachIndexed { index, s ->
                            append(s)
                            if (index != list.size - 1) {
                                append("_")
                            }
                        }
                    }
                })
                orderChanged = true
            } ?: return false

            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }

    })

    override fun getDialogBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.layout_web_setting_v5, viewModel).apply {
            putBindingParam(BR.vm, viewModel)
            putBindingParam(BR.adapter, adapter)
            putBindingParam(BR.itemTouchHelper, itemTouchHelper)
            putBindingParam(BR.clickProxy, ClickProxy())
        }
    }

    override fun onViewReady() {
        viewModel.apply {
            ResourceBuilder.instance
            val dafaultTabs = WelderexAppResApi.getStringByName("web_setting_title_list")
            getSettings().apply {
                // A null or empty stored list is replaced by the default string from app resources
                // and saved, so later reads and drags start from a complete list.
                if (tabList.isNullOrEmpty()) {
                    tabList = dafaultTabs
                    saveSettings(this)
                }
                // postValue hands each value to the main thread later, so observers do not see
                // these values during this call.
                tabList?.let { tab ->
                    titleListLiveData.postValue(tab.split("_").toMutableList())
                    fontSizeLiveData.postValue(fontSize)
                    styleLiveData.postValue(style)
                    chineseShowData.postValue(isShowChinese)
                }
            }
        }
    }

    // width, height, ratio used by the base dialog for its window
    override fun getDialogSize(): Triple<Int, Int, Float> {
        return Triple(-1, -2, 0.7f)
    }

    override fun initView() {
    }

    inner class ClickProxy {

        val pageClickHandler: SettingToggleListener =
            SettingToggleListener(
                this@WebSettingV5Dialog,
                4
            )

        val optionClickHandler: FragmentCheckedChangeListener =
            FragmentCheckedChangeListener(
                this@WebSettingV5Dialog,
                2
            )

        val onStyleChanged = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                viewModel.saveSettings(viewModel.getSettings().apply {
                    // A null tab falls back to style 0.
                    style = tab?.position ?: 0
                })
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}

        }
    }
}
