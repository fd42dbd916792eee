/*
 * Declares an activity that reports layout id 0 and has empty view and data hooks.
 */
package cn.telleto.android.digitize.module.home.ui

import cn.telleto.android.digitize.module.base.BaseActivity

class CategorySpecialActivity : BaseActivity() {
    override fun getLayoutId(): Int=0

    override fun initViews() {

    }

    override fun initData3() {

    }
}
