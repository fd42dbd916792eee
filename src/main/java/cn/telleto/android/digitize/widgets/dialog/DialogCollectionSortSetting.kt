/*
 * Shows a bottom sheet of sort choices and passes the chosen sort code to the caller through
 * sortCallback. onCreate uses the "type" argument to pick one of two SharedPreferenceApi-backed
 * values and keeps it in currentSortType. initData colors that option, shows the mastery rows only
 * for type 1, and makes this fragment the click listener for every row and the cancel button.
 * onClick maps each row id to a code and calls the callback only when that code differs from
 * currentSortType. It then dismisses the dialog in every case.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.DialogCollectionSortSettingLayoutBinding
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.module.base.BaseVmDbDialogFragment
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi

class DialogCollectionSortSetting : BaseVmDbDialogFragment<BaseViewModel, DialogCollectionSortSettingLayoutBinding>(),
    View.OnClickListener {
    /**
     * Read once in onCreate. Later changes to the preference while the dialog is open are not
     * reflected here.
     */
    private var currentSortType: Int? = null
    /**
     * Falls back to 1 when the arguments have no "type" entry. Any other value selects the second
     * preference and hides the mastery rows.
     */
    private var sourceType: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            sourceType = getInt("type", 1)

            // The local delegated val is read once, when sort is evaluated. Type 1 reads the
            // preference keyed "048_2" and any other type reads the one keyed "050_2"; both are
            // built with 10012.
            currentSortType = if (sourceType == 1) {
                val sort by SharedPreferenceApi("048_2", 10012)
                sort
            } else {
                val sort by SharedPreferenceApi("050_2", 10012)
                sort
            }
        }
    }
    override fun initData() {
        getDataBinding().apply {
            // highlight the current sort type
            when (currentSortType) {
                10010 -> {
                    sortByPinyinAToZ.setTextColor(getColorCompat(R.color.theme_color))
                }
                10011 -> {
                    sortByPinyinZToA.setTextColor(getColorCompat(R.color.theme_color))
                }
                10013 -> {
                    sortByTimeDistant.setTextColor(getColorCompat(R.color.theme_color))
                }
                10012 -> {
                    sortByTimeNear.setTextColor(getColorCompat(R.color.theme_color))
                }
                10015 -> {
                    sortByMaster.setTextColor(getColorCompat(R.color.theme_color))
                }
                10014 -> {
                    sortByUnmaster.setTextColor(getColorCompat(R.color.theme_color))
                }
                10016 -> {
                    sortByRandom.setTextColor(getColorCompat(R.color.theme_color))
                }
            }

            // The mastery rows and their divider are visible only when sourceType is 1. For any
            // other type, codes 10015 and 10014 cannot be chosen from this dialog.
            if (sourceType == 1) {
                sortByMaster.visibility = View.VISIBLE
                sortByMasterLine.visibility = View.VISIBLE
                sortByUnmaster.visibility = View.VISIBLE
                sortByMasterLine.visibility = View.VISIBLE
            } else {
                sortByMaster.visibility = View.GONE
                sortByMasterLine.visibility = View.GONE
                sortByUnmaster.visibility = View.GONE
                sortByMasterLine.visibility = View.GONE
            }

            // Each row and the cancel button send taps to onClick. Their view ids must match the
            // R.id cases there, or a tap does nothing.
            sortByPinyinAToZ.setOnClickListener(this@DialogCollectionSortSetting)
            sortByPinyinZToA.setOnClickListener(this@DialogCollectionSortSetting)
            sortByTimeDistant.setOnClickListener(this@DialogCollectionSortSetting)
            sortByTimeNear.setOnClickListener(this@DialogCollectionSortSetting)
            sortByMaster.setOnClickListener(this@DialogCollectionSortSetting)
            sortByUnmaster.setOnClickListener(this@DialogCollectionSortSetting)
            sortByRandom.setOnClickListener(this@DialogCollectionSortSetting)
            cancelBtn.setOnClickListener(this@DialogCollectionSortSetting)
        }
    }

    override fun initView3() {

    }
    override fun initObserver() {

    }

    override fun getDialogSize(): Triple<Int, Int, Float>? {
        return null
    }
    /**
     * The window fills the width, wraps its height, sits at the bottom and dims what is behind it
     * to 0.6. The transparent drawable replaces the default window background.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog!!.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setWindowAnimations(R.style.ui_style_anim_dialog_fragment)
            val params = attributes
            params.gravity = Gravity.BOTTOM
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.dimAmount = 0.6f
            attributes = params
        }
    }


    /**
     * Example: with currentSortType 10012, tapping sort_by_time_near calls nothing and just
     * dismisses. Tapping sort_by_random calls the callback with 10016 and then dismisses. When
     * sortCallback is null, every row still dismisses.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sort_by_pinyin_A_to_Z -> {
                sortCallback?.apply {
                    if (currentSortType != 10010) {
                        invoke(10010)
                    }
                }
                dismiss()

            }
            R.id.sort_by_pinyin_Z_to_A -> {
                sortCallback?.apply {
                    if (currentSortType != 10011) {
                        invoke(10011)
                    }
                }
                dismiss()

            }
            R.id.sort_by_time_distant -> {
                sortCallback?.apply {
                    if (currentSortType != 10013) {
                        invoke(10013)
                    }
                }
                dismiss()

            }
            R.id.sort_by_time_near -> {
                sortCallback?.apply {
                    if (currentSortType != 10012) {
                        invoke(10012)
                    }
                }
                dismiss()

            }
            R.id.sort_by_master -> {
                sortCallback?.apply {
                    if (currentSortType != 10015) {
                        invoke(10015)
                    }
                }
                dismiss()

            }
            R.id.sort_by_unmaster -> {
                sortCallback?.apply {
                    if (currentSortType != 10014) {
                        invoke(10014)
                    }
                }
                dismiss()

            }
            R.id.sort_by_random -> {
                sortCallback?.apply {
                    if (currentSortType != 10016) {
                        invoke(10016)
                    }
                }
                dismiss()

            }
            // Cancel only dismisses and never calls the callback.
            R.id.cancel_btn -> {
                dismiss()

            }
        }
    }

    /**
     * Set by the caller on this instance. It is not kept in the arguments, so it belongs only to
     * the object it was assigned to.
     */
    var sortCallback: ((Int) -> Unit)? = null


    companion object
}
