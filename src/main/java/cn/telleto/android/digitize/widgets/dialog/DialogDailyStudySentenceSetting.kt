/*
 * Lets the user choose which daily-study sentence sources apply, shown as three checkboxes with
 * the codes 11, 12 and 13, which are stored in the activity-scoped WordShowViewModel. initData
 * ticks the boxes from the saved set, onCheckedChanged keeps the user from unticking the last
 * ticked box, and dismiss writes the ticked codes back before closing.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.widget.CompoundButton
import androidx.fragment.app.activityViewModels
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.LayoutDialogDailySentenceSettingBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbDialogFragment
import cn.telleto.android.digitize.module.home.vm.WordShowViewModel

/**
 * 每日一学-例句来源设置弹窗
 */
class DialogDailyStudySentenceSetting :
    BaseVmDbDialogFragment<BaseViewModel, LayoutDialogDailySentenceSettingBinding>(),
    CompoundButton.OnCheckedChangeListener {

    /**
     * Scoped to the hosting activity, so the chosen source set outlives this dialog and is shared
     * with anything else using that view model.
     */
    private val wordShowViewModel by activityViewModels<WordShowViewModel>()
    override fun initView3() {
    }

    override fun initData() {
        with(getDataBinding()) {
            cbDailySourceAll.setOnCheckedChangeListener(this@DialogDailyStudySentenceSetting)
            cbDailySourceScene.setOnCheckedChangeListener(this@DialogDailyStudySentenceSetting)
            cbDailySourceSub.setOnCheckedChangeListener(this@DialogDailyStudySentenceSetting)
            // The listeners are already attached here, but ticking a box reports isChecked true,
            // which onCheckedChanged ignores; codes other than 11 to 13 are skipped.
            wordShowViewModel
                .dailySentenceType.forEach {
                    when (it) {
                        11 -> cbDailySourceAll.isChecked = true
                        12 -> cbDailySourceScene.isChecked = true
                        13 -> cbDailySourceSub.isChecked = true
                        else -> {}
                    }
                }
            fabClose.setOnClickListener {
                dismiss()
            }

        }
    }

    override fun initObserver() {
    }

    override fun getDialogSize(): Triple<Int, Int, Float>? {
        return null
    }

    override fun dismiss() {
        // Builds a fresh set from the boxes and replaces the stored set before the base dismiss
        // runs; for example, All and Scene ticked gives {11, 12}.
        HashSet<Int>().also { setting ->
            with(getDataBinding()) {
                if (cbDailySourceAll.isChecked) setting.add(11)
                if (cbDailySourceSub.isChecked) setting.add(13)
                if (cbDailySourceScene.isChecked) setting.add(12)
            }
            wordShowViewModel.dailySentenceType = setting
        }
        super.dismiss()
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView.id) {
            R.id.cb_daily_source_all, R.id.cb_daily_source_scene, R.id.cb_daily_source_sub -> {
                // Only unticks matter: if one leaves no box ticked, the same box is ticked again,
                // so the user cannot clear all three.
                if (!isChecked) {
                    with(getDataBinding()) {
                        // 如果全部不勾选则重新勾选当前取消的选项
                        if (!cbDailySourceAll.isChecked && !cbDailySourceScene.isChecked && !cbDailySourceSub.isChecked) {
                            buttonView.isChecked = true
                        }
                    }

                }
            }
            else -> {}
        }

    }

    companion object
}
