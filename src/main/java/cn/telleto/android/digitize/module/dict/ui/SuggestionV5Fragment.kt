/*
 * Hosts a pager of suggestion pages whose page list comes from the activity-scoped
 * PageCallbackV5ViewModel. The adapter is created lazily with this fragment as its host and is
 * attached to the pager in initView. It is rebuilt whenever suggestionTitles emits.
 */
package cn.telleto.android.digitize.module.dict.ui

import androidx.fragment.app.activityViewModels
import cn.telleto.android.digitize.BR
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.DataBindingConfig
import cn.telleto.android.digitize.databinding.FragmentSuggestViewpagerBinding
import cn.telleto.android.digitize.module.base.BaseBindingFragment
import cn.telleto.android.digitize.module.dict.adapter.SuggestV5PageAdapter
import cn.telleto.android.digitize.module.dict.vm.PageCallbackV5ViewModel

// ViewPage
class SuggestionV5Fragment : BaseBindingFragment<FragmentSuggestViewpagerBinding>() {

    internal val pageAdapter:SuggestV5PageAdapter by lazy { SuggestV5PageAdapter(this@SuggestionV5Fragment) }
    internal val pageCallbackViewModel: PageCallbackV5ViewModel by activityViewModels()


    override fun getFragmentBindingConfig() = DataBindingConfig(
        R.layout.fragment_suggest_viewpager,pageCallbackViewModel
    ).apply {
        putBindingParam(BR.adapter, pageAdapter)
        // The shared view model is bound both as the layout's main model and under its own
        // pageCallbackViewModel variable.
        putBindingParam(BR.pageCallbackViewModel, pageCallbackViewModel)
    }

    override fun initView() {
        binding?.vpSuggestPager?.adapter = pageAdapter
    }

    override fun initData2() {

        pageCallbackViewModel.titleLiveData.observe(viewLifecycleOwner) {
        }
        pageCallbackViewModel.suggestionTitles.observe(viewLifecycleOwner) {
            // Swaps in the whole list and notifies a full data change, so every page rebinds to
            // the new titles.
            pageAdapter.pageList = it
            pageAdapter.notifyDataSetChanged()
        }

    }

}
