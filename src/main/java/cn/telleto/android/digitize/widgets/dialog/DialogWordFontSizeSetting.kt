/*
 * A dialog with a radio group of six font levels, stored as 0 to 5 under a preference key with
 * default 2. onInitData attaches the listener first and then checks the button for the stored
 * value, so every later change is written at once.
 */
package cn.telleto.android.digitize.widgets.dialog

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.LayoutDialogFontSettingBinding
import cn.telleto.android.digitize.module.base.BaseDbDialogFragment
import cn.telleto.android.digitize.repo.system.DBPreferenceApi

class DialogWordFontSizeSetting :
    BaseDbDialogFragment<LayoutDialogFontSettingBinding>() {
    companion object {
        val TAG by lazy { "DialogWordFontSizeSetting" }
    }

    override fun getDialogSize(): Triple<Int, Int, Float>? {
        return null
    }

    override fun onInitView() {
    }

    override fun onInitData() {
        var fontSize by DBPreferenceApi("word_font_size_chn", 2)
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            fontSize = when (checkedId) {
                R.id.btn_0 -> 0
                R.id.btn_1 -> 1
                R.id.btn_3 -> 3
                R.id.btn_4 -> 4
                R.id.btn_5 -> 5
                else -> 2
            }
        }
        // An unknown stored value selects btn_2; btn_2 has no branch of its own in the listener
        // and stores 2 through else.
        when (fontSize) {
            0 -> binding.radioGroup.check(R.id.btn_0)
            1 -> binding.radioGroup.check(R.id.btn_1)
            2 -> binding.radioGroup.check(R.id.btn_2)
            3 -> binding.radioGroup.check(R.id.btn_3)
            4 -> binding.radioGroup.check(R.id.btn_4)
            5 -> binding.radioGroup.check(R.id.btn_5)
            else -> binding.radioGroup.check(R.id.btn_2)
        }

    }

    interface OnFontSizeChangeListener {
    }
}
