/*
 * Supplies fragment_word_show_sound as its layout and leaves both init hooks empty, so the screen
 * shows only what that layout declares.
 */
package cn.telleto.android.digitize.module.dict.ui

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.module.base.fragment.BaseFragment

/**
 * 只加载 fragment_word_show_sound 布局的空页面
 */
class FragmentShowSoundFragment : BaseFragment() {
    override fun initData2() {
    }

    companion object {

    }

    override fun getLayoutId(): Int = R.layout.fragment_word_show_sound

    override fun initView() {
    }

}
