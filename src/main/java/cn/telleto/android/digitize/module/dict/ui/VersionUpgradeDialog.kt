/*
 * Version upgrade dialog whose layout is bound to a VersionUpgradeViewModel. initView and
 * onViewReady do nothing, so what the dialog shows comes from the layout and its bindings.
 */
package cn.telleto.android.digitize.module.dict.ui

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.base.DataBindingConfig
import cn.telleto.android.digitize.databinding.LayoutVersionUpgradeDialogBinding
import cn.telleto.android.digitize.module.base.BaseBindingDialogFragment
import cn.telleto.android.digitize.module.dict.vm.VersionUpgradeViewModel

/**
 * 版本更新对话框
 */
class VersionUpgradeDialog() : BaseBindingDialogFragment<LayoutVersionUpgradeDialogBinding>() {

    override fun getDialogBindingConfig(): DataBindingConfig {
        return DataBindingConfig(
            R.layout.layout_version_upgrade_dialog,
            viewModel
        )
    }

    /**
     * Lazy, so getViewModel is called only when getDialogBindingConfig first reads this property.
     */
    private val viewModel: VersionUpgradeViewModel by lazy {
        getViewModel(VersionUpgradeViewModel::class.java)
    }

    override fun initView() {

    }

    override fun onViewReady() {

    }

    override fun getDialogSize(): Triple<Int, Int, Float>? {
        return null
    }


}
