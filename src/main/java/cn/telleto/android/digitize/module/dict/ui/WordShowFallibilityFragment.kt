/*
 * Fragment that only supplies the fallibility word layout; its view and data setup hooks are
 * empty.
 */
package cn.telleto.android.digitize.module.dict.ui

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.base.fragment.BaseFragment

class WordShowFallibilityFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_word_show_fallibility

    override fun initView() {
    }

    override fun initData2() {
    }
}
