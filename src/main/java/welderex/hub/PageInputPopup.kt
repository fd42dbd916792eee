/*
 * Shows a full-width popup in which the user types a page number and picks body or directory with
 * a radio group. The group listener keeps directoryMode current. The turn-page click validates the
 * text, adds an offset that depends on the mode, hides the soft keyboard and hands the result to
 * the PageSelectListener. The clear button empties the field.
 */
package welderex.hub

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import android.widget.RadioGroup
import cn.telleto.android.digitize.databinding.LayoutPopupWindowInputPageBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.sw_gjxhdzd_10010.R
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import java.util.regex.Pattern

class PageInputPopup(
    val activity: BaseActivity,
    pageListener: PageSelectListener
) : PopupWindow(activity), RadioGroup.OnCheckedChangeListener, TextWatcher, View.OnClickListener {

    val binding = LayoutPopupWindowInputPageBinding.inflate(
        activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    )

    /**
     * False selects the body range and offset, true the directory range and offset; only
     * onCheckedChanged changes it, and the turn-page click reads it.
     */
    @JvmField
    var directoryMode: Boolean = false

    val listener: PageSelectListener = pageListener

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable with INPUT_METHOD_NEEDED so the page field can receive the soft keyboard;
        // ADJUST_RESIZE resizes the popup when the keyboard appears.
        isFocusable = true
        isOutsideTouchable = true
        inputMethodMode = PopupWindow.INPUT_METHOD_NEEDED
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        animationStyle = R.style.popwin_anim_style
        setBackgroundDrawable(ColorDrawable(0))
        update()
        binding.apply {
            group.setOnCheckedChangeListener(this@PageInputPopup)
            delInput.setOnClickListener(this@PageInputPopup)
            turnPage.setOnClickListener(this@PageInputPopup)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {}

    override fun dismiss() {
        super.dismiss()
        binding.etInputPage.removeTextChangedListener(this)
    }

    /**
     * Ids other than the two section buttons leave directoryMode unchanged.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.rb_body -> directoryMode = false
            R.id.rb_directory -> directoryMode = true
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.del_input -> binding.etInputPage.setText("")
            R.id.turn_page -> {
                val result = binding.etInputPage.text.toString()
                if (result.isEmpty()) return
                var isDigit = false
                try {
                    // Accepts only ASCII digits; leading zeros pass, so "007" later becomes 7.
                    isDigit = Pattern.compile("^[0-9]*$").matcher(result).matches()
                } catch (e: Exception) {
                    WelderexLogApi.exception("ValidateUtil", e)
                }
                if (!isDigit) {
                    WelderexAppUiApi.showToast(R.string.only_input_num)
                    return
                }
                // Checked before toInt so the conversion cannot overflow; six or more digits show
                // the maximum for the current mode.
                if (result.length > 5) {
                    WelderexAppUiApi.showToast(if (directoryMode)
                        activity.getString(R.string.max_directory_page, 72)
                    else
                        activity.getString(R.string.max_body_page, 1766))
                    return
                }
                val num = result.toInt()
                // Catches inputs made only of zeros, such as "000".
                if (num <= 0) {
                    WelderexAppUiApi.showToast(R.string.wrong_input_num)
                    return
                }
                // Shift the entered page number by the offset of the chosen section
                var page = num
                // Directory pages 1 to 72 become 18 to 89 and body pages 1 to 1766 become 90 to
                // 1855; for example directory 5 gives 22 and body 1 gives 90.
                if (directoryMode) {
                    if (page > 72) {
                        WelderexAppUiApi.showToast(activity.getString(R.string.max_directory_page, 72))
                        return
                    }
                    page += 17
                } else {
                    if (page > 1766) {
                        WelderexAppUiApi.showToast(activity.getString(R.string.max_body_page, 1766))
                        return
                    }
                    page += 89
                }
                // Hide keyboard and report the target page
                val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The popup itself is not dismissed here.
                inputManager.hideSoftInputFromWindow(binding.etInputPage.windowToken, 0)
                listener.onPageSelected(page)
            }
        }
    }

    /**
     * Receives the page after the offset is added, not the number typed.
     */
    interface PageSelectListener {
        fun onPageSelected(candidate: Int)
    }
}
