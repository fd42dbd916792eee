/*
 * Lets the user pick one sort order from a sheet pinned to the bottom of the screen. onCreate
 * reads the stored code for the list's type before any view exists. initViews then styles the
 * window, and initData binds each option row to its code and tints the current one. The code
 * passed to onSortSelected is the only output, since the dialog never writes the preference.
 */
package com.welderex.collection.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.welderex.lib.welderex_lib_common_base.fragment.BaseDbDialogFragment

import com.welderex.collection.R
import com.welderex.collection.databinding.DialogCollectionSortSettingLibLayoutBinding
import com.welderex.collection.pref.CollectionPreferenceApi
import com.welderex.framework.api.WelderexAppUiApi

/**
 * Bottom dialog that reports the chosen sort code ("10010" pinyin A-Z, "10011" Z-A, "10012" newest,
 * "10013" oldest, "10014"/"10015" mastery, "10016" random) through onSortSelected. The caller
 * stores the choice; the dialog only reads the current one to highlight it.
 */
class DialogCollectionSortSetting : BaseDbDialogFragment<DialogCollectionSortSettingLibLayoutBinding>() {
    /**
     * Defaults to 1 when there are no arguments or no "type" key. Any other value, for example 2,
     * counts as the non-word list and hides the mastery rows.
     */
    private var sourceType = 1
    /**
     * Null until onCreate runs. While it is null no row is tinted, and every tap reports its code.
     */
    private var currentSortType: String? = null

    var onSortSelected: ((String?) -> Unit)? = null

    fun setOnSortSelectedListener(listener: (String?) -> Unit) {
        onSortSelected = listener
    }

    /**
     * Type 1 (words) reads the "048_2" preference, any other type "050_2"; both default to "10012".
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sourceType = arguments?.getInt("type", 1) ?: 1
        // The delegated property is read once into currentSortType, so a preference change made
        // while the dialog is open does not move the highlight.
        val sort: String by CollectionPreferenceApi(if (sourceType == 1) "048_2" else "050_2", "10012")
        currentSortType = sort
    }

    override fun getDialogSize(): Triple<Int, Int, Float>? = null

    override fun getLayoutId2(): Int = R.layout.dialog_collection_sort_setting_lib_layout

    override fun initViews() {
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Changes to the copied params only reach the window when they are assigned back to
            // attributes, as the last step does.
            val params = attributes
            params.gravity = Gravity.BOTTOM
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.dimAmount = 0.6f
            attributes = params
        }
    }

    /**
     * The mastery options are shown only for words (type 1). Picking the current option, or
     * cancel, only dismisses.
     */
    override fun initData() {
        dataBinding.apply {
            val options = mapOf(
                sortByPinyinAToZ to "10010", sortByPinyinZToA to "10011", sortByTimeNear to "10012",
                sortByTimeDistant to "10013", sortByUnmaster to "10014", sortByMaster to "10015",
                sortByRandom to "10016"
            )
            val masteryVisibility = if (sourceType == 1) View.VISIBLE else View.GONE
            sortByMaster.visibility = masteryVisibility
            sortByUnmaster.visibility = masteryVisibility
            sortByMasterLine.visibility = masteryVisibility
            // Every row gets a listener, even a hidden mastery row. For example, with current code
            // "10012" the sortByTimeNear row is tinted, and tapping it dismisses without calling
            // onSortSelected.
            options.forEach { (view: TextView, code) ->
                if (code == currentSortType) view.setTextColor(WelderexAppUiApi.getCompatColor(R.color.theme_color))
                view.setOnClickListener {
                    if (code != currentSortType) onSortSelected?.invoke(code)
                    dismiss()
                }
            }
            cancelBtn.setOnClickListener { dismiss() }
        }
    }
}
