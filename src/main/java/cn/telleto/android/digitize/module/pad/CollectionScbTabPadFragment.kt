/*
 * A page fragment that binds its layout to the activity-scoped CollectionEditViewModel, which it
 * shares with the activity's other fragments, and passes a click proxy as binding parameter 14.
 * Its view and data setup hooks are empty. Each onResume posts the current login state to
 * isChanged.
 */
package cn.telleto.android.digitize.module.pad

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.DataBindingConfig
import cn.telleto.android.digitize.databinding.FragmentScbPadPagerBinding
import cn.telleto.android.digitize.module.base.BaseBindingFragment
import cn.telleto.android.digitize.module.collection.vm.CollectionEditViewModel
import cn.telleto.android.digitize.module.home.vm.MainPadHomeViewModel

import com.welderex.framework.api.WelderexAppAccountApi

/**
 * 单词表页面
 */

//viewModel和Activity其他Fragment的一样
class CollectionScbTabPadFragment : BaseBindingFragment<FragmentScbPadPagerBinding>() {

    private val viewModel by lazy { getActivityViewModel(CollectionEditViewModel::class.java) }
    private val parentViewModel by lazy { getActivityViewModel(MainPadHomeViewModel::class.java) }

    override fun getFragmentBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.fragment_scb_pad_pager, viewModel)
            .putBindingParam(14, ClickProxy())

    override fun initView() {

    }

    override fun initData2() {
    }

    /**
     * This runs every time the fragment comes back to the foreground, not just once, so isChanged
     * shows the login state as of the latest resume.
     */
    override fun onResume() {
        super.onResume()
        viewModel.isChanged.postValue(WelderexAppAccountApi.isLogin())
    }

    /**
     * Gives the layout binding access to this fragment.
     */
    inner class ClickProxy {
        val fragment: CollectionScbTabPadFragment get() = this@CollectionScbTabPadFragment
    }

}
