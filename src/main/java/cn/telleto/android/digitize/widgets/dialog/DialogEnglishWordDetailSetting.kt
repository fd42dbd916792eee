/*
 * A full-width settings dialog for the English word detail view: it loads stored preferences into
 * its controls, and each control writes its new value back as soon as it changes.
 * onActivityCreated styles the window, while initData sets every switch, tab bar, radio group and
 * the preview image from its stored value and then attaches a listener that saves changes. The
 * theme tab position indexes themeIcons for both the inline preview and the full-size image opened
 * on click. Font size is kept through a DBPreferenceApi delegate, and the other settings through
 * SharedPreferenceApi.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.LayoutDialogEnglishWordDetailSettingBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbDialogFragment
import cn.telleto.android.digitize.module.set.ui.ImageShowActivity
import cn.telleto.android.digitize.pojo.InsideImage
import cn.telleto.android.digitize.repo.system.DBPreferenceApi
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import cn.telleto.android.digitize.widgets.tablayout.listener.OnTabSelectListener

import com.welderex.log.api.WelderexLogApi

import java.util.ArrayList

class DialogEnglishWordDetailSetting : BaseVmDbDialogFragment<BaseViewModel, LayoutDialogEnglishWordDetailSettingBinding>(), View.OnClickListener {

    companion object {
        private val TAG by lazy { "DialogEnglishWordDetailSetting" }

        /**
         * Assigning to a local var delegated to api calls the delegate's setter, so the size is
         * written through api rather than kept locally.
         */
        fun saveFontSize(api: DBPreferenceApi<Int>, size: Int) {
            var fontSize by api
            fontSize = size
        }
    }

    /**## 词样皮肤类型 */
    private var wordThemeType: Int by SharedPreferenceApi("043_02", 0)

    /** ## 自动播放发音 */
    private var autoPlayVoice: Int by SharedPreferenceApi("055", 0)

    /** ## 连续发音两次 */
    private var voicePlayTwoTimes: Int by SharedPreferenceApi("056", 0)

    /** ## 发音速度 */
    private var playVoiceSpeed: String by SharedPreferenceApi("057", "1")


    override fun getDialogSize(): Triple<Int, Int, Float>? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The !! throws if the fragment has no dialog at this point.
        val dialog = dialog
        dialog!!.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setWindowAnimations(R.style.ui_style_anim_dialog_fragment)
            val params = window.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.dimAmount = 0.7f
            // The edited params take effect only when they are assigned back to the window.
            window.attributes = params
        }
    }

    override fun initData() {
        getDataBinding().apply {
            fabClose.setOnClickListener(this@DialogEnglishWordDetailSetting)
            ivThemeShow.setOnClickListener(this@DialogEnglishWordDetailSetting)

            autoPlayVoiceLl.visibility = View.GONE//隐藏自动播放
            autoPlayVoiceLine.visibility = View.GONE//隐藏自动播放
            // The setting is stored as 1 or 0, so any stored value other than 1 shows as
            // unchecked.
            switchAutoPlayVoice.isChecked = autoPlayVoice == 1
            switchAutoPlayVoice.setOnCheckedChangeListener { _, isChecked ->
                autoPlayVoice = if (isChecked) 1 else 0
            }

            switchVoicePlayTwoTimes.isChecked = voicePlayTwoTimes == 1
            switchVoicePlayTwoTimes.setOnCheckedChangeListener { _, isChecked ->
                voicePlayTwoTimes = if (isChecked) 1 else 0
            }

            val speeds = resources.getStringArray(R.array.array_play_speed)
            speedTypeTab.setTabData(speeds)
            // A stored "0.7" selects tab 0 and "1.3" selects tab 2. "1" or any unknown string
            // selects tab 1, so array_play_speed must list its entries in this order.
            speedTypeTab.currentTab = when (playVoiceSpeed) {
                "0.7" -> 0
                "1.3" -> 2
                else -> 1
            }
            speedTypeTab.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    // Any position outside 0 to 2 falls back to "1", so only one of the three
                    // speed strings is ever saved.
                    playVoiceSpeed = when (position) {
                        0 -> "0.7"
                        1 -> "1"
                        2 -> "1.3"
                        else -> "1"
                    }
                }

                override fun onTabReselect(position: Int) {
                }
            })

            //词样大小显示初始化
            var fontSize: Int by DBPreferenceApi("word_font_size_eng", 20)
            // This listener is attached before radioGroupFont.check below, so the initial check
            // can fire it. A stored size outside the six values, for example 19, is then shown as
            // standard and may be rewritten as 20.
            radioGroupFont.setOnCheckedChangeListener { _, checkedId ->
                fontSize = when (checkedId) {
                    R.id.rb_small -> 16
                    R.id.rb_middle -> 18
                    R.id.rb_standard -> 20
                    R.id.rb_large -> 22
                    R.id.rb_xlarge -> 24
                    R.id.rb_xllarge -> 26
                    else -> 20
                }
            }
            // Maps the stored size back to its radio id, falling back to rb_standard.
            when (fontSize) {
                16 -> R.id.rb_small
                18 -> R.id.rb_middle
                20 -> R.id.rb_standard
                22 -> R.id.rb_large
                24 -> R.id.rb_xlarge
                26 -> R.id.rb_xllarge
                else -> R.id.rb_standard
            }.also {
                radioGroupFont.check(it)
            }

            val imageName = resources.getStringArray(R.array.english_array_skin_select)
            wordThemeTypeTab.setTabData(imageName)
            wordThemeTypeTab.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabSelect(position: Int) {
                    WelderexLogApi.error(logTag, "onTabSelect() position=$position")
                    wordThemeType = position
                    // The position indexes themeIcons directly (0 grey, 1 green), so the tab names
                    // must follow the same order.
                    ivThemeShow.setImageResource(themeIcons[position])
                }

                override fun onTabReselect(position: Int) {
                }
            })
            wordThemeTypeTab.currentTab = wordThemeType
            // The preview is set from the stored theme here, so it matches the tab before the user
            // makes any selection.
            ivThemeShow.setImageResource(themeIcons[wordThemeType])
        }
    }

    override fun initView3() {

    }

    override fun initObserver() {

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_theme_show -> {//点击弹出大图
                // Builds a one-item list holding the current theme drawable and opens
                // ImageShowActivity at position 0. The list is passed through the Serializable
                // intent extra.
                val names: MutableList<InsideImage> = ArrayList()
                val _item = InsideImage()
                _item.res = themeIcons[wordThemeType]
                names.add(_item)
                val intent = Intent(context, ImageShowActivity::class.java)
                intent.putExtra("extra_type", 1)
                intent.putExtra("extra_support_touch_finish", true)
                intent.putExtra("IMAGE_SCALETYPE", 1)
                intent.putExtra("extra_postion", 0)
                intent.putExtra("extra_images", names as java.io.Serializable)
                startActivity(intent)
            }
            R.id.fab_close -> dismiss()
        }
    }

    /**
     * Indexed by wordThemeType, so the order grey then green is the stored theme number.
     */
    private val themeIcons = listOf(R.drawable.english_setting_grey, R.drawable.english_setting_green)
}
