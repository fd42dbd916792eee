/*
 * Reacts to radio-button changes in three hosts, chosen by the constructor's type code. In the
 * handwriting fragment it switches the canvas between Chinese and English input and empties the
 * candidate list. In the voice-input fragment it switches the recognition language. In the web
 * settings dialog it maps the checked font button to a size and saves the settings.
 */
package welderex.callback

import android.view.View
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import cn.telleto.android.digitize.module.dict.ui.HandWritingFragment
import cn.telleto.android.digitize.module.dict.ui.VoiceInputFragment
import cn.telleto.android.digitize.module.dict.ui.WebSettingV5Dialog
import cn.telleto.android.digitize.pojo.WebDetailSettingInfo
import com.welderex.log.api.WelderexLogApi
import com.welderex.ocr.widget.AppHandWritingBoardView
import com.welderex.pay.R
import cn.telleto.android.digitize.R as DigitizeR

/**
 * The type picks the cast: 0 means HandWritingFragment, 1 means VoiceInputFragment, and any other
 * value means WebSettingV5Dialog. A fragment of the wrong class throws ClassCastException on the
 * first checked change, not at construction.
 */
class FragmentCheckedChangeListener(
        private val fragment: Fragment,
        private val type: Int):
        RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (type) {
            0 -> {
                val fg = fragment as HandWritingFragment
                when (checkedId) {
                    // rb_chinese and rb_eng come from com.welderex.pay.R, while the hint string and
                    // font ids come from the digitize R.
                    R.id.rb_chinese -> {
                        // Chinese mode shows the candidate RecyclerView and removes the canvas
                        // hint. English mode hides the list and shows the handwrite_hint string
                        // instead.
                        fg.dataBinding.recycleView.visibility = View.VISIBLE
                        fg.dataBinding.handCanvas.setMode(1)
                        // Emptying the adapter stops candidates from the previous mode from
                        // staying on screen after the switch.
                        fg.adapter?.setNewData(null)
                        fg.dataBinding.handCanvas.showHint(null)
                    }
                    R.id.rb_eng -> {
                        fg.dataBinding.recycleView.visibility = View.GONE
                        fg.dataBinding.handCanvas.setMode(8)
                        fg.adapter?.setNewData(null)
                        fg.dataBinding.handCanvas.showHint(fg.getString(DigitizeR.string.handwrite_hint))
                    }
                }
            }
            1 -> {
                val vif = fragment as VoiceInputFragment
                WelderexLogApi.error(vif.logTag, "setOnCheckedChangeListener checkedId = $checkedId")
                when (checkedId) {
                    R.id.rb_chinese -> {
                        // The results are reset only when the language really changes, so checking
                        // the already active button keeps the current results.
                        if (vif.language != "zh_cn") {
                            vif.language = "zh_cn"
                            vif.resultAdapter?.setNewInstance(null)
                        }
                    }

                    R.id.rb_eng -> {
                        if (vif.language != "en_us") {
                            vif.language = "en_us"
                            vif.resultAdapter?.setNewInstance(null)
                        }
                    }
                }
            }
            else -> {
                val vif = fragment as WebSettingV5Dialog
                val info: WebDetailSettingInfo = vif.viewModel.getSettings()
                // Each font button maps to its own size, and any other id falls back to 10. For
                // example, rb_font_big gives 11 and rb_font_xlarge gives 13.
                info.fontSize = when (checkedId) {
                    DigitizeR.id.rb_font_small -> 8
                    DigitizeR.id.rb_font_medium -> 9
                    DigitizeR.id.rb_font_large -> 12
                    DigitizeR.id.rb_font_xlarge -> 13
                    DigitizeR.id.rb_font_big -> 11
                    else -> 10
                }
                // The settings object was changed in place and is then passed back to the view
                // model to be saved.
                vif.viewModel.saveSettings(info)
            }
        }
    }
}
