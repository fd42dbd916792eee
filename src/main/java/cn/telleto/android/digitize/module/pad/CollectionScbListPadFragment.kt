/*
 * Hosts two CollectionContentFragment pages under a tab bar and shares activity-scoped view models
 * with sibling fragments. The layout binding receives a click proxy and the lazily built pager
 * adapter. initView fills the adapter and posts a fresh event to the parent's wordCount on every
 * tab selection. New values of the parent's collectionWords or wordDetail send the tab bar back to
 * the first tab.
 */
package cn.telleto.android.digitize.module.pad

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.DataBindingConfig
import cn.telleto.android.digitize.databinding.FragmentScbPadCategorysBinding
import cn.telleto.android.digitize.module.base.BaseBindingFragment
import cn.telleto.android.digitize.module.collection.ui.CollectionContentFragment
import cn.telleto.android.digitize.module.collection.vm.CollectionEditViewModel
import cn.telleto.android.digitize.module.dictation.adapter.HomeLeftFragmentAdapter
import cn.telleto.android.digitize.module.home.vm.MainPadHomeViewModel
import cn.telleto.android.digitize.utils.Event

import com.google.android.material.tabs.TabLayout
import com.welderex.framework.api.WelderexAppAccountApi

/**
 * 收藏单词表的列表
 */

class CollectionScbListPadFragment : BaseBindingFragment<FragmentScbPadCategorysBinding>() {
    /**
     * Scoped to the activity, so this instance is shared with the other fragments of the same
     * activity.
     */
    val viewModel by lazy { getActivityViewModel(CollectionEditViewModel::class.java) }
    private val parentViewModel by lazy { getActivityViewModel(MainPadHomeViewModel::class.java) }
    /**
     * Reading pagerAdapter here builds it lazily with requireActivity(), which throws if the
     * fragment is not yet attached to an activity.
     */
    override fun getFragmentBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.fragment_scb_pad_categorys, viewModel)
            .putBindingParam(14, ScbClickProxy())
            .putBindingParam(3, pagerAdapter)

    override fun initData2() {
        // Publishes the current login state as isChanged.
        viewModel.isChanged.postValue(WelderexAppAccountApi.isLogin())
    }

    private val pagerAdapter by lazy { HomeLeftFragmentAdapter(requireActivity()) }
    /**
     * Both pages use the same second argument and differ only in the first. Each lazy property
     * builds its fragment once and then reuses it.
     */
    private val scbFragment by lazy { CollectionContentFragment.newInstance(1, "10035") }
    private val sentenceFragment by lazy { CollectionContentFragment.newInstance(5, "10035") }
    override fun initView() {
        // List order sets the page positions: scbFragment is position 0, which is the tab that
        // getTabAt(0) selects.
        val list = arrayListOf<Fragment>(scbFragment, sentenceFragment)
        pagerAdapter.fragments = list
        pagerAdapter.notifyDataSetChanged()
        binding?.tabScbPad?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Each selection posts a new Event with an empty bundle. Reselecting the current
                // tab posts nothing.
                parentViewModel.wordCount.postValue(Event(bundleOf()))
            }

        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // viewLifecycleOwner detaches this observer when the view is destroyed. Null values are
        // ignored, and any other value selects the first tab.
        parentViewModel.collectionWords.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            binding?.tabScbPad?.getTabAt(0)?.select()
        }
        // Unlike the observer above, any value, null included, selects the first tab.
        parentViewModel.wordDetail.observe(viewLifecycleOwner){
            binding?.tabScbPad?.getTabAt(0)?.select()
        }
    }

    /**
     * Gives the layout binding access to this fragment.
     */
    inner class ScbClickProxy {
        val fragment: CollectionScbListPadFragment get() = this@CollectionScbListPadFragment
    }


}
