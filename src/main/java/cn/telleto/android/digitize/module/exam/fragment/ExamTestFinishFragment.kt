/*
 * Fragment that only inflates the empty layout resource; both setup hooks do nothing.
 */
package cn.telleto.android.digitize.module.exam.fragment

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.base.fragment.BaseFragment

class ExamTestFinishFragment : BaseFragment() {
    override fun initView() {
    }

    override fun initData2() {
    }

    override fun getLayoutId(): Int = R.layout.activity_empty
}
