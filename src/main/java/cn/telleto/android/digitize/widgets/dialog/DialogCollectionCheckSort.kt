/*
 * A small dialog with three checkboxes, placed at screen offsets given by the caller. It shows
 * which of the codes 10017, 10018 and 10019 are in a saved set. onCreate reads the x and y offsets
 * from the arguments. initData ticks the boxes from the stored set, and onActivityCreated places a
 * transparent, undimmed window at those offsets. Any change to a checkbox closes the dialog.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.CompoundButton
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.DialogCollectionCheckSortLayoutBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbDialogFragment
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi

/**
 * @usage: 简繁体中文字典收藏页筛选弹窗
 */
@Deprecated("old chinese dict use")
class DialogCollectionCheckSort : BaseVmDbDialogFragment<BaseViewModel, DialogCollectionCheckSortLayoutBinding>(), CompoundButton.OnCheckedChangeListener {

    companion object {

    }

    /**
     * A set held through SharedPreferenceApi under key 049_1. It defaults to all three codes.
     */
    private var checkType by SharedPreferenceApi("049_1", setOf(10017, 10018, 10019))

    var xOffset: Int? = null
    var yOffset: Int? = null

    override fun initView() {

    }

    override fun initData() {
        dataBinding.apply {
            // Each stored code ticks its box. 10017 is the fanti box, 10018 the pinyin box and
            // 10019 the define box. Codes outside these three are ignored.
            checkType.forEach {
                when (it) {
                    10017 -> {
                        fantiCb.isChecked = true
                    }
                    10018 -> {
                        pinyinCb.isChecked = true
                    }
                    10019 -> {
                        defineCb.isChecked = true
                    }
                }
            }
            // Listeners are attached only after the initial ticks, so setting the saved state does
            // not trigger onCheckedChanged and close the dialog.
            fantiCb.setOnCheckedChangeListener(this@DialogCollectionCheckSort)
            pinyinCb.setOnCheckedChangeListener(this@DialogCollectionCheckSort)
            defineCb.setOnCheckedChangeListener(this@DialogCollectionCheckSort)
        }
    }

    override fun getDialogSize(): Triple<Int, Int, Float>? = null

    override fun initObserver() {

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = dialog!!.window
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setWindowAnimations(R.style.ui_style_anim_dialog_fragment)//添加动画
            val attr = attributes
            // With START|TOP gravity, x and y count from the top-left corner. For example, a
            // yOffset of 300 puts the window at y = 245.
            attr.gravity = Gravity.START or Gravity.TOP
            attr.width = ViewGroup.LayoutParams.WRAP_CONTENT
            attr.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attr.dimAmount = 0.0F   //通过x、y，可精确设置Dialog位置，此处会不显示背景阴影
            // Both offsets are read with !!, so the dialog needs arguments before it is shown.
            // onCreate fills them with 0 when a key is missing.
            attr.y = yOffset!! - 55
            attr.x = xOffset!!

            attributes = attr
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        buttonView.id
        // Closes on any check change, whichever box changed.
        this@DialogCollectionCheckSort.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.let {
            xOffset = it.getInt("xOffset", 0)
            yOffset = it.getInt("yOffset", 0)
        }
        super.onCreate(savedInstanceState)
    }

}
