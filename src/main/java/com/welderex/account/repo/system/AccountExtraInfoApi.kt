/*
 * Builds an options picker for the user center screen, setting a custom title layout, text size,
 * line spacing and item restoring on the builder's options before the picker is built. The
 * custom-view listener needs the finished picker, but the picker exists only after build returns.
 * So the listener gets an empty reference holder first, and the holder is filled once build
 * returns.
 */
package com.welderex.account.repo.system

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.welderex.account.R
import com.welderex.account.ui.WelderexUserCenterActivity
import welderex.callback.PickerCustomViewListener
import kotlin.jvm.internal.Ref

/**
 * The extra info manager api.
 */
class AccountExtraInfoApi {
    companion object {

        /**
         * ------------------------------------------ Field
         */

        private val TAG by lazy { "${AccountExtraInfoApi::class.java.simpleName}" }

        /**
         * ------------------------------------------ Extra info manager API
         */

        fun showPicker(activity: WelderexUserCenterActivity, title: String, listener: OnOptionsSelectListener): OptionsPickerView<Any> {
            // Filled in after build so the custom layout can reach the picker
            val pickerViewRef = Ref.ObjectRef<OptionsPickerView<Any>>()
            val builder = OptionsPickerBuilder(activity, listener)
            val options = builder.mPickerOptions
            options.layoutRes = R.layout.layout_picker_view_title
            options.customListener = PickerCustomViewListener(title, pickerViewRef, 0)
            options.textSizeContent = 17
            options.lineSpacingMultiplier = 2.5f
            options.isRestoreItem = true
            val pickerView = builder.build<Any>()
            // The holder stays empty until this assignment, so any read of it made while build
            // runs finds no picker.
            pickerViewRef.element = pickerView
            return pickerView
        }


    }

}
