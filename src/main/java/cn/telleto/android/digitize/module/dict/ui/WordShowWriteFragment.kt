/*
 * Fragment that only supplies the fragment_word_show_write layout; its view and data setup hooks
 * and its companion object are empty.
 */
package cn.telleto.android.digitize.module.dict.ui

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.base.fragment.BaseFragment

class WordShowWriteFragment : BaseFragment() {
    override fun getLayoutId(): Int = R.layout.fragment_word_show_write

    override fun initView() {

    }

    override fun initData2() {

    }

    companion object {

    }
}
