/*
 * A container fragment that binds the activity_collection_edit layout to the activity-scoped
 * CollectionViewModel and passes an ScbEditClick instance as binding parameter 14. Its view and
 * data setup hooks are empty.
 */
package cn.telleto.android.digitize.module.pad

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.DataBindingConfig
import cn.telleto.android.digitize.databinding.ActivityCollectionEditBinding
import cn.telleto.android.digitize.module.base.BaseBindingFragment
import cn.telleto.android.digitize.module.collection.vm.CollectionViewModel
import cn.telleto.android.digitize.module.home.vm.MainPadHomeViewModel

/**
 * 各个单词表编辑Fragment的容器
 */

class CollectionWordsEditFragment : BaseBindingFragment<ActivityCollectionEditBinding>() {
    companion object {
    }

    /**
     * Scoped to the activity, so this fragment and the activity's other fragments share the same
     * CollectionViewModel.
     */
    private val viewModel by lazy { getActivityViewModel(CollectionViewModel::class.java) }
    private val parentViewModel by lazy { getActivityViewModel(MainPadHomeViewModel::class.java) }


    override fun getFragmentBindingConfig(): DataBindingConfig = DataBindingConfig(R.layout.activity_collection_edit, viewModel)
        .putBindingParam(14, ScbEditClick())


    override fun initView() {
    }

    override fun initData2() {

    }


    inner class ScbEditClick {

    }


}
