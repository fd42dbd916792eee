/*
 * A fragment that inflates the home module book layout and leaves its data and view setup hooks
 * empty.
 */
package cn.telleto.android.digitize.module.home.ui

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.base.fragment.BaseFragment

class ModuleBookUnitFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_module_book
    }

    override fun initData2() {

    }

    override fun initView() {
    }
}
