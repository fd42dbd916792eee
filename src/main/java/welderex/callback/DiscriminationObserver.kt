/*
 * Observes data for the fulu list fragment. With kind 0, any emission makes the fragment load its
 * root structure for its current key. With any other kind, each non-null FuluContentInfo rebuilds
 * the tab and pager wiring, the adapter keys and page type, the toolbar search button and the tab
 * layout mode. The observer keeps its own TabLayoutMediator between emissions, so the mediator
 * from the previous emission is the one that gets detached.
 */
package welderex.callback

import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.constant.CommonConstant
import cn.telleto.android.digitize.module.sceneimage.ui.DiscriminationListFragment
import cn.telleto.android.digitize.pojo.FuluContentInfo

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

// Observes the fulu page data, chosen by [kind].
class DiscriminationObserver(
    val fragment: DiscriminationListFragment,
    val kind: Int
) : Observer<Any?> {

    /**
     * Mediator from the last handled emission; null until the first non-null content arrives.
     */
    private var mediator: TabLayoutMediator? = null

    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                fragment.apply {
                    // The emitted value is ignored here; only the fragment's fuluKey is used.
                    fuluViewModel.loadFuluRootStructure(fuluKey)
                }
            }
            else -> {
                (t as FuluContentInfo?)?.also { info ->
                    fragment.apply {
                        // The previous mediator is detached and a new one attached on every
                        // emission; attach throws if the pager has no adapter yet.
                        mediator?.detach()
                        // MultiCallback with code 9 is the tab configuration strategy, given this
                        // content info and the fragment.
                        mediator = TabLayoutMediator(
                            dataBinding.tabFulu, dataBinding.vpFuluPager,
                            MultiCallback(9, info, this)
                        ).also { it.attach() }


                        // A null key leaves the page type null rather than calling dtypeCode.
                        pagerAdapter?.pageType = fuluKey?.let { CommonConstant.dtypeCode(it) }
                        // an empty list, or one holding numeric keys, is replaced by the content id
                        pagerAdapter?.keys = info.list?.toMutableList().run {
                            // For example, ["a","b"] is kept as is, while ["a","12"], an empty
                            // list or a null list each become a one-element list holding info.id.
                            if (this.isNullOrEmpty()) arrayListOf(info.id) else {
                                if (filter { it.toIntOrNull() != null }.isNotEmpty()) arrayListOf(info.id) else this
                            }
                        }.toMutableList()
                        // A full refresh, so the pager picks up both the new keys and the new page
                        // type.
                        pagerAdapter?.notifyDataSetChanged()
                        // Toolbar changes apply only when a toolbar config is already set; clicks
                        // on the search button go through ClickDispatcher4 with code 28.
                        fuluViewModel.toolbarConfig.value?.also {
                            it.title.set(info.title)
                            it.drawableBtnOne.value = ContextCompat.getDrawable(requireContext(), R.drawable.ic_scb_search)
                            it.drawableBtnOneClick.value = ClickDispatcher4(this, 28)
                            it.drawableBtnOneVisible.set(true)
                        }

                        if (info.list.isNullOrEmpty()) {
                            dataBinding.tabFulu.visibility = View.GONE
                        } else {
                            // Exactly two tabs are fixed and fill the width; any other non-empty
                            // count scrolls and wraps its content. For example, five titles get
                            // MODE_SCROLLABLE.
                            if (info.list?.size == 2) {
                                dataBinding.tabFulu.tabMode = TabLayout.MODE_FIXED
                                dataBinding.tabFulu.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                            } else {
                                dataBinding.tabFulu.tabMode = TabLayout.MODE_SCROLLABLE
                                dataBinding.tabFulu.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                            }
                        }
                    }
                }
            }
        }
    }
}
