/*
 * Shows a small popup of sort options with no dim, placed at the top-left of the window and moved
 * down by a vertical offset taken from its arguments. onCreate reads the offset. onInitData colors
 * the option that matches the code held in sortType with the theme color. onActivityCreated
 * positions and sizes the window. Checking any radio button in the group closes the dialog.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.DialogCollectionSortLayoutBinding
import cn.telleto.android.digitize.module.base.BaseDbDialogFragment
import cn.telleto.android.digitize.repo.system.SharedPreferenceApi

class DialogCollectionSort : BaseDbDialogFragment<DialogCollectionSortLayoutBinding>(), RadioGroup.OnCheckedChangeListener {
    /**
     * Set from the "yOffset" argument in onCreate and used as the window's y position in
     * onActivityCreated, so it must be set before the window attributes are applied.
     */
    private var yOffset: Int? = null
    /**
     * Kept as a named instance so that sortType below can delegate to it; it is built with the key
     * "048_1" and the value 10012.
     */
    private val sortTypePreference =
        SharedPreferenceApi("048_1", 10012)

    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.apply {
            getInt("xOffset", 0) // ignore
            yOffset = getInt("yOffset", 0)
        }
        // The arguments are read before super.onCreate, so the offset is already in place when the
        // base class runs its own creation steps.
        super.onCreate(savedInstanceState)
    }

    override fun onInitData() {
        binding.apply {
            scbSortGroup.setOnCheckedChangeListener(this@DialogCollectionSort)
            // highlight the stored sort type
            when (sortType) {
                10010 -> {
                    sortByPinyinAToZ.setTextColor(getColorCompat(R.color.theme_color))
                }
                10011 -> {
                    sortByPinyinZToA.setTextColor(getColorCompat(R.color.theme_color))
                }
                10012 -> {
                    sortByTimeNear.setTextColor(getColorCompat(R.color.theme_color))
                }
                10013 -> {
                    sortByTimeDistant.setTextColor(getColorCompat(R.color.theme_color))
                }
                10014 -> {
                    sortByFamiliarUp.setTextColor(getColorCompat(R.color.theme_color))
                }
                10015 -> {
                    sortByFamiliarDown.setTextColor(getColorCompat(R.color.theme_color))
                }
                10016 -> {
                    sortByRandom.setTextColor(getColorCompat(R.color.theme_color))
                }
            }
        }
    }

    override fun getDialogSize(): Triple<Int, Int, Float>? {
        return null
    }

    /**
     * Delegates to sortTypePreference, so the when in onInitData reads its value through that
     * SharedPreferenceApi instance.
     */
    private var sortType by sortTypePreference

    private var englishSortType by SharedPreferenceApi("048_1", 10012)

    override fun onInitView() {

    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A transparent background, no dim, wrap-content size and top-left gravity make the window
        // sit yOffset pixels from the top of the screen without covering the rest of it.
        dialog!!.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setWindowAnimations(R.style.ui_style_anim_dialog_fragment)
            val params = attributes
            params.gravity = Gravity.TOP or Gravity.LEFT
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            params.dimAmount = 0f
            params.y = yOffset!!
            attributes = params
        }
    }

    /**
     * Any change to the checked button in scbSortGroup closes the dialog.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val rbtn = group.findViewById<RadioButton>(checkedId)
        dismiss()
    }

    companion object
}
