/*
 * A full-width popup that lets the reader type a page number, choose between body and directory
 * pages with a radio group, and jump the owner's book fragment to that page. The init block
 * inflates the layout and sets up the window so it takes focus and opens the soft keyboard, then
 * registers this object as the radio-group and button listener. directoryMode is the only state
 * kept between calls: onCheckedChanged sets it, and the jump button reads it to pick the upper
 * limit and page offset. A valid jump hides the keyboard, scrolls the fragment to a zero-based
 * index and closes the popup through the fragment's own reference.
 */
package cn.telleto.android.digitize.module.nativebook.view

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

import cn.telleto.android.digitize.R
import cn.telleto.android.digitize.databinding.LayoutPopupWindowInputPageBinding
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.nativebook.ui.NativeBookFragmentOnClick

import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi

import java.util.regex.Pattern

open class PageInputPopupWindow(val activity: BaseActivity,val owner:NativeBookFragmentOnClick) : PopupWindow(activity),
    RadioGroup.OnCheckedChangeListener, TextWatcher, View.OnClickListener {

    /**
     * False means body pages and true means directory pages; it stays false until the user checks
     * the directory radio button.
     */
    var directoryMode = false

    val dataBinding: LayoutPopupWindowInputPageBinding

    init {
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        dataBinding = LayoutPopupWindowInputPageBinding.inflate(inflater)
        contentView = dataBinding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        // Together with the resize soft-input mode, this lets the keyboard open for the page field
        // and pushes the popup above it instead of covering it.
        inputMethodMode = INPUT_METHOD_NEEDED
        softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

        animationStyle = R.style.popwin_anim_style
        // A fully transparent background, so only the inflated layout is visible.
        setBackgroundDrawable(ColorDrawable(0x00000000))
        update()

        dataBinding.group.setOnCheckedChangeListener(this)
        dataBinding.delInput.setOnClickListener(this)
        dataBinding.turnPage.setOnClickListener(this)
    }


    override fun dismiss() {
        super.dismiss()
        dataBinding.etInputPage.removeTextChangedListener(this)
    }



    /**
     * Ids other than the two radio buttons leave directoryMode as it was.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.rb_body -> {
                directoryMode = false
            }
            R.id.rb_directory -> {
                directoryMode = true
            }
            else -> {
            }
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.del_input -> {
                dataBinding.etInputPage.setText("")
            }
            R.id.turn_page -> {
                var pageStr = dataBinding.etInputPage.text.toString()
                // An empty field does nothing and shows no message.
                if (pageStr.isEmpty()) return
                // Accepts only the ASCII digits 0-9, so signs, spaces and decimal points are
                // rejected with the numbers-only toast.
                val mPattern = Pattern.compile("^[0-9]*$")
                var ret = try {
                    mPattern.matcher(pageStr).matches()
                } catch (e: Exception) {
                    WelderexLogApi.exception("ValidateUtil", e)
                    false
                }

                if (!ret) {
                    WelderexAppUiApi.showToast(R.string.only_input_num)
                    return
                }
                // Checking the length before toInt keeps the parse in Int range, because five
                // digits is at most 99999. For example, "123456" shows the maximum for the current
                // mode and is never parsed.
                if (pageStr.length > 5) {
                    WelderexAppUiApi.showToast(
                        if (directoryMode) activity.getString(R.string.max_directory_page,72) else activity.getString(
                            R.string.max_body_page,1766
                        )
                    )
                    return
                }else{
                    val pageIndex = pageStr.toInt()
                    // Input made only of zeros, such as "0" or "000", passes the digit check but
                    // stops here.
                    if (pageIndex<=0){
                        WelderexAppUiApi.showToast(R.string.wrong_input_num)
                        return
                    }
                    // The typed number is converted to an absolute page: directory 5 becomes 22
                    // and body 1 becomes 90. Values above 72 or 1766 are rejected before any
                    // offset is added.
                    val realPage =  if(directoryMode) {
                        if (pageIndex > 72) {
                            WelderexAppUiApi.showToast(activity.getString(R.string.max_directory_page,72))
                            return
                        }
                        pageIndex+17
                    }else {
                        if (pageIndex > 1766) {
                            WelderexAppUiApi.showToast(activity.getString(R.string.max_body_page, 1766))
                            return
                        }
                        pageIndex+89
                    }
                    val inputMethodManager =
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.hideSoftInputFromWindow(dataBinding.etInputPage.windowToken, 0)
                    WelderexLogApi.uLog("纸书翻阅页输入页码跳转:$realPage")
                    // The absolute page is 1-based, so it is passed as a zero-based index.
                    // Directory page 5 scrolls to index 21.
                    owner.fragment.scrollToPage(realPage-1)
                    // The popup closes through the fragment's own reference, so nothing happens if
                    // the fragment does not hold this window there.
                    owner.fragment.pageInputPopupWindow?.dismiss()
                }
            }
            else -> {
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
    }

    interface OnPageInputListener{

    }

}
