/*
 * Shows a swipeable pager of image guide pages with a page indicator tied to it. When the adapter
 * fires its listener, the fragment asks the hosting InitActivity to route onward. The page list
 * passed to the adapter is created empty here.
 */
package cn.telleto.android.digitize.module.init.ui

import cn.telleto.android.digitize.databinding.FragmentImageGuideBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbFragment
import cn.telleto.android.digitize.module.init.adapter.InitImageGuideAdapter

class InitImageGuideFragment : BaseVmDbFragment<BaseViewModel, FragmentImageGuideBinding>() {

    override fun initView2() {}

    private var adapter: InitImageGuideAdapter? = null
    override fun initView() {
        val list = emptyList<Int>()

        // The hard cast requires the host to be an InitActivity and throws otherwise, while the
        // listener below uses a safe cast and does nothing on a different host.
        adapter = InitImageGuideAdapter(list, activity as InitActivity)
        dataBinding.run {
            viewpager.adapter = adapter
            indicator.setViewPager(viewpager)
        }
        adapter?.listener = {
            (activity as? InitActivity)?.routeScheme()
        }
    }

    override fun initData2() {}
}
