/*
 * An activity with empty setup hooks whose only member is a CollectionViewModel created through
 * BaseViewModelFactory; getLayoutId returns 0.
 */
package cn.telleto.android.digitize.module.collection.ui

import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseViewModelFactory
import cn.telleto.android.digitize.module.collection.vm.CollectionViewModel

class ColletionWordActivity1 : BaseActivity() {
    /**
     * The view model is created lazily, so ViewModelProvider runs only on first access; it is
     * scoped to this activity.
     */
    val _viewModel: CollectionViewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory()).get(CollectionViewModel::class.java)
    }

    override fun initData3() {
    }

    override fun initViews() {

    }

    override fun getLayoutId(): Int {
        return 0
    }

}
