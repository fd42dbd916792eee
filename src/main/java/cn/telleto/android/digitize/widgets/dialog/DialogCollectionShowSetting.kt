/*
 * A bottom sheet of eye toggles that shows or hides dictionary fields, labelled for either words
 * or other entries. onCreate reads a type from the arguments and picks which saved set supplies
 * the starting state. initData sets the labels, turns on the toggles for codes in that set, and
 * wires the row clicks. Each click flips the state held in toggleStates and reports the code and
 * its new value through onToggle. In the code shown, toggling does not write back to the saved
 * sets.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.graphics.drawable.DrawableCompat
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.DialogCollectionShowSettingLayoutBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbDialogFragment
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi
import com.welderex.log.api.WelderexLogApi

/**
 * @usage: 中文字典收藏和查词页显示设置弹窗
 */
class DialogCollectionShowSetting : BaseVmDbDialogFragment<BaseViewModel, DialogCollectionShowSettingLayoutBinding>(), View.OnClickListener {

    companion object {

    }

    /**
     * Delegated to key 049_2 with default {10018, 10019, 10020}. It is used as the starting set
     * whenever displayType is null.
     */
    private var checkType by SharedPreferenceApi("049_2", setOf(10018, 10019, 10020))
    var showType: Int? = null
    /**
     * Filled only when type is not 1, from key 085_2, and it takes priority over checkType in
     * initData.
     */
    private var displayType: Set<Int>? = null
    /**
     * Current on/off state for each field code. It is read by onClick and is the value sent to
     * onToggle.
     */
    private val toggleStates = HashMap<Int, Boolean>()
    /**
     * Receives a field code and its new state after each row tap.
     */
    var onToggle: ((Int, Boolean) -> Unit)? = null

    override fun initView3() {

    }

    override fun initData() {
        dataBinding.apply {
            // Type 1 uses the word, pinyin and interpretation labels, and any other type uses the
            // "other" labels. Row visibility is the same in both branches, and the fanti row is
            // always hidden.
            if (null != showType && showType == 1) {
                ziciLl.visibility = View.VISIBLE
                pinyinLl.visibility = View.VISIBLE
                pinyinDivider.visibility = View.VISIBLE
                fantiLl.visibility = View.GONE
                fantiDivider.visibility = View.GONE
                defineLl.visibility = View.VISIBLE
                defineDivider.visibility = View.VISIBLE
                ziciWord.text = getString(R.string.title_word)
                pinyinWord.text = getString(R.string.show_setting_pinyin)
                defineWord.text = getString(R.string.interpretation)
            } else {
                ziciLl.visibility = View.VISIBLE
                pinyinLl.visibility = View.VISIBLE
                pinyinDivider.visibility = View.VISIBLE
                fantiLl.visibility = View.GONE
                fantiDivider.visibility = View.GONE
                defineLl.visibility = View.VISIBLE
                defineDivider.visibility = View.VISIBLE
                ziciWord.text = getString(R.string.title_other)
                pinyinWord.text = getString(R.string.other_phonetic)
                defineWord.text = getString(R.string.other_interpretation)
            }
            // Every code starts false, so the !! reads in onClick always find an entry. Only codes
            // present in the chosen set are switched on below; the other toggles keep the look they
            // have in the layout.
            toggleStates[10017] = false
            toggleStates[10018] = false
            toggleStates[10019] = false
            toggleStates[10020] = false
            (displayType ?: checkType).forEach {
                when (it) {
                    10017 -> {
                        updateToggle(dataBinding.fantiToggle, true)
                        toggleStates[10017] = true
                    }
                    10018 -> {
                        updateToggle(dataBinding.pinyinToggle, true)
                        toggleStates[10018] = true
                    }
                    10019 -> {
                        updateToggle(dataBinding.defineToggle, true)
                        toggleStates[10019] = true
                    }
                    10020 -> {
                        updateToggle(dataBinding.ziciToggle, true)
                        toggleStates[10020] = true
                    }
                }
            }
            fantiLl.setOnClickListener(this@DialogCollectionShowSetting)
            pinyinLl.setOnClickListener(this@DialogCollectionShowSetting)
            defineLl.setOnClickListener(this@DialogCollectionShowSetting)
            ziciLl.setOnClickListener(this@DialogCollectionShowSetting)
            // Confirm only closes the dialog. Every change has already been reported through
            // onToggle as each row was tapped.
            confirmBtn.setOnClickListener { dismiss() }
        }
    }

    override fun getDialogSize(): Triple<Int, Int, Float>? {
        return null
    }

    override fun initObserver() {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = dialog!!.window
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setWindowAnimations(R.style.ui_style_anim_dialog_fragment)//添加动画
            val attr = attributes
            // Anchored to the bottom at full width with a 0.6 dim. It also has its own transparent
            // background and animation.
            attr.gravity = Gravity.BOTTOM
            attr.width = ViewGroup.LayoutParams.MATCH_PARENT
            attr.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attr.dimAmount = 0.6F
            attributes = attr
        }
    }

    override fun onClick(v: View?) {
        dataBinding.apply {
            when (v?.id) {
                // Every branch follows the same steps: flip the stored state, redraw the icon to
                // match, then report the code and its new value. For example, if pinyin is on, a
                // tap on pinyin_ll sets 10018 to false, shows the closed eye, and calls
                // onToggle(10018, false).
                R.id.zici_ll -> {
                    if (toggleStates[10020]!!) {
                        toggleStates[10020] = false
                        updateToggle(ziciToggle, false)
                    } else {
                        toggleStates[10020] = true
                        updateToggle(ziciToggle, true)
                    }
                    onToggle?.invoke(10020, toggleStates[10020]!!)
                }
                R.id.define_ll -> {
                    if (toggleStates[10019]!!) {
                        toggleStates[10019] = false
                        updateToggle(defineToggle, false)
                    } else {
                        toggleStates[10019] = true
                        updateToggle(defineToggle, true)
                    }
                    onToggle?.invoke(10019, toggleStates[10019]!!)
                }
                R.id.pinyin_ll -> {
                    if (toggleStates[10018]!!) {
                        toggleStates[10018] = false
                        updateToggle(pinyinToggle, false)
                    } else {
                        toggleStates[10018] = true
                        updateToggle(pinyinToggle, true)
                    }
                    onToggle?.invoke(10018, toggleStates[10018]!!)
                }
                // fanti_ll is set to GONE in initData for both types, so this branch only runs if
                // that row is made visible.
                R.id.fanti_ll -> {
                    if (toggleStates[10017]!!) {
                        toggleStates[10017] = false
                        updateToggle(fantiToggle, false)
                    } else {
                        toggleStates[10017] = true
                        updateToggle(fantiToggle, true)
                    }
                    onToggle?.invoke(10017, toggleStates[10017]!!)
                }
            }
        }
    }

    /**
     * Unlike the other dialogs, super.onCreate runs first. Arguments are read before initData,
     * which uses checkType or displayType.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments == null) return
        requireArguments().run {
            // getInt returns 0 when "type" is missing, so a missing type takes the 085_2 branch.
            showType = getInt("type")
            if (showType == 1) {
                // Copies the 049_2 set into checkType, which is delegated to the 049_2 key,
                // before initData reads it. The 085_2 set is held in displayType instead.
                val sort by SharedPreferenceApi("049_2", setOf(10018, 10019, 10020))
                checkType = sort
            } else {
                val sort by SharedPreferenceApi("085_2", setOf(10018, 10019, 10020))
                displayType = sort
            }
        }
    }

    /**
     * 更新切换按钮的状态
     */
    private fun updateToggle(imageView: ImageView?, isOpen: Boolean) {
        // A null view is skipped with no change to state.
        if (null == imageView) {
            return
        }
        val tintColor: Int
        // On uses the open-eye icon tinted theme_color, and off uses the closed-eye icon tinted
        // base_gray.
        if (isOpen) {
            imageView.setImageResource(R.drawable.ic_eyes)
            tintColor = getColorCompat(R.color.theme_color)
        } else {
            imageView.setImageResource(R.drawable.ic_eye_closed)
            tintColor = getColorCompat(R.color.base_gray)
        }
        try {
            // The tint is applied to the drawable that was just set. If the view has no drawable,
            // the icon is left untinted, and any exception is logged rather than thrown.
            val wrap = imageView.drawable ?: return
            DrawableCompat.setTint(wrap, tintColor)
        } catch (e: Exception) {
            WelderexLogApi.exception(logTag, e)
        }
    }
}
