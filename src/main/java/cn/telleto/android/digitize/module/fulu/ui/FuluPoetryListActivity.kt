/*
 * Hosts a word-list fragment under a toolbar, set up from three intent extras. initData3 copies
 * the dtype extra into the view model's pageType and adds FuluWriteGuideListFragment for the key.
 * If the key extra is missing, no fragment is added and only the toolbar shows.
 */
package cn.telleto.android.digitize.module.fulu.ui

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.ActivitySimpleFragmentContentBinding
import cn.telleto.android.digitize.module.base.BaseVmDbActivity
import cn.telleto.android.digitize.module.dict.ui.FuluWriteGuideListFragment
import cn.telleto.android.digitize.module.fulu.vm.FuluStudyViewModel
import cn.telleto.android.digitize.pojo.BaseToolbarConfig

/**
 * 外壳：toolbar + 字词列表 Fragment
 */
class FuluPoetryListActivity : BaseVmDbActivity<FuluStudyViewModel, ActivitySimpleFragmentContentBinding>() {

    companion object {}

    /**
     * Each extra is read lazily on first use and is null when the extra is absent.
     */
    private val fuluKey by lazy { intent.getStringExtra("extra_fulu_key") }
    private val fuluDtype by lazy { intent.getStringExtra("extra_fulu_dtype") }
    private val fuluTitle by lazy { intent.getStringExtra("extra_fulu_title") }
    private val wordListFragment by lazy { fuluKey?.let { FuluWriteGuideListFragment.newInstance(it) } }

    override fun onViewModelReady() {}

    override fun initData3() {
        getViewModel().pageType = fuluDtype
        wordListFragment?.let { addFragment(R.id.fragment_container, it) }
    }

    override fun initViews() {
        // Requires the data binding to exist before initViews runs, otherwise the !! throws.
        dataBinding!!.toolbarInclude.config = BaseToolbarConfig().apply { title.set(fuluTitle) }
    }
}
